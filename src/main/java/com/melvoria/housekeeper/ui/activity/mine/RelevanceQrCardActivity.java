/*
 * Lists devices that can be linked to a code card and lets the user link or unlink each one from
 * its status button, after a confirmation dialog. initData reads the card serial, shop id and a
 * device entity from the intent before the base refresh activity sets up, then sets the title and
 * installs the child click handler. requestData picks the list source from the device's product
 * category, and showDevices fills the adapter. The two success callbacks reload the whole list.
 * Each confirmed action picks one of four presenter calls, by whether the row is a fitting and
 * whether it is already linked.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.mvp.model.entities.DeviceList;
import com.melvoria.housekeeper.mvp.presenter.RelevanceQrCardPresenter;
import com.melvoria.housekeeper.ui.adapter.RelevanceQrCardAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.List;

public class RelevanceQrCardActivity extends BaseRefreshActivity<RelevanceQrCardPresenter> {
    String qrVoiceCardSn ;

    String shopId;

    DeviceEntity.DataBean device;

    @Override
    public void initData(Bundle savedInstanceState) {
        qrVoiceCardSn = getIntent().getStringExtra("QRVoiceCardSn");
        shopId = getIntent().getStringExtra("shopId");
        device = getIntent().getParcelableExtra("BUNDLE_KEY1");
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("关联设备");
        // Child clicks, not row clicks: only the view with id stv_status reacts, and any other
        // child view falls through the switch.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.stv_status:
                        final DeviceList.DataBean item = (DeviceList.DataBean) RelevanceQrCardActivity.this.adapter.getItem(position);
                        //配件与其他设备走不同的关联接口
                        if (item.getRelateQRVoiceCard() == 0) {
                            MessageDialog.show(context,"提示","您确定要关联该码牌吗？","确定","取消")
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                             // A row counts as a fitting only when isFittings is
                                             // exactly "1"; TextUtils.equals treats null as
                                             // unequal, so such rows use the voice relation call.
                                             if(TextUtils.equals(item.getIsFittings(),"1")){
                                                // In all four calls the card serial comes first and
                                                // the item serial second, followed by the position
                                                // and the item's product category.
                                                getPresenter().addPaymentFittingBind(qrVoiceCardSn, item.getSn(), position, item.getProduct_category());
                                            }else{
                                                getPresenter().addQrCardVoiceRelation(qrVoiceCardSn, item.getSn(), position, item.getProduct_category());
                                            }
                                            return false;
                                        }
                                    });
                        }else{
                            MessageDialog.show(context,"提示","您确定要取消关联吗？","确定","取消")
                                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            // Unlinking uses the same fitting test as linking, so
                                            // fittings go through the payment fitting removal and
                                            // all other rows through the voice relation deletion.
                                            if(TextUtils.equals(item.getIsFittings(),"1")){
                                                getPresenter().removeQrPaymentFittingBind(qrVoiceCardSn, item.getSn(), position, item.getProduct_category());
                                            }else{
                                                getPresenter().deleteQrCardVoiceRelation(qrVoiceCardSn, item.getSn(), position, item.getProduct_category());
                                            }
                                            return false;
                                        }
                                    });
                        }
                        break;
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RelevanceQrCardAdapter();
    }

    @Override
    public RelevanceQrCardPresenter createPresenter() {
        return new RelevanceQrCardPresenter();
    }

    /**
     * position is ignored; autoRefresh reloads the list, so the tapped row's link flag is fetched
     * again instead of being changed locally.
     */
    public void onRelateSuccess(int position) {
        ToastHelper.showShort("关联成功");
        refreshLayout.autoRefresh();
    }

    public void showDevices(List<DeviceList.DataBean> datas) {
        // A load-more page is appended, any other page replaces the rows; the row count of the
        // page then goes to checkAllLoaded.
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
        // For a device whose category is QR_VOICE_CARD, the list comes from the card-voice
        // relation query, which also takes the shop id; any other category loads the devices bound
        // by payment serial. device is dereferenced here, so the intent must carry it under
        // BUNDLE_KEY1.
        if("QR_VOICE_CARD".equals(device.getProduct_category())) {
            getPresenter().getQrCardVoiceRelation(qrVoiceCardSn,shopId);
        }else{
            getPresenter().loadBindDeviceByPaymentSn(qrVoiceCardSn);
        }
    }
}
