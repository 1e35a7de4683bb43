/*
 * Queries the logged-in merchant's stalls and passes them to QrStallSleActivity. The request asks
 * for page 1 of 10 and is posted as JSON. For user type "5", the session's shopCodes are added to
 * the request. After parsing, the first stall whose level is 1 is removed before the list is
 * shown. Null data shows an empty list, errors go to showError, and parse failures show a
 * system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.StallBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrStallSleActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.LoginSession;

public class QrStallManagePresenter extends XPresent<QrStallSleActivity> {

    @SuppressWarnings("unchecked")
    public void query() {
        Map params = new HashMap<>();
        // Page and size are fixed strings, so at most ten stalls are ever requested.
        params.put("pageIndex", "1");
        params.put("pageSize", "10");
        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        if (TextUtils.equals(LoginSession.getLoginData().getUserType(),"5")) {
            params.put("shopCodes", LoginSession.getLoginData().getShopCodes());
        }

        getV().showLoading();
        RetrofitClient.getApiService().post("wop/store/stall/manage", RequestDataHelper.toJson(params))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().hideLoading();
                        try {
                            // A null data field shows an empty list and returns early, so the view
                            // is cleared instead of the parse being attempted.
                            if(datagram.getBody().getData() == null){
                                getV().showStalls(new ArrayList<>());
                                return;
                            }
                            // Serializing the data back to JSON and parsing it again yields a
                            // typed StallBean list.
                            List<StallBean> shopList = GsonUtils.parseArrayList(GsonUtils.toJson2(datagram.getBody().getData()),StallBean.class);

                            if (TextUtils.equals(LoginSession.getLoginData().getUserType(),"5")) {

                                // Only the first level-1 stall is removed, because the loop breaks
                                // right after the removal; later level-1 entries remain. For
                                // example, levels [1, 2, 1] become [2, 1].
                                for(int i =0; i < shopList.size();i++){

                                   if( shopList.get(i).getLevel() == 1){
                                       shopList.remove(i);
                                       break;
                                   }
                                }
                            }

                            getV().showStalls(shopList);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }

                    }
                });
    }
}
