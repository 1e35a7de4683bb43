/*
 * Each screen supplies its layout and four hooks; onCreate calls them in a fixed order, so that
 * initView can rely on bound views and a ready title bar, and onDestroy undoes the EventBus and
 * ButterKnife bindings. The class is also the BaseView that presenters drive, with a wait dialog
 * for loading and toasts for messages.
 */
package com.melvoria.housekeeper.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.melvoria.housekeeper.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Base of the contract-MVP screens: sets the layout, binds the views (ButterKnife bindings where
 * the screen has them, then bindUI), wires the title bar's back icon, then runs initView and
 * initListener. Each screen creates and attaches its own presenter.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {

    /**
     * The same object as this, set at the start of onCreate.
     */
    public Activity currentActivity;
    /** The layout's view with id action_bar, when it has one. */
    protected ActionBarCommon actionBar;
    /**
     * Kept so that onDestroy can release the ButterKnife bindings.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    public abstract void bindUI(View rootView);

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * A dark title bar gets light status-bar icons.
     */
    protected boolean isActionBarDarkStyle() {
        return false;
    }

    protected boolean needsEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        setContentView(getLayoutId());
        // Dark status-bar icons unless the screen overrides isActionBarDarkStyle to return true;
        // it must run after setContentView.
        BarUtils.setStatusBarLightMode(this, !isActionBarDarkStyle());
        // Binding right after setContentView sets the annotated fields before bindUI and initView
        // run.
        unbinder = ButterKnife.bind(this);
        View bar = findViewById(R.id.action_bar);
        // instanceof is also false for a null view, so a layout without action_bar leaves
        // actionBar null, and subclasses must check it.
        if (bar instanceof ActionBarCommon) {
            actionBar = (ActionBarCommon) bar;
            // Tapping the left icon finishes the screen; a subclass can replace this listener in
            // initListener, which runs later.
            actionBar.getLeftIconView().setOnClickListener(v -> finish());
        }
        // android.R.id.content is the frame holding the inflated layout, so bindUI sees the whole
        // screen.
        bindUI(findViewById(android.R.id.content));
        // Registered before initView, so events posted during setup are received; needsEventBus
        // must return the same value in onDestroy, which asks it again to decide on unregistering.
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // unbind clears the ButterKnife-bound fields, so views must not be used after this.
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
        // WaitDialog shows a modal spinner with a loading text over this activity.
        WaitDialog.show(this, "加载中...");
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
        // The package: URI opens the settings page for this app itself, where the user can grant a
        // denied permission.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }
}
