/*
 * Fetches the shops assigned to one shop admin for ClerkShopActivity. loadShopAdminInfo builds a
 * map of string parameters and posts it through the shared Retrofit service. The response comes
 * back to the activity as showShops on success, showError on a network or API failure, or a
 * system-error toast when parsing fails. bindToLifecycle ties the request to the activity's
 * lifecycle, and XApi.getScheduler decides which threads deliver the results.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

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
 * Loads the shops assigned to one shop admin and passes them to getV().showShops.
 */
public class ClerkShopPresenter extends XPresent<ClerkShopActivity> {

    /**
     * adminType and id are turned into decimal strings by concatenation: adminType 2 and id 15 are
     * sent as "2" and "15". The merchant number is read from the current LoginSession, so login
     * data must be present before this method is called.
     */
    public void loadShopAdminInfo(int adminType, int id) {
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("adminType", "" + adminType);
        params.put("shopAdminId", "" + id);
        params.put("merchantNo",LoginSession.getLoginData().getMerchantNo());

        getV().showLoading();
        // The API transformer and the scheduler are applied before the lifecycle binding, and the
        // anonymous subscriber then handles the two outcomes.
        RetrofitClient.getApiService().post("mer/shopManager/getAdminShopInfo", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Loading is hidden before the error is shown, so the view does not stay
                        // in its loading state after a failure.
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {
                            // The payload under getData() is converted to AllShopEntity. A
                            // conversion error, or an exception thrown by showShops, is caught
                            // below and becomes the generic system-error toast instead of
                            // propagating.
                            AllShopEntity allShopEntity = GsonUtils.convert(responseDatagram.getData(), AllShopEntity.class);
                            getV().showShops(allShopEntity);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


}
