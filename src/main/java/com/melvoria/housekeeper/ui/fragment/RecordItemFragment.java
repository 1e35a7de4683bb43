/*
 * Shows the fragment_record_item layout only: it binds no views, sets no listeners and loads no
 * data.
 */
package com.melvoria.housekeeper.ui.fragment;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;

public class RecordItemFragment extends BaseFragment {

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_item;
    }
}
