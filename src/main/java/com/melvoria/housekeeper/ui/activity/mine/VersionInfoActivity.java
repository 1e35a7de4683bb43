/*
 * Shows the installed version and, when the check control is tapped, asks VersionInfoPresenter for
 * release data, sending the "android" tag and the current version name. The presenter's result is
 * handled in showVersionInfo. An empty result gives an up-to-date alert. Otherwise an UpdateDialog
 * appears, and its update action validates the download URL before opening a DownloadDialog. That
 * dialog uses the AppUpdateHelper built in initView, and onActivityResult passes
 * install-permission results back to the same helper. initView writes into tvVersionInfo, so it
 * depends on bindUI having looked that view up.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.AgreementVersionEntity;
import com.melvoria.housekeeper.mvp.model.entities.VersionInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.VersionInfoPresenter;
import com.melvoria.housekeeper.utils.AppUtils2;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.AppUpdateHelper;
import com.melvoria.housekeeper.view.DownloadDialog;
import com.melvoria.housekeeper.view.UpdateDialog;

import contract.VersionContract;

public class VersionInfoActivity extends BaseActivity implements VersionContract.View2 {

    TextView tvVersionInfo;
    private View header;
    /**
     * Created with the activity; attachView in initView connects it to this view so its results
     * can reach the View2 callbacks.
     */
    private VersionInfoPresenter presenter = new VersionInfoPresenter();
    private View tvCheckVersion;
    private RxPermissions rxPermissions;
    private UpdateDialog upgradeDialog;
    /**
     * Built once in initView from the APK path for the installed version name, then shared by
     * every DownloadDialog and by onActivityResult.
     */
    private AppUpdateHelper installHelper;

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_info;
    }

    @Override
    protected void initListener() {


    }

    /**
     * 检查版本
     */
    void checkVersion() {
        // Version data requested here is handled in showVersionInfo, which decides between the
        // up-to-date alert and the update dialog.
        presenter.loadVersionInfo("android", AppInfoUtils.getVersionName(this));
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        tvVersionInfo.setText("收银助手 V" + AppInfoUtils.getVersionName(this));
        rxPermissions = new RxPermissions(this);
        presenter.attachView(this);
        // The helper is keyed to the installed version name, the same value sent in checkVersion
        // and shown in the label.
        installHelper = new AppUpdateHelper(this,
                AppUtils2.getApkPath(this, AppInfoUtils.getVersionName(this)));
    }

    @Override
    public void bindUI(View rootView) {
        tvVersionInfo = findViewById(R.id.tv_version_info);
        header = findViewById(R.id.iv_info_back);
        tvCheckVersion = findViewById(R.id.stv_check_version);
        header.setOnClickListener(view -> onBackClick());
        tvCheckVersion.setOnClickListener(view -> checkVersion());
    }

    void onBackClick() {
        finish();
    }


    @Override
    public void showMessage2(String message) {

    }

    @Override
    public void showVersionInfo(final VersionInfoEntity.DataBean data) {
        // A null payload and an empty version string are both treated as no update, so a manual
        // check always gives the user some answer.
        if (data == null || TextUtils.isEmpty(data.getAppVersion())) {
            new AlertView("温馨提示", "当前是最新版本，无需升级",
                    "知道了", null,
                    null, this, AlertView.Style.Alert, null).show();
            return;
        }

        // A flag of 1 passes true as the dialog's last argument and any other value passes false;
        // the description and "V"-prefixed title are built the same way in both branches.
        if (data.getIsUpdate() == 1) {
            upgradeDialog =
                    new UpdateDialog(this,
                            data.getAppUpdateDesr(), "V" + data.getAppVersion(), true);
        } else {
            upgradeDialog =
                    new UpdateDialog(this,
                            data.getAppUpdateDesr(), "V" + data.getAppVersion(), false);
        }

        // The URL is read from data only when the user confirms, and it is first validated in
        // showDownloadDialog.
        upgradeDialog.setOnUpdateListener(() -> startDownload(data.getAppDownloadUrl()));
        upgradeDialog.show();

    }

    @Override
    public void showAgreementTitle(String message) {

    }

    @Override
    public void showAgreementContent(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showVersionTitle(String message) {

    }

    @SuppressLint("CheckResult")
    private void startDownload(final String downloadUrl) {
        showDownloadDialog(downloadUrl);
    }

    private void showDownloadDialog(String downloadUrl) {
        // Only a non-null string that Patterns.WEB_URL matches as a whole opens the download
        // dialog; null, an empty string or text with spaces shows the error toast instead.
        if (downloadUrl != null && Patterns.WEB_URL.matcher(downloadUrl).matches()) {
            new DownloadDialog(this, downloadUrl, installHelper).show();
        } else {
            ToastHelper.showShort("下载地址错误");
        }
    }

    @Override
    public void showAgreement(AgreementVersionEntity.DataBean agreementContent) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the helper's install request code is forwarded; other results get only the super
        // call.
        if (requestCode == AppUpdateHelper.INSTALL_REQUEST_CODE) {
            installHelper.onInstallPermissionResult();
        }

    }
}
