/*
 * Turns Baidu native video callbacks into the video events of a NativeAdHolder. Completion, pause
 * and error map one to one, with an error always reported as code -1 and a fixed message. Both the
 * start of rendering and a resume are reported as a video start.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import com.baidu.mobads.sdk.api.INativeVideoListener;

class VideoListener implements INativeVideoListener {

    final NativeAdHolder owner;

    VideoListener(NativeAdHolder nativeAdHolder) {
        this.owner = nativeAdHolder;
    }

    @Override
    public void onCompletion() {
        owner.callVideoFinish();
    }

    @Override
    public void onError() {
        owner.callVideoError(-1, "视频播放异常");
    }

    @Override
    public void onPause() {
        owner.callVideoPause();
    }

    @Override
    public void onRenderingStart() {
        owner.callVideoStart();
    }

    @Override
    public void onResume() {
        owner.callVideoStart();
    }
}
