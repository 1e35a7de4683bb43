// Stand-in for the Pangle ad SDK's lottie helpers (not served).
package com.bytedance.adsdk.lottie;

public class LottieUtils {

    public static class MathUtils {
        public static int clamp(int value, int min, int max) {
            return Math.max(min, Math.min(max, value));
        }
    }
}
