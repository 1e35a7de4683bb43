/*
 * Shows the transaction statistics layout with no presenter and with the immersive status bar
 * turned on.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;

/**
 * 交易统计（新）
 */
public class CollectRecordTotalActivity extends XActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_record_new;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

}
