/*
 * Loads coupon statistics for the logged-in merchant over a given day range and hands them to
 * CouponOverviewActivity. The request sends the session's merchant number as createUser and
 * dayLimit as a string. Both callbacks call onDataLoaded first, then report either the error or
 * the converted statistics.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.CouponStatEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.CouponOverviewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import app.common.LoginSession;

public class CouponOverviewPresenter extends XPresent<CouponOverviewActivity> {

    @SuppressWarnings("unchecked")
    public void loadCouponStat(int dayLimit){
        getV().showLoading();

        // The session's login data supplies the merchant number used as createUser.
        LoginEntity.DataBean userData = LoginSession.getLoginData();

        Map params = new HashMap<>();
        params.put("createUser", userData.getMerchantNo());
        // Concatenating an empty string sends the number as text; for example, 7 becomes "7".
        params.put("dayLimit",dayLimit+"");

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/coupon/couponStat",RequestDataHelper.buildCommonData(params))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    // onDataLoaded runs before showError so the view leaves its loading state
                    // whatever the outcome.
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().onDataLoaded();

                        // A conversion failure or null entity ends in the system-error toast, and
                        // showStat is not called.
                        try {
                            CouponStatEntity entity = GsonUtils.convert(datagram.getBody(), CouponStatEntity.class);
                            getV().showStat(entity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });


    }

}
