package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.MineShopNewEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.MineShopNewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * Pages through the merchant's shops and closes a shop. Parameters go unwrapped into
 * buildCommonData, and every value is a string.
 */
public class MineShopPresenter2 extends OooO_2<MineShopNewActivity> {

    public void listMyShops(int pageNo) {
        OooO0o0().o000O();
        HashMap map = new HashMap<>();
        // Page number and page size are strings here, ten shops per page; page 3 is sent as "3".
        map.put("pageNum", "" + pageNo);
        map.put("pageSize", "10");
        // user type "5" is limited to its assigned shops
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            map.put("shopCodes", LoginSession.getLoginData().getShopCodes());
        }

        RetrofitClient.getApiService()
                .postRequest("mer/mershop/myShopListNew" + ".do",
                        RequestDataHelper.buildCommonData(map))
                .compose(OooOOO0_2.<ResponseDatagram>OooO0o0())
                .compose(OooOOO0_2.<ResponseDatagram>OooOOOO())
                .compose(OooO0o0().OooOO0())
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
                            MineShopNewEntity res = GsonUtils.convert(responseDatagram.getBody(), MineShopNewEntity.class);
                            OooO0o0().showShops(res.getData());
                            // nextPage() runs only after showShops returns. A conversion failure
                            // leaves the page where it was and shows the system-error toast.
                            OooO0o0().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Closes the shop with the given id. Only the arrival of a reply matters, not its content.
     */
    public void closeShop(final String shopId) {
        OooO0o0().o000O();
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shopId);

        OooO0o0().o000O();
        RetrofitClient.getApiService()
                .postRequest("mer/mershop/closeShop" + ".do",
                        RequestDataHelper.buildCommonData(map))
                .compose(OooOOO0_2.<ResponseDatagram>OooO0o0())
                .compose(OooOOO0_2.<ResponseDatagram>OooOOOO())
                .compose(OooO0o0().OooOO0())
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
                            // Any reply that reaches onNext triggers refreshData() on the view,
                            // even though the body is not checked for a success flag.
                            OooO0o0().refreshData();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
