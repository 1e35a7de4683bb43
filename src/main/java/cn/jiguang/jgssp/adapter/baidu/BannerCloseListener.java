/*
 * Routes a single click on the banner's close view to the owning BannerAdLoader, which reports the
 * close through callClose.
 */
package cn.jiguang.jgssp.adapter.baidu;

import android.view.View;

import cn.jiguang.jgssp.ad.listener.ADSuyiSingleClickListener;

class BannerCloseListener extends ADSuyiSingleClickListener {

    final BannerAdLoader loader;

    BannerCloseListener(BannerAdLoader bannerAdLoader) {
        this.loader = bannerAdLoader;
    }

    @Override
    public void onSingleClick(View v) {
        this.loader.callClose();
    }
}
