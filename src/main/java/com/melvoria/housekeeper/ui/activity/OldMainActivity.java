/*
 * Runs the app's main screen: a four-tab bottom bar that swaps fragments in one container, plus
 * startup work. Fragments are created the first time their tab is shown; after that they are only
 * hidden and shown, and some are refreshed. At start the JPush registration id is sent to the
 * server, and on success the push switch is synced into preferences. A version request then starts
 * a chain of presenter callbacks covering the update dialog, the version-check submission, the
 * consent dialog and the e-sign dialog. Event bus messages open tip screens or switch tabs, and
 * the selected tab survives recreation through saved state and the "index" extra.
 */
package com.melvoria.housekeeper.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.merchant.model.DeviceRegistrationModel;
import app.merchant.model.PushRegistrationModel;

import cn.jpush.android.api.JPushInterface;
import cn.taldalix.utils.StatusBarHelper;
import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.MsgChangeEvent;
import com.melvoria.housekeeper.event.MsgEvent;
import com.melvoria.housekeeper.event.VoiceCheckEvent;
import com.melvoria.housekeeper.mvp.model.bean.TabEntity;
import com.melvoria.housekeeper.mvp.model.entities.ActivityLimitEvent;
import com.melvoria.housekeeper.mvp.model.entities.AgreementVersionEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonDataEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.RateEntity;
import com.melvoria.housekeeper.mvp.model.entities.SignatureEntity;
import com.melvoria.housekeeper.mvp.model.entities.StoreOrder;
import com.melvoria.housekeeper.mvp.model.entities.VersionInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.SignatureInfoPresenter;
import com.melvoria.housekeeper.mvp.presenter.VersionInfoPresenter;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ActivityLimitTipActivity;
import com.melvoria.housekeeper.ui.activity.home.H5WebFragment;
import com.melvoria.housekeeper.ui.activity.home.QrOrderTipActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.fragment.HomeNewFragment;
import com.melvoria.housekeeper.ui.fragment.MineFragment;
import com.melvoria.housekeeper.ui.fragment.ReportFragment;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.AppUtils2;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.AppUpdateHelper;
import com.melvoria.housekeeper.view.DownloadDialog;
import com.melvoria.housekeeper.view.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;

import mer.api.MerchantApi;

import app.common.AppConfig;

import contract.SignatureContract;
import contract.VersionContract;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the tab listener and as the view for both presenters. Each presenter callback either
 * shows a dialog or starts the next request in the startup chain.
 */
public class OldMainActivity extends BaseActivity implements OnTabSelectListener, VersionContract.View2, SignatureContract.View2 {



    private RxPermissions rxPermissions;
    /**
     * The four tab fragments stay null until their tab is first shown; showTab creates each one at
     * most once and then reuses it.
     */
    private HomeNewFragment homeFragment;
    private ReportFragment reportFragment;
    /**
     * Held as the base type, and it also receives every onActivityResult this activity gets.
     */
    private XFragment h5Fragment;
    private MineFragment mineFragment;
    private FrameLayout fragmentContainer;
    public CommonTabLayout tabLayout;
    private SignatureInfoPresenter signatureInfoPresenter = new SignatureInfoPresenter();
    private VersionInfoPresenter versionInfoPresenter = new VersionInfoPresenter();
    /**
     * Built in initView with an APK path derived from the current version name. It is handed to
     * DownloadDialog and later receives the install-permission result.
     */
    private AppUpdateHelper downloadManager;
    private LoginEntity.DataBean loginData;

    /**
     * These three arrays are parallel and indexed by tab position 0..3, so they must keep the same
     * length and the same order as the cases in showTab.
     */
    private int[] iconsGray = {R.mipmap.icon_home_gray, R.mipmap.icon_manage_gray, R.mipmap.icon_report_gray, R.mipmap.icon_mine_gray};
    private int[] iconsSelected = {R.mipmap.icon_home, R.mipmap.icon_manage, R.mipmap.icon_report, R.mipmap.icon_mine};
    private String[] tabTitles = {"首页", "经营", "报表", "我的"};
    /**
     * Filled by initTabs, which only appends, so the list holds exactly four entries after one
     * call.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Built on the first unsigned signature result and then reused, so later signature reloads
     * only show it again or dismiss it.
     */
    private CustomDialog agreementDialog;

    /**
     * Restored from saved state in onCreate, overridden by the "index" extra, and updated by every
     * showTab call.
     */
    private int currentTab = 0;
    /**
     * Counts delayed re-registrations. It only increases here, so the activity makes at most ten
     * retries over its lifetime.
     */
    int pushRetryCount = 0;

    /**
     * Time of the last back press that did not exit. It starts at 0, so the first press is always
     * far more than 2000 ms later and only shows the toast.
     */
    private Long lastBackPressTime = 0L;

    /**
     * 同步推送配置
     */
    private void syncPushSetting() {
        // Uses the same stored registration id as registerPushId, or an empty string if none has
        // been stored.
        String regId = (String) PreferenceStore.getPreference("reg_id", "");
        // A successful reply whose data equals "1" stores true under the switch key; any other
        // data stores false. A failed request, an unsuccessful reply or an error leaves the stored
        // value as it was. Errors are swallowed.
        new DeviceRegistrationModel().registerDevice(regId).subscribe(response -> {
            if (response.isSuccessful() && response.body() != null) {
                CommonDataEntity commonEntity = GsonUtils.fromJson2(response.body().string(), CommonDataEntity.class);
                if (commonEntity.isSuc()) {
                    boolean shouldOpen = TextUtils.equals((CharSequence) commonEntity.getData(), "1");
                    PreferenceStore.putPreference(AppConfig.switchStateKey, shouldOpen);
                }
            }
        }, throwable -> {
        });
    }

    /**
     * 上报极光推送 regId，失败时延时重试
     */
    private void registerPushId() {

        // Push is resumed first if it was stopped, so the id being reported belongs to an active
        // push service.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        String regId = (String) PreferenceStore.getPreference("reg_id", "");
        PushRegistrationModel model = new PushRegistrationModel();
        // Asynchronous Retrofit call. On Android its callbacks arrive on the main thread, which is
        // why the retry Handler below can be created without naming a looper.
        RetrofitClient.getInstance().createService(MerchantApi.class)
                .jushRegisterUnband(model.buildRegistrationParams(regId))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure is only logged and does not schedule a retry; only a
                        // reply that arrives can lead to a retry.
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                CommonEntity commonEntity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                                // Success syncs the push switch and returns early, skipping the
                                // retry block below.
                                if (commonEntity.isSuc()) {

                                    LogUtils.i("jpush update success regId:" + regId);
                                    syncPushSetting();
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached on an unsuccessful reply, a non-success result or a parse
                        // exception. Each time it waits 500 ms and runs registerPushId again,
                        // until the count reaches 10.
                        if (pushRetryCount < 10) {

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    registerPushId();
                                }

                            }, 500);
                            pushRetryCount++;
                        }

                    }

                });
    }

    /**
     * Needs tabLayout from bindUI. It selects currentTab in the bar and shows the matching
     * fragment, so both always start on the same tab.
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], iconsSelected[i], iconsGray[i]));
        }

        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(currentTab);
        showTab(currentTab);

    }

    /**
     * 更新App
     */
    private void startDownload(String apkUrl) {
        showDownloadDialog(apkUrl);
    }

    private void showDownloadDialog(String apkUrl) {

        // Rejects a null URL or one that fails Android's WEB_URL pattern with a toast instead of
        // opening the download dialog.
        if (apkUrl != null && Patterns.WEB_URL.matcher(apkUrl).matches()) {
            new DownloadDialog(this, apkUrl, downloadManager).show();
        } else {
            ToastHelper.showShort("下载地址错误");
        }

    }
    /**
     * Hides every existing fragment, then shows or creates the one for the given position in a
     * single transaction. Creating a fragment adds it visible, so nothing else needs to be shown.
     * commitAllowingStateLoss avoids the exception a plain commit throws when this runs after
     * state has been saved, for example from onNewIntent or an event. A position outside 0..3
     * hides everything and still records it as currentTab.
     */
    private void showTab(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragments(fragmentTransaction);
        switch (position) {
            case 0:
                if (homeFragment != null) {
                    fragmentTransaction.show(homeFragment);
                    // A home fragment that already exists is refreshed each time it is shown
                    // again, not only when it is first added.
                    homeFragment.refreshLayout.autoRefresh();
                } else {
                    fragmentTransaction.add(R.id.fl_container, homeFragment =  new HomeNewFragment());
                }
                // Tab 0 passes true with a transparent color. The other tabs pass false, with deep
                // blue on tab 1 and transparent on tabs 2 and 3.
                StatusBarHelper.setStatusBar(this, true, android.R.color.transparent);
                break;
            case 1:

                if (h5Fragment != null) {
                    fragmentTransaction.show(h5Fragment);
                } else {
                    // The web tab's URL gets the current time as a query value. It is built only
                    // once, when the fragment is first created.
                    fragmentTransaction.add(R.id.fl_container, h5Fragment = H5WebFragment.newInstance(AppConfig.getH5HostUrl() + "/pages/tabBar/management/index?queryTime=" + System.currentTimeMillis(), false, new ArrayList<>()));
                }
                StatusBarHelper.setStatusBar(this, false, R.color.color_blue_deep2);
                break;
            case 2:
                if (reportFragment != null) {
                    fragmentTransaction.show(reportFragment);
                    reportFragment.refreshLayout.autoRefresh();
                } else {
                    fragmentTransaction.add(R.id.fl_container, reportFragment = new ReportFragment());
                }

                StatusBarHelper.setStatusBar(this, false, android.R.color.transparent);
                break;
            case 3:
                if (mineFragment != null) {
                    fragmentTransaction.show(mineFragment);
                    // Mine reloads its data through refreshData rather than through a refresh
                    // layout.
                    mineFragment.refreshData();
                } else {
                    fragmentTransaction.add(R.id.fl_container, mineFragment = new MineFragment());
                }

                StatusBarHelper.setStatusBar(this, false, android.R.color.transparent);
                break;
        }
        currentTab = position;
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Skips fragments that do not exist yet, so it is safe to call before any tab has been
     * created.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (reportFragment != null) {
            transaction.hide(reportFragment);
        }
        if (h5Fragment != null) {
            transaction.hide(h5Fragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public void showUploadError(String msg) {

    }

    @Override
    public void showRate(RateEntity.DataBean data) {

    }

    /**
     * The message text is not shown. Receiving it moves the startup chain on to loading the
     * signature status.
     */
    @Override
    public void showMessage2(String msg) {

        signatureInfoPresenter.loadSignature();
    }


    /**
     * Runs on the main thread and opens the activity-limit tip screen for every non-null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void activityLimit(ActivityLimitEvent event) {
        if (event != null) {
            ActivityLauncher2.startActivity(ActivityLimitTipActivity.class);

        }
    }
    @Override
    public void bindUI(View rootView) {
        fragmentContainer = (FrameLayout) rootView.findViewById(R.id.fl_container);
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.tab_layout);
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(this);
    }

    /**
     * Presenters are attached before any request, and JPush is initialised before the id is
     * reported. Coming from login ("from" equals "login"), the version-check submission is sent
     * directly and version info is skipped; any other launch, including one with no extra, loads
     * version info first.
     */
    @Override
    protected void initView() {
        downloadManager = new AppUpdateHelper(this, AppUtils2.getApkPath(this, AppInfoUtils.getVersionName(this)));
        rxPermissions = new RxPermissions(this);
        loginData = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        signatureInfoPresenter.attachView(this);
        versionInfoPresenter.attachView(this);
        MyApplication.getInstance().initJPush();
        registerPushId();
        initTabs();
        if ((!TextUtils.equals(getIntent().getStringExtra("from"), "login"))) {

            versionInfoPresenter.loadVersionInfo("android", AppInfoUtils.getVersionName(this));
        } else {
            versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
        }

        // After 300 ms the status bar is reset to the tab-0 style whichever tab was opened. This
        // overrides the style showTab set during initTabs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        StatusBarHelper.setStatusBar(currentActivity, true, android.R.color.transparent);

                    }
                });
            }



        }, 300);
    }

    @Override
    public void showAgreementTitle(String agreementTitle) {

    }


    /**
     * An esign status of "0" together with a non-empty esign URL shows the signing dialog, which
     * is built only once. Status "1" dismisses the dialog if it is showing. Any other status does
     * nothing.
     */
    @Override
    public void showSignature(SignatureEntity.DataBean bean) {
        if (TextUtils.equals("0", bean.getEsignStatus()) && !TextUtils.isEmpty(bean.getEsignUrl())) {
            if (agreementDialog == null) {
                String agreementContent = bean.getAgreementContent();

// 创建点击事件对象
                SpannableString spannable = new SpannableString(agreementContent);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("url", bean.getAgreementUrl());
                        params.put("name", bean.getAgreemenKeyword());
                        ActivityLauncher.startActivityWithExtras(OldMainActivity.this, com.melvoria.housekeeper.ui.activity.home.WebActivity.class, params);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 不显示下划线
                    }
                };

                // Only the last occurrence of the keyword becomes a link. For example, in content
                // "read A and A" with keyword "A", lastIndexOf gives 11 and the end is 12, so only
                // the final "A" is styled.
                if (!TextUtils.isEmpty(bean.getAgreemenKeyword()) && agreementContent.contains(bean.getAgreemenKeyword())) {

                    int i = agreementContent.lastIndexOf(bean.getAgreemenKeyword());
                    int i1 = agreementContent.lastIndexOf(bean.getAgreemenKeyword()) + bean.getAgreemenKeyword().length();
                    spannable.setSpan(clickableSpan, i, i1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//用来将特定位置转换成链接
                    spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_agreement_color)), i, i1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // build creates the dialog without showing it; the show call further down displays
                // it.
                agreementDialog = CustomDialog.build(this,R.layout.layout_agreemen_dialog, new CustomDialog.OnBindView(){
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        TextView tvContent = v.findViewById(R.id.tv_content);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvConfirm = v.findViewById(R.id.tv_confirm);

                        tvConfirm.setText("现在去签约");
                        tvCancel.setText("稍后再说");
                        tvTitle.setText(bean.getAgreementTitle());
                        tvContent.setText(spannable);
                        // Without LinkMovementMethod the TextView does not pass taps to the
                        // ClickableSpan.
                        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.doDismiss();

                            }
                        });
                        tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(OldMainActivity.this, WebActivity.class);
                                intent.putExtra("url", bean.getEsignUrl());
                                intent.putExtra("name", "签约协议");
                                // Request code 1001 makes onActivityResult reload the signature,
                                // which dismisses this dialog once the status has become "1".
                                startActivityForResult(intent, 1001);
                            }
                        });

                    }
                });

                // Not cancellable, so only the two buttons close it.
                agreementDialog.setCancelable(false);
            }




            // The isShow check stops a second show when the signature is reloaded while the dialog
            // is already open.
            if (!agreementDialog.isShow) {
                agreementDialog.show();
            }
        }else if(TextUtils.equals("1", bean.getEsignStatus())){
            if (agreementDialog != null && agreementDialog.isShow) {
                agreementDialog.doDismiss();;
            }

        }

    }

    /**
     * The content is not used; this callback only sends the version-check submission.
     */
    @Override
    public void showAgreementContent(String agreementContent) {

        versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
    }

    @Override
    public void showVersionTitle(String verTitle) {

    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }



    /**
     * The consent dialog appears only while the "isAgreementFirst" flag is still true (the
     * default), and only when data is non-null. Otherwise the chain moves straight on to loading
     * the signature status.
     */
    @Override
    public void showAgreement (AgreementVersionEntity.DataBean data) {

        boolean isAgreementFirst = (boolean) PreferenceStore.getPreference("isAgreementFirst", true);
        Integer version = (Integer) PreferenceStore.getPreference("agreementVersion", -1);
        if (data != null && isAgreementFirst) {
            String agreementContent = data.getAgreementContent();

// 创建点击事件对象
            SpannableString spannable = new SpannableString(agreementContent);
            // Each keyword in the URL list becomes a link at its last occurrence in the content,
            // opening that entry's URL.
            for (AgreementVersionEntity.DataBean.AgreementContentUrlsBean item : data.getAgreementContentUrls()) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("url", item.getUrl());
                        params.put("name", item.getKeyword());
                        ActivityLauncher.startActivityWithExtras(OldMainActivity.this, WebActivity.class, params);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 不显示下划线
                    }
                };
                int i = agreementContent.lastIndexOf(item.getKeyword());
                // A keyword missing from the content gives -1 and is skipped, so setSpan never
                // receives a negative start.
                if (i < 0) {
                    continue;
                }
                int i1 = agreementContent.lastIndexOf(item.getKeyword()) + item.getKeyword().length();
                spannable.setSpan(clickableSpan, i, i1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//用来将特定位置转换成链接
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_agreement_color)), i, i1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            CustomDialog.show(this, R.layout.layout_agreemen_dialog, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tvTitle = v.findViewById(R.id.tv_title);
                    TextView tvContent = v.findViewById(R.id.tv_content);
                    TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                    tvTitle.setText(data.getAgreementTitle());
                    tvContent.setText(spannable);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Declining the agreement exits the app instead of only closing the
                            // dialog.
                            ActivityLauncher2.exitApp();

                        }
                    });
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming stores the flag and the agreement version so the dialog
                            // is not shown again. It then requests the agreement with "1".
                            PreferenceStore.putPreference("isAgreementFirst", false);
                            PreferenceStore.putPreference("agreementVersion", data.getVersion());
                            dialog.doDismiss();
                            versionInfoPresenter.loadAgreement("1");

                        }
                    });

                }
            }).setCancelable(false);
        } else {

            signatureInfoPresenter.loadSignature();
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * Each menu index removes one stored preference. The keys removed are not always the menu
     * labels; for example index 1 removes "server_info_key", not "SERVER_INFO_KEY".
     */
    public void showDebugMenu() {
        BottomMenu.show(this, new String[]{"authentication", "SERVER_INFO_KEY",
                "WORDKKEY_KEY", "cockie"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        PreferenceStore.remove("authentication");
                        break;
                    case 1:
                        PreferenceStore.remove("server_info_key");
                        break;
                    case 2:
                        PreferenceStore.remove("wordkKey");
                        break;
                    case 3:
                        PreferenceStore.remove("config");
                        break;
                }
            }

        }).setTitle("这里是标题文字");
    }

    /**
     * Every path ends in a version-check submission: at once when info is null or no dialog is
     * needed, otherwise when the dialog is dismissed. The last constructor argument is true only
     * when isUpdate is 1.
     */
    @Override
    public void showVersionInfo(VersionInfoEntity.DataBean info) {

        if (info != null) {
            final UpdateDialog updateDialog;
            if (info.getIsUpdate() == 1) {
                updateDialog = new UpdateDialog(OldMainActivity.this, info.getAppUpdateDesr(), "V" + info.getAppVersion(), true);

            } else {
                updateDialog = new UpdateDialog(OldMainActivity.this, info.getAppUpdateDesr(), "V" + info.getAppVersion(), false);
            }
            updateDialog.setOnUpdateListener(() -> {
                startDownload(info.getAppDownloadUrl());
            });

            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(OldMainActivity.this), "1");
                }
            });
            // The dialog appears if either flag is 1. For example, isAlert 0 with isUpdate 0 shows
            // nothing and submits the check at once.
            if (info.getIsAlert() == 1 || info.getIsUpdate() == 1) {
                updateDialog.show();
            } else {
                versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
            }

        } else {
            versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");

        }
    }
    /**
     * The install code goes to the update helper and 1001 reloads the signature status. Every
     * result, whatever its code, is also passed to the web fragment if it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppUpdateHelper.INSTALL_REQUEST_CODE) {
            downloadManager.onInstallPermissionResult();
        } else if (requestCode == 1001) {
            signatureInfoPresenter.loadSignature();
        }
        if (h5Fragment != null) {
            h5Fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The saved tab is read first, and then the "index" extra replaces it when present. For
     * example, saved 2 with no extra gives 2, and an extra of 3 gives 3. Both happen before
     * super.onCreate runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab");
        }
        Intent intent = getIntent();
        int index = intent.getIntExtra("index", currentTab);
        currentTab = index;
        AppLogger.error("index = " + currentTab);
        super.onCreate(savedInstanceState);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the "time_out" flag whenever this activity is destroyed.
        PreferenceStore.putPreference("time_out", false);

    }

    /**
     * A second back press within 2000 ms deletes the JPush alias, clears "time_out" and exits the
     * app. For example, presses at 10000 and 11500 ms (a gap of 1500) exit, while a gap of 3000
     * only shows the toast again and resets the timer. Back is always consumed here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                JPushInterface.deleteAlias(this, 0);
                PreferenceStore.putPreference("time_out", false);
                ActivityLauncher2.exitApp();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastHelper.showShort("再按一次退出程序");
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Posts a change event and switches both the bar and the fragment to tab 1. The bar is set by
     * hand because setCurrentTab does not route through onTabSelect here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        EventBus.getDefault().post(new MsgChangeEvent());
        tabLayout.setCurrentTab(1);
        showTab(1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no "index" extra the current tab is kept, so it is shown again and any refresh
        // showTab does for it runs.
        int index = intent.getIntExtra("index", currentTab);
        currentTab = index;
        tabLayout.setCurrentTab(index);
        showTab(currentTab);
        AppLogger.error("index = " + currentTab);
    }

    /**
     * Only currentTab is written to the bundle, and onCreate reads it back. The super call is left
     * out on purpose, and the lint check that would flag that is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        if (tabLayout != null) {
            outState.putInt("currentTab", currentTab);
        }
    }

    /**
     * Tab 1 first posts a change event. Tab 3 posts the stored push-switch value (default true),
     * the same value syncPushSetting writes.
     */
    @Override
    public void onTabSelect(int position) {
        if (position == 1) {
            EventBus.getDefault().post(new MsgChangeEvent());
        }

        if (position == 3) {
            boolean shouldOpen = (boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true);
            EventBus.getDefault().post(new VoiceCheckEvent(shouldOpen));
        }
        showTab(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Each non-null order opens the QR order tip screen with the store id and order status under
     * the two bundle keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataStoreOrder(StoreOrder order) {
        if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY1", order.getStoreId());
            bundle.putString("BUNDLE_KEY2", order.getOrderStatus());
            ActivityLauncher2.startActivity(bundle, QrOrderTipActivity.class);
        }
    }


}
