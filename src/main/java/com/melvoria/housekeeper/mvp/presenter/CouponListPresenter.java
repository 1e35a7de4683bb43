package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.CouponBodyBean;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.CouponListActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.LoginSession;

public class CouponListPresenter extends XPresent<CouponListActivity> {
    /**
     * 获取优惠券列表
     *
     * @param couponStatus 优惠券状态
     */
    public void loadCoupons(int page, List<Integer> couponStatus) {
        getV().showLoading();
        // The creator fields come from the current login data, which must be present here or the
        // getters throw before the request is built.
        LoginEntity.DataBean bean = LoginSession.getLoginData();
        Map<String, String> couponData = new HashMap<>();

        couponData.put("createUser", bean.getMerchantNo());
        couponData.put("createUserName", bean.getMerchantName());
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // The status list is rendered as a bracketed, comma-separated string: [1, 3] first gives
        // "[1,3," and after the trailing comma is removed "[1,3]"; an empty list skips the removal
        // and gives "[]". A null list throws before any request is made.
        for (Integer integer : couponStatus) {
            sb.append(integer).append(",");
        }
        // strip the trailing comma
        if (!couponStatus.isEmpty()) {
            sb.delete(sb.length() - 1, sb.length());
        }
        sb.append("]");
        couponData.put("statusList", sb.toString());
        // All values are strings because buildCommonData takes a Map<String, String>; the page
        // size is fixed at 10.
        couponData.put("pageIndex", page + "");
        couponData.put("pageSize", 10 + "");

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/coupon/listCouponMateApp", RequestDataHelper.buildCommonData(couponData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError err) {
                        getV().onDataLoaded();
                        getV().showError(err);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().onDataLoaded();
                        try {
                            CouponBodyBean body = GsonUtils.convert(responseDatagram.getBody(), CouponBodyBean.class);
                            getV().showCoupons(body.getData());
                            // nextPage runs only after showCoupons returns, and is skipped if
                            // conversion or display throws.
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
