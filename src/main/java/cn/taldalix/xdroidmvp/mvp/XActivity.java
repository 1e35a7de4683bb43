/*
 * onCreate runs a fixed order: optional light status bar, content view and ButterKnife, title bar
 * back icon, bindUI, presenter creation and attach, event bus registration, then initData, so
 * initData can use views and presenter. Request results come back through onDataLoaded and
 * showError, which both hide the wait dialog. showError maps a NetError to a toast or, for an auth
 * error, to a return to login. onDestroy detaches the presenter and unbinds the views.
 */
package cn.taldalix.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.taldalix.xdroidmvp.log.Logger2;
import cn.taldalix.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.melvoria.housekeeper.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import config2.LogConfig;
import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Base of the XDroidMVP screens: sets the layout, binds the views (ButterKnife bindings where the
 * screen has them, then bindUI), creates and attaches the presenter, and runs initData.
 */
public abstract class XActivity<P extends BasePresenter2> extends RxAppCompatActivity implements MvpView<P> {

    /** This screen, for the code that needs an Activity or a Context. */
    public Activity context;
    /** The layout's title bar (id action_bar), when it has one; its back icon finishes the screen. */
    protected ActionBarCommon titleBar;
    private P presenter;
    private Unbinder unbinder;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (useImmersiveBar()) {
            BarUtils.setStatusBarLightMode(this, true);
        }
        // A screen whose getLayoutId is 0 or less gets no content view, no bindings and no
        // titleBar; unbinder stays null, which onDestroy checks.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            // Binding needs the views, so it follows setContentView.
            unbinder = ButterKnife.bind(this);
            View bar = findViewById(R.id.action_bar);
            if (bar instanceof ActionBarCommon) {
                titleBar = (ActionBarCommon) bar;
                titleBar.getLeftIconView().setOnClickListener(v -> finish());
            }
            // android.R.id.content is the frame holding the inflated layout.
            bindUI(findViewById(android.R.id.content));
        }
        // Called before initData so the presenter exists and is attached when the screen first
        // loads data.
        getPresenter();
        registerEventBus();
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected P getPresenter() {
        // Created on first use; null for a screen without a presenter.
        if (presenter == null) {
            presenter = (P) createPresenter();
        }
        // A presenter that was detached is attached again here; while createPresenter returns
        // null, it is called again on each call.
        if (presenter != null && !presenter.isAttached()) {
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * Screens override this to leave the status bar as it is.
     */
    protected boolean useImmersiveBar() {
        return true;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    public int getLayoutId2() {
        return 0;
    }

    @Override
    public void registerEventBus() {
    }

    /**
     * The returned transformer ends a stream at the lifecycle event opposite to the one it was
     * subscribed in, e.g. subscribed in onCreate, ended in onDestroy.
     */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Null is ignored. Type 2 clears the stored login and opens the login page; type 4 shows the
     * server's message.
     */
    public void handleError(NetError error) {
        if (error == null) {
            return;
        }
        switch (error.getType()) {
            case NetError.ParseError:
                ToastUtils.showShort("数据解析异常");
                break;
            case NetError.NoConnectError:
                ToastUtils.showShort("网络无连接");
                break;
            case NetError.AuthError:
                ToastUtils.showShort("您的账号被他人登录");
                // Clears the stored login and server info in the default SPUtils store before
                // leaving the screen.
                SPUtils.getInstance().put("login_info", "");
                SPUtils.getInstance().put("server_info_key", "");
                try {
                    // Found by name at run time; if that class is missing, the error is only
                    // logged and the user stays on this screen with the toast.
                    Class clazz = Class.forName("com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity");
                    ActivityUtils.startActivity(clazz);
                    // Every other open screen is finished, leaving only the login screen.
                    ActivityUtils.finishOtherActivities(clazz);
                } catch (ClassNotFoundException e) {
                    Logger2.e(e.getMessage());
                }
                break;
            case NetError.NoDataError:
                break;
            case NetError.BusinessError:
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showShort(error.getMessage());
                }
                break;
            default:
                // The raw message is never shown here; a non-empty one only triggers a fixed text,
                // and an empty one shows nothing.
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showShort("系统繁忙，请稍后再试");
                }
                break;
        }
    }

    /** A request's data has arrived: the loading dialog goes. */
    public void onDataLoaded() {
        hideLoading();
    }

    /** A request failed: the loading dialog goes and the error is shown. */
    public void showError(NetError error) {
        hideLoading();
        handleError(error);
    }

    public void showLoading(String msg) {
        WaitDialog.show(this, msg);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading4() {
        showLoading();
    }

    public void hideLoading() {
        WaitDialog.dismiss();
    }

    public void finishRefreshing() {
        TipDialog.dismiss();
    }

    protected RxPermissions getRxPermissions() {
        // Created once per screen on first use and reused afterwards.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
            rxPermissions.setLogging(LogConfig.fileLogEnabled);
        }
        return rxPermissions;
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package uri selects this app's own details page in the system settings.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so streams bound with bindLifecycle are ended before the
        // presenter loses its view.
        super.onDestroy();
        if (presenter != null) {
            // From here on, late callbacks see a null view.
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
