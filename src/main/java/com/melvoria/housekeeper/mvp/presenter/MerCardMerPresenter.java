package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.MerCardMerBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.MerCardMerListActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastUtils2;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * Loads, ten per page, the merchant customers linked to one member card for the logged-in
 * merchant.
 */
public class MerCardMerPresenter extends OooO_2<MerCardMerListActivity> {

    public void loadMerCustomers(int pageIndex, int memberCardId) {
        HashMap params = new HashMap<>();
        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        // The card id goes to the server under the key memberCardMateId, not under a card-id key.
        params.put("memberCardMateId", memberCardId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);

        HashMap<String, String> map = new HashMap<>();
        map.put("reqStr", GsonUtils.toJson2(params));

        // o000O() runs before the request, and OooOoO0() runs first in both callbacks, so the two
        // stay paired whether the call succeeds or fails.
        OooO0o0().o000O();
        RetrofitClient.getApiService().postRequest("mer/member/listMerCustomer", RequestDataHelper.buildCommonData(map))
                .compose(OooOOO0_2.<ResponseDatagram>OooO0o0())
                .compose(OooOOO0_2.<ResponseDatagram>OooOOOO())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().OooOoO0();
                        OooO0o0().o0000Oo0(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        OooO0o0().OooOoO0();
                        try {
                            MerCardMerBean data = GsonUtils.convert(responseDatagram.getBody().getData(), MerCardMerBean.class);
                            OooO0o0().onMerListLoaded(data);
                            // nextPage() runs only after onMerListLoaded returns. A conversion or
                            // view failure skips it, so the page does not advance.
                            OooO0o0().nextPage();
                        } catch (Exception e) {
                            ToastUtils2.showShortRes(R.string.str_err_system);
                        }
                    }
                });
    }

}
