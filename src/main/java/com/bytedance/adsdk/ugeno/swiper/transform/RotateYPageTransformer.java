/*
 * Flips pages about the Y axis, pivoting on the edge nearest the current page, at 90 degrees per
 * page of offset.
 */
package com.bytedance.adsdk.ugeno.swiper.transform;

import android.view.View;

import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

/**
 * 翻转
 */
public class RotateYPageTransformer implements ViewPager.PageTransformer {

    // 旋转y轴
    @Override
    public void transformPage(View view, float position) {
        // 计算轴心点 若position 小于0 则 是从右往左滑动
        float pivotX = position < 0 ? view.getWidth() : 0;
        float pivotY = view.getHeight() * 0.5f;
        // For example, position -0.5 pivots on the right edge and rotates -45 degrees.
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        // 设置Y轴翻转角度 最大到90度
        view.setRotationY(90f * position);
    }
}
