/*
 * Forwards Kuaishou native-ad interaction events for a banner to its BannerAdLoader: a click
 * becomes callClick and a show becomes callExpose, while the download-tip dialog events are
 * received and dropped.
 */
package cn.jiguang.jgssp.adapter.ksad;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

class BannerAdInteractionListener implements KsNativeAd.AdInteractionListener {
    final BannerAdLoader loader;

    BannerAdInteractionListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns false for every dialog, so this listener never takes over handling of the
        // download dialog.
        return false;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd ksNativeAd) {
        loader.callClick();
    }

    @Override
    public void onAdShow(KsNativeAd ksNativeAd) {
        loader.callExpose();
    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogShow() {

    }
}
