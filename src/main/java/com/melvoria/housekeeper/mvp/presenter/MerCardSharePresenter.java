/*
 * Asks the server to create a share QR code for a card and shows the returned image address on the
 * share screen. Unlike the member-card presenters, the card id is not wrapped in a reqStr JSON
 * string. The map goes through RequestDataHelper.toJsonMap instead.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.MerCardShareActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

public class MerCardSharePresenter extends XPresent<MerCardShareActivity> {

    public void createShareQrcode(String cardId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cardId", cardId);

        getV().showLoading4();
        RetrofitClient.getApiService().post("dms/wx/createQrcode", RequestDataHelper.toJsonMap(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishRefreshing();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().finishRefreshing();
                        try {
                            // The response data is serialized back to JSON and re-parsed as a map,
                            // so the showQrcodeUrl field can be read without a dedicated bean. A
                            // value that is not a String fails the cast and ends in the
                            // system-error toast instead of reaching showQrCode.
                            String url =
                                    (String) GsonUtils
                                            .parseMap(GsonUtils.toJson2(responseDatagram.getBody().getData()))
                                            .get("showQrcodeUrl");
                            getV().showQrCode(url);
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
