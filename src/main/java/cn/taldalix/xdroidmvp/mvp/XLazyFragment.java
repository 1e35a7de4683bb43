/*
 * Lazy-loading variant of the MVP base fragment that defers view setup to onLazyInitView. That
 * method turns on a light status bar, attaches the presenter, inflates and binds the layout, then
 * runs registerEventBus and initData. onLazyDestroyView detaches the presenter and releases the
 * loading helper, and both are rebuilt lazily on next use. Error handling matches XFragment,
 * except that type 3 shows an empty-data toast.
 */
package cn.taldalix.xdroidmvp.mvp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.xdroidmvp.log.Logger2;
import cn.taldalix.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import config2.LogConfig;

public abstract class XLazyFragment<P extends BasePresenter2> extends LazyFragment implements
        MvpView<P> {
    private P presenter;
    private LoadingHelper helper;
    private RxPermissions rxPermissions;

    @Override
    public int getLayoutId2() {
        return 0;
    }

    /**
     * Null errors are ignored. Type 2 clears stored login keys and reopens the login screen found
     * by class name, logging instead if that class is missing. Unknown types show a generic toast
     * only when a message is present.
     */
    public void handleError(NetError error) {
        if (error != null) {
            switch (error.getType()) {
                case 0:
                    // 数据解析异常
                    ToastUtils.showShort("数据解析异常");
                    break;
                case 1:
                    // 无网络
                    ToastUtils.showShort("网络无连接");
                    break;
                case 2:
                    // 账号在别处登录：清除登录信息并回到登录页
                    ToastUtils.showShort("您的账号被他人登录");

                    SPUtils.getInstance().put("login_info", "");
                    SPUtils.getInstance().put("server_info_key", "");
                    SPUtils.getInstance().put("wordkKey", "");
                    SPUtils.getInstance().put("time_out", false);
                    SPUtils.getInstance().put("other_login", false);
                    try {
                        Class clazz = Class.forName("com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity");
                        ActivityUtils.startActivity(clazz);
                        ActivityUtils.finishOtherActivities(clazz);
                    } catch (ClassNotFoundException e) {
                        Logger2.e(e.getMessage());
                    }
                    break;
                case 3:
                    // 数据为空
                    ToastUtils.showShort("数据为空");
                    break;
                case 4:
                    // 直接显示服务端返回的信息
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        ToastUtils.showShort(error.getMessage());
                    }
                    break;
                case 5:
                    ToastUtils.showShort("系统繁忙，请稍后再试");
                    Logger2.e(error.getMessage());
                    break;
                case 6:
                    try {
                        Class c = Class.forName("com.taldalix.taldalix_agent.activity.home.GlobalDialogActivity");
                        ActivityUtils.startActivity(c);
                    } catch (ClassNotFoundException e) {
                        Logger2.e(e.getMessage());
                    }
                    break;
                default:
                    if (!TextUtils.isEmpty(error.getMessage())) {
                        ToastUtils.showShort("系统繁忙，请稍后再试");
                    }
                    break;
            }
        }
    }

    public void showLoading() {
        // Casts the host to AppCompatActivity, so it needs that host type and an attached
        // fragment.
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
    }

    public void finishRefreshing() {
        TipDialog.dismiss();
    }

    @Override
    protected void onLazyDestroyView() {
        super.onLazyDestroyView();
        // Because getPresenter creates one on demand, a presenter is attached and then detached
        // here unless createPresenter returns null.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        getHelper().release();
        presenter = null;
        helper = null;
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Guarded because getActivity can return null when the fragment is detached; the light
        // mode applies to the host activity's status bar.
        if (getActivity() != null) {
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }

        // The presenter is attached before the layout is bound, so bindUI, registerEventBus and
        // initData can all use it.
        getPresenter();
        // A layout id of 0 or less skips both inflation and bindUI.
        if (getLayoutId() > 0) {
            inflateLayout(getLayoutId());
            bindUI(getRootView());
        }

        registerEventBus();
        initData(savedInstanceState);
    }

    public LoadingHelper getHelper() {
        if (helper == null) {
            // Built from the inherited layoutInflater rather than from the activity as in
            // XFragment.
            helper = HelperFactory.create(layoutInflater);
        }
        return helper;
    }

    @SuppressWarnings("unchecked")
    protected P getPresenter() {
        // Lazily created and reattached when detached. It returns null only if createPresenter
        // does.
        if (presenter == null) {
            presenter = (P) createPresenter();
        }
        if (presenter != null && !presenter.isAttached()) {
            presenter.attachView(this);
        }
        return presenter;
    }

    protected RxPermissions getRxPermissions() {
        // Each call builds a fresh instance tied to the current activity, with logging set by the
        // file-log flag.
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(LogConfig.fileLogEnabled);
        return rxPermissions;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    public void registerEventBus() {
    }
}
