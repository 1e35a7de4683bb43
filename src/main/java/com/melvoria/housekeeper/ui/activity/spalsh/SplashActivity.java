/*
 * Decides where the app goes after launch, optionally showing a full-screen splash ad first.
 * initData asks the presenter to load a splash banner. handleBanner then moves on via
 * checkAgreement when the banner has a resource URL, or goes straight to navigateHome when it does
 * not. checkAgreement shows the ad only once the "isAgreementFirst" preference is false, and the
 * ad's close or failure callbacks lead on to navigateHome. navigateHome picks the main screen or
 * login from cached login data and finishes this activity.
 */
package com.melvoria.housekeeper.ui.activity.spalsh;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import cn.jiguang.jgssp.ad.ADJgSplashAd;
import cn.jiguang.jgssp.ad.data.ADJgAdInfo;
import cn.jiguang.jgssp.ad.entity.ADJgExtraParams;
import cn.jiguang.jgssp.ad.error.ADJgError;
import cn.jiguang.jgssp.ad.listener.ADJgSplashAdListener;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.BannerBean;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.SplashPresenter;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.AdConfig;
import com.melvoria.housekeeper.utils.PreferenceStore;

import app.common.AppConfig;

public class SplashActivity extends XActivity<SplashPresenter> {

    private int splashTimeout = 5000;

    private void loadSplashAd() {
        // The ad renders into the adsFl container, so that view must exist in the activity_spalsh
        // layout.
        FrameLayout adsFl = findViewById(R.id.adsFl);

        ADJgSplashAd adJgSplashAd;
        // adsFl为显示广告的容器
        adJgSplashAd = new ADJgSplashAd(this, adsFl);

        //关闭广告摇一摇
        ADJgExtraParams localExtraParams = new ADJgExtraParams.Builder()
                .setAdShakeDisable(true)
                .build();
        // These extra params turn off the ad's shake interaction before loading.
        adJgSplashAd.setLocalExtraParams(localExtraParams);

        adJgSplashAd.setListener(new ADJgSplashAdListener() {
            @Override
            public void onAdExpose(ADJgAdInfo adJgAdInfo) {
                LogUtils.d("广告初始化,onAdExpose");
            }

            @Override
            public void onAdClick(ADJgAdInfo adJgAdInfo) {
                LogUtils.d("广告初始化,onAdClick");
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                LogUtils.d("广告初始化,onADTick");
            }

            @Override
            public void onAdSkip(ADJgAdInfo adJgAdInfo) {
                LogUtils.d("广告初始化,onAdSkip");
            }

            @Override
            public void onAdClose(ADJgAdInfo adJgAdInfo) {
                LogUtils.d("广告初始化,onAdClose");
                // Closing and failing are the only two ad callbacks that leave the splash; the
                // other callbacks only log.
                navigateHome();
            }

            @Override
            public void onAdFailed(ADJgError adJgError) {
                LogUtils.d("广告初始化,onAdFailed");
                navigateHome();
                LogUtils.d("广告初始化,加载失败," + adJgError.toString());
            }

            @Override
            public void onAdReceive(ADJgAdInfo adJgAdInfo) {
                LogUtils.d("广告初始化,onAdReceive");
            }

            @Override
            public void onReward(ADJgAdInfo adJgAdInfo) {
                LogUtils.d("广告初始化,onReward");
            }
        });
        LogUtils.d("广告初始化,加载中");
        // The load is keyed by the app key from AdConfig, and its outcome arrives through the
        // listener set above.
        adJgSplashAd.loadAd(AdConfig.getAppKey());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spalsh;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getPresenter().loadSplashAd();

    }

    @Override
    protected boolean useImmersiveBar() {
        return false;
    }

    public boolean isDarkStatusBar() {
        return false;
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    public void checkAgreement() {
        Boolean isAgreementFirst = (Boolean) PreferenceStore.getPreference("isAgreementFirst", true);
        // The preference defaults to true, so until it is stored as false the ad is skipped and
        // the app goes straight to navigateHome.
        if (isAgreementFirst) {
            navigateHome();
        } else {
            loadSplashAd();
        }
    }

    public void skipToHome() {
        navigateHome();
    }

    public void navigateHome() {
        Boolean isFirst = (Boolean) PreferenceStore.getPreference("isFirst", true);
        LoginEntity.DataBean cacheInfo = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        // The choice rests only on whether a login record is cached under AppConfig.loginInfoKey:
        // if one is present the user goes to MainActivity, otherwise to LoginActivity.
        if (cacheInfo != null) {
            ActivityLauncher.startActivity(this, MainActivity.class);
            // 跳转到首页
        } else {
            ActivityLauncher.startActivity(this, LoginActivity.class);
        }
        // Finishing here removes the splash, so pressing back on the next screen does not return
        // to it.
        finish();

    }

    public void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.fitsSystemWindows(false)
                .transparentStatusBar();

        // isDarkStatusBar returns false in this class, so the dark-font step is skipped and only
        // the transparent status bar is applied.
        if (isDarkStatusBar()) {
            bar.statusBarDarkFont(true, 0.2f);
        }
        bar.init();
    }

    public void handleBanner(BannerBean.DataBean banner) {
        // TextUtils.isEmpty treats null and "" alike, so a banner without a resource URL skips
        // both the agreement check and the ad.
        if (!TextUtils.isEmpty(banner.getResourceUrl())) {
            checkAgreement();
        } else {
            navigateHome();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home key events are consumed by returning true; every other key goes to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
