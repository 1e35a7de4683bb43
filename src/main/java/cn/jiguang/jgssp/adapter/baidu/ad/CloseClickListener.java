/*
 * Click handler for the close icon that BaiduExpressAd adds to its container; a tap reports the ad
 * as closed through that ad's callClose.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    CloseClickListener(BaiduExpressAd expressInfo) {
        this.expressInfo = expressInfo;
    }

    final BaiduExpressAd expressInfo;

    @Override
    public void onClick(View view) {
        expressInfo.callClose();
    }
}
