/*
 * Opens product links in one of two shop apps named by the package constants, falling back to the
 * app market when the package is missing. openByPackage dispatches on the package name. Each open
 * method first calls isAppInstalled, which is also where the market page is launched through the
 * current top activity.
 */
package com.melvoria.housekeeper.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;

public class ShopLinkUtils {
    // 淘宝、京东的包名
    public static String TAOBAO_PACKAGE = "com.taobao.taobao";
    public static String JD_PACKAGE = "com.jingdong.app.mall";

    // 判断某个包名的APP是否存在，不存在时跳转应用市场
    // 例如 JD：com.jingdong.app.mall
    public static boolean isAppInstalled(String pkName) {
        if (pkName !=null && !"".equals(pkName)) {
            try {
                // Success of this lookup is the only test. A missing package throws, which leads
                // to the market fallback.
                ActivityUtils.getTopActivity().getPackageManager(). getApplicationInfo(pkName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // A false result therefore means the market details page for the package has
                // already been started.
                Uri uri = Uri.parse("market://details?id=" + pkName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ActivityUtils.startActivity(intent);
                return false;
            }
        }
        return false;
    }

    public static String getQueryParam(String url, String paramName){
        Uri uri = Uri.parse(url);
        return uri.getQueryParameter(paramName);
    }

    // 打开京东商品
    public static void openJdLink(String url) {
        if (isAppInstalled(JD_PACKAGE)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // NEW_TASK lets the intent start even when the starting context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(intent);
            return ;
        }
        return ;
    }

    public static boolean openByPackage(String type, String url){
        // An empty URL returns false before any check. A known type returns true even when the app
        // was missing and only the market page opened.
        if(TextUtils.isEmpty(url)) return false;
        if(TextUtils.equals(type, ShopLinkUtils.TAOBAO_PACKAGE) ){
            ShopLinkUtils.openTaobaoDetail(url);
            return true;
        }else if(TextUtils.equals(type, ShopLinkUtils.JD_PACKAGE)){
            ShopLinkUtils.openJdLink(url);
            return true;
        }
        return false;
    }


    // 打开淘宝的商品详情
    public static void openTaobaoDetail(String url) {
        if (isAppInstalled(TAOBAO_PACKAGE)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The explicit component hands the URL straight to the shop app's detail activity
            // instead of letting the system choose a handler.
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            ActivityUtils.startActivity(intent);
            return ;
        }
        return ;
    }
}
