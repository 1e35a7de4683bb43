/*
 * Single-field form that creates a QR goods category or renames an existing one. The intent's mode
 * and category are read in initData, submitCategory checks the name and calls the matching
 * presenter method, and the presenter's success callbacks close the screen with RESULT_OK.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.presenter.QrCateAddPresenter;
import com.melvoria.housekeeper.utils.InputButtonBinder;
import com.melvoria.housekeeper.utils.ToastHelper;

public class QrCateAddActivity extends XActivity<QrCateAddPresenter> {

    int actionType;
    TextView nameLabel;
    EditText nameInput;
    private View saveView;
    Button saveButton;
    QrGoodsCategoryBean category;

    @Override
    public void bindUI(View rootView) {
        nameLabel = findViewById(R.id.tv_name);
        nameInput = findViewById(R.id.et);
        saveButton = findViewById(R.id.btn_save);
        // Both fields point at the same btn_save view: saveButton is passed to InputButtonBinder,
        // while saveView receives the click handler.
        saveView = findViewById(R.id.btn_save);
        saveView.setOnClickListener((view) -> {
            submitCategory();
        });
    }

    void submitCategory() {

        String name = nameInput.getText().toString();

        // An empty name stops the request here; whitespace-only text is not empty and still goes
        // through.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showShort("请完善资料");
            return;
        }

        // Any mode other than 0 counts as an edit and needs category to be non-null.
        if (actionType == 0) {
            getPresenter().createCategory(name);
        } else {
            getPresenter().modifyCategory(category.getCategoryId(), name);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcate_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        actionType = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        // When adding, the caller sends no category, so this is null and is read only in edit
        // mode.
        category = getIntent().getParcelableExtra("BUNDLE_KEY2");

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("分类名称");
        spanUtils.append("*").setForegroundColor(Color.RED);
        nameLabel.setText(spanUtils.create());
        InputButtonBinder.bindButton(saveButton, nameInput);

        if (actionType == 1) {
            // Edit mode pre-fills the current name so that saving without changes resubmits it.
            nameInput.setText(category.getCategoryName());
        }
    }

    public void onAddSuccess() {
        ToastHelper.showShort("添加成功");
        // The list screen refreshes on any result, but RESULT_OK still marks that the save
        // succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }


    @Override
    public QrCateAddPresenter createPresenter() {
        return new QrCateAddPresenter();
    }

    public void onEditSuccess() {
        ToastHelper.showShort("修改成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
