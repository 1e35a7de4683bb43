/*
 * Lets the user choose a product unit from a paged three-column grid, add new units and delete
 * existing ones. The unit passed in the intent is reselected whenever a page loads. The bottom
 * footer's add button reveals an inline input row. The save button either submits that input's
 * name through the presenter or returns the chosen unit as the result and closes. Deleting goes
 * through a confirmation dialog and then the presenter. The presenter reports back through
 * onPageLoaded, onAddSuccess and onDeleteSuccess.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrUnitBean;
import com.melvoria.housekeeper.mvp.presenter.QrUnitPresenter;
import com.melvoria.housekeeper.ui.adapter.QrUnitAdapter;
import com.melvoria.housekeeper.view.GridItemDecoration;

public class QrUnitActivity extends BaseRefreshActivity<QrUnitPresenter> {

    /**
     * Inflated lazily by showInputView and kept afterwards; whether it is visible decides what the
     * save button does.
     */
    View inputView;
    QrUnitBean selectedUnit;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before super.initData; onPageLoaded compares loaded rows' unit ids against it
        // to restore the selection.
        selectedUnit = getIntent().getParcelableExtra("BUNDLE_KEY1");
        super.initData(savedInstanceState);

        titleBar.getTitleTextView().setText("商品单位");
        View headerView = LayoutInflater.from(this).inflate(R.layout.line_10dp, null);

        View footView = LayoutInflater.from(this).inflate(R.layout.footer_qrcate_select, null);
        footView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInputView();
            }
        });
        footView.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the input row is shown, save means "add this unit"; the name is not
                // trimmed, so only a truly empty field is rejected.
                if (inputView != null && inputView.getVisibility() == View.VISIBLE) {
                    String name = ((EditText) inputView.findViewById(R.id.et_name)).getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showShort("请输入商品单位");
                        return;
                    }
                    // Returns without finishing; the screen stays open and onAddSuccess hides the
                    // input and reloads.
                    getPresenter().addUnit(name);
                    return;
                }
                // With nothing selected no result is set and the screen just finishes, so the
                // caller gets the default RESULT_CANCELED.
                QrUnitBean selectedItem = ((QrUnitAdapter) adapter).getSelectedItem();
                if (selectedItem != null) {
                    Intent intent = new Intent();
                    intent.putExtra("BUNDLE_KEY1", selectedItem);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        setHeaderView(headerView);
        setFooterBottomView(footView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((QrUnitAdapter) QrUnitActivity.this.adapter).setSelectedPosition(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QrUnitBean item = (QrUnitBean) QrUnitActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // The captured item and position go with the confirmation, so the delete
                        // callback removes the same row the user confirmed.
                        MessageDialog.show(context, "提示", "要删除" + item.getUnitName() + "吗?", "确定", "取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        QrUnitPresenter p = getPresenter();
                                        p.deleteUnit(item.getUnitId(), position);
                                        return false;
                                    }
                                });
                        break;
                }
            }
        });

        // Sets a white background, 15dp padding and 15dp spacing around a three-column grid.
        getWindow().getDecorView().setBackgroundColor(0xFFFFFFFF);
        int padding = SizeUtils.dp2px(15);
        int divider = SizeUtils.dp2px(15);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);   // attached again, so its header spans the grid
        recyclerView.addItemDecoration(new GridItemDecoration.Builder(context)
                .setSpacing(divider)
                .build());

        // Called again after the grid setup, with the same arguments used when all rows are
        // loaded.
        setLoadEnabled(true, false);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new QrUnitAdapter();
    }

    @Override
    public QrUnitPresenter createPresenter() {
        return new QrUnitPresenter();
    }

    @Override
    public void requestData() {
        QrUnitPresenter p = getPresenter();
        // page is held by the base class and passed as is to the paged query.
        p.queryUnitPage(page);
    }

    public void onPageLoaded(ListPageData<QrUnitBean> pageData) {

        // A refresh replaces the data; a load-more page is appended.
        if (!isLoadMore) {
            adapter.setNewData(pageData.getRows());
        } else {
            adapter.addData(pageData.getRows());
        }

        // Scans every loaded row for the incoming unit id; for example, if id 7 sits at index 2,
        // index 2 becomes selected.
        if (selectedUnit != null) {
            QrUnitAdapter unitAdapter = (QrUnitAdapter) adapter;
            for (int i = 0; i < unitAdapter.getData().size(); i++) {
                QrUnitBean item = unitAdapter.getItem(i);
                if (selectedUnit.getUnitId() == item.getUnitId()) {
                    unitAdapter.setSelectedPosition(i);
                    // Returns as soon as the match is found, so the end-of-data check below does
                    // not run for this page.
                    return;
                }
            }
        }

        // For example, once getTotal reports 12 and the adapter holds 12 rows, loading is set as
        // at startup.
        if (adapter.getData().size() >= pageData.getTotal()) {
            setLoadEnabled(true, false);
        }
    }

    public void onAddSuccess() {
        ToastUtils.showShort("添加成功");
        hideInputView();
        // The input is cleared and hidden first, then the refresh reloads the list so the new unit
        // appears.
        refreshLayout.autoRefresh();
    }

    public void onDeleteSuccess(int position) {
        ToastUtils.showShort("删除成功");
        // position is the one captured when delete was tapped, so it removes the confirmed row.
        adapter.remove(position);
    }

    public void hideInputView() {
        if (inputView != null && inputView.getVisibility() == View.VISIBLE) {
            EditText et = inputView.findViewById(R.id.et_name);
            // Clearing the text means the next showInputView starts with an empty field.
            et.setText("");
            inputView.setVisibility(View.GONE);
        }
    }

    public void showInputView() {
        if (inputView == null) {
            inputView = LayoutInflater.from(this).inflate(R.layout.qr_unit_item_input, null);
            inputView.findViewById(R.id.et_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // The input row becomes a footer inside the list, separate from the bottom footer set
            // in initData; later calls only change its visibility.
            adapter.setFooterView(inputView);
        }
        inputView.setVisibility(View.VISIBLE);
    }
}
