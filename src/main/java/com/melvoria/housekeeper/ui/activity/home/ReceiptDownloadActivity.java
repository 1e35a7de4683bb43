/*
 * Lets the user pick a start time, an end time and a receiving email for one receipt, then asks
 * the presenter to download that receipt's orders in that range for the chosen email. The receipt
 * is read from the launching intent in initData. It supplies the name and store shown on screen,
 * and the shop code and serial number that are sent. The email is chosen in ReceiptEmailActivity
 * and returns through onActivityResult, while the two pickers' callbacks keep the Date values that
 * confirm validates. showProcessingDialog tells the user the request is being handled and leads to
 * the download log.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptEmailBean;
import com.melvoria.housekeeper.mvp.presenter.ReceiptDownloadPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.Calendar;
import java.util.Date;

import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class ReceiptDownloadActivity extends XActivity<ReceiptDownloadPresenter> {

    TextView receiptNameView;
    TextView storeView;
    TextView startTimeView;
    TextView endTimeView;
    TextView emailView;
    private View startTimeLayout;
    private View endTimeLayout;
    private View emailLayout;
    private View confirmButton;

    private TimePickerView startPicker;
    private TimePickerView endPicker;

    private Date startDate;
    private Date endDate;

    ReceiptEmailBean.RowsBean selectedEmail;

    /**
     * Both pickers cover year through second; the start picker opens on the current time, while
     * the end picker sets no initial date. Each callback stores its Date for validation and shows
     * it as yyyy-MM-dd HH:mm:ss.
     */
    private void initTimePickers() {
        startPicker = new TimePickerBuilder(this, (date, view) -> {
            startDate = date;
            startTimeView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
        }).setType(new boolean[]{true, true, true, true, true, true})
                .setDate(Calendar.getInstance())
                .isDialog(true)
                .build();

        endPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // 结束时间
                endDate = date;
                endTimeView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .build();
    }

    @Override
    public void bindUI(View rootView) {
        receiptNameView = findViewById(R.id.tv_receipt_name);
        storeView = findViewById(R.id.tv_receipt_store);
        startTimeView = findViewById(R.id.tv_receipt_start_time);
        endTimeView = findViewById(R.id.tv_receipt_end_time);
        emailView = findViewById(R.id.tv_receive_email);
        startTimeLayout = findViewById(R.id.ll_receipt_start_time);
        endTimeLayout = findViewById(R.id.ll_receipt_end_time);
        emailLayout = findViewById(R.id.ll_receive_email);
        confirmButton = findViewById(R.id.btn_confirm);

        startTimeLayout.setOnClickListener(v -> onViewClick(v));
        endTimeLayout.setOnClickListener(v -> onViewClick(v));
        emailLayout.setOnClickListener(v -> onViewClick(v));
        confirmButton.setOnClickListener(v -> onViewClick(v));
    }

    void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_receipt_start_time) {
            startPicker.show();
        } else if (id == R.id.ll_receipt_end_time) {
            endPicker.show();
        } else if (id == R.id.ll_receive_email) {
            // The current choice, if any, is handed to the email screen, and the new pick comes
            // back through onActivityResult.
            Bundle bundle = new Bundle();
            if (selectedEmail != null) {
                bundle.putParcelable("BUNDLE_KEY1", selectedEmail);
            }
            ActivityLauncher2.startActivityForResult(bundle, this, ReceiptEmailActivity.class, 1001);
        } else if (id == R.id.btn_confirm) {
            // Checks run in order and stop at the first failure: start set, end set, start not
            // after end, email chosen.
            if (startDate == null) {
                ToastHelper.showShort("请选择开始时间");
                return;
            }
            if (endDate == null) {
                ToastHelper.showShort("请选择结束时间");
                return;
            }
            // Only a start strictly after the end is rejected, so equal start and end times pass.
            if (startDate.getTime() > endDate.getTime()) {
                ToastHelper.showShort("结束时间必须大于开始时间");
                return;
            }
            if (selectedEmail == null) {
                ToastHelper.showShort("请选择接收邮箱");
                return;
            }
            // Both times are sent as 14 digits from year to second; a time of 18:30:05 ends in
            // "183005".
            String start = DateUtils.formatDate(startDate, "yyyyMMddHHmmss");
            String end = DateUtils.formatDate(endDate, "yyyyMMddHHmmss");

            // The email id becomes a string by concatenation, and the shop code and serial number
            // come from the receipt passed in.
            getPresenter().downloadReceiptOrders(selectedEmail.getId() + "", receipt.getShopCode(), receipt.getSerialNo(), start, end);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_download;
    }

    ReceiptBean.RowsBean receipt;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The receipt is used right below and again on confirm, so the launching intent must carry
        // it under BUNDLE_KEY1.
        receipt = getIntent().getParcelableExtra("BUNDLE_KEY1");
        // The title bar's right text opens the download log directly.
        titleBar.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher2.startActivity(ReceiptDownloadLogActivity.class);
            }
        });
        initTimePickers();
        receiptNameView.setText(receipt.getReceiptName());
        storeView.setText(receipt.getShopName());
    }

    @Override
    public ReceiptDownloadPresenter createPresenter() {
        return new ReceiptDownloadPresenter();
    }


    /**
     * Pressing the button dismisses the dialog and opens the download log.
     */
    public void showProcessingDialog() {
        MessageDialog.show(this, "请求处理中", "请前往下载记录中进行查询", "好的")
                .setButtonPositiveTextInfo(new TextInfo()
                        .setFontColor(getResources().getColor(R.color.dialog_button_positive))
                )
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        ActivityLauncher2.startActivity(ReceiptDownloadLogActivity.class);
                        return false;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned data, whatever the request or result code, replaces selectedEmail; a
        // missing email clears both the choice and the label, so confirm asks for an email again.
        if (data != null) {
            ReceiptEmailBean.RowsBean email = data.getParcelableExtra("BUNDLE_KEY1");
            selectedEmail = email;
            if (email != null) {
                emailView.setText(email.getEmail());
            } else {
                emailView.setText("");
            }
        }
    }
}
