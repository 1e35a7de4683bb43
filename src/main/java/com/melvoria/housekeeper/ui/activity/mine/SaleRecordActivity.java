/*
 * Pairs a ViewPager of record pages with a segment tab bar built from the same three titles.
 * Listeners keep the two in step in both directions: choosing a tab moves the pager, and swiping
 * the pager selects the tab.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.ui.adapter.SaleRecordVpAdapter;

/**
 * 申请记录: one SaleRecordFragment page per status, picked by the segment tabs or by swiping.
 */
public class SaleRecordActivity extends BaseActivity {

    SegmentTabLayout mSegmentTabLayout;
    ViewPager mVpSaleRecord;

    /** In the order of SaleRecordAdapter's status names: the page index is the record type. */
    private final String[] titles = {"审核中", "未通过", "已通过"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_record;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initView() {
        // The pager adapter and the tab bar get the same array, so page i always matches tab i.
        mVpSaleRecord.setAdapter(new SaleRecordVpAdapter(titles, getSupportFragmentManager()));
        mSegmentTabLayout.setTabData(titles);
    }

    @Override
    protected void initListener() {
        mSegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing the page fires onPageSelected below, which sets the same tab again.
                mVpSaleRecord.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mVpSaleRecord.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar on the page reached by swiping.
                mSegmentTabLayout.setCurrentTab(position);
            }
        });
    }

    public void onBackClick() {
        finish();
    }
}
