/*
 * Decides which page the single H5WebFragment shows. initData asks the presenter for the package
 * config. onAppZipConfSuccess then shows the unpacked index.html or starts a download, which ends
 * in onH5ResSuccess or onH5ResFail. The value under ZIP_VERSION_KEY marks what is unpacked, and
 * zipVersion carries the version from config to download, so the success callback must follow a
 * config callback.
 */
package com.melvoria.housekeeper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.AppZipConfEntity;
import com.melvoria.housekeeper.mvp.presenter.NewMainPresenter;
import com.melvoria.housekeeper.ui.activity.home.H5WebFragment;
import com.melvoria.housekeeper.utils.H5ResourceUtil;
import com.melvoria.housekeeper.utils.PreferenceStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import app.common.AppConfig;

/**
 * The main screen of the web package: the pages of the H5 package the server names, downloaded
 * and unpacked once per package version, or the same pages from the H5 host when the package can't
 * be had.
 */
public class NewMainActivity extends XActivity<NewMainPresenter> {

    private static final String ZIP_VERSION_KEY = "h5_zip_version";
    /**
     * Set only in onAppZipConfSuccess; onH5ResSuccess stores it as the unpacked version.
     */
    private String zipVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    public NewMainPresenter createPresenter() {
        return new NewMainPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getPresenter().loadAppZipConf();
        MyApplication.getInstance().initJPush();
        getPresenter().updateJpushRegId();
    }

    /**
     * A package of the version already unpacked is shown at once; another one is downloaded first.
     */
    public void onAppZipConfSuccess(AppZipConfEntity conf) {
        if (conf == null || TextUtils.isEmpty(conf.getZipUrl())) {
            fallbackToWebH5();
            return;
        }
        zipVersion = conf.getZipVersion();
        File index = new File(H5ResourceUtil.getH5Dir(this), "index.html");
        // Both checks are needed, because a matching version alone would show a missing page if
        // the files were gone. For example, with stored 3, config 3 and index present, the file is
        // shown; with config 4, 4.zip is downloaded.
        if (TextUtils.equals(zipVersion, (String) PreferenceStore.getPreference(ZIP_VERSION_KEY, "")) && index.exists()) {
            showPage("file://" + index.getAbsolutePath());
        } else {
            getPresenter().downloadH5Resource(conf.getZipUrl(), new File(H5ResourceUtil.getH5ZipDir(this), zipVersion + ".zip"));
        }
    }

    public void onH5ResSuccess(File zip) {
        File dir = H5ResourceUtil.getH5Dir(this);
        // try-with-resources closes the zip stream whether unzip returns or throws.
        try (InputStream in = new FileInputStream(zip)) {
            H5ResourceUtil.unzip(in, dir);
        } catch (Exception e) {
            // The version is not stored on failure, so the next config reply starts the download
            // again.
            onH5ResFail();
            return;
        }
        // Stored only after unzip returns, so a failed unzip keeps the old key and causes a new
        // download next time.
        PreferenceStore.putPreference(ZIP_VERSION_KEY, zipVersion);
        showPage("file://" + new File(dir, "index.html").getAbsolutePath());
    }

    public void onH5ResFail() {
        fallbackToWebH5();
    }

    public void fallbackToWebH5() {
        showPage(AppConfig.getH5HostUrl() + "/");
    }

    /** Hands results to the page, which starts its scans from this activity (H5WebFragment.activity). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to whatever page showPage last put in fl_container.
        getSupportFragmentManager().findFragmentById(R.id.fl_container).onActivityResult(requestCode, resultCode, data);
    }

    private void showPage(String url) {
        // replace drops the previous page, so only one H5WebFragment sits in fl_container at a
        // time. commitAllowingStateLoss lets this run from a network callback after state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, H5WebFragment.newInstance(url, true, new ArrayList<>()))
                .commitAllowingStateLoss();
    }
}
