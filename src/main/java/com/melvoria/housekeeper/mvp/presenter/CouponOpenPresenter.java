/*
 * Sends one request to the coupon-opening endpoint on behalf of CouponOpenActivity and passes the
 * view a Boolean read from the reply. RequestDataHelper.buildCommonData builds the body from an
 * empty parameter map. The request then goes through the shared XApi transformer and scheduler and
 * is bound to the view's lifecycle. Network failures go to the view's showError.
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
import com.melvoria.housekeeper.mvp.model.entities.CommonDataEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.CouponOpenActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

public class CouponOpenPresenter
        extends XPresent<CouponOpenActivity> {
    /**
     * Takes no arguments, so the only parameters sent are whatever buildCommonData adds to the
     * empty map.
     */
    public void openCoupon(){
        HashMap<String, String> params = new HashMap<>();
        RetrofitClient.getApiService()
                .post("mer/coupon/openCoupon", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(
                        new ApiSubscriber<ResponseDatagram>() {
                            @Override
                            protected void onFail(NetError e) {
                                getV().hideLoading();
                                getV().showError(e);
                            }
                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                getV().hideLoading();
                                try{
                                    // The body is serialised to a JSON string and parsed again
                                    // into CommonDataEntity through GsonUtils; a null body or
                                    // unparsable text throws into the catch below.
                                    CommonDataEntity result=GsonUtils.fromJson2(GsonUtils.serialize(responseDatagram.getBody()),CommonDataEntity.class);
                                    // The cast expects data to be a Boolean: any other type throws
                                    // ClassCastException, and a null result entity throws
                                    // NullPointerException, and both are caught below.
                                    getV().openOverview((Boolean) result.getData());
                                }catch (Exception e){
                                    // Any exception while parsing or updating the view ends here
                                    // as a short system-error toast and does not reach onFail.
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }
}
