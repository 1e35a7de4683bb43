/*
 * Shows a device's freeze record for the serial number passed in the intent and lets the user
 * withdraw (unfreeze) it. The record is requested during initView. showDevice fills the trade list
 * and sets the withdraw button from show_withdraw. Server messages, and any error, can switch the
 * button to the disabled 已领取 state.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.FreezeDeviceEntity;
import com.melvoria.housekeeper.mvp.presenter.FreezeDevicePresenter;
import com.melvoria.housekeeper.ui.adapter.FreezeCheckAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.ListViewForScrollView;
import com.melvoria.housekeeper.view.RuleCheckDialog;

import contract.FreezeDeviceContract;

public class ChatCheckActivity extends BaseActivity implements FreezeDeviceContract.View2 {

    ListViewForScrollView listView;
    Button withdrawButton;
    NestedScrollView scrollView;
    private FreezeCheckAdapter tradeAdapter;
    private FreezeDevicePresenter presenter;
    private View ruleButton;
    private View withdrawArea;
    private View backButton;
    /**
     * Device serial from the intent extra "sn"; it is used for both the freeze query and the
     * unfreeze request.
     */
    private String sn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_check;
    }

    @Override
    protected void initView() {
        sn = getIntent().getStringExtra("sn");

        presenter = new FreezeDevicePresenter();
        presenter.attachView(this);
        // The request starts right away and its result arrives through showDevice or showError.
        presenter.freezeDevice(sn);

        tradeAdapter = new FreezeCheckAdapter();
        listView.setAdapter(tradeAdapter);

        Handler handler = new Handler();
        // Queued on the main looper instead of run immediately, so the scroll to the bottom
        // happens after this initialization step finishes.
        handler.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void bindUI(View rootView) {
        listView = findViewById(R.id.list_check_detail);
        withdrawButton = findViewById(R.id.btn_with_draw);
        scrollView = findViewById(R.id.scrollView);
        ruleButton = findViewById(R.id.tv_rule);
        // Same id as withdrawButton, so the click listener is set on that same button.
        withdrawArea = findViewById(R.id.btn_with_draw);
        backButton = findViewById(R.id.iv_info_back);
        ruleButton.setOnClickListener(v -> showRules());
        withdrawArea.setOnClickListener(v -> withdraw());
        backButton.setOnClickListener(v -> goBack());
    }

    void goBack(){
        finish();
    }

    void withdraw(){
        presenter.unfreezeDevice(sn);
    }

    void showRules(){
        RuleCheckDialog ruleCheckDialog = new RuleCheckDialog(this);
        ruleCheckDialog.show();
    }

    @Override
    public void showSuccess(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showMessage(String message, String code) {
        ToastHelper.showShort(message);
        // code must be non-null here; "68" or "69" switches the button to disabled 已领取, and any
        // other code only shows the toast.
        if(code.equals("68") || code.equals("69")){
            withdrawButton.setEnabled(false);
            withdrawButton.setText("已领取");
        }
    }

    @Override
    public void showDevice(FreezeDeviceEntity.DataBean dataBean) {
        if(dataBean != null){
            // 0 disables, 1 enables, and 2 disables with the 已领取 label; any other value leaves the
            // button as it was.
            if(dataBean.getShow_withdraw() == 0){
                withdrawButton.setEnabled(false);
            }else if(dataBean.getShow_withdraw() == 1){
                withdrawButton.setEnabled(true);
            }else if(dataBean.getShow_withdraw() == 2){
                withdrawButton.setEnabled(false);
                withdrawButton.setText("已领取");
            }
            // The trade list is updated even when the button state is left unchanged.
            tradeAdapter.setTrades(dataBean.getActivity_device_trade_list());
        }

    }

    @Override
    public void showError(String message) {
        ToastHelper.showShort(message);
        // Every error, including a failed query, locks the button into the 已领取 state.
        withdrawButton.setText("已领取");
        withdrawButton.setEnabled(false);
    }
}
