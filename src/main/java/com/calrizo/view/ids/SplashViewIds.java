/*
 * Layout id for the splash view and its single image id.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface SplashViewIds {

    public int layoutSplashView = R.layout.calrizo_splash_view;
    public int image = R.id.calrizo_splash_iv_image;


}
