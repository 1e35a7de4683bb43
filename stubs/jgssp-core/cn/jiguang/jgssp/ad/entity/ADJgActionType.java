// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the action types of an ad and their button texts.
package cn.jiguang.jgssp.ad.entity;

import android.text.TextUtils;

public class ADJgActionType {

    /** The ad's own text wins; else the text of the type (2 = download). */
    public static String getActionTex(int actionType, String adText) {
        if (!TextUtils.isEmpty(adText)) {
            return adText;
        }
        return actionType == 2 ? "立即下载" : "查看详情";
    }
}
