/*
 * Forwards Kuaishou video playback callbacks to the owning NativeAdInfoWrapper's video events.
 */
package cn.jiguang.jgssp.adapter.ksad.nativead;

import com.kwad.sdk.api.KsNativeAd;

class KsVideoPlayListener implements KsNativeAd.VideoPlayListener {
    KsVideoPlayListener(NativeAdInfoWrapper wrapper) {
        this.owner = wrapper;
    }

    final NativeAdInfoWrapper owner;

    @Override
    public void onVideoPlayStart() {
        owner.callVideoStart();
    }

    @Override
    public void onVideoPlayPause() {
        owner.callVideoPause();
    }

    /**
     * Resuming is reported the same way as a first start, through callVideoStart.
     */
    @Override
    public void onVideoPlayResume() {
        owner.callVideoStart();
    }

    @Override
    public void onVideoPlayComplete() {
        owner.callVideoFinish();
    }

    /**
     * Both SDK codes go into the message, while only the first is passed on as the error code.
     */
    @Override
    public void onVideoPlayError(int i, int i1) {
        owner.callVideoError(i, "视频播放错误，错误码：" + i + "，额外信息：" + i1);
    }

    @Override
    public void onVideoPlayReady() {

    }

}
