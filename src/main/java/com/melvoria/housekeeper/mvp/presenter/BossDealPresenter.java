/*
 * Fetches one deal's detail for a DealDetailContract.View2 by sending dealId to
 * ShopTypeModel.queryTypeSummary. When offline it only shows a toast, and with no attached view it
 * does nothing. Otherwise it shows loading and passes the subscription to addDisposable. The reply
 * goes through convertData and is parsed as a CommonClearEntity of DealDetailEntity. It is shown
 * only if isSign passes and resp_code equals "0000".
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.DealDetailEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopTypeModel;

import contract.DealDetailContract;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * class note：交易成交详情
 */
public class BossDealPresenter extends BasePresenter<DealDetailContract.View2> implements DealDetailContract.Presenter {

    private ShopTypeModel dealApi = new ShopTypeModel();

    @Override
    public void loadDealDetail(String dealId) {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) {
            return;
        }
        view.showLoading();
        // Both callbacks recheck the view, since it may be gone when the reply arrives, and call
        // showEmptyView before anything else.
        addDisposable(dealApi.queryTypeSummary(dealId).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                if(response.isSuccessful() && response.body() != null) {
                    // Read into a local once, because the body stream cannot be consumed twice.
                    String body = response.body().string();
                    CommonClearEntity<DealDetailEntity> entity = CommonClearEntity.fromJson(dealApi.convertData(body),
                            DealDetailEntity.class);
                    // A failed sign check uses showError with the fixed 验证失败, the same method that
                    // carries the server's resp_message for any code other than "0000".
                    if(dealApi.isSign(entity.getSign())) {
                        if("0000".equals(entity.getBody().getResp_code())) {
                            view.showDealDetail(entity.getBody().getData());
                        } else {
                            view.showError(entity.getBody().getResp_message());
                        }
                    } else {
                        view.showError("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Network failures arrive here, and so do exceptions thrown inside the success
            // Consumer, such as a failed parse; all are shown as ErrorHandler text.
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
