/*
 * Screen for creating or editing one QR-ordering table: it collects an area, a table name, a seat
 * count and an optional scanned code, then hands them to BoardAddPresenter. initData reads mode,
 * area and board from the intent. Mode picks create or update on save, while a non-null board
 * switches the title bar to view/delete and pre-fills the fields. Picking an area runs through
 * presenter.loadBoardAreas, then onAreaListLoaded, then the AreaPopup listener, which writes
 * selectedArea. Scanning and unbinding change codeText, and save and the code preview both read
 * that text.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardBean;
import com.melvoria.housekeeper.mvp.presenter.BoardAddPresenter;
import com.melvoria.housekeeper.ui.activity.home.QrScanActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.InputButtonBinder;
import com.melvoria.housekeeper.utils.TextHelper;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.AreaPopup;

import app.common.AppConfig;

public class BoardAddActivity extends XActivity<BoardAddPresenter> {
    /**
     * 区域名称
     */
    TextView areaNameText;
    EditText boardNameEdit;
    TextView requiredMark1;
    EditText boardNumEdit;
    TextView codeText;
    Button saveButton;
    /**
     * 0新建，1编辑
     */
    int mode;
    /**
     * Area whose id is sent on save. It comes from the intent extra or from the area popup
     * listener.
     */
    QrBoardAreaBean selectedArea;
    /**
     * Table being edited, taken from BUNDLE_KEY3 and null when creating. Update and unbind in a
     * non-zero mode call getBoardId on it, so an edit launch must supply it.
     */
    QrBoardBean board;
    AreaPopup areaPicker;
    LinearLayout codeLayout;
    private View areaNameLayout;
    private View snScanView;
    private View saveClickView;
    private View lookButton;
    private View deleteCodeView;

    @Override
    public void bindUI(View rootView) {
        areaNameText = findViewById(R.id.tv_area_name);
        requiredMark1 = findViewById(R.id.tv_red1);
        boardNameEdit = findViewById(R.id.et_board_name);
        boardNumEdit = findViewById(R.id.et_board_num);
        codeText = findViewById(R.id.tv_code);
        saveButton = findViewById(R.id.btn_save);
        codeLayout = findViewById(R.id.ll_code);
        areaNameLayout = findViewById(R.id.ll_area_name);
        snScanView = findViewById(R.id.ll_sn_scan);
        // This is the same view as saveButton. The text field that saveButton is bound to is set
        // in initData.
        saveClickView = findViewById(R.id.btn_save);
        lookButton = findViewById(R.id.tv_look);
        deleteCodeView = findViewById(R.id.tv_delete_code);
        areaNameLayout.setOnClickListener(this::handleClick);
        snScanView.setOnClickListener(this::handleClick);
        saveClickView.setOnClickListener(this::handleClick);
        lookButton.setOnClickListener(this::handleClick);
        deleteCodeView.setOnClickListener(this::handleClick);

    }

    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_area_name:
                getPresenter().loadBoardAreas();
                break;
            case R.id.ll_sn_scan:
                // Camera permission is requested on each tap. The scanner starts only when
                // permission is granted, with request code 0, and its answer returns through
                // onActivityResult.
                new RxPermissions(context).request(Manifest.permission.CAMERA).subscribe((granted -> {
                    if (granted) {
                        startActivityForResult(new Intent(context, QrScanActivity.class)
                                .putExtra("title", "扫描桌玛"), 0);
                    } else {
                        ToastHelper.showShort("您没有授权相机权限，请在设置中打开授权");
                    }
                }));
                break;
            case R.id.btn_save:
                String areaName = areaNameText.getText().toString();
                String boardName = boardNameEdit.getText().toString();
                String boardNum = boardNumEdit.getText().toString();
                String sn = codeText.getText().toString();
                // Area label, table name and seat count must be non-empty. The scanned code is
                // optional and is sent as it stands, possibly empty. The area is checked through
                // its label text, and selectedArea is then dereferenced for its id.
                if (!ViewHelper.allStringsNotEmpty(new String[]{areaName, boardName, boardNum})) {
                    ToastHelper.showShort("请完善资料");
                    return;
                }
                // Mode 0 creates the table. Any other mode updates it and needs board for its id.
                if (mode == 0) {
                    getPresenter().createBoard(selectedArea.getBoardAreaId(), boardName, boardNum, sn);
                } else {
                    getPresenter().updateBoard(selectedArea.getBoardAreaId(), board.getBoardId(), boardName, boardNum, sn);
                }

                break;
            case R.id.tv_delete_code:
                MessageDialog.show(context, "提示", "您确定要解绑该点单码吗？一旦解绑，将无法正常点单？", "确认", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // In create mode there is no saved table to unbind from, so the
                                // code is only cleared on screen. Otherwise the presenter is asked
                                // to unbind by board id.
                                if (mode == 0) {
                                    onUnbindSuccess();
                                } else {
                                    getPresenter().unbindBoardDevice(board.getBoardId());
                                }
                                return false;
                            }
                        });

                break;
            case R.id.tv_look:
                String bn = boardNameEdit.getText().toString();
                String cd = codeText.getText().toString();
                Bundle bundle = new Bundle();
                // The preview link is the mini-app base URL with the current code text appended,
                // so it reflects any scan or unbind already done on this screen.
                bundle.putString("BUNDLE_KEY1", AppConfig.getMiniAppUrl() + cd);
                bundle.putString("BUNDLE_KEY2", bn);
                ActivityLauncher2.startActivity(bundle, BoardCodeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_board_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras give mode 0 with a null area and board, which is a blank create form.
        mode = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        selectedArea = getIntent().getParcelableExtra("BUNDLE_KEY2");
        board = getIntent().getParcelableExtra("BUNDLE_KEY3");
        areaPicker = new AreaPopup(context);
        areaPicker.setPopupGravity(Gravity.BOTTOM);
        ViewHelper.appendRedAsterisk(requiredMark1);
        InputButtonBinder.bindButton(saveButton, boardNameEdit);
        if (selectedArea != null) {
            areaNameText.setText(selectedArea.getBoardAreaName());
        }
        // The view/delete title bar and the pre-filled fields depend on board being present, not
        // on mode.
        if (board != null) {
            titleBar.getTitleTextView().setText("查看桌台");
            titleBar.getRightTextView().setText("删除");
            titleBar.getRightTextView().setTextColor(getResources().getColor(R.color.color_blue_deep2));
            titleBar.getRightTextView().setVisibility(View.VISIBLE);
            titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.show(context, "提示", "您确定要删除桌台吗？一旦删除，将无法正常点单？", "确认", "取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    getPresenter().deleteBoard(board.getBoardId());
                                    return false;
                                }
                            });
                }
            });
            boardNameEdit.setText(board.getBoardNo());
            boardNumEdit.setText(board.getSeats());
            // The code row stays hidden unless the saved table already has an SN.
            if (!TextUtils.isEmpty(board.getSn())) {
                codeText.setText(board.getSn());
                codeLayout.setVisibility(View.VISIBLE);
            }
        }
        // Only this listener changes selectedArea after setup, which keeps the id sent on save in
        // step with the label.
        areaPicker.setOnAreaSelectedListener(new AreaPopup.OnAreaSelectedListener() {
            @Override
            public void onAreaSelected(QrBoardAreaBean bean) {
                selectedArea = bean;
                areaNameText.setText(selectedArea.getBoardAreaName());
            }
        });
    }

    @Override
    public BoardAddPresenter createPresenter() {
        return new BoardAddPresenter();
    }

    public void onAddSuccess() {
        ToastHelper.showShort("添加成功");
        // RESULT_OK tells the launching screen that the data changed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onModifySuccess() {
        ToastHelper.showShort("修改成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onDeleteSuccess() {
        ToastHelper.showShort("删除成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * This does not finish. It clears the code text, so a later save sends an empty SN, and it
     * hides the code row.
     */
    public void onUnbindSuccess() {
        ToastHelper.showShort("解绑成功");
        codeText.setText("");
        codeLayout.setVisibility(View.GONE);
    }

    /**
     * Preselects the current area in the popup by id. For rows with ids 5, 8 and 9 and a
     * selectedArea id of 8, the loop stops at index 1; with no selection or no match, the index
     * stays 0.
     */
    public void onAreaListLoaded(ListPageData<QrBoardAreaBean> pageData) {
        int select = 0;
        if (selectedArea != null) {
            for (int i = 0; i < pageData.getRows().size(); i++) {
                if (pageData.getRows().get(i).getBoardAreaId() == selectedArea.getBoardAreaId()) {
                    select = i;
                    break;
                }
            }
        }
        areaPicker.setAreaData(pageData.getRows(), select);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // scan result from QrScanActivity
        if (resultCode == 300) {
            String content = data.getStringExtra("result");
            // Non-empty content that lacks the mini-app URL is rejected. Otherwise the SN is
            // extracted from the content and the code row is shown.
            if (!TextUtils.isEmpty(content) && !content.contains(AppConfig.getMiniAppUrl())) {
                ToastHelper.showShort(("请扫描正确的二维码"));
                return;
            }
            codeText.setText(TextHelper.extractSn(content));
            codeLayout.setVisibility(View.VISIBLE);

        }
    }
}
