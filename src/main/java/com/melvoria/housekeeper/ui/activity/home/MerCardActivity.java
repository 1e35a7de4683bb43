/*
 * Sets up two member-card pages in a ViewPager and ties them to the tabs. No presenter is used, so
 * createPresenter returns null.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragmentAdapter;
import com.melvoria.housekeeper.ui.fragment.MerCardFragment;

import java.util.Arrays;

/**
 * 会员卡: the merchant's member cards in two tabs, the cards on offer (MerCardFragment.TYPE_NEW)
 * and the ones taken down (TYPE_EDIT).
 */
public class MerCardActivity extends XActivity {

    TabLayout tabType;
    ViewPager vp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        vp.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), Arrays.asList(
                MerCardFragment.newInstance(MerCardFragment.TYPE_NEW),
                MerCardFragment.newInstance(MerCardFragment.TYPE_EDIT))));
        // setupWithViewPager rebuilds the tabs from the pager's adapter, so the labels are set
        // after it. Tab 0 matches the first fragment (TYPE_NEW) and tab 1 the second (TYPE_EDIT).
        tabType.setupWithViewPager(vp);
        tabType.getTabAt(0).setText("投放中");
        tabType.getTabAt(1).setText("已下架");
    }

    @Override
    public Object createPresenter() {
        return null;
    }
}
