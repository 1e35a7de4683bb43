/*
 * Hosts the app's three bottom tabs, each backed by a web page fragment that is created on its
 * first visit and only hidden or shown after that. The selected tab is kept in currentTab and can
 * come from saved state, the "index" intent extra, a tab tap or a FinanceManagementEvent, and
 * every path ends in switchTab. At start the activity also runs the version and agreement flow
 * through VersionInfoPresenter and receives the results in the VersionContract.View2 callbacks,
 * which can show an update dialog, a download dialog or an agreement dialog. A double back press
 * within two seconds exits the app.
 */
package com.melvoria.housekeeper.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;
import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kongzue.dialog.v3.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.FinanceManagementEvent;
import com.melvoria.housekeeper.mvp.model.bean.TabEntity;
import com.melvoria.housekeeper.mvp.model.entities.AgreementVersionEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.VersionInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.VersionInfoPresenter;
import com.melvoria.housekeeper.ui.activity.home.H5WebFragment;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.AppUpdateHelper;
import com.melvoria.housekeeper.utils.AppUtils2;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.DownloadDialog;
import com.melvoria.housekeeper.view.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.AppConfig;

import contract.VersionContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BossMainActivity extends BaseActivity implements OnTabSelectListener, VersionContract.View2 {
    public CommonTabLayout tabLayout;
    private FrameLayout fragmentContainer;
    private LinearLayout contentLayout;
    /**
     * Attached to this activity in initView before any request is made.
     */
    private VersionInfoPresenter versionInfoPresenter = new VersionInfoPresenter();
    private AppUpdateHelper upgradeHelper;

    private XFragment mineFragment;
    private XFragment homeFragment;
    private XFragment managementFragment;

    private RxPermissions rxPermissions;

    private LoginEntity.DataBean userInfo;

    /**
     * 底部展示内容
     */
    private int[] tabIconsUnselected = {
            R.mipmap.icon_home_gray,
            R.mipmap.icon_manage_gray,
            R.mipmap.icon_mine_gray};
    /**
     * 底部选中的图片
     */
    private int[] tabIconsSelected = {
            R.mipmap.icon_home,
            R.mipmap.icon_manage,
            R.mipmap.icon_mine};
    /**
     * 底部内容名称
     */
    private String[] tabTitles = {
            "首页",
            "经营",
            "我的"};
    /**
     * Filled once in initTabs from the three parallel arrays above, so index i of each array is
     * tab position i in switchTab (0 home, 1 management, 2 mine).
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Selected tab position, written by switchTab and saved in onSaveInstanceState.
     */
    private int currentTab = 0;

    @Override
    public void bindUI(View rootView) {
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_container);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        contentLayout = findViewById(R.id.llContent);
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    protected void initView() {
        // The helper receives the APK path built for the current version name and is later handed
        // to DownloadDialog and told about install permission results.
        upgradeHelper = new AppUpdateHelper(this, AppUtils2.getApkPath(this, AppInfoUtils.getVersionName(this)));

        rxPermissions = new RxPermissions(this);
        userInfo = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);

        versionInfoPresenter.attachView(this);

        initTabs();

        // An intent with "from" equal to "login" skips loadVersionInfo and submits the version
        // check directly; any other value, including none, fetches version info first.
        String from = getIntent().getStringExtra("from");
        if (!TextUtils.equals(from, "login")) {
            versionInfoPresenter.loadVersionInfo("android", AppInfoUtils.getVersionName(this));
        } else {
            versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
        }
    }

    @Override
    public void showAgreementContent(String content) {
        versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boss_main;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    public void showVersionInfo(VersionInfoEntity.DataBean data) {
        if (data != null) {
            UpdateDialog dialog;
            if (data.getIsUpdate() == 1) {
                dialog = new UpdateDialog(this, data.getAppUpdateDesr(), "V" + data.getAppVersion(), true);
            } else {
                dialog = new UpdateDialog(this, data.getAppUpdateDesr(), "V" + data.getAppVersion(), false);
            }
            // Tapping update goes through URL validation in showDownloadDialog before anything is
            // downloaded.
            dialog.setOnUpdateListener(() -> startDownload(data.getAppDownloadUrl()));
            // A shown dialog submits the check from the dismiss listener when it closes. When
            // neither isAlert nor isUpdate is 1, the check is submitted right away.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(BossMainActivity.this), "1");
                }
            });


            if (data.getIsAlert() == 1 || data.getIsUpdate() == 1) {
                dialog.show();
            } else {
                versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
            }
        } else {
            versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install permission result goes to the update helper, and the result is still passed
        // on to fragments below.
        if (requestCode == AppUpdateHelper.INSTALL_REQUEST_CODE) {
            upgradeHelper.onInstallPermissionResult();
        }
        // Only fragments that are not hidden get the result, so with tabs switched by hide/show
        // only the visible tab's page sees it.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (!page.isHidden()) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Bundle.getInt gives 0 when the key is absent. Then getIntExtra keeps that value unless
        // the intent carries "index", so an intent index overrides a restored tab.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab");
        }

        currentTab = getIntent().getIntExtra("index", currentTab);
        AppLogger.error("index=" + currentTab);
        super.onCreate(savedInstanceState);
    }


    /**
     * 初始化底部栏
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsUnselected[i]));
        }
        // The tab bar is highlighted and the fragment is switched separately, so both the
        // setCurrentTab and switchTab calls are needed to keep them in step.
        tabLayout.setTabData(tabEntities);

        tabLayout.setCurrentTab(currentTab);
        switchTab(currentTab);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent without "index" falls back to the current tab, which leaves the selection
        // unchanged.
        currentTab = intent.getIntExtra("index", currentTab);
        AppLogger.error("index=" + currentTab);

        tabLayout.setCurrentTab(currentTab);
        switchTab(currentTab);
    }

    @Override
    public void onTabSelect(int position) {
        switchTab(position);
    }

    /**
     * Null checks are needed because each fragment exists only after its tab has been visited
     * once.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }

        if (managementFragment != null) {
            ft.hide(managementFragment);
        }

        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    /**
     * On the first visit the fragment is created with a queryTime timestamp appended to the page
     * URL and added to fl_container. Later visits only show the existing instance, so the page is
     * not reloaded. A position outside 0 to 2 hides every tab and shows none, yet still sets
     * currentTab.
     */
    private void switchTab(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideAllFragments(ft);
        switch (position) {
            case 0:
                if (homeFragment != null) {
                    ft.show(homeFragment);
                } else {
                    homeFragment = H5WebFragment.newInstance(AppConfig.getH5HostUrl() + "/pages-finance/index?queryTime=" + System.currentTimeMillis(), false, new ArrayList<>());
                    ft.add(R.id.fl_container, homeFragment);
                }
                break;
            case 1:
                if (managementFragment != null) {
                    ft.show(managementFragment);
                } else {
                    managementFragment = H5WebFragment.newInstance(AppConfig.getH5HostUrl() + "/pages/tabBar/management/index?queryTime=" + System.currentTimeMillis(), false, new ArrayList<>());
                    ft.add(R.id.fl_container, managementFragment);
                }
                break;
            case 2:
                if (mineFragment != null) {
                    ft.show(mineFragment);
                } else {
                    mineFragment = H5WebFragment.newInstance(AppConfig.getH5HostUrl() + "/pages-finance/mine?queryTime=" + System.currentTimeMillis(), false, new ArrayList<>());
                    ft.add(R.id.fl_container, mineFragment);
                }
                break;
        }
        currentTab = position;
        // Committing while allowing state loss avoids the IllegalStateException a plain commit
        // throws after state has been saved, because switchTab can also run from onNewIntent or an
        // event.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onTabReselect(int position) {
    }


    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
        // The state bundle receives only currentTab, and only once the tab layout has been bound.
        // onCreate reads it back.
        if (tabLayout != null) {
            outState.putInt("currentTab", currentTab);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The "time_out" flag is reset to false here and again before a back-press exit.
        PreferenceStore.putPreference("time_out", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinanceManagementEvent(FinanceManagementEvent event) {
        // The event forces the management tab (position 1) and runs on the main thread because
        // fragment transactions and view changes need it.
        currentTab = 1;
        tabLayout.setCurrentTab(currentTab);
        switchTab(currentTab);
    }

    @Override
    public void showMessage2(String message) {

    }

    /**
     * Starts at 0, so the first back press always falls outside the two-second window and only
     * shows the toast.
     */
    private Long lastBackPressTime = 0L;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms stores that time. A second press at 11500 ms (diff
            // 1500) removes the push alias, clears "time_out" and exits. A press at 12500 ms
            // instead (diff 2500) restarts the window. Returning true consumes back in both cases,
            // so the activity is never finished by the default handling.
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

    @Override
    public void showVersionTitle(String title) {

    }

    @Override
    public void showAgreementTitle(String title) {

    }

    /**
     * 显示用户协议
     */
    @Override
    public void showAgreement(AgreementVersionEntity.DataBean agreementVersion) {
        // The dialog is shown when the first-run flag is still true, or when the server marks an
        // update and the stored version is lower. Example: nothing stored gives -1, and a server
        // version "3" with is_update 1 shows it. A non-numeric version string makes
        // Integer.valueOf throw.
        boolean b = (boolean) PreferenceStore.getPreference("isAgreementFirst", true);
        Integer v = (Integer) PreferenceStore.getPreference("agreementVersion", -1);
        if (agreementVersion != null && ((agreementVersion.getIs_update() == 1 && v < Integer.valueOf(agreementVersion.getVersion())) || b)) {
            String agreementContent = agreementVersion.getAgreementContent();
            SpannableString spannableString = new SpannableString(agreementContent);
            List<AgreementVersionEntity.DataBean.AgreementContentUrlsBean> urls = agreementVersion.getAgreementContentUrls();
            for (AgreementVersionEntity.DataBean.AgreementContentUrlsBean urlBean : urls) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        HashMap<String, String> extras = new HashMap<String, String>();
                        extras.put("url", urlBean.getUrl());
                        extras.put("name", urlBean.getKeyword());
                        ActivityLauncher.startActivityWithExtras(BossMainActivity.this, WebActivity.class, extras);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false); // 设置为 false，去掉超链接下划线
                    }
                };
                // Only the first occurrence of each keyword becomes a link, and keywords not found
                // in the text get no span.
                int start = agreementContent.indexOf(urlBean.getKeyword());
                if (start < 0) {
                    continue;
                }
                int end = agreementContent.indexOf(urlBean.getKeyword()) + urlBean.getKeyword().length();
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_agreement_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // With cancelable false the dialog can only be closed through the buttons. Cancel
            // exits the app, and confirm stores the accepted version, clears the first-run flag
            // and asks the presenter for the agreement again.
            CustomDialog.show(BossMainActivity.this, R.layout.layout_agreemen_dialog,new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                    TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                    TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
                    tv_content.setText(spannableString);
                    tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityLauncher2.exitApp();
                        }
                    });
                    tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferenceStore.putPreference("isAgreementFirst", false);
                            PreferenceStore.putPreference("agreementVersion", Integer.valueOf(agreementVersion.getVersion()));
                            dialog.doDismiss();
                            versionInfoPresenter.loadAgreement("1");
                        }
                    });
                }
            }).setCancelable(false);
        }
    }

    private void startDownload(String url) {
        showDownloadDialog(url);
    }

    private void showDownloadDialog(String url) {
        Pattern patt = Patterns.WEB_URL;
        // A null URL is matched as an empty string, because Matcher does not accept null input.
        // Only a full Patterns.WEB_URL match opens the download dialog.
        Matcher matcher = patt.matcher(url == null ? "" : url);
        if (matcher.matches()) {
            new DownloadDialog(this, url, upgradeHelper).show();
        } else {
            ToastHelper.showShort("下载地址错误");
        }
    }
}
