/*
 * Lists the devices bound to one voice code card and lets the user bind or unbind each one after a
 * confirmation dialog. initData reads the card serial from the intent, lets the base refresh
 * activity set itself up, sets the title and installs the row click handler. requestData asks the
 * presenter for the list by card serial, and showDevices puts the returned rows into the adapter.
 * After a bind or unbind, onRelateSuccess and onUnrelateSuccess reload the whole list instead of
 * patching the tapped row.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.mvp.model.entities.DeviceList;
import com.melvoria.housekeeper.mvp.presenter.RelevancePjPresenter;
import com.melvoria.housekeeper.ui.adapter.RelevancePJAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.List;

/**
 * Description 关联配件
 */
public class RelevancePJActivity extends BaseRefreshActivity<RelevancePjPresenter> {

    String qrVoiceCardSn ;

    String shopId;

    DeviceEntity.DataBean device;

    @Override
    public void initData(Bundle savedInstanceState) {
        qrVoiceCardSn = getIntent().getStringExtra("QRVoiceCardSn");
        shopId = getIntent().getStringExtra("shopId");
        device = getIntent().getParcelableExtra("BUNDLE_KEY1");
        // Extras are read before super.initData so they are already set when the base class runs
        // its setup.
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("关联设备");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final DeviceList.DataBean item = (DeviceList.DataBean) RelevancePJActivity.this.adapter.getItem(position);
                //未关联时确认关联，否则确认取消关联
                if (item.getRelateQRVoiceCard() == 0) {
                    MessageDialog.show(context,"提示","您确定要关联该码牌吗？","确定","取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Here the tapped item's serial comes first and the card
                                    // serial second, the reverse of the order
                                    // RelevanceQrCardActivity uses for its presenter's call of the
                                    // same name.
                                    getPresenter().addPaymentFittingBind(item.getSn(),qrVoiceCardSn,position,item.getProduct_category());
                                    return false;
                                }
                            });
                }else{
                    MessageDialog.show(context,"提示","您确定要取消关联吗？","确定","取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    getPresenter().removePaymentFittingBind(item.getSn(),qrVoiceCardSn,position,item.getProduct_category());
                                    return false;
                                }
                            });
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RelevancePJAdapter();
    }

    @Override
    public RelevancePjPresenter createPresenter() {
        return new RelevancePjPresenter();
    }

    /**
     * position is not used; autoRefresh reloads every row, so the tapped row's bound flag is
     * fetched again instead of being set locally.
     */
    public void onRelateSuccess(int position) {
        ToastHelper.showShort("关联成功");
        refreshLayout.autoRefresh();
    }

    public void showDevices(List<DeviceList.DataBean> datas) {
        // A load-more page is appended, any other page replaces the list; the page's row count is
        // then passed to checkAllLoaded.
        if(isLoadMore){
            adapter.addData(datas);
        }else{
            adapter.replaceData(datas);
        }
        checkAllLoaded(datas.size());
    }

    public void onUnrelateSuccess(int position) {
        ToastHelper.showShort("取消关联成功");
        refreshLayout.autoRefresh();
    }

    @Override
    public void requestData() {
        getPresenter().loadBindDeviceBySn(qrVoiceCardSn);
    }
}
