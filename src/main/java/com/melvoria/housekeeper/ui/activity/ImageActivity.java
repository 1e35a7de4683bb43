/*
 * Shows one image, taken from a drawable resource id, a URL loaded through Glide, or both.
 */
package com.melvoria.housekeeper.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.utils.GlideImageLoader;

public class ImageActivity extends BaseActivity {
    private ImageView imageView;

    @Override
    public void bindUI(View rootView) {
        imageView = (ImageView) findViewById(R.id.iv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // A resource id of 0 counts as absent. When both extras are given, the resource is set
        // first and then the URL load replaces it.
        int res = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        String url = getIntent().getStringExtra("BUNDLE_KEY2");
        if (res != 0) {
            imageView.setImageResource(res);
        }
        if (!TextUtils.isEmpty(url)) {
            GlideImageLoader.load(this, url, imageView);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }
}
