/*
 * Shrinks and fades pages as they move off center, pivoting on the edge facing the current page.
 */
package com.bytedance.adsdk.ugeno.swiper.transform;

import android.view.View;

import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

public class ScaleTransformer implements ViewPager.PageTransformer {
    final float minScale = 0.8f;// 最小缩放比例
    final float minAlpha = 0.5f;// 最小透明度

    @Override
    public void transformPage(View view, float position) {
        // 设置缩放系数
        float scaleFactor = (position < 0 ? (1 - minScale) : (minScale - 1)) * position + 1;
        // Both factors reduce to 1 - k*|position|: at ±0.5 the scale is 0.9 and alpha 0.75, and at
        // ±1 they are 0.8 and 0.5.
        float alphaFactor = position * (position < 0 ? (1 - minAlpha) : (minAlpha - 1)) + 1;
        // 根据滑动的方向设置轴点的位置
        if (position < 0) {
            view.setPivotX(view.getWidth());
            // Integer division, so a height of 101 gives a pivot of 50.
            view.setPivotY(view.getHeight() / 2);
        } else {
            view.setPivotX(0);
            view.setPivotY(view.getHeight() / 2);
        }
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        // Beyond ±2 the alpha factor goes negative, and abs flips it back; position 3 gives -0.5,
        // shown as 0.5.
        view.setAlpha(Math.abs(alphaFactor));
    }
}
