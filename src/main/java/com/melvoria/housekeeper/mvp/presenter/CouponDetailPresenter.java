/*
 * Loads one coupon's detail by id through a CouponCheckModel and shows it on a
 * CouponDetailContract.View2. The request is skipped with a toast when offline, and skipped when
 * no view is attached. Otherwise loading is shown, and the reply text goes through convertData, is
 * parsed as CommonClearEntity<CouponDetailEntity>, is checked with isSign, and is accepted only
 * for resp_code "0000".
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CouponDetailEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.CouponCheckModel;

import contract.CouponDetailContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CouponDetailPresenter extends BasePresenter<CouponDetailContract.View2> implements CouponDetailContract.Presenter {

    private CouponCheckModel api = new CouponCheckModel();

    @Override
    public void loadCouponDetail(String couponId) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (null == view) return;
        view.showLoading();

        // The coupon id is passed unchanged to queryByUniqueKey.
        addDisposable(api.queryByUniqueKey(couponId).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                // An unsuccessful HTTP status or a missing body stops after showEmptyView.
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String json = responseBodyResponse.body().string();
                    CommonClearEntity<CouponDetailEntity> commonClearEntity =
                            CommonClearEntity.fromJson(api.convertData(json), CouponDetailEntity.class);
                    if (api.isSign(commonClearEntity.getSign())) {
                        if ("0000".equals(commonClearEntity.getBody().getResp_code())) {
                            view.showCouponDetail(commonClearEntity.getBody().getData());
                        } else {
                            // Server rejections and a failed sign check both go to showMessage3,
                            // while thrown errors go to showMessage in the error consumer.
                            view.showMessage3(commonClearEntity.getBody().getResp_message());
                        }
                    } else {
                        view.showMessage3("验证失败");
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(errorMsg);
            }
        }));

    }
}
