/*
 * Click listener for a close view registered by ExpressAd; a single click ends the ad through
 * ExpressAd.callClose.
 */
package cn.jiguang.jgssp.adapter.toutiao.ad;

import android.view.View;

import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;

class CloseClickListener extends ADSuyiSingleClickListener{

    final ExpressAd ad;

    CloseClickListener(ExpressAd ad) {
        this.ad = ad;
    }

    @Override
    public void onSingleClick(View v) {
        ad.callClose();
    }
}
