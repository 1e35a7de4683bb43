/*
 * Displays one announcement passed in as a Parcelable extra, filling the title, date and content
 * views from it. It has no presenter, and it shows a toast and closes when the extra is missing.
 */
package com.melvoria.housekeeper.ui.activity.servercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoEntity;
import com.melvoria.housekeeper.utils.ToastHelper;

public class SysInfoDetailActivity extends XActivity {

    public static final String EXTRA_INFO = "KEY_INFO";
    TextView subTitleView, timeView, contentView;

    @Override
    public void bindUI(View rootView) {
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        contentView = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_info_detail;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SysInfoEntity.DataBean.SecordListBean sysInfoEntity = getIntent().getParcelableExtra(EXTRA_INFO);
        // Without the item there is nothing to show, so the screen finishes; the return stops the
        // setText calls below from reading a null item.
        if (sysInfoEntity == null) {
            ToastHelper.showShort("数据为空，请重试");
            finish();
            return;
        }
        subTitleView.setText(sysInfoEntity.getTitle());
        timeView.setText(sysInfoEntity.getCreate_date());
        contentView.setText(sysInfoEntity.getContent());
    }
}
