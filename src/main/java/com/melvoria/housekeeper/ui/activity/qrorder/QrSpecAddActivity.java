/*
 * Edits one group of product specs: a name, a choice type shared by every value, and a list of
 * value rows, each with a description and a price, held in QrSpecAddAdapter. The intent extras
 * choose add or edit mode and say whether the group already has a server-side id. In edit mode the
 * screen is filled from the passed SpecsTypeBean. On save, every row gets the current choice type
 * and is checked. With a nonzero id the rows go to the presenter; otherwise they are stored with
 * SpecCache and the screen closes with RESULT_OK.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.mvp.model.bean.SpecsTypeBean;
import com.melvoria.housekeeper.mvp.presenter.QrSpecAddPresenter;
import com.melvoria.housekeeper.ui.adapter.QrSpecAddAdapter;
import com.melvoria.housekeeper.utils.SpecCache;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.Arrays;
import java.util.List;

public class QrSpecAddActivity extends XActivity<QrSpecAddPresenter> {
    /**
     * These values are written into each SpecsBean's choice type on save, and are read back from
     * the first value row when editing.
     */
    public static final int TYPE_MULTI = 0;
    public static final int TYPE_SINGLE = 1;

    private EditText specNameEdit;

    private RadioButton singleRadio;
    private RadioButton multiRadio;
    private RadioGroup typeGroup;

    private RecyclerView recyclerView;
    private View plusButton;
    private View saveButton;

    QrSpecAddAdapter adapter;

    /**
     * Starts as single. The radio group listener and the edit-mode preload change it, addSpec uses
     * it for new rows, and save copies it onto every row.
     */
    int choiceType = TYPE_SINGLE;

    /**
     * A nonzero specId sends saves and row deletions through the presenter. Zero keeps changes
     * local, in the adapter and SpecCache.
     */
    int specId;

    /**
     * 1 means edit. initData only preloads data when this is exactly 1, but save sends any nonzero
     * value down the update branch.
     */
    int editMode = 0;
    SpecsTypeBean specsType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_spec_add;
    }


    @Override
    public void bindUI(View rootView) {
        specNameEdit = ((EditText) findViewById(R.id.et_spec_name));
        singleRadio = ((RadioButton) findViewById(R.id.rb_single));
        multiRadio = ((RadioButton) findViewById(R.id.rb_mul));
        typeGroup = ((RadioGroup) findViewById(R.id.rg));
        recyclerView = ((RecyclerView) findViewById(R.id.rv));
        plusButton = (View) findViewById(R.id.iv_plus);
        saveButton = (View) findViewById(R.id.btn_save);

        plusButton.setOnClickListener(v-> handleClick(v));
        saveButton.setOnClickListener(v-> handleClick(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 0 for both ints, so with no extras the screen adds a new,
        // local-only group.
        specId = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        editMode = getIntent().getIntExtra("BUNDLE_KEY2", 0);
        specsType = getIntent().getParcelableExtra("BUNDLE_KEY3");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Turning off nested scrolling lets the list scroll as part of the enclosing layout
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new QrSpecAddAdapter();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SpecsBean spec = (SpecsBean) QrSpecAddActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_sub:
                        // A row is deleted on the server only when it belongs to an existing group
                        // being edited. The presenter gets the position plus a one-item list, so
                        // it can later drop the same row. Otherwise the row is just removed from
                        // the adapter.
                        if (specId != 0 && editMode == 1) {
                            getPresenter().deleteSpecs(position, Arrays.asList(spec));
                        } else {
                            QrSpecAddActivity.this.adapter.remove(position);
                        }
                        break;

                }
            }
        });
        // Header and footer stay visible even when there are no rows, so the plus control can
        // still be reached on an empty list.
        adapter.setHeaderFooterEmpty(true, true);

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_mul:
                        choiceType = TYPE_MULTI;
                        break;
                    case R.id.rb_single:
                        choiceType = TYPE_SINGLE;
                        break;
                }
            }
        });
        if (editMode == 1 && specsType != null) {
            specNameEdit.setText(specsType.getSpecsTypeName());
            if (specsType.getSubItems() != null && !specsType.getSubItems().isEmpty()) {
                // The whole group has one choice type, taken from its first row. A value other
                // than 0 or 1 is still stored in choiceType but checks neither radio button.
                int type = ((SpecsBean) specsType.getSubItems().get(0)).getSpecsChoiceType();
                choiceType = type;
                if (type == TYPE_MULTI) {
                    // setChecked goes through the RadioGroup, which fires the listener registered
                    // above, so choiceType would also be set there.
                    multiRadio.setChecked(true);
                } else if (type == TYPE_SINGLE) {
                    singleRadio.setChecked(true);
                }
                adapter.setNewData(specsType.getSubItems());
            }
        }


    }

    @Override
    public QrSpecAddPresenter createPresenter() {
        return new QrSpecAddPresenter();
    }

    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plus:
                // The new row takes the current choice type. Changing the radio later only affects
                // rows when they are saved.
                adapter.addSpec(choiceType);
                break;
            case R.id.btn_save:
                String name = specNameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastHelper.showShort("请输入规格名称");
                    return;
                } else {
                    List<SpecsBean> allData = adapter.getData();
                    if (allData.size() == 0) {
                        ToastHelper.showShort("请设置规格值");
                        return;
                    } else {
                        // The type is set before each row is validated. If row 3 of 5 has an empty
                        // price, rows 1–3 already carry the new type when the method returns.
                        for (SpecsBean spec : allData) {
                            spec.setSpecsChoiceType(choiceType);
                            String specsDesc = spec.getSpecsDesc();
                            String specsPrice = spec.getSpecsPrice();
                            if (TextUtils.isEmpty(specsDesc) || TextUtils.isEmpty(specsPrice)) {
                                ToastHelper.showShort("请设置规格值");
                                return;
                            }
                        }
                    }

                    // Four outcomes: add or edit, each either through the presenter (nonzero
                    // specId) or through SpecCache. Only the SpecCache path closes the screen
                    // here, and only when saveSpecs returns true.
                    if (editMode == 0) {
                        if (specId != 0) {
                            getPresenter().createSpecs(name, choiceType, specId, allData);
                        } else {
                            if (SpecCache.saveSpecs(name, allData)) {
                                onAddSucceeded();
                            }
                        }
                    } else {
                        if (specId != 0) {
                            getPresenter().modifySpecs(name, choiceType, specId, allData);
                        } else {
                            if (SpecCache.saveSpecs(name, allData)) {
                                onUpdateSucceeded();
                            }
                        }
                    }
                }
                break;
        }
    }

    public void onAddSucceeded() {
        ToastHelper.showShort("添加成功");
        setResult(RESULT_OK);
        finish();
    }

    public void onUpdateSucceeded() {
        ToastHelper.showShort("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Removes the row at position from the adapter. This is the same local removal the minus
     * button uses for groups that are not on the server.
     */
    public void removeSpec(int position) {
        adapter.remove(position);
    }
}
