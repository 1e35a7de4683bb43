/*
 * Shows store lists as five BossStoreFragment pages in a ViewPager under a SegmentTabLayout that
 * mirrors the current page. It uses the same layout as BossMerchantsActivity, so the view ids
 * match that screen, and it sets its own heading in initView. bindUI must run before initView and
 * initListener, because both use the views it finds. The pager opens on its first page.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.base.BaseFragmentAdapter;
import com.melvoria.housekeeper.ui.fragment.BossStoreFragment;

import java.util.ArrayList;

/**
 * 店铺列表
 */
public class BossStoresActivity extends BaseActivity {
    ViewPager viewPager;
    SegmentTabLayout tabLayout;
    private View backIcon;
    TextView titleView;

    String[] tabTitles;
    private ArrayList<BaseFragment> fragments;

    void closeActivity() {
        finish();
    }

    @Override
    public void bindUI(View rootView) {
        titleView = (TextView) findViewById(R.id.tv_title);
        tabLayout = (SegmentTabLayout) findViewById(R.id.stl_deal_record_tab);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(v -> closeActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchants;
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
                // Tab index equals page index, so a tap maps directly onto the pager.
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
                // Swiping back updates the tab, so the two stay in step whichever one the user
                // moves.
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initView() {
        // Titles come from the deal_time array and match the five pages by index.
        tabTitles = getResources().getStringArray(R.array.deal_time);
        // Gives this screen its own heading, because the layout is shared with
        // BossMerchantsActivity.
        titleView.setText("我的门店");
        fragments = new ArrayList<>();
        // Page i holds the fragment made with the string i + 1, from "1" to "5".
        fragments.add(BossStoreFragment.newInstance("1"));
        fragments.add(BossStoreFragment.newInstance("2"));
        fragments.add(BossStoreFragment.newInstance("3"));
        fragments.add(BossStoreFragment.newInstance("4"));
        fragments.add(BossStoreFragment.newInstance("5"));
        tabLayout.setTabData(tabTitles);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
    }
}
