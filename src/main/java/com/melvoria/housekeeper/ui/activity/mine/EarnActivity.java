/*
 * Shows a three-tab money record screen ("全部", "支出" and "收入"), where a segment tab bar and a
 * ViewPager stay in sync. The same title array goes to the pager adapter and to the tab bar, so
 * the tab count and page count match. Selecting a tab scrolls the pager with animation, and a
 * swipe to a page marks the matching tab. Changes always pass through the two listeners, so the
 * two views never drift apart.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.ui.adapter.EnterMoneyVpAdapter;
import com.melvoria.housekeeper.view.VpPageChangeListener;

public class EarnActivity extends BaseActivity {

    private View backButton;
    SegmentTabLayout tabLayout;
    private String[] tabTitles = {"全部","支出","收入"};
    private EnterMoneyVpAdapter pagerAdapter;
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earn;
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout = (SegmentTabLayout) findViewById(R.id.stl_enter_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_enter_money);
        backButton = findViewById(R.id.iv_info_back);
        backButton.setOnClickListener(view-> onBackClick());
    }

    void onBackClick(){
        finish();
    }
    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The true argument animates the scroll; this then fires onPageSelected, which
                // sets the same tab again.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new VpPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the tab bar in step when the user swipes instead of tapping a tab.
                tabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void initView() {
        // The adapter and the tab data are built from the same array, so the order of titles
        // decides which page each tab opens.
        pagerAdapter = new EnterMoneyVpAdapter(tabTitles, getSupportFragmentManager());
        tabLayout.setTabData(tabTitles);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }
}
