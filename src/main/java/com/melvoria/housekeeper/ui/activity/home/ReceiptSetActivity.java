/*
 * Settings screen for one receipt, with a status switch and an entry into the download screen.
 * initData takes the receipt from the intent and sets the switch. Toggling it asks the presenter
 * to update the receipt's status. postStatusChange broadcasts a ReceiptStatusEvent, which
 * ReceiptOverviewActivity uses to update its status badge.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.ReceiptStatusEvent;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.mvp.presenter.ReceiptSetPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

import org.greenrobot.eventbus.EventBus;

public class ReceiptSetActivity extends XActivity<ReceiptSetPresenter> {

    SwitchButton statusSwitch;
    TextView titleText;
    private View downloadLayout;

    ReceiptBean.RowsBean receipt;
    /**
     * A checked switch sends 1, which ReceiptOverviewActivity.updateStatus shows as closed. An
     * unchecked switch sends 0, which it shows as in progress.
     */
    int statusOpen = 1;
    int statusClosed = 0;

    @Override
    public void bindUI(View rootView) {
        titleText = findViewById(R.id.tv);
        statusSwitch = findViewById(R.id.switch_button);

        downloadLayout = findViewById(R.id.ll_download);
        downloadLayout.setOnClickListener(v->openDownload());
    }

    /**
     * Passes along the same receipt object that this screen received.
     */
    void openDownload() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY1", receipt);
        ActivityLauncher2.startActivity(bundle, ReceiptDownloadActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        receipt = getIntent().getParcelableExtra("BUNDLE_KEY1");

        // a receipt whose status is not 0 stays switched on and can no longer be changed
        if (receipt.getStatus() == 0) {
            statusSwitch.setChecked(false);
        } else {
            statusSwitch.setChecked(true);
            statusSwitch.setEnabled(false);
        }

        // The listener is attached after the initial setChecked calls, so setting the starting
        // state does not send a status update to the presenter.
        statusSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                getPresenter().updateStatus(receipt.getId(), isChecked ? statusOpen : statusClosed);
            }
        });


    }

    @Override
    public ReceiptSetPresenter createPresenter() {
        return new ReceiptSetPresenter();
    }

    /**
     * Receivers such as ReceiptOverviewActivity.onChange read only the status from this event.
     */
    public void postStatusChange(int id, int status) {
        EventBus.getDefault().post(new ReceiptStatusEvent(id, status));
    }
}
