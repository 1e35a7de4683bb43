package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.CommonDataEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.CouponOpenActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

/**
 * Posts to the openCoupon endpoint and hands the returned data flag to openOverview.
 */
public class CouponOpenPresenter
        extends OooO_2<CouponOpenActivity> {
    public void openCoupon(){
        // No request-specific parameters are added for this call.
        HashMap<String, String> params = new HashMap<>();
        RetrofitClient.getApiService()
                .post("mer/coupon/openCoupon", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindLifecycle())
                .subscribe(
                        new OooO00o_2<ResponseDatagram>() {
                            @Override
                            protected void OooO00o(NetError e) {
                                OooO0o0().hideLoading();
                                OooO0o0().onError(e);
                            }
                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                OooO0o0().hideLoading();
                                try{
                                    // The body is serialized back to JSON and reparsed so that it
                                    // can be read as CommonDataEntity.
                                    CommonDataEntity result=GsonUtils.fromJson2(GsonUtils.serialize(responseDatagram.getBody()),CommonDataEntity.class);
                                    // data must deserialize as a Boolean. Any other type throws
                                    // ClassCastException and lands in the system-error toast. A
                                    // null data passes through the cast as null.
                                    OooO0o0().openOverview((Boolean) result.getData());
                                }catch (Exception e){
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }
}
