/*
 * Connects the Baidu XNativeView click callback to a NativeAdHolder, so a tap on the native view
 * reaches the holder's onAdClick; the clicked view itself is not passed on.
 */
package cn.jiguang.jgssp.adapter.baidu.ad;

import com.baidu.mobads.sdk.api.XNativeView;

class NativeViewClickListener implements XNativeView.INativeViewClickListener {

    final NativeAdHolder owner;

    NativeViewClickListener(NativeAdHolder nativeAdHolder) {
        this.owner = nativeAdHolder;
    }

    @Override
    public void onNativeViewClick(XNativeView nativeView) {
        owner.onAdClick();
    }
}
