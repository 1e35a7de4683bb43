/*
 * Reads the query of an incoming deep link, opens a local screen or a web page, and reports the
 * outcome to successUrl or failUrl through the presenter. Routing runs both for the launch Intent
 * in initView and for a reused instance in onNewIntent. The parsed parameters are kept in fields
 * so that routeToCustomAct can read them after routing. The screen finishes when the presenter
 * reports success through showReportSuccess.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.DeepLinkPresenter;
import com.melvoria.housekeeper.ui.activity.BossMainActivity;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.PreferenceStore;

import java.util.HashMap;

import app.common.AppConfig;

import contract.ReportContract;

/**
 * deeplink路由界面
 */

public class DeeplinkRouterAct extends BaseActivity implements ReportContract.View2 {


    DeepLinkPresenter presenter = new DeepLinkPresenter();

    // 对应 type 取值 local，webact,customact

    private String type;
    // 对应 activityid 取值。区分上传回调id、对应跳转native页面类型、对应跳转页面地址
    // 这里对应界面路径信息
    private String activityId;

    // 上传回调成功url
    private String successUrl;
    // 上传回调失败url
    private String failUrl;
    // 回调所必需的{uid}
    private String uid;

    /**
     * With no URI nothing happens. With a URI but no query, an error is logged and no report is
     * sent.
     */
    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();
            String query = uri.getQuery();
            if (query == null) {
                AppLogger.error("参数为空");
                return;
            }

            AppLogger.debug("获得的数据\n" + query.replaceAll("&", "\n"));
            // Missing parameters come back as null. TextUtils.equals handles null, so a link
            // without "type" falls through to the failure report.
            type = uri.getQueryParameter("type");
            activityId = uri.getQueryParameter("activityid");
            successUrl = uri.getQueryParameter("successUrl");
            failUrl = uri.getQueryParameter("failUrl");
            uid = uri.getQueryParameter("uid");

            if (TextUtils.equals(type, "local")) {
                routeToLocal();
            } else if (TextUtils.equals(type, "webact")) {
                // The "customact" type neither navigates nor submits a report.
                routeToWeb();
            } else if (TextUtils.equals(type, "customact")) {
                // 自定义目标界面暂不处理
            } else {
                // 路由失败提交上传信息
                routeToCustomAct(false);
            }
        }
    }

    /**
     * Picks the callback URL by outcome. uid and activityId are sent in both cases.
     */
    private void routeToCustomAct(boolean isSuccess) {
        if (isSuccess) {
            presenter.submitReport(successUrl, uid, activityId);
        } else {
            presenter.submitReport(failUrl, uid, activityId);
        }
    }

    /**
     * Maps main_home, main_service and main_mine to tabs 0, 1 and 2. Any other activityId is
     * reported as a failure.
     */
    private void routeToLocal() {

        if (TextUtils.equals(activityId, "main_home")
                || TextUtils.equals(activityId, "main_service")
                || TextUtils.equals(activityId, "main_mine")) {

            int targetTab = 0;
            // 首页
            if (TextUtils.equals(activityId, "main_home")) {
                targetTab = 0;
            } else if (TextUtils.equals(activityId, "main_service")) {
                // 服务
                targetTab = 1;
            } else if (TextUtils.equals(activityId, "main_mine")) {
                // 我
                targetTab = 2;
            } else {
                // 上报路由失败
                routeToCustomAct(false);
                return;
            }
            // The saved login decides the target. With no stored user, LoginActivity opens, and
            // startTargetActivity reports that as a success.
            LoginEntity.DataBean curUser = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
            if (curUser != null) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("index", targetTab);
                // User type "4" goes to BossMainActivity, but only for tabs 0 and 1. main_mine for
                // such a user is reported as a failure and opens nothing.
                if ("4".equals(curUser.getUserType())) {
                    if (targetTab < 2) {
                        startTargetActivity(BossMainActivity.class, params);
                    } else {
                        // 上报路由失败
                        routeToCustomAct(false);
                    }
                    return;
                }
                // All other users open MainActivity with the tab passed as the "index" extra.
                startTargetActivity(MainActivity.class, params);
            } else {
                startWithoutParams(LoginActivity.class);
            }
        } else {
            // 上报路由失败
            routeToCustomAct(false);
        }
    }

    private void routeToWeb() {
        if (!TextUtils.isEmpty(activityId)) {
            HashMap<String, Object> param = new HashMap<>();
            // For web links, activityId holds the page address to open.
            param.put("url", activityId);
            ActivityLauncher.startActivityWithExtras(this, WebActivity.class, param);
            // Success is reported right after the start call. It does not wait for the page to
            // load.
            routeToCustomAct(true);

        } else {
            // 上报路由失败
            routeToCustomAct(false);
        }
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        handleIntent(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deeplink_router;
    }


    /**
     * Every navigation goes through this method, so each route that opens a screen also reports
     * success.
     */
    public void startTargetActivity(Class<? extends Activity> cls, HashMap<String, ?> mapParams) {
        AppLogger.error("传递参数：" + mapParams.toString());
        ActivityLauncher.startActivityWithExtras(this, cls, mapParams);
        routeToCustomAct(true);
    }

    public void startWithoutParams(Class<? extends Activity> cls) {
        startTargetActivity(cls, new HashMap<>());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so it stops calling back into this destroyed screen.
        presenter.detachView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void showReportSuccess() {
        // The screen closes only on this callback.
        finish();
    }
}
