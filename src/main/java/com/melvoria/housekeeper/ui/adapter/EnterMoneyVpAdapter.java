/*
 * Pages income-record fragments, one page per title, each a new EnterMoneyFragment told its page
 * index. The title array gives both the page count and the tab labels.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.AppConfig;
import com.melvoria.housekeeper.ui.adapter.base.FragmentPagerAdapter;
import com.melvoria.housekeeper.ui.fragment.EnterMoneyFragment;

public class EnterMoneyVpAdapter extends FragmentPagerAdapter {
    private String[] titles;

    public EnterMoneyVpAdapter(String[] titles, FragmentManager fm) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // titles must be non-null. Its length sets the valid positions, 0 to length - 1, for
        // getItem and getPageTitle.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. Its index (for example 1 for the second title) is
        // stored under AppConfig.incomeStatusKey for the fragment to read.
        EnterMoneyFragment fragment = new EnterMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AppConfig.incomeStatusKey, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
