/*
 * Runs the administrator's three-tab main screen and its start-up chores. initView reads the
 * stored login data, starts push and registers the push id with the server, then builds the tabs.
 * switchTab adds each tab fragment into fl_container on its first visit and afterwards only hides
 * and shows them, so a fragment keeps its state across tab changes. At start the version presenter
 * either loads version info or, after a login launch, submits a version check directly; its View2
 * callbacks then chain the agreement dialog, update dialogs and further checks. currentTab is the
 * shared state, fed by saved state, the "index" intent extra, tab taps and message events.
 */
package com.melvoria.housekeeper.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.AppConfig;
import app.merchant.model.DeviceRegistrationModel;
import app.merchant.model.PushRegistrationModel;

import cn.jpush.android.api.JPushInterface;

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
import com.melvoria.housekeeper.mvp.model.entities.AgreementVersionEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonDataEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.VersionInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.VersionInfoPresenter;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.fragment.AdminHomeFragment;
import com.melvoria.housekeeper.ui.fragment.AdminMineFragment;
import com.melvoria.housekeeper.ui.fragment.AdminServiceCenterFragment;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.AppUtils2;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.AppUpdateHelper;
import com.melvoria.housekeeper.view.DownloadDialog;
import com.melvoria.housekeeper.view.UpdateDialog;

import contract.VersionContract;

import java.util.ArrayList;
import java.util.HashMap;

import mer.api.MerchantApi;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户端首页
 */
public class AdminMainActivity extends BaseActivity implements OnTabSelectListener, VersionContract.View2 {

    private FrameLayout flContainer;
    private CommonTabLayout tabLayout;
    /**
     * Each tab fragment is created by switchTab on its first visit and then kept; null means that
     * tab has not been shown yet in this activity instance.
     */
    private AdminHomeFragment homeFragment;
    private AdminServiceCenterFragment serviceCenterFragment;
    private AdminMineFragment mineFragment;
    /**
     * Built in initView for the APK path computed from the running version name; passed to each
     * DownloadDialog and told about install-permission results in onActivityResult.
     */
    private com.melvoria.housekeeper.utils.AppUpdateHelper downloadManager;
    private LoginEntity.DataBean loginData;
    private RxPermissions rxPermissions;
    /**
     * Attached to this activity in initView; its results come back through the
     * VersionContract.View2 methods below.
     */
    private VersionInfoPresenter versionInfoPresenter = new VersionInfoPresenter();
    // 普通状态下的Tab图标未选中时
    private int[] tabIconsNormal = {
            R.mipmap.home_icon,
            R.mipmap.serve_icon,
            R.mipmap.mine_icon
    };
    // 选中Tab图标
    private int[] tabIconsSelected = {
            R.mipmap.home_fill_icon,
            R.mipmap.serve_fill_icon,
            R.mipmap.mine_fill_icon
    };
    /**
     * initTabs reads titles, selected icons and normal icons by the same index, so all three
     * arrays must keep the same length and order, and index 0, 1, 2 must match the cases in
     * switchTab.
     */
    private String[] tabTitles = {"首页", "服务", "我的"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Index of the visible tab, resolved in onCreate before the views exist and then updated by
     * every switchTab call.
     */
    private int currentTab = 0;


    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain fl_container and tab_layout, which bindUI looks up.
        return R.layout.activity_admin_main;
    }

    @Override
    public void bindUI(View rootView) {
        flContainer = findViewById(R.id.fl_container);
        tabLayout = findViewById(R.id.tab_layout);
    }

    @Override
    protected void initListener() {
        // Routes every tab tap to onTabSelect and onTabReselect.
        tabLayout.setOnTabSelectListener(this);
    }

    @Override
    protected void initView() {
        downloadManager = new AppUpdateHelper(this, AppUtils2.getApkPath(this, AppInfoUtils.getVersionName(this)));
        rxPermissions = new RxPermissions(this);
        // Cast from whatever was serialized under the login info key; null if nothing was stored.
        loginData = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        versionInfoPresenter.attachView(this);
        // Push is initialised first, so registerPush can resume a stopped push service and send
        // the stored registration id.
        MyApplication.getInstance().initJPush();
        registerPush();
        initTabs();
        // A launch from the login screen passes from=login and skips loading version info, going
        // straight to submitVersionCheck; any other or missing value (TextUtils.equals accepts
        // null) loads version info first.
        String mFrom = getIntent().getStringExtra("from");
        if(!TextUtils.equals(mFrom,"login")){
            versionInfoPresenter.loadVersionInfo("android", AppInfoUtils.getVersionName(this));
        }else {
            versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
        }
    }

    /**
     * Title callbacks are not used by this screen.
     */
    @Override
    public void showVersionTitle(String title) {

    }

    @Override
    public void showAgreementTitle(String title) {

    }

    /**
     * The content itself is ignored; its arrival only triggers the version check.
     */
    @Override
    public void showAgreementContent(String content) {
        //版本更新
        versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
    }

    @Override
    public void showAgreement(AgreementVersionEntity.DataBean agreement) {
        // Defaults mean a fresh install counts as first time and holds version -1, so any
        // non-negative server version counts as newer.
        boolean isAgreementFirst = (boolean) PreferenceStore.getPreference("isAgreementFirst", true);
        int agreementVersion = (int) PreferenceStore.getPreference("agreementVersion", -1);
        // The dialog opens when the first-time flag is still true, or when the server marks
        // is_update as 1 and its version is higher than the stored one; for example stored 2,
        // server "3" with is_update 1 shows it, while stored 3 does not. A non-numeric version
        // string makes Integer.valueOf throw.
        if (agreement != null && ((agreement.getIs_update() == 1 && agreementVersion < Integer.valueOf(agreement.getVersion()))
                || isAgreementFirst)) {
            String agreementContent = agreement.getAgreementContent();
            SpannableString spannable = new SpannableString(agreementContent);
            // Each keyword from the server becomes a link in the agreement text.
            for (final AgreementVersionEntity.DataBean.AgreementContentUrlsBean urlBean : agreement.getAgreementContentUrls()) {
                //设置部分文字点击事件
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // WebActivity receives the link target as "url" and the keyword as its
                        // "name".
                        HashMap map = new HashMap();
                        map.put("url", urlBean.getUrl());
                        map.put("name", urlBean.getKeyword());
                        ActivityLauncher.startActivityWithExtras(AdminMainActivity.this, WebActivity.class, map);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);    //去掉下划线
                    }
                };
                // lastIndexOf means only the last occurrence is linked; in "see A, then A" with
                // keyword "A", the second A gets the span, and a keyword missing from the text is
                // skipped.
                int startIndex = agreementContent.lastIndexOf(urlBean.getKeyword());
                if (startIndex < 0) {
                    continue;
                }
                int endIndex = agreementContent.lastIndexOf(urlBean.getKeyword()) + urlBean.getKeyword().length();
                spannable.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  //设置部分文字点击事件
                // The colour span covers the same range as the click span, so linked text is the
                // coloured text.
                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_agreement_color)), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);      //设置部分文字颜色
            }
            // Not cancelable, so the user must either accept or leave through the cancel button,
            // which exits the whole app.
            CustomDialog.show(this, R.layout.layout_agreemen_dialog, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                    tvTitle.setText(agreement.getAgreementTitle());
                    tvContent.setText(spannable);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityLauncher2.exitApp();
                        }
                    });
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Storing the flag and the server version before reloading means a
                            // repeat callback for the same agreement version no longer meets the
                            // condition above, so the dialog is not shown again.
                            PreferenceStore.putPreference("isAgreementFirst", false);
                            PreferenceStore.putPreference("agreementVersion", Integer.valueOf(agreement.getVersion()));
                            dialog.doDismiss();
                            //协议加载
                            versionInfoPresenter.loadAgreement("1");
                        }
                    });
                }
            }).setCancelable(false);
        }
    }

    private void startDownload(String downloadUrl) {
        showDownloadDialog(downloadUrl);
    }

    private void showDownloadDialog(final String downloadUrl) {
        // A null or malformed URL only shows an error toast and no download starts.
        if (downloadUrl != null && Patterns.WEB_URL.matcher(downloadUrl).matches()) {
            DownloadDialog downloadDialog = new DownloadDialog(this, downloadUrl, downloadManager);
            downloadDialog.show();
        } else {
            ToastHelper.showShort("下载地址错误");
        }
    }

    /**
     * 初始化 tabs
     */
    private void initTabs() {
        // One tab entry per title, paired with the icons at the same index.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsNormal[i]));
        }
        tabLayout.setTabData(tabEntities);
        // setCurrentTab only moves the tab indicator; switchTab is still needed to show the
        // matching fragment.
        tabLayout.setCurrentTab(currentTab);
        switchTab(currentTab);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        // Saves the tab only after the views are bound; onCreate reads it back under the same key.
        if (tabLayout != null) {
            saveInstanceState.putInt("currentTab", currentTab);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A saved tab is read first and the "index" extra then overrides it; with neither, the
        // field default 0 stays. For example saved 2 and no extra gives 2, while an extra of 1
        // gives 1.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("currentTab");
        }
        currentTab = getIntent().getIntExtra("index", currentTab);
        AppLogger.error("index = " + currentTab);
        // currentTab is set before super.onCreate, since the base class builds the screen from
        // there.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTabSelect(int position) {
        // The event for the service tab is posted before its fragment is shown.
        if (position == 1) {
            EventBus.getDefault().post(new MsgChangeEvent());
        }
        if (position == 2) {
            // The stored voice switch defaults to on when no value was saved yet.
            boolean switchState = (boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true);
            EventBus.getDefault().post(new VoiceCheckEvent(switchState));
        }
        switchTab(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Hides every fragment created so far, then shows or adds the target in the same transaction;
     * a position outside 0 to 2 leaves all hidden but is still stored in currentTab.
     */
    private void switchTab(int position) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        hideFragments(ft);

        switch (position) {
            case 0:
                if (homeFragment != null) {
                    ft.show(homeFragment);
                } else {
                    homeFragment = new AdminHomeFragment();
                    ft.add(R.id.fl_container, homeFragment);
                }
                break;
            case 1:
                if (serviceCenterFragment != null) {
                    ft.show(serviceCenterFragment);
                } else {
                    serviceCenterFragment = new AdminServiceCenterFragment();
                    ft.add(R.id.fl_container, serviceCenterFragment);
                }
                break;
            case 2:
                if (mineFragment != null) {
                    ft.show(mineFragment);
                } else {
                    mineFragment = new AdminMineFragment();
                    ft.add(R.id.fl_container, mineFragment);
                }
                break;
        }
        currentTab = position;
        // commitAllowingStateLoss lets a switch from onNewIntent or an event commit even after
        // state was saved, at the cost of that change possibly not surviving a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有 fragments
     */
    private void hideFragments(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (serviceCenterFragment != null) {
            ft.hide(serviceCenterFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    /**
     * Counts registration retries; it is not reset, so one activity instance retries at most 10
     * times in total.
     */
    int retryCount = 0;

    /**
     * Called only after push registration succeeds; sends the stored registration id, and a
     * successful reply whose data equals "1" turns the voice switch state on, any other data turns
     * it off. Unsuccessful replies and errors change nothing.
     */
    private void uploadRegId() {
        String regId = (String) PreferenceStore.getPreference("reg_id", "");
        DeviceRegistrationModel locationModel = new DeviceRegistrationModel();
        locationModel.registerDevice(regId)
                .subscribe(response -> {
                    if (!response.isSuccessful() || response.body() == null) return;
                    CommonDataEntity entity = GsonUtils.fromJson2(response.body().string(), CommonDataEntity.class);
                    if (entity.isSuc()) {
                        // The data must be a CharSequence here, or the cast throws inside the
                        // subscriber.
                        CharSequence data = (CharSequence) entity.getData();
                        boolean res = TextUtils.equals(data, "1");
                        PreferenceStore.putPreference(AppConfig.switchStateKey, res);
                    }
                }, throwable -> {

                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Other subscribers are told to refresh before the service tab is shown.
        EventBus.getDefault().post(new MsgChangeEvent());
        // This moves the tab bar to the service tab and shows it after posting the refresh.
        tabLayout.setCurrentTab(1);
        switchTab(1);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    private void registerPush() {
        // A stopped push service is resumed before registering, so the registration id refers to
        // an active service.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        // Read again on each retry, so an id stored while waiting is picked up.
        String regId = (String) PreferenceStore.getPreference("reg_id", "");
        PushRegistrationModel pushRegistrationModel = new PushRegistrationModel();
        RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .jushRegisterUnband(pushRegistrationModel.buildRegistrationParams(regId))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Success needs both an HTTP success with a body and isSuc in the
                            // parsed entity; an exception while reading or parsing falls through
                            // to the retry below.
                            if (response.isSuccessful() && response.body() != null) {
                                CommonEntity entity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                                if (entity.isSuc()) {
                                    LogUtils.i("jpush update success regId:" + regId);
                                    uploadRegId();
                                    return;
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        // 注册失败时延时重试，最多 10 次
                        if (retryCount < 10) {
                            // Each retry runs 500 ms later and repeats the whole registration,
                            // including the resume check.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    registerPush();
                                }
                            }, 500);
                            retryCount++;
                        }
                    }

                    // Network failures do not retry; only failed or unparseable responses do.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    public void showClearCacheMenu() {
        BottomMenu.show(this, new String[]{"authentication", "SERVER_INFO_KEY"
                , "WORDKKEY_KEY", "cockie"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // The removed key is chosen by menu index, not by label text, so labels and cases
                // must stay in the same order.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理安装权限返回结果
        if (requestCode == AppUpdateHelper.INSTALL_REQUEST_CODE) {
            downloadManager.onInstallPermissionResult();
        }
    }

    @Override
    public void showVersionInfo(VersionInfoEntity.DataBean data) {
        if (data != null) {
                UpdateDialog updateDialog = null;
                // A value of 1 builds the forced dialog, any other value the optional one.
                if (data.getIsUpdate() == 1) {
                    updateDialog = new UpdateDialog(this, data.getAppUpdateDesr(), "V" + data.getAppVersion(), true);
                } else {
                    updateDialog = new UpdateDialog(this, data.getAppUpdateDesr(), "V" + data.getAppVersion(), false);
                }
                // The download URL is checked in showDownloadDialog before any download starts.
                updateDialog.setOnUpdateListener(() -> {
                    startDownload(data.getAppDownloadUrl());
                });
                // Once the dialog is shown, the version check waits until it is dismissed.
                updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(AdminMainActivity.this), "1");
                    }
                });
                // An isUpdate of 1 builds the dialog in its forced mode. It is shown only when the
                // server asks for an alert or an update. Otherwise it is never shown, so the
                // version check is submitted here.
                if (data.getIsAlert() == 1 || data.getIsUpdate() == 1) {
                    updateDialog.show();
                } else {
                    versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
                }
        } else {
            // Without version data the check is submitted at once, so it follows in every path.
            versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(this), "1");
        }
    }

    @Override
    public void showMessage2(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the time_out flag when the screen goes away, as the exit path in onKeyDown also
        // does.
        PreferenceStore.putPreference("time_out", false);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity receives the new "index" extra here; without it the current tab stays
        // and is shown again.
        currentTab = intent.getIntExtra("index", currentTab);
        tabLayout.setCurrentTab(currentTab);
        switchTab(currentTab);
        AppLogger.error("index = " + currentTab);
    }

    /**
     * Starting at 0 means the first back press is always far more than 2000 ms after it and never
     * exits.
     */
    private Long lastBackPressTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A second press within 2000 ms removes the push alias, clears time_out and exits;
                // otherwise the time is recorded and a hint is shown. Returning true consumes the
                // back key so the activity is not simply finished.
                if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                    JPushInterface.deleteAlias(this, 0);
                    PreferenceStore.putPreference("time_out", false);
                    ActivityLauncher2.exitApp();
                } else {
                    lastBackPressTime = System.currentTimeMillis();
                    ToastHelper.showShort("再按一次退出程序");
                }
                return true;
            default:
                // Keys other than back keep their default handling.
                return super.onKeyDown(keyCode, event);
        }
    }
}
