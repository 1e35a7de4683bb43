/*
 * Gives every ViewPager.OnPageChangeListener callback an empty body, so an anonymous subclass
 * passed to a ViewPager can override onPageSelected or whichever single callback it needs.
 */
package com.melvoria.housekeeper.view;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager page listener with empty methods, so a caller overrides only the one it needs.
 */
public class VpPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
