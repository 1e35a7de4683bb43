// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): the baidu adapter's download confirmation
// policy (missing from the tree; written from its call): every app download is confirmed.
package cn.jiguang.jgssp.adapter.baidu.util;

import com.baidu.mobads.sdk.api.RequestParameters;

public class DownloadPolicy {

    public static int getDownloadConfirmPolicy() {
        return RequestParameters.DOWNLOAD_APP_CONFIRM_ALWAYS;
    }
}
