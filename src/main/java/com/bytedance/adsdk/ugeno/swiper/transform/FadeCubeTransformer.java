/*
 * Page transformer that shows only pages within one page of the current one and slides each
 * diagonally. In "cube" mode it also rotates each page about its X axis. mode stays null until
 * setMode, which gives the plain slide.
 */
package com.bytedance.adsdk.ugeno.swiper.transform;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

public class FadeCubeTransformer implements ViewPager.PageTransformer {

    private String mode;

    @Override
    public void transformPage(View page, float position) {
        // Outside [-1, 1] the page is hidden but keeps its last translation. NaN also lands here,
        // since every comparison with NaN is false.
        if (!(position >= -1 && position <= 1)) {
            page.setAlpha(0);
        } else {
            page.setAlpha(1);
            // For example, position 0.5 on a 200x100 page moves it -100 px in X and +50 px in Y.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }

        if (TextUtils.equals(mode, "cube")) {
            // Pages left of center pivot on their bottom edge, others on their top edge. Position
            // -1 rotates 90 degrees and +1 rotates -90.
            float pivotY = 0;
            // 根据滑动方向计算轴点的位置
            if (position < 0) {
                pivotY = page.getHeight();
            }
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(pivotY);
            // 设置旋转X轴的角度
            page.setRotationX(-90 * position);
        }
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
