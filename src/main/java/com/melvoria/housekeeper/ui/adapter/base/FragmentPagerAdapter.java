package com.melvoria.housekeeper.ui.adapter.base;

import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's fragment pager adapters. Only the current page is resumed; the others stay
 * started.
 */
public abstract class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
