/*
 * Final screen after a repair request. It binds a back button that closes only this screen and an
 * OK button that returns toward MainActivity through ActivityLauncher2. Both text views start
 * hidden in initView. showContacts writes a customer service message with the first contact's
 * number into the description view but does not change its visibility. No presenter is created or
 * attached in this class.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.ContactsEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerDetailEntity;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import contract.MerchantDetailContract;

public class RepairResultActivity extends BaseActivity implements MerchantDetailContract.View2 {
    private View backButton;
    private View okButton;
    TextView partnerPhoneText;
    TextView resultDesText;

    void goBack() {
        this.finish();
    }

    void goToMain() {
        // The false argument is passed through to ActivityLauncher2 unchanged.
        ActivityLauncher2.finishToActivity(MainActivity.class, false);
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void bindUI(View rootView) {
        this.partnerPhoneText = (TextView) this.findViewById(R.id.tv_partner_phone);
        this.resultDesText = (TextView) this.findViewById(R.id.tv_repair_result_des);
        this.backButton = this.findViewById(R.id.iv_info_back);
        this.okButton = this.findViewById(R.id.btn_repair_ok);
        this.backButton.setOnClickListener((view) -> {
            this.goBack();
        });

        this.okButton.setOnClickListener((view) -> {
            this.goToMain();
        });

    }

    @Override
    protected void initListener() {
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // GONE rather than INVISIBLE, so the hidden views take up no layout space.
        this.partnerPhoneText.setVisibility(View.GONE);
        this.resultDesText.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_result;
    }

    @Override
    public void showDetail(MerDetailEntity.DataBean data) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showContacts(ArrayList<ContactsEntity.DataBean> data) {
        // A null or empty contact list leaves the description text as it was.
        if (data != null && data.size() > 0) {
            this.resultDesText.setText("如有疑问，您也可以拨打客服电话 " + data.get(0).getServiceMobile() + " 进行咨询");
        }

    }
}
