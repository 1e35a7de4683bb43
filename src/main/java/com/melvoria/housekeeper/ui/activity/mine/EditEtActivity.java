/*
 * Renames a terminal, identified by its sn, using the "sn" and "deviceName" values passed in the
 * Intent. initView attaches the presenter and fills in the current name, which is also kept so
 * that unchanged input can be told apart. On submit, the trimmed name must be non-empty and must
 * differ from the current name before the presenter's bindPhone is called with sn and the new
 * name. Errors appear as toasts, and success shows a dialog whose button closes the screen.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.alertview.AlertView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.presenter.DeviceNamePresenter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.ClearEditText;

import contract.BindPhoneContract;

public class EditEtActivity extends BaseActivity implements BindPhoneContract.View2 {

    ClearEditText deviceNameEdit;
    private View backButton;
    private View confirmButton;
    private DeviceNamePresenter presenter = new DeviceNamePresenter();
    /**
     * deviceName holds the name received on entry and is compared with the input to detect an
     * unchanged submission.
     */
    private String deviceName = "";
    private String sn = "";

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_et;
    }

    @Override
    public void bindUI(View rootView) {
        deviceNameEdit = (ClearEditText) findViewById(R.id.et_device_name);
        backButton = findViewById(R.id.iv_info_back);
        confirmButton = findViewById(R.id.tv_ok_change);
        backButton.setOnClickListener(view -> onBackClick());
        confirmButton.setOnClickListener(view -> onSubmitClick());
    }

    void onSubmitClick(){
        // Trimming first means input made only of spaces counts as empty, and padding around the
        // old name counts as no change.
        String goodName = deviceNameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(goodName)) {
            ToastHelper.showShort("请输入终端名称");
        }else if(goodName.equals(deviceName)){
            ToastHelper.showShort("没有进行任何修改");
        } else {
            presenter.bindPhone(sn,goodName);
        }
    }

    void onBackClick(){
        finish();
    }
    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The presenter is attached before the first submit can happen, since initView runs after
        // bindUI has set the click listeners.
        presenter.attachView(this);
        sn = getIntent().getStringExtra("sn");
        deviceName = getIntent().getStringExtra("deviceName");
        deviceNameEdit.setText(deviceName);
    }


    @Override
    public void showError(String errorMsg) {
        ToastHelper.showShort(errorMsg);
    }

    @Override
    public void showSuccess() {
        AlertView alertView;
        // Every button press on the dialog calls finish, so the screen closes once the user
        // confirms the success message.
        alertView = new AlertView("温馨提示", "终端名称更改成功", null, new String[]{"确认"}, null, this, AlertView.Style.Alert, (o, position) -> finish());
        alertView.show();
    }
}
