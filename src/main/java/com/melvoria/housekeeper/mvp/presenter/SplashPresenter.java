/*
 * Fetches splash advertisement data from the banner server and either hands it to the splash
 * activity or sends the user straight to the home screen. It builds the full URL from the
 * configured banner address and adds the merchant number when a login session exists. The call
 * runs on an RxJava IO thread, and results are observed on the Android main thread.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;

import com.melvoria.housekeeper.mvp.model.entities.SplAdEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.spalsh.SplashActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mer.api.MerchantApi;

import app.common.AppConfig;
import app.common.LoginSession;

public class SplashPresenter extends XPresent<SplashActivity> {

    /**
     * 加载启动页广告，失败时直接跳转首页
     */
    public void loadSplashAd() {
        StringBuilder url = new StringBuilder();
        url.append(AppConfig.getNetAddress().bannerServerUrl).append("merchantMarketing/getAdvertisementResource");
        // The merchant number stays empty when no login data exists, and the request is still
        // made.
        String merchantNo = "";
        if (null != LoginSession.getLoginData()) {
            merchantNo = LoginSession.getLoginData().getMerchantNo();
        }
        RetrofitClient.getInstance().createService(MerchantApi.class)
                .getMerchantAppConfig(url.toString(), "android", "M1", merchantNo, "YYF")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getV().bindToLifecycle())
                .subscribe(response -> {
                    // An unsuccessful status or a missing body ends in skipToHome. An exception
                    // thrown while parsing or in handleBanner is routed by RxJava to the error
                    // handler, which also skips to home.
                    if (response.isSuccessful() && response.body() != null) {
                        SplAdEntity entity = GsonUtils.fromJson2(response.body().string(), SplAdEntity.class);
                        getV().handleBanner(entity.getData());
                    } else {
                        getV().skipToHome();
                    }
                }, throwable -> getV().skipToHome());
    }
}
