/*
 * Base MVP fragment that caches its inflated root view across view recreations, lazily builds and
 * attaches a presenter of type P, and offers shared helpers for network error feedback, loading
 * dialogs, runtime permissions and the app's settings page. The host activity is captured in
 * onAttach and cleared in onDetach, and getHelper and openAppSettings read it, so they only work
 * while attached. onCreateView inflates or reuses the root view, onActivityCreated then attaches
 * the presenter before registerEventBus and initData run, and onDestroyView detaches the presenter
 * and drops presenter and helper so the next view gets fresh ones.
 */
package cn.taldalix.xdroidmvp.mvp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.utils.ResourceUtils;
import cn.taldalix.xdroidmvp.log.Logger2;
import cn.taldalix.xdroidmvp.net.NetError;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;

import config2.LogConfig;
import per.goweii.actionbarex.common.ActionBarCommon;

public abstract class XFragment<P extends BasePresenter2> extends RxFragment implements MvpView<P> {
    public AppCompatActivity activity;
    protected LayoutInflater layoutInflater;
    private View rootView;
    private P presenter;
    private LoadingHelper helper;
    protected ActionBarCommon actionBarCommon;
    private RxPermissions rxPermissions2;
    //防抖动
    private static long lastClickTime;
    private static final int MIN_CLICK_INTERVAL = 600;

    /**
     * The timestamp is static, so one value is shared by every fragment of this class. A call
     * returns true only if at least 600 ms passed since the previous call: calls at 1000 and 1400
     * give false for the second. The timestamp is updated even on a rejected call, so taps every
     * 500 ms keep being rejected.
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowed = (currentTime - lastClickTime) >= MIN_CLICK_INTERVAL;
        lastClickTime = currentTime;
        return isAllowed;
    }

    /**
     * Maps NetError type codes to user feedback, and a null error does nothing. Type 3 is ignored
     * here. Unknown types show a generic busy toast only when the error carries a non-empty
     * message.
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

                    // Clears the stored login and session keys before the login screen opens, so
                    // it starts without the old session.
                    SPUtils.getInstance().put("login_info", "");
                    SPUtils.getInstance().put("server_info_key", "");
                    SPUtils.getInstance().put("wordkKey", "");
                    SPUtils.getInstance().put("time_out", false);
                    SPUtils.getInstance().put("other_login", false);
                    try {
                        // The login activity is resolved by class name at runtime. If that class
                        // is not on the classpath, only the exception message is logged and no
                        // navigation happens.
                        Class clazz = Class.forName("com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity");
                        ActivityUtils.startActivity(clazz);
                        ActivityUtils.finishOtherActivities(clazz);
                    } catch (ClassNotFoundException e) {
                        Logger2.e(e.getMessage());
                    }
                    break;
                case 3:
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
                        // Opens a global dialog activity looked up by class name; a missing class
                        // is only logged.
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

    /**
     * Casts the host to AppCompatActivity, so it needs that host type and an attached fragment.
     */
    public void showLoading3(String msg) {
        WaitDialog.show((AppCompatActivity) getActivity(), msg);
    }

    public void showLoading4() {
        WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");
    }

    public void finishRefreshing() {
        TipDialog.dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For any other host type, activity stays null, and openAppSettings would then fail.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // The root view is inflated at most once per fragment instance and is kept after
        // onDestroyView. A layout id of 0 or less leaves rootView null, so the fragment returns no
        // view.
        if (rootView == null && getLayoutId() > 0) {
            // Inflated without a parent, so the cached view is not tied to the first container.
            rootView = inflater.inflate(getLayoutId(), null);
            bindUI(rootView);
        } else if (rootView != null) {
            //缓存的rootView需要判断是否已经被加过parent，
            // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        //布局中有 action_bar 时绑定
        int identifier = ResourceUtils.getResourceId(activity, "id", "action_bar");
        // Binds the action bar only when an id named action_bar resolves to non-zero and the view
        // under it is an ActionBarCommon. Otherwise actionBarCommon keeps its previous value.
        if (identifier != 0 && rootView != null && findViewById(identifier) instanceof ActionBarCommon) {
            actionBarCommon = findViewById(identifier);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is created and attached first, so registerEventBus and initData can both
        // use it.
        getPresenter();
        registerEventBus();
        initData(savedInstanceState);
    }

    @Override
    public void registerEventBus() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If no presenter exists, getPresenter creates and attaches one here. So the check only
        // skips detaching when createPresenter returns null.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        getHelper().release();
        // Nulling both makes the lazy getters build a new presenter and helper for the next view,
        // while rootView is kept for reuse.
        presenter = null;
        helper = null;
    }

    @SuppressWarnings("unchecked")
    protected P getPresenter() {
        // Created lazily via createPresenter and reattached whenever it has been detached. It
        // returns null only if createPresenter does.
        if (presenter == null) {
            presenter = (P) createPresenter();
        }
        if (presenter != null && !presenter.isAttached()) {
            presenter.attachView(this);
        }
        return presenter;
    }

    protected <T extends View> T findViewById(int id) {
        // Throws instead of returning null when called before any layout was inflated.
        if (rootView == null) {
            throw new NullPointerException("rootView 为 null");
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected LoadingHelper getHelper() {
        if (helper == null) {
            // Reads activity, so it must run between onAttach and onDetach.
            helper = HelperFactory.create(activity);
        }
        return helper;
    }

    public RxPermissions getRxPermissions() {
        // Each call builds a new RxPermissions bound to the current activity, with logging
        // following the file-log setting.
        rxPermissions2 = new RxPermissions(getActivity());
        rxPermissions2.setLogging(LogConfig.fileLogEnabled);
        return rxPermissions2;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    public int getLayoutId2() {
        return 0;
    }

    public void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI carrying this app's package name opens its system details page, and the
        // NEW_TASK flag starts that screen in a separate task.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
