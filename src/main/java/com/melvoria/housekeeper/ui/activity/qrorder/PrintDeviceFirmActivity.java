/*
 * Shows the firm options passed in the intent as "BUNDLE_KEY1" and marks the one whose firm id
 * matches the "BUNDLE_KEY2" firm. The footer save button returns the adapter's selected item under
 * "BUNDLE_KEY1" with RESULT_OK. There is no presenter and no network loading: requestData only
 * feeds the passed list to the adapter, and load-more is disabled.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.PrintFirmBean;
import com.melvoria.housekeeper.ui.adapter.PrintFirmAdapter;

import java.util.List;

public class PrintDeviceFirmActivity extends BaseRefreshActivity {
    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.firmOptions = this.getIntent().getParcelableArrayListExtra("BUNDLE_KEY1");
        this.initialFirm = this.getIntent().getParcelableExtra("BUNDLE_KEY2");
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("选择设备品牌");

        View headView = LayoutInflater.from(this).inflate(R.layout.line_10dp, null);
        adapter.setHeaderView(headView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_coupon_list, null);
        ((TextView) footerView.findViewById(R.id.btn_confirm)).setText("保存");
        // The firm is only returned on save, and PrintDeviceAddActivity reads it for request 1004.
        footerView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("BUNDLE_KEY1",
                        ((PrintFirmAdapter) adapter).getSelectedItem());
                PrintDeviceFirmActivity.this.setResult(RESULT_OK, data);
                PrintDeviceFirmActivity.this.finish();
            }
        });
        adapter.setFooterView(footerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // A tap only moves the highlight; nothing is returned until save is pressed.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((PrintFirmAdapter) PrintDeviceFirmActivity.this.adapter).setSelectedPosition(position);
            }
        });
        setLoadEnabled(false, false);
    }

    PrintFirmBean initialFirm;
    List<PrintFirmBean> firmOptions;

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PrintFirmAdapter();
    }

    @Override
    public void requestData() {
        if (this.firmOptions != null) {
            adapter.setNewData(this.firmOptions);

            for (int i = 0; i < this.firmOptions.size(); i++) {
                // The loop does not break, so if several options share the id, the last match
                // stays selected; a null initialFirm leaves nothing preselected.
                if (this.initialFirm != null && this.initialFirm.getFirmId().equals(((List<PrintFirmBean>) firmOptions).get(i).getFirmId())) {
                    ((PrintFirmAdapter) adapter).setSelectedPosition(i);
                }
            }
        }
    }
}
