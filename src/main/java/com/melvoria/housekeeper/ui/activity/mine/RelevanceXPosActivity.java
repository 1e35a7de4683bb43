/*
 * Lists receipt printers that can be linked to one terminal, under the title of print settings,
 * and toggles each link after a confirmation dialog. initData reads the terminal serial and shop
 * id from the intent before the base refresh activity sets up. requestData turns off load more and
 * asks for the list in one request, and showDevices fills the adapter. The success callbacks flip
 * the tapped row's isBind flag in place instead of reloading the list.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.mvp.model.entities.XPosRelateDeviceList;
import com.melvoria.housekeeper.mvp.presenter.RelevanceXPosPresenter;
import com.melvoria.housekeeper.ui.adapter.RelevanceXposAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.List;

/*关联小票机*/
public class RelevanceXPosActivity extends BaseRefreshActivity<RelevanceXPosPresenter> {
    String xposSn ;
    String shopId;

    @Override
    public void initData(Bundle savedInstanceState) {
        xposSn = getIntent().getStringExtra("xposSn");
        shopId = getIntent().getStringExtra("shopId");
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("打印设置");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final XPosRelateDeviceList.DataBean item = (XPosRelateDeviceList.DataBean) RelevanceXPosActivity.this.adapter.getItem(position);
                // An isBind of 0 leads to addPosTicket with both serials; any other value leads to
                // deletePosTicket, which takes only the printer serial and the position.
                if (item.getIsBind() == 0) {
                    MessageDialog.show(context,"提示","您确定要关联该设备吗？","确定","取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    getPresenter().addPosTicket(xposSn,item.getSn(),position);
                                    return false;
                                }
                            });
                }else{
                    MessageDialog.show(context,"提示","您确定要取消关联吗？","确定","取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    getPresenter().deletePosTicket(item.getSn(),position);
                                    return false;
                                }
                            });
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RelevanceXposAdapter();
    }

    @Override
    public RelevanceXPosPresenter createPresenter() {
        return new RelevanceXPosPresenter();
    }

    /**
     * Marks the row bound locally and redraws only that row, relying on position still indexing
     * the item that was tapped.
     */
    public void onRelateSuccess(int position) {
        ToastHelper.showShort("关联成功");
        XPosRelateDeviceList.DataBean item = (XPosRelateDeviceList.DataBean) RelevanceXPosActivity.this.adapter.getItem(position);
        item.setIsBind(1);
        adapter.notifyItemChanged(position);
    }

    public void showDevices(List<XPosRelateDeviceList.DataBean> datas) {
        // A first load or refresh replaces the rows through setNewData, while load-more pages are
        // appended; the row count then goes to checkAllLoaded.
        if(!isLoadMore) {
            adapter.setNewData(datas);
        }else{
            adapter.addData(datas);
        }
        checkAllLoaded(datas.size());
    }

    /**
     * Mirror of onRelateSuccess: sets isBind back to 0 on the row at position and redraws only
     * that row.
     */
    public void onUnrelateSuccess(int position) {
        ToastHelper.showShort("取消关联成功");
        XPosRelateDeviceList.DataBean item = (XPosRelateDeviceList.DataBean) RelevanceXPosActivity.this.adapter.getItem(position);
        item.setIsBind(0);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void requestData() {
        // Load more is switched off before every query, so this single request with the terminal
        // serial and shop id fills the list.
        refreshLayout.setEnableLoadMore(false);
        getPresenter().queryPosTickets(xposSn,shopId);
    }
}
