/*
 * Lists the user's receipt e-mail addresses in a paged, refreshable list and hands the chosen one
 * back to the calling screen. The address passed in under BUNDLE_KEY1 starts as the selection.
 * Tapping an address makes it the selection and closes the screen, and back press also ends in
 * finish, which returns selectedEmail with RESULT_OK. The title bar's right button opens the add
 * screen unless five addresses are shown, and a row's child click asks the presenter to delete it
 * by address. After a delete or a return from another screen the list is refreshed, and showEmails
 * marks the selection again by id.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptEmailBean;
import com.melvoria.housekeeper.mvp.presenter.ReceiptEmailPresenter;
import com.melvoria.housekeeper.ui.adapter.ReceiptEmailAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;

import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class ReceiptEmailActivity extends BaseRefreshActivity<ReceiptEmailPresenter> {


    /**
     * Address to hand back to the caller; null when none was passed in or the selected one has
     * been deleted.
     */
    ReceiptEmailBean.RowsBean selectedEmail;


    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller's current choice, which may be null when the extra is absent.
        selectedEmail = getIntent().getParcelableExtra("BUNDLE_KEY1");
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("邮箱管理");
        titleBar.getRightTextView().setText("添加邮箱");
        titleBar.getRightTextView().setVisibility(View.VISIBLE);
        titleBar.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                // The limit counts only the rows loaded in the adapter, since BaseQuickAdapter's
                // getData excludes the header view; exactly 5 blocks, so with 4 rows the add
                // screen still opens.
                if (ReceiptEmailActivity.this.adapter.getData().size() == 5) {
                    ToastHelper.showShort("邮箱数量最多添加5个");
                    return;
                }
                // Request code 1001; onActivityResult refreshes the list whatever code or result
                // comes back.
                ActivityLauncher2.startActivityForResult(ReceiptEmailActivity.this.context, ReceiptEmailAddActivity.class, 1001);
            }
        });
        View headView = LayoutInflater.from(this).inflate(R.layout.header_receipt_email, null);
        // The inflated header sits above the address rows as the adapter's header view.
        adapter.addHeaderView(headView);
        ((ReceiptEmailAdapter) adapter).setOnEmailClickListener(new ReceiptEmailAdapter.OnEmailClickListener() {
            @Override
            public void onEmailClick(ReceiptEmailBean.RowsBean item) {
                selectedEmail = item;
                // Closing through finish makes the tapped address the returned result.
                finish();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiptEmailBean.RowsBean rowsBean = (ReceiptEmailBean.RowsBean) ReceiptEmailActivity.this.adapter.getItem(position);
                // Any child-view click on a row deletes it, since the view id is not checked; the
                // address string identifies the row to the presenter.
                getPresenter().deleteEmail(rowsBean.getEmail());
            }
        });

    }

    @Override
    public void requestData() {
        getPresenter().loadEmailPage(page);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ReceiptEmailAdapter();
    }

    public void showEmails(ReceiptEmailBean receiptEmailBean) {
        if (!isLoadMore) {
            adapter.setNewData(receiptEmailBean.getRows());
        } else {
            adapter.addData(receiptEmailBean.getRows());
        }
        // Each row of the page just received whose id equals the selection's id sets the adapter's
        // selected position to its index i within that page; a later match overrides an earlier
        // one.
        if (selectedEmail != null && receiptEmailBean != null) {
            for (int i = 0; i < receiptEmailBean.getRows().size(); i++) {
                if (receiptEmailBean.getRows().get(i).getId() == selectedEmail.getId()) {
                    ((ReceiptEmailAdapter) adapter).setSelectedPosition(i);
                }
            }
        }
        checkAllLoaded(receiptEmailBean.getTotal());
    }

    public void onEmailDeleted(String email) {
        ToastHelper.showShort("删除成功");
        // A refresh is started so the list reflects the delete.
        refreshLayout.autoRefresh();
        // The selection is cleared only when the deleted address equals the selected one, so
        // finish then returns null.
        if (selectedEmail != null && TextUtils.equals(selectedEmail.getEmail(), email)) {
            selectedEmail = null;
            ((ReceiptEmailAdapter) adapter).setSelectedPosition(-1);
        }
    }

    @Override
    public ReceiptEmailPresenter createPresenter() {
        return new ReceiptEmailPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes on every return, including a cancelled add screen.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish so the current selection is still returned.
        finish();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY1", selectedEmail);
        // RESULT_OK is set even when selectedEmail is null, so the caller must check the extra
        // itself.
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
