/*
 * Drives CouponDataActivity for one coupon. loadCouponStat fetches statistics and passes them to
 * showStat. endCoupon posts a status change and finishes the screen with a result when the server
 * confirms it. Both methods use the same pipeline: a map of string parameters, common request
 * data, the API transformer, the scheduler, the lifecycle binding, and a subscriber that hides
 * loading before it shows data or an error. Any exception inside onNext becomes the generic
 * system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.CouponStatEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.CouponDataActivity;

import java.util.HashMap;

import app.common.LoginSession;

public class CouponDataPresenter extends XPresent<CouponDataActivity> {

    /**
     * couponId is sent under the key couponMateId as a decimal string, so 42 is sent as "42".
     */
    public void loadCouponStat(int couponId) {
        getV().showLoading();
        LoginSession.getLoginData();
        HashMap<String, String> params = new HashMap<>();
        params.put("couponMateId", "" + couponId);

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/coupon/couponStat", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {
                            // The whole body, not getData(), is converted into CouponStatEntity,
                            // and the view receives that entity's own getData(). If the conversion
                            // yields null, the call to getData throws and the catch below reports
                            // a system error.
                            CouponStatEntity entity = com.melvoria.housekeeper.utils.GsonUtils.convert(responseDatagram.getBody(), CouponStatEntity.class);
                            getV().showStat(entity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Ends the coupon with the given id by sending status "2" to mer/coupon/updateCouponMate. The
     * activity finishes with a result only when the server's data equals 1.
     */
    public void endCoupon(int id) {
        getV().showLoading();
        LoginSession.getLoginData();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("status", "2");

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/coupon/updateCouponMate", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {
                            // The data arrives as a plain Object, and the next line casts it to
                            // int. A value of 1 calls finishWithResult. A value of 0, or null,
                            // which is stopped by the null check before the cast, shows the
                            // failure toast. A value of another boxed type makes the cast throw
                            // ClassCastException, and the catch reports it as a system error.
                            Object success = responseDatagram.getBody().getData();
                            if (success != null && (int) success == 1) {
                                getV().finishWithResult();
                            } else {
                                ToastUtils.showShort("结束失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
