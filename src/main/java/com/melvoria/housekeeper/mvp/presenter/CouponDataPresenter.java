package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.CouponStatEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.CouponDataActivity;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * Reads the statistics of one coupon, and ends a coupon.
 */
public class CouponDataPresenter extends OooO_2<CouponDataActivity> {

    public void loadCouponStat(int couponId) {
        OooO0o0().showLoading();
        LoginSession.getLoginData();
        HashMap<String, String> params = new HashMap<>();
        params.put("couponMateId", "" + couponId);

        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("mer/coupon/couponStat", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().hideLoading();
                        OooO0o0().showError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        OooO0o0().hideLoading();
                        try {
                            // The whole body is converted and then its data field is passed on.
                            // Presenters that convert getData() directly work differently.
                            CouponStatEntity entity = com.melvoria.housekeeper.utils.GsonUtils.convert(responseDatagram.getBody(), CouponStatEntity.class);
                            OooO0o0().showStat(entity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Ends the coupon with the given id. The screen closes with a result only on a confirmed
     * reply.
     */
    public void endCoupon(int id) {
        OooO0o0().showLoading();
        LoginSession.getLoginData();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        // This method only ever sends status "2". The id is the one passed in.
        params.put("status", "2");

        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("mer/coupon/updateCouponMate", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().hideLoading();
                        OooO0o0().showError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        OooO0o0().hideLoading();
                        try {
                            Object success = responseDatagram.getBody().getData();
                            // Only a non-null value equal to 1 finishes the screen. Null or any
                            // other number shows the end-failed toast. A value that is not an
                            // Integer makes the cast throw, which falls to the system-error toast.
                            if (success != null && (int) success == 1) {
                                OooO0o0().finishWithResult();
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
