/*
 * Opens a deep link for the SDK and reports through OpenDeepLinkUtil whether it opened. A caller
 * starts this activity with startOpenDeepLinkActivity, which stores the link string in an extra;
 * onCreate parses it and launches the target with startActivityForResult. onActivityResult decides
 * the outcome, but notifyJumpDeepLinkRes only delivers it while the activity is in the foreground,
 * so a result that arrives while paused waits for onResume. A parse or launch failure reports
 * false and finishes at once.
 */
package cn.brasavik.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import cn.brasavik.sdk.core.utils.ClickHandler;
import cn.brasavik.sdk.core.utils.LogUtil;
import cn.brasavik.sdk.core.utils.OpenDeepLinkUtil;
import cn.brasavik.sdk.core.utils.PackConfigUtil;
import cn.brasavik.sdk.core.utils.SdkHandler;

public class HROpenDeepLinkActivity extends Activity {
    private static final String TAG = HROpenDeepLinkActivity.class.getSimpleName();

    /**
     * Stays null until an outcome is known; a Boolean rather than a boolean so that "unknown"
     * differs from false.
     */
    private Boolean openDeepLinkRes;
    /**
     * While true, notifyJumpDeepLinkRes holds the result back until the next onResume.
     */
    private boolean isBackground = false;
    public static final int REQUEST_CODE_DEEP_LINK = 10010;
    public static final String KEY_DEEP_LINK = "deep_link";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        String deepLink = getIntent().getStringExtra(KEY_DEEP_LINK);
        jumpDeepLink(deepLink);
    }


    private void jumpDeepLink(String deepLink) {
        try {
            Intent intent = Intent.parseUri(deepLink, 0);
            // Clearing the component and the selector leaves only fields such as the action and
            // data from the parsed URI to choose the target.
            intent.setComponent(null);
            intent.setSelector(null);
            // setFlags replaces any flags carried in the URI instead of adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // ClickHandler is consulted only once a flag list has been loaded.
            if (null != PackConfigUtil.flagBeanList) {
                ClickHandler.handleDeepLinkIntent(deepLink, intent);
            }

            startActivityForResult(intent, REQUEST_CODE_DEEP_LINK);
        } catch (Throwable e) {
            LogUtil.d(TAG, "jumpDeepLink error");
            e.printStackTrace();

            OpenDeepLinkUtil.notifyJumpDeepLinkRes(false);
            finish();
        }
    }

    private void notifyJumpDeepLinkRes() {
        if (isBackground) {
            return;
        }

        if (null == openDeepLinkRes) {
            return;
        }

        LogUtil.d(TAG, "notifyJumpDeepLinkRes:" + openDeepLinkRes);
        OpenDeepLinkUtil.notifyJumpDeepLinkRes(openDeepLinkRes);
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        isBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isBackground = false;

        notifyJumpDeepLinkRes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        if (requestCode == REQUEST_CODE_DEEP_LINK) {
            if (resultCode == 0) {
                // a cancelled result still counts as opened when this activity went to the background
                SdkHandler.getInstance().postDelay(() -> {
                    openDeepLinkRes = isBackground;
                    notifyJumpDeepLinkRes();
                }, 100);
            } else {
                // Any result code other than 0 counts as opened.
                openDeepLinkRes = true;
                notifyJumpDeepLinkRes();
            }
        }
    }


    public static void startOpenDeepLinkActivity(Context context, String deepLink) {
        try {
            Intent intent = new Intent(context, HROpenDeepLinkActivity.class);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(HROpenDeepLinkActivity.KEY_DEEP_LINK, deepLink);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
