package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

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

/**
 * Loads rebate info and passes it to ActiviActivity.showRebateInfo.
 */
public class ActivityRebatePresenter extends OooO_2<ActiviActivity> {

    public void loadRebateInfo() {
        // The request carries no fields of its own; buildCommonData receives an empty map.
        final HashMap<String, String> paramMap = new HashMap<>();
        OooO0o0().o000O();
        JsonObject jsonObject = RequestDataHelper.buildCommonData(paramMap);
        RetrofitClient.getApiService().postRequest("mer/activity/getRebateInfo", jsonObject)
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().OooOO0())
                .subscribe(new OooO00o_2<ResponseDatagram>(){
                    @Override
                    protected void OooO00o (NetError error) {
                        OooO0o0().hideLoading();
                        OooO0o0().showError(error);
                    }

                    @Override
                    public void onNext (ResponseDatagram listResponseDatagram) {
                        OooO0o0().hideLoading();
                        try{
                            // Data is read straight from the datagram, not through getBody() as in
                            // the other presenters. Any conversion failure shows the system-error
                            // toast.
                            ActivitBean.DataBean dataBean  = GsonUtils.convert(listResponseDatagram.getData(), ActivitBean.DataBean.class);
                            OooO0o0().showRebateInfo(dataBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShortRes(R.string.str_err_system);
                        }
                    }
                });
    }
}
