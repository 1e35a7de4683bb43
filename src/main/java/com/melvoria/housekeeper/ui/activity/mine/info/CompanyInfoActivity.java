/*
 * Shows the merchant's company details: legal person, ID card, business name and business licence.
 * All four are read from the login data cached in PreferenceStore, and the screen makes no
 * presenter or network request.
 */
package com.melvoria.housekeeper.ui.activity.mine.info;

import android.view.View;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.utils.PreferenceStore;

import app.common.AppConfig;

public class CompanyInfoActivity extends BaseActivity {
    TextView legalPersonText;
    TextView businNameText;
    TextView idCardText;
    TextView businLicText;

    @Override
    public void bindUI(View rootView) {
        legalPersonText = (TextView) findViewById(R.id.tv_legal_person);
        idCardText = (TextView) findViewById(R.id.tv_id_card);
        businNameText = (TextView) findViewById(R.id.tv_busin_name);
        businLicText = (TextView) findViewById(R.id.tv_businLic);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // The cache is read only here, in initView. If nothing is stored, all four fields keep
        // their layout text.
        LoginEntity.DataBean basicInfo = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        if(basicInfo != null){
            legalPersonText.setText(basicInfo.getLegalPerson());
            idCardText.setText(basicInfo.getIdCard());
            businNameText.setText(basicInfo.getBusinName());
            businLicText.setText(basicInfo.getBusinLic());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_info;
    }
}
