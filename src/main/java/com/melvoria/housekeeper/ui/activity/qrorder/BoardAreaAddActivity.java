/*
 * Form for adding or renaming a table area. initData reads the mode and the area from the intent,
 * and submit validates the single name field before calling the presenter's add or modify. The
 * success callbacks set RESULT_OK and finish, which BoardAreaActivity answers by refreshing its
 * list.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.presenter.BoardAreaAddPresenter;
import com.melvoria.housekeeper.utils.InputButtonBinder;
import com.melvoria.housekeeper.utils.ToastHelper;

public class BoardAreaAddActivity extends XActivity<BoardAreaAddPresenter> {
    Button saveButton;
    private View saveClickView;
    EditText nameEdit;
    /**
     * 0新建，1编辑
     */
    int mode;
    QrBoardAreaBean area;

    @Override
    public void bindUI(View rootView) {
        nameEdit = findViewById(R.id.et);
        saveButton = findViewById(R.id.btn_save);
        // Same view as saveButton: one reference is bound to the input helper, the other carries
        // the click.
        saveClickView = findViewById(R.id.btn_save);
        saveClickView.setOnClickListener(v -> submit());
    }

    void submit() {
        String name = nameEdit.getText().toString();
        // Only a zero-length name is rejected, so a name of spaces passes.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showShort("请完善资料");
            return;
        }
        if (mode == 0) {
            getPresenter().addBoardArea(name);
        } else {
            // Any mode other than 0 edits the area and needs area for its id.
            getPresenter().modifyBoardArea(area.getBoardAreaId(), name);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_board_area_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        area = getIntent().getParcelableExtra("BUNDLE_KEY2");
        InputButtonBinder.bindButton(saveButton, nameEdit);
        // Edit mode assumes the area extra is present, as BoardAreaActivity supplies it on a row
        // click.
        if (mode == 1) {
            nameEdit.setText(area.getBoardAreaName());
        }
    }

    @Override
    public BoardAreaAddPresenter createPresenter() {
        return new BoardAreaAddPresenter();
    }

    public void onAddSuccess() {
        ToastHelper.showShort("添加成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onModifySuccess() {
        ToastHelper.showShort("修改成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
