/*
 * Returns fragments from a list the caller owns; the pager asks for each page by position.
 */
package com.melvoria.housekeeper.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        // With this behaviour only the page on screen reaches RESUMED and the others stop at
        // STARTED, so onResume marks a page becoming visible.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
