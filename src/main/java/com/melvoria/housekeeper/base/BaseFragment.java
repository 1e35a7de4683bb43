/*
 * The layout comes from getLayoutId and is kept in rootView, and the host activity is remembered
 * on attach. Unlike BaseActivity, no view binding happens here, so any binding is left to the
 * subclass. The dialog and toast behaviour of BaseView is the same as in BaseActivity.
 */
package com.melvoria.housekeeper.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the contract-MVP fragments: inflates the layout, then once the view exists runs
 * initView and initListener. Each fragment creates and attaches its own presenter.
 */
public abstract class BaseFragment extends RxFragment implements BaseView {

    /**
     * Null before onAttach, or when the host is not an AppCompatActivity; showLoading and
     * openAppSettings depend on it being set.
     */
    protected AppCompatActivity activity;
    protected View rootView;

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected boolean needsEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check prevents a second registration when the view is recreated while
        // the fragment lives on, since EventBus throws on registering the same subscriber twice.
        if (needsEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy, not onDestroyView, so events keep arriving while the view is
        // gone; the check covers fragments that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showLoading() {
        // Shown on the host activity, since WaitDialog needs one.
        WaitDialog.show(activity, "加载中...");
    }

    @Override
    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Called when a request ends without data to show: the loading dialog goes away.
     */
    @Override
    public void showEmptyView() {
        hideLoading();
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the same settings page as BaseActivity.openAppSettings, taking the package name
        // from the host.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        startActivity(intent);
    }
}
