/*
 * Loads the store list for a StoreContract.View2 by passing typeId to TypeModel.queryByType. An
 * offline call ends with a toast and a call with no view ends silently. No loading indicator is
 * requested before subscribing, and the subscription is passed to addDisposable. The reply passes
 * through convertData and is parsed as a CommonClearEntity of StoreEntity. It reaches showStores
 * only when isSign passes and resp_code equals "0000".
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.StoreEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.TypeModel;

import contract.StoreContract;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * class note：门店列表
 */
public class BossStoresPresenter extends BasePresenter<StoreContract.View2> implements StoreContract.Presenter {

    private TypeModel storeApi = new TypeModel();

    @Override
    public void loadStores(String typeId) {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) {
            return;
        }
        addDisposable(storeApi.queryByType(typeId).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                // Rechecked because the view may have been cleared before the reply arrived.
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                if(response.isSuccessful() && response.body() != null) {
                    // Read once into a local, since the response stream cannot be read again.
                    String body = response.body().string();
                    CommonClearEntity<StoreEntity> entity = CommonClearEntity.fromJson(storeApi.convertData(body), StoreEntity.class);
                    // For example, a signed reply with code "0001" shows its resp_message through
                    // showError, while a reply whose sign fails shows the fixed 验证失败.
                    if(storeApi.isSign(entity.getSign())) {
                        if("0000".equals(entity.getBody().getResp_code())) {
                            view.showStores(entity.getBody().getData());
                        } else {
                            view.showError(entity.getBody().getResp_message());
                        }
                    } else {
                        view.showError("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Stream errors and exceptions from the success Consumer, such as parse failures, both
            // end here as ErrorHandler text.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                String error = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(error);
            }
        }));
    }

}
