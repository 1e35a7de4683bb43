/*
 * Shows the merchant's basic details. Most fields come from the login data cached in
 * PreferenceStore, and the phone number comes from UserDataPresenter. initView attaches the
 * presenter, fills the cached fields and then asks the presenter to load. The presenter reports
 * back through showPhoneNumber.
 */
package com.melvoria.housekeeper.ui.activity.mine.info;

import android.view.View;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.UserDataPresenter;
import com.melvoria.housekeeper.utils.PreferenceStore;

import app.common.AppConfig;

import contract.SimpleActionContract;

public class BaseInfoActivity extends BaseActivity implements SimpleActionContract.View2 {
    UserDataPresenter presenter = new UserDataPresenter();
    TextView merchantNoText;
    TextView merchantNameText;
    TextView industryText;
    TextView contactAddressText;
    TextView contactsText;
    TextView phoneText;

    @Override
    public void bindUI(View rootView) {
        merchantNoText = (TextView) findViewById(R.id.tv_merchant_no);
        merchantNameText = (TextView) findViewById(R.id.tv_merchant_name);
        industryText = (TextView) findViewById(R.id.tv_industry);
        contactAddressText = (TextView) findViewById(R.id.tv_contact_address);
        contactsText = (TextView) findViewById(R.id.tv_contacts);
        phoneText = (TextView) findViewById(R.id.tv_phone);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Attached before loadData at the end of this method, so the result has a view to reach.
        presenter.attachView(this);
        LoginEntity.DataBean basicInfo = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        // With no cached login data the five fields keep whatever the layout shows. The phone
        // request still runs either way.
        if(basicInfo != null){
            merchantNoText.setText(basicInfo.getMerCode());
            merchantNameText.setText(basicInfo.getMerchantName());
            industryText.setText(basicInfo.getIndustry());
            contactAddressText.setText(basicInfo.getContactAddress());
            contactsText.setText(basicInfo.getContacts());
        }
        // The phone field is not filled from the cache. It is set only when the presenter calls
        // showPhoneNumber.
        presenter.loadData();
    }

    @Override
    public void showPhoneNumber(String msg) {
        // Shows the string the presenter passes exactly as it is, with no formatting.
        phoneText.setText(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_info;
    }
}
