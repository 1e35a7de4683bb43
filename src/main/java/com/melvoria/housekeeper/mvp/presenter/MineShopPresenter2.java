/*
 * Loads the merchant's shops page by page for the shop list screen and closes a shop. Both
 * requests send a flat parameter map through RequestDataHelper.buildCommonData and bind to the
 * view's lifecycle. Both call finishRefreshing() before any other view callback. Listing is the
 * only path that advances paging; closing a shop instead asks the view to refresh its data.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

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

public class MineShopPresenter2 extends XPresent<MineShopNewActivity> {

    public void listMyShops(int pageNo) {
        getV().showLoading4();
        HashMap map = new HashMap<>();
        // Paging values are sent as strings, and pageNo is used as given with a fixed page size of
        // "10". For example, pageNo 2 requests pageNum "2".
        map.put("pageNum", "" + pageNo);
        map.put("pageSize", "10");
        // user type "5" is limited to its assigned shops
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            // Every other user type sends no shopCodes entry at all, rather than an empty value.
            map.put("shopCodes", LoginSession.getLoginData().getShopCodes());
        }

        RetrofitClient.getApiService()
                .post("mer/mershop/myShopListNew" + ".do",
                        RequestDataHelper.buildCommonData(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().bindToLifecycle())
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
                            // The full body converts to MineShopNewEntity, and showShops gets its
                            // getData() before nextPage() is called. If the conversion fails,
                            // nextPage() is skipped and the system-error toast is shown.
                            MineShopNewEntity res = GsonUtils.convert(responseDatagram.getBody(), MineShopNewEntity.class);
                            getV().showShops(res.getData());
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * shopId is sent under shop_id. The reply body is not read, so any response that reaches
     * onNext goes straight to refreshData() on the view.
     */
    public void closeShop(final String shopId) {
        getV().showLoading4();
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shopId);

        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/mershop/closeShop" + ".do",
                        RequestDataHelper.buildCommonData(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().bindToLifecycle())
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
                            getV().refreshData();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
