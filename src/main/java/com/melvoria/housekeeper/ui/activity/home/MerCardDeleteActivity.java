/*
 * A paged list of cancelled member cards with a running total. Cards are cancelled by scanning a
 * QR code. BaseRefreshActivity drives paging by calling requestData with the current page, and the
 * presenter answers through onCardsLoaded. The footer button goes through CameraPermissionListener
 * to the scanner. The scanned value comes back in onActivityResult, is confirmed in a dialog and
 * is sent to the presenter's refundCard. The presenter then calls onDeleteSuccess, which refreshes
 * the list from the first page.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardDeleteBean;
import com.melvoria.housekeeper.mvp.presenter.MerCardDeletePresenter;
import com.melvoria.housekeeper.ui.adapter.MerCardDeleteAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

public class MerCardDeleteActivity extends BaseRefreshActivity<MerCardDeletePresenter> {
    /**
     * Lives in the list header and is rewritten with the server total on every page load.
     */
    private TextView totalText;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("销卡");
        // While the list is empty the header with the total is hidden and the footer is still
        // shown.
        adapter.setHeaderFooterEmpty(false, true);
        View headerView = LayoutInflater.from(context).inflate(R.layout.activity_mer_card_delete, null);
        totalText = headerView.findViewById(R.id.tv_num);
        adapter.setHeaderView(headerView);

        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_mer_card_list, null);
        Button confirmButton = footerView.findViewById(R.id.btn_confirm);
        confirmButton.setText("立即销卡");
        // The listener keeps this activity so the scan result is delivered back to this screen.
        confirmButton.setOnClickListener(new CameraPermissionListener(this));
        setFooterBottomView(footerView);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerCardDeleteAdapter();
    }

    @Override
    public MerCardDeletePresenter createPresenter() {
        return new MerCardDeletePresenter();
    }

    public void onDeleteSuccess() {
        // Reloading from the first page replaces the list and updates the total to include the
        // card just cancelled.
        refreshLayout.autoRefresh();
        ToastHelper.showShort("销卡成功");
    }

    public void onCardsLoaded(MerCardDeleteBean bean) {
        // The first page or a refresh replaces the rows, and later pages append. For example,
        // pages of 10 against a total of 25 give 10, 20 and then 25 rows.
        if (!isLoadMore) {
            adapter.setNewData(bean.getRows());
        } else {
            adapter.addData(bean.getRows());
        }
        totalText.setText("累计销卡" + bean.getTotal() + "个");
        // With a total of 25, load-more is switched off once 25 or more rows are shown. This
        // handler never turns it back on.
        if (adapter.getData().size() >= bean.getTotal()) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void requestData() {
        getPresenter().loadBalanceFlow(page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 with a non-null intent is handled; the request code is not looked
        // at. The scanned text is read from the "result" extra.
        if (resultCode == 300 && data != null) {
            final String result = data.getStringExtra("result");
            MessageDialog.show(context, "提示", "注销后，会员余额将会清0，您确定要注销该会员卡嘛？", "确认", "取消")
                    .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog dialog, View v) {
                            // The scanned string is passed to the presenter unchanged.
                            getPresenter().refundCard(result);
                            return false;
                        }
                    }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    baseDialog.doDismiss();
                    return false;
                }
            });
        }
    }
}
