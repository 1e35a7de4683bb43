/*
 * Collects merchant and legal-representative details for an application, lets the user pick a
 * province from a picker built from a bundled JSON asset, and lets them pick a package from a
 * bottom menu. When the form passes validation it goes to the presenter's addInvoiceRecord. Two
 * fields carry the pickers' results to that submit step: the province picker fills cityCode and
 * the package menu fills selectedRow. bindUI wires the click listeners and initData builds the
 * city picker. showTaxDiscMenu and openPayPage are public entry points that nothing in this class
 * calls. openPayPage hands selectedRow to VoiceApplyPayActivity.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.common.AppConfig;
import app.common.LoginSession;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.CityBean;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.VoiceConfigBean;
import com.melvoria.housekeeper.mvp.presenter.VoiceApplyInfoPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.CityDataLoader;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class VoiceApplyInfoActivity extends XActivity<VoiceApplyInfoPresenter> {
    EditText merNameInput, merNoInput, addressInput, legalNameInput, legalIdInput, contactsPhoneInput;
    TextView provinceText, taxDiscText;
    CheckBox agreeCheckBox;
    OptionsPickerView<CityBean> cityPicker;
    private View provinceView, taxDiscView, confirmButtonView, taxDiscAgreementView;
    /**
     * Set only when the user taps an item in showTaxDiscMenu. Its id is sent on submit, and the
     * whole row is passed to the pay page.
     */
    VoiceConfigBean.RowsBean selectedRow;
    /**
     * Code of the province chosen in the picker, which is what gets submitted. provinceText only
     * holds the display name.
     */
    private String cityCode;

    /**
     * One listener shared by the four clickable views, dispatched by view id.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tax_disc:
                // This only asks the presenter for the config. The menu itself is built by
                // showTaxDiscMenu from a list of rows.
                getPresenter().queryInvoiceConfig();
                break;
            case R.id.tv_tax_disc_agreement:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", AppConfig.eTechServiceUrl);
                startActivity(intent);
                break;
            case R.id.btn_confirm:
                String merName = merNameInput.getText().toString();
                String merNo = merNoInput.getText().toString();
                String merAddr = addressInput.getText().toString();
                String legalName = legalNameInput.getText().toString();
                String legalIdNo = legalIdInput.getText().toString();
                String contactsPhone = contactsPhoneInput.getText().toString();
                String province = provinceText.getText().toString();
                String taxDisc = taxDiscText.getText().toString();
                // The agreement is checked first, then each field in form order. The first failure
                // toasts and returns, so each tap shows at most one message.
                if (!agreeCheckBox.isChecked()) {
                    ToastHelper.showShort("请勾选同意服务协议");
                    return;
                }
                if (TextUtils.isEmpty(merName)) {
                    // The field's hint doubles as the error text, so editing a hint in the layout
                    // also changes this toast.
                    ToastHelper.showShort(merNameInput.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(merNo)) {
                    ToastHelper.showShort(merNoInput.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(merNo)) {
                    ToastHelper.showShort(merNoInput.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(merAddr)) {
                    ToastHelper.showShort(addressInput.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(legalName)) {
                    ToastHelper.showShort(legalNameInput.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(legalIdNo)) {
                    ToastHelper.showShort(legalIdInput.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(contactsPhone)) {
                    ToastHelper.showShort(contactsPhoneInput.getHint().toString());
                    return;
                }
                // The province and package texts are filled only by their pickers, so empty text
                // here means no choice was made.
                if (TextUtils.isEmpty(province)) {
                    ToastHelper.showShort(provinceText.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(taxDisc)) {
                    ToastHelper.showShort(taxDiscText.getHint().toString());
                    return;
                }
                // The merchant code and merchant number come from the logged-in session, not from
                // the form.
                LoginEntity.DataBean userEntity = LoginSession.getLoginData();
                // Arguments go in this order: package id, ID number, legal name, session merchant
                // code, merchant name, session merchant number, phone, province code, address,
                // merNo.
                getPresenter().addInvoiceRecord(selectedRow.getId(), legalIdNo, legalName, userEntity.getMerCode(),
                        merName, userEntity.getMerchantNo(), contactsPhone, cityCode, merAddr, merNo);
                break;
            case R.id.ll_province:
                // The keyboard is hidden first so it does not cover the picker.
                KeyboardUtils.hideSoftInput(this);
                cityPicker.show();
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        merNameInput = (EditText) findViewById(R.id.et_mer_name);
        merNoInput = (EditText) findViewById(R.id.et_mer_no);
        addressInput = (EditText) findViewById(R.id.et_address);
        legalNameInput = (EditText) findViewById(R.id.et_legal_name);
        legalIdInput = (EditText) findViewById(R.id.et_legal_id);
        contactsPhoneInput = (EditText) findViewById(R.id.et_contacts_phone);
        provinceText = findViewById(R.id.tv_province);
        taxDiscText = (TextView) findViewById(R.id.tv_tax_disc);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb);
        provinceView = findViewById(R.id.ll_province);
        taxDiscView = findViewById(R.id.ll_tax_disc);
        taxDiscAgreementView = findViewById(R.id.tv_tax_disc_agreement);
        confirmButtonView = findViewById(R.id.btn_confirm);
        // Method references send all four views' clicks into the same handleClick switch.
        provinceView.setOnClickListener(this::handleClick);
        taxDiscView.setOnClickListener(this::handleClick);
        taxDiscAgreementView.setOnClickListener(this::handleClick);
        confirmButtonView.setOnClickListener(this::handleClick);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_apply_info;
    }

    @Override
    public VoiceApplyInfoPresenter createPresenter() {
        return new VoiceApplyInfoPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The picker is built once, when the activity's data is initialised.
        initCityPicker();
    }

    public void openPayPage(String channelWater) {
        Bundle options = new Bundle();
        // The keys "data" and "channelWater" must match those that VoiceApplyPayActivity reads
        // back in initData.
        options.putParcelable("data", selectedRow);
        options.putString("channelWater", channelWater);
        ActivityLauncher2.startActivity(options, VoiceApplyPayActivity.class);
    }

    public void initCityPicker() {
        CityDataLoader cityLoader = new CityDataLoader();
        cityLoader.parseCityData(this, "city-yl.json");
        // cityPicker is created only inside this callback, after the loader delivers the parsed
        // options.
        cityLoader.setOnCityLoadedListener(data -> {
            List<CityBean> options1Items = data.getOptions1Items();
            cityPicker = new OptionsPickerBuilder(context, (options1, options2, options3, v) ->
            {
                // Only the first-level index options1 is used; options2 and options3 are ignored.
                // For example, choosing the third entry stores the code and name of
                // options1Items.get(2).
                cityCode = options1Items.get(options1).getCode();
                provinceText.setText(options1Items.get(options1).getName());
            })
                    .setTitleText("城市选择")
                    .setCancelColor(getResources().getColor(R.color.mainColor))
                    .setSubmitColor(getResources().getColor(R.color.mainColor))
                    .build();
            cityPicker.setPicker(options1Items);
        });
    }


    /**
     * Labels are added in the same order as datas, so the menu's index maps straight back to the
     * matching row.
     */
    public void showTaxDiscMenu(List<VoiceConfigBean.RowsBean> datas) {
        List<CharSequence> list = new ArrayList<>();
        for (VoiceConfigBean.RowsBean bean : datas) {
            list.add(bean.getComboDesc());
        }
        BottomMenu.show(this, list, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                selectedRow = datas.get(index);
                taxDiscText.setText(selectedRow.getComboDesc());
            }
        });
    }
}
