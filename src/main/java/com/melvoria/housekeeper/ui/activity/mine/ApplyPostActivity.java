/*
 * Lets the user pick one or more product categories from a tag layout and submit them as a
 * request. initView attaches the DevicePresenter, asks it to loadDeviceTypes, and reads the
 * partner phone from the stored login info. The presenter answers through showApplyPos, which
 * fills the title and the tag adapter and keeps the category list. Each selection change rebuilds
 * a comma-joined code string, which submitApply sends to loadDeviceList. When hideLoading3 is
 * called, an alert offers to call the partner; CallPermissionListener handles its buttons and,
 * once the permission is granted, calls showCallDialog.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.ApplyPosEntity;
import com.melvoria.housekeeper.mvp.model.entities.Device;
import com.melvoria.housekeeper.mvp.model.entities.DeviceDetailEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.DevicePresenter;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import app.common.AppConfig;

import contract.DeviceContract;

public class ApplyPostActivity extends BaseActivity implements DeviceContract.View2 {
    TextView titleView;
    TagFlowLayout tagFlowLayout;

    private DevicePresenter presenter = new DevicePresenter();

    /**
     * Set by showApplyPos to the same list given to the tag adapter, so the positions the tag
     * layout reports index straight into it.
     */
    private ArrayList<ApplyPosEntity.DataBean.ProductCategoryListBean> categories;
    /**
     * Comma-separated codes of the current selection; codes A and B give "A,B". It stays empty
     * when nothing is selected, and submitApply refuses to send an empty value.
     */
    private StringBuilder selectedCodes = new StringBuilder();
    private View backButton;
    private View submitButton;
    /**
     * Stays null when no login info is stored.
     */
    private String partnerPhone;

    /**
     * Package-visible so CallPermissionListener can request CALL_PHONE through it; created in
     * initView.
     */
    RxPermissions permissions;


    @Override
    protected void initListener() {
        tagFlowLayout.setOnSelectListener(selectPosSet -> {
            // Rebuilt from scratch on every change using the full selected set, so deselected
            // codes drop out instead of piling up.
            selectedCodes = new StringBuilder();
            for (Integer pos : selectPosSet) {
                String selectCode = categories.get(pos).getProduct_category_code();
                selectedCodes.append(selectCode).append(",");
            }
            // Strips the trailing comma left by the loop, turning "A,B," into "A,B"; the length
            // check skips this when the selection is empty.
            if (selectedCodes.toString().length() > 0) {
                selectedCodes.deleteCharAt(selectedCodes.toString().length() - 1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_pos;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showApplyPos(ApplyPosEntity.DataBean data) {
        String partnerName = data.getPartner_name();
        titleView.setText("您可以向 " + partnerName + " 申请新设备");
        categories = data.getProduct_category_list();
        tagFlowLayout.setAdapter(new TagAdapter<ApplyPosEntity.DataBean.ProductCategoryListBean>(data.getProduct_category_list()) {

            @Override
            public View getView(FlowLayout parent, int position, ApplyPosEntity.DataBean.ProductCategoryListBean serviceInfoBean) {

                // Inflated without attaching to the parent, since the tag layout adds the returned
                // view itself.
                TextView tv = (TextView) LayoutInflater.from(ApplyPostActivity.this).inflate(R.layout.layout_tag_pos_text, tagFlowLayout, false);
                String merBankName = serviceInfoBean.getProduct_category_name();
                tv.setText(merBankName);
                return tv;
            }
        });
        // Asks the tag layout to refresh its tags from the adapter just set.
        tagFlowLayout.onChanged();

    }

    @Override
    public void showMessage7(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void bindUI(View rootView) {
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.tfl_apply_pos);
        titleView = (TextView) findViewById(R.id.tv_apply_title);
        backButton = (View)findViewById(R.id.iv_info_back);
        submitButton = (View)findViewById(R.id.btn_submit_apply);

        backButton.setOnClickListener(v -> closeActivity());
        submitButton.setOnClickListener(v -> submitApply());
    }

    @Override
    protected void initView() {
        permissions = new RxPermissions(this);
        presenter.attachView(this);
        presenter.loadDeviceTypes();
        LoginEntity.DataBean loginInfo = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        if (loginInfo != null) {
            partnerPhone = loginInfo.getPartnerPhone();
        }
    }

    @Override
    public void hideLoading3() {
        // Button 0 returns to MainActivity and button 1 asks for call permission, both through
        // CallPermissionListener; the alert cannot be cancelled, so the user must pick one of
        // them.
        AlertView alertView = new AlertView("温馨提示", "您的申请已经提交，业务员会尽快与你联系。", null, null,
                new String[]{"了解", "现在联系"}, ApplyPostActivity.this, AlertView.Style.Alert, new CallPermissionListener(ApplyPostActivity.this));
        alertView.setCancelable(false).show();

    }

    /**
     * Called only after CALL_PHONE has been granted, which ACTION_CALL needs. After a 600 ms delay
     * it shows the partner's number with two buttons: 1 dials the number directly, and 0 returns
     * to MainActivity.
     */
    final void showCallDialog() {
            new Handler().postDelayed(() -> {
                AlertView alertView = new AlertView("", partnerPhone, null, null,
                        new String[]{"取消", "呼叫"}, ApplyPostActivity.this, AlertView.Style.Alert, (o, position) -> {
                    if (position == 1) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + partnerPhone));
                        startActivity(intent);
                    } else if (position == 0) {
                        ActivityLauncher2.finishToActivity(MainActivity.class, false);
                    }
                });
                alertView.show();
            }, 600);

    }

    @Override
    public void showDevice(Device.DataBean device) {

    }


    @Override
    public void showDeviceDetail(DeviceDetailEntity.DataBean deviceDetail) {

    }


    void submitApply() {
        // Blocks submission when no category is selected and shows a toast instead.
        if (TextUtils.isEmpty(selectedCodes.toString())) {
            ToastHelper.showShort("请选择你要申请的新设备");
            return;
        }
        // Sends the joined codes, for example "A,B", as a single string.
        presenter.loadDeviceList(selectedCodes.toString());
    }

    void closeActivity() {
        finish();
    }
}
