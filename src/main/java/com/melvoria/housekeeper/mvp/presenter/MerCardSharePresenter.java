package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.MerCardShareActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastUtils2;

import java.util.HashMap;

/**
 * Requests a shareable QR code for one card and hands its URL to the view.
 */
public class MerCardSharePresenter extends OooO_2<MerCardShareActivity> {

    public void createShareQrcode(String cardId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);

        OooO0o0().o000O();
        // Unlike the reqStr-wrapped requests, this map goes through toJsonMap with cardId as a
        // top-level field.
        RetrofitClient.getApiService().postRequest("dms/wx/createQrcode", RequestDataHelper.toJsonMap(map))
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
                            // The data is serialized back to JSON and parsed again as a map to
                            // read showQrcodeUrl. A non-string value fails the cast and ends in
                            // the system-error toast.
                            String url =
                                    (String) GsonUtils
                                            .parseMap(GsonUtils.toJson2(responseDatagram.getBody().getData()))
                                            .get("showQrcodeUrl");
                            OooO0o0().showQrCode(url);
                        } catch (Exception e) {
                            ToastUtils2.showShortRes(R.string.str_err_system);
                        }
                    }
                });
    }

}
