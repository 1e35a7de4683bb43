/*
 * Fetches the deal totals for a DealTotalContract.View2 by calling ShopTypeModel.queryTypeList
 * with no arguments. The sequence is: network check with a toast, view check, showLoading, then
 * subscribing through addDisposable. The reply body is read once and passed through convertData.
 * It is parsed as a CommonClearEntity of DealTotalEntity and accepted only when isSign passes and
 * resp_code is "0000".
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.DealTotalEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopTypeModel;

import contract.DealTotalContract;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * class note：Boss交易总单
 */
public class BossHomePresenter extends BasePresenter<DealTotalContract.View2> implements DealTotalContract.Presenter {

    private ShopTypeModel bossApi = new ShopTypeModel();

    @Override
    public void loadDealTotal() {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) {
            return;
        }
        view.showLoading();
        // Each callback rechecks the view, because the request may finish after the view has been
        // cleared.
        addDisposable(bossApi.queryTypeList().subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                if(view == null) {
                    return;
                }
                // Called before the outcome is known, so a non-2xx reply or a null body leaves the
                // screen with only this call.
                view.showEmptyView();
                if(response.isSuccessful() && response.body() != null) {
                    String body = response.body().string();
                    CommonClearEntity<DealTotalEntity> entity = CommonClearEntity.fromJson(bossApi.convertData(body),
                            DealTotalEntity.class);
                    // The sign is checked before the code. For example, a signed reply with code
                    // "0001" shows its resp_message through showError, while a reply whose sign
                    // fails shows 验证失败.
                    if(bossApi.isSign(entity.getSign())) {
                        if("0000".equals(entity.getBody().getResp_code())) {
                            view.showDealTotal(entity.getBody().getData());
                        } else {
                            view.showError(entity.getBody().getResp_message());
                        }
                    } else {
                        view.showError("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from the stream or thrown in the success Consumer, including parse failures,
            // end here and are shown as ErrorHandler text.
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
