/*
 * Runs a first-launch guide: a pager of three built-in images, with a start button that becomes
 * visible on the last page. Tapping that button sets the "isFirst" preference to false, opens the
 * login screen and finishes this activity, so the guide does not stay in the back stack.
 */
package com.melvoria.housekeeper.ui.activity.spalsh;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

import binder.ImageBinder;

public class NavPageActivity extends BaseActivity {

    private View startBtnView;
    GlideViewPager viewPager;
    SuperTextView startBtn;

    void enterLogin() {
        // Storing false under isFirst before leaving means any code reading that preference with a
        // default of true will see the guide as done.
        PreferenceStore.putPreference("isFirst", false);
        ActivityLauncher.startActivity(this, LoginActivity.class);
        finish();
    }

    @Override
    public void bindUI(View rootView) {
        viewPager = findViewById(R.id.splase_viewpager);
        startBtn = findViewById(R.id.splase_start_btn);
        // startBtn and startBtnView look up the same view id; the click listener is attached
        // through startBtnView, and visibility is changed through startBtn.
        startBtnView = findViewById(R.id.splase_start_btn);
        startBtnView.setOnClickListener((v) -> enterLogin());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        //图片资源
        List<Integer> images = new ArrayList<Integer>();
        // The order of these ids is the page order, and the list's last index decides when the
        // start button shows.
        images.add(R.mipmap.icon_nav_one);
        images.add(R.mipmap.icon_nav_two);
        images.add(R.mipmap.icon_nav_three);

        //设置配置，链式调用
        com.zhengsr.viewpagerlib.bean.PageBean bannerConfig = new com.zhengsr.viewpagerlib.bean.PageBean.Builder()
                .data(images)
                .builder();

        // 传入config ，和item布局，和自己写的 binder
        viewPager.setPageListener(bannerConfig, R.layout.image_layout, new ImageBinder() {
            @Override
            public void bind(View inflaterView, Object data) {
                //查找布局中的控件，和正常适配器一样
                ImageView imageView = inflaterView.findViewById(R.id.icon);
                // Each page's data is one of the drawable ids from images, so the cast to Integer
                // matches what was handed to the page config.
                imageView.setImageResource((Integer) data);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images, the button shows only at position 2 and is hidden again if
                // the user swipes back to an earlier page.
                if (position == images.size() - 1) {
                    startBtn.setVisibility(View.VISIBLE);
                } else {
                    startBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nav_page;
    }

}
