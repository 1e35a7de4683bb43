/*
 * Supplies the pages of the sale record pager, one page for each entry in titles. Each page is a
 * new SaleRecordFragment whose argument bundle carries its page position under
 * AppConfig.SALE_RECORD_TYPE, and the matching title becomes its tab label.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvoria.housekeeper.ui.adapter.base.FragmentPagerAdapter;
import com.melvoria.housekeeper.ui.fragment.SaleRecordFragment;

import app.common.AppConfig;

/**
 * 类 <code>SaleRecordVpAdapter</code> 申请记录列表适配器
 * <p>
 * 提供申请记录列表的ViewPager的适配
 *
 */
public class SaleRecordVpAdapter extends FragmentPagerAdapter{

    private String[] titles;

    public SaleRecordVpAdapter(String[] titles,FragmentManager fm) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call, and the page position reaches it only through
        // the arguments bundle.
        Fragment fragment = new SaleRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AppConfig.SALE_RECORD_TYPE,position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
