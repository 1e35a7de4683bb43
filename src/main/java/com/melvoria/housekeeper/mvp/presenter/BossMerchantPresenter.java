/*
 * Loads the merchant list for a MerchantContract.View2 by sending mchId to
 * ShopTypeModel.queryTypeByMerchant. It returns early with a toast when offline and returns
 * silently with no view. No showLoading call comes before the request, but both callbacks still
 * call showEmptyView. The body goes through convertData and is parsed as a CommonClearEntity of
 * MerchantEntity. It is shown only when isSign passes and resp_code is "0000".
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerchantEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopTypeModel;

import contract.MerchantContract;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * class note：商家列表
 */
public class BossMerchantPresenter extends BasePresenter<MerchantContract.View2> implements MerchantContract.Presenter {

    private ShopTypeModel merchantApi = new ShopTypeModel();

    @Override
    public void loadMerchants(String mchId) {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) {
            return;
        }
        // The Disposable from subscribe goes to addDisposable; both Consumers recheck the view
        // before using it.
        addDisposable(merchantApi.queryTypeByMerchant(mchId).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                if(response.isSuccessful() && response.body() != null) {
                    // Stored once in a local because the response body can only be read a single
                    // time.
                    String body = response.body().string();
                    CommonClearEntity<MerchantEntity> entity = CommonClearEntity.fromJson(merchantApi.convertData(body),
                            MerchantEntity.class);
                    // Sign verification comes first; its failure and any code other than "0000"
                    // both go to showError, with 验证失败 or the server's resp_message.
                    if(merchantApi.isSign(entity.getSign())) {
                        if("0000".equals(entity.getBody().getResp_code())) {
                            view.showMerchants(entity.getBody().getData());
                        } else {
                            view.showError(entity.getBody().getResp_message());
                        }
                    } else {
                        view.showError("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Receives stream errors and exceptions thrown by the success Consumer, such as parse
            // failures, and shows ErrorHandler's message.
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
