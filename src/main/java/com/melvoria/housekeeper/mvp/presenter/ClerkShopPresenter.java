package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ClerkShopActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * Loads the shops assigned to one shop admin and passes them to OooO0o0().showShops.
 */
public class ClerkShopPresenter extends OooO_2<ClerkShopActivity> {

    public void loadShopAdminInfo(int adminType, int id) {
        OooO0o0().showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Both ints go out as decimal strings, so adminType 2 is sent as "2". merchantNo comes
        // from the current login session.
        params.put("adminType", "" + adminType);
        params.put("shopAdminId", "" + id);
        params.put("merchantNo",LoginSession.getLoginData().getMerchantNo());

        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("mer/shopManager/getAdminShopInfo", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().hideLoading();
                        OooO0o0().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // Loading is hidden before parsing. The indicator therefore closes even
                        // when conversion fails and the catch shows the system-error toast.
                        OooO0o0().hideLoading();
                        try {
                            AllShopEntity allShopEntity = GsonUtils.convert(responseDatagram.getData(), AllShopEntity.class);
                            OooO0o0().showShops(allShopEntity);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


}
