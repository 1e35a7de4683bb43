// Stand-in for the Pangle (CSJ) open ad SDK (com.bytedance.sdk.openadsdk, not served): the SDK entry. No ad network is reachable, so every
// load through its TTAdNative reports an error on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    /** Error code of a load that can find no ad. */
    public static final int ERROR_NO_AD = 20001;

    private static TTAdConfig config;

    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new NoAdNative();
            }
        };
    }

    private static final class NoAdNative implements TTAdNative {

        private final Handler handler = new Handler(Looper.getMainLooper());

        private void fail(final AdSlot slot, final ErrorListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(ERROR_NO_AD, "no ad for " + slot.getCodeId());
                }
            });
        }

        @Override
        public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            fail(slot, listener);
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            fail(slot, listener);
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            fail(slot, listener);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            fail(slot, listener);
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            fail(slot, listener);
        }

        @Override
        public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSplashLoadFail(new CSJAdError(ERROR_NO_AD, "no ad for " + slot.getCodeId()));
                }
            });
        }
    }
}
