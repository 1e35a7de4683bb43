/*
 * Fetches rebate activity info and hands the decoded data bean to the view. The request body comes
 * from an empty parameter map passed through buildCommonData. The call then goes through the API
 * transformer, the scheduler and the view's lifecycle binding, in that order, before it is
 * subscribed. Both the failure and the success callbacks hide the loading indicator before doing
 * anything else.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.google.gson.JsonObject;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.ActivitBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.ActiviActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

public class ActivityRebatePresenter extends XPresent<ActiviActivity> {

    public void loadRebateInfo() {
        // No endpoint-specific fields are sent, but the empty map still goes through the same
        // buildCommonData helper the other common-data requests use.
        final HashMap<String, String> paramMap = new HashMap<>();
        getV().showLoading4();
        String jsonObject = RequestDataHelper.buildCommonData(paramMap);
        RetrofitClient.getApiService().post("mer/activity/getRebateInfo", jsonObject)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>(){
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext (ResponseDatagram listResponseDatagram) {
                        getV().hideLoading();
                        try{
                            // Converts only the data payload into ActivitBean.DataBean. A
                            // conversion failure, or an exception thrown inside showRebateInfo,
                            // lands in the catch and becomes a generic system-error toast rather
                            // than escaping the callback.
                            ActivitBean.DataBean dataBean  = GsonUtils.convert(listResponseDatagram.getData(), ActivitBean.DataBean.class);
                            getV().showRebateInfo(dataBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
