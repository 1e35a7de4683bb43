package com.melvoria.housekeeper.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.alipay.sdk.auth.OpenAuthTask;
import com.melvoria.housekeeper.MyApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Alipay account authorization through the Alipay SDK, and sharing to the Alipay app through
 * Android's share intent.
 */
public class AlipayHelper {
    private static final String APP_ID = "YOUR_ALIPAY_APP_ID";
    private static final String SCHEME = "housekeeperalipayauth";
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static AlipayHelper instance;

    public static AlipayHelper getInstance() {
        if (instance == null) {
            instance = new AlipayHelper();
        }
        return instance;
    }

    /** The callback gets the result bundle, with "result_code" and, on success, "auth_code". */
    public void login(Activity activity, OpenAuthTask.Callback callback) {
        Map<String, String> bizParams = new HashMap<>();
        bizParams.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + APP_ID
                + "&scope=auth_user&state=init");
        new OpenAuthTask(activity).execute(SCHEME, OpenAuthTask.BizType.AccountAuth, bizParams, callback, true);
    }

    /** Sends the title, description and link as text; the Alipay share screen does not take the thumbnail. */
    public void shareWebPage(String title, String description, byte[] thumb, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        send(intent);
    }

    public void shareImage(String imagePath) {
        Context context = MyApplication.getContext();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imagePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(intent);
    }

    private void send(Intent intent) {
        intent.setPackage(ALIPAY_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            MyApplication.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastHelper.showShort("请先安装支付宝");
        }
    }
}
