/*
 * Form for creating several tables at once in one area. The user fills a count, a starting name, a
 * prefix and a per-table person count, and picks an area from AreaPopup. Save sends all of them,
 * with the area id, to BoardBatchAddPresenter.createBatchBoards. The area follows the same path as
 * in BoardAddActivity: presenter.loadBoardAreas, then onAreaListLoaded, then the popup listener
 * setting selectedArea. onAddSuccess sets RESULT_OK and finishes without a toast.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.presenter.BoardBatchAddPresenter;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.AreaPopup;

public class BoardBatchAddActivity extends XActivity<BoardBatchAddPresenter> {
    TextView requiredMark1;
    EditText boardNumEdit;
    TextView requiredMark2;
    EditText startNameEdit;
    EditText prefixEdit;
    EditText personNumEdit;
    TextView areaNameText;
    private View saveButton;
    QrBoardAreaBean selectedArea;
    AreaPopup areaPicker;

    private View areaNameLayout;

    @Override
    public void bindUI(View rootView) {
        requiredMark1 = findViewById(R.id.tv_red1);
        boardNumEdit = findViewById(R.id.et_board_num);
        requiredMark2 = findViewById(R.id.tv_red2);
        startNameEdit = findViewById(R.id.et_start_name);
        prefixEdit = findViewById(R.id.et_prefix);
        personNumEdit = findViewById(R.id.et_person_num);
        areaNameText = findViewById(R.id.tv_area_name);
        areaNameLayout = findViewById(R.id.ll_area_name);
        saveButton = findViewById(R.id.btn_save);
        areaNameLayout.setOnClickListener(this::handleClick);
        saveButton.setOnClickListener(this::handleClick);
    }

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area_name:
                getPresenter().loadBoardAreas();
                break;
            case R.id.btn_save:
                String boardNum = boardNumEdit.getText().toString();
                String startName = startNameEdit.getText().toString();
                String prefix = prefixEdit.getText().toString();
                String personNum = personNumEdit.getText().toString();
                // All four text fields are passed as raw strings with no numeric check. The area
                // is required through selectedArea itself, not through its label text.
                if (!ViewHelper.allStringsNotEmpty(new String[]{boardNum, startName, prefix, personNum}) || selectedArea == null) {
                    ToastHelper.showShort("请完善资料");
                    // Break leaves the switch here just as a return would, so nothing is sent.
                    break;
                }
                getPresenter().createBatchBoards(boardNum, startName, prefix, personNum, selectedArea.getBoardAreaId());
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_board_batch_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewHelper.appendRedAsterisk(requiredMark1);
        ViewHelper.appendRedAsterisk(requiredMark2);
        areaPicker = new AreaPopup(context);
        areaPicker.setPopupGravity(Gravity.BOTTOM);
        // No area comes in through the intent, so this listener is the only place selectedArea
        // gets set.
        areaPicker.setOnAreaSelectedListener(new AreaPopup.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(QrBoardAreaBean bean) {
                selectedArea = bean;
                areaNameText.setText(selectedArea.getBoardAreaName());
            }
        });
    }

    @Override
    public BoardBatchAddPresenter createPresenter() {
        return new BoardBatchAddPresenter();
    }

    /**
     * No toast here, unlike the single-add screen; the caller only sees RESULT_OK.
     */
    public void onAddSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onAreaListLoaded(ListPageData<QrBoardAreaBean> pageData) {
        // Passes index 0, so the first row is preselected, because this screen starts with no area
        // to match.
        areaPicker.setAreaData(pageData.getRows(), 0);
    }
}
