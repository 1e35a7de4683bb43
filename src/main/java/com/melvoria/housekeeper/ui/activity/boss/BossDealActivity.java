/*
 * Shows a boss's transaction records as five DealFragment pages in a ViewPager, with a
 * SegmentTabLayout above it that stays in step both ways. initView builds the pages and the tab
 * titles and reads the starting record type from the launching Intent. initListener wires the two
 * listeners, then moves the pager to the page for that type. Both methods rely on the views that
 * bindUI looks up.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.base.BaseFragmentAdapter;
import com.melvoria.housekeeper.ui.fragment.DealFragment;

import java.util.ArrayList;

//老板交易记录页面
public class BossDealActivity extends BaseActivity {
    ViewPager viewPager;
    SegmentTabLayout tabLayout;
    private View backIcon;

    String[] tabTitles;
    private ArrayList<Fragment> fragments;

    /**
     * Record type as a string from "1" to "5"; it defaults to "1" and initView replaces it with
     * the Intent's "type" extra.
     */
    String dealType = "1";

    void closeActivity() {
        finish();
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout = (SegmentTabLayout) findViewById(R.id.stl_deal_record_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        backIcon = findViewById(R.id.iv_info_back);
        backIcon.setOnClickListener(v -> closeActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boss_deal;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    protected void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab index and page index are the same number, so a tap maps straight onto the
                // pager.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping updates the highlighted tab, closing the loop with onTabSelect so either
                // control can lead.
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Type strings count from 1 and pages from 0, so "3" selects page 2, which holds the
        // fragment created with "3".
        viewPager.setCurrentItem(Integer.valueOf(dealType) - 1);
    }

    @Override
    protected void initView() {
        dealType = getIntent().getStringExtra("type");
        tabTitles = getResources().getStringArray(R.array.deal_time);
        fragments = new ArrayList<>();
        // Page i holds the fragment built with type i + 1.
        fragments.add(DealFragment.newInstance("1"));
        fragments.add(DealFragment.newInstance("2"));
        fragments.add(DealFragment.newInstance("3"));
        fragments.add(DealFragment.newInstance("4"));
        fragments.add(DealFragment.newInstance("5"));
        // Titles come from the deal_time array and line up with the five pages by index.
        tabLayout.setTabData(tabTitles);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }
}
