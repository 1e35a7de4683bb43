/*
 * Lets the user choose which payer details a receipt form collects, with switches grouped into
 * property, retail and education fields. initData takes a ReqReceiptAddBean from the launching
 * intent and sets each switch from it. The confirm button's submitSelection writes every switch
 * back into that same bean. It also builds a summary of the checked labels joined by "、", returns
 * the bean and the summary as the activity result, and finishes.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ReqReceiptAddBean;

public class ReceiptPayMsgActivity extends XActivity {
    TextView redTextView;

    SwitchButton propertyPayerNameSwitch;
    SwitchButton propertyPayerPhoneSwitch;
    SwitchButton propertyCommunityNameSwitch;
    SwitchButton propertyCommunityAddressSwitch;
    SwitchButton propertyCarNoSwitch;
    SwitchButton retailPayerNameSwitch;
    SwitchButton retailPayerPhoneSwitch;
    SwitchButton retailProvinceSwitch;
    SwitchButton retailCitySwitch;
    SwitchButton retailAreaSwitch;
    SwitchButton retailAddressSwitch;
    SwitchButton educationStudentNameSwitch;
    SwitchButton educationParentNameSwitch;
    SwitchButton educationParentPhoneSwitch;
    private View confirmButton;

    /**
     * The same bean is read in initData, changed in submitSelection and sent back. Fields these
     * switches do not cover keep the values they had when received.
     */
    ReqReceiptAddBean reqReceiptAdd;
    @Override
    public void bindUI(View rootView) {
        // initData reads these switches, so they must be bound before it runs.
        redTextView = (TextView) findViewById(R.id.tv_red);

        propertyPayerNameSwitch = (SwitchButton) findViewById(R.id.sb_wy_name);
        propertyPayerPhoneSwitch = (SwitchButton) findViewById(R.id.sb_wy_phone);
        propertyCommunityNameSwitch = (SwitchButton) findViewById(R.id.sb_wy_area_name);
        propertyCommunityAddressSwitch = (SwitchButton) findViewById(R.id.sb_wy_detail_addrees);
        propertyCarNoSwitch = (SwitchButton) findViewById(R.id.sb_wy_car_no);

        retailPayerNameSwitch = (SwitchButton) findViewById(R.id.sb_ls_name);
        retailPayerPhoneSwitch = (SwitchButton) findViewById(R.id.sb_ls_phone);
        retailProvinceSwitch = (SwitchButton) findViewById(R.id.sb_ls_province);
        retailCitySwitch = (SwitchButton) findViewById(R.id.sb_ls_city);
        retailAreaSwitch = (SwitchButton) findViewById(R.id.sb_ls_area);
        retailAddressSwitch = (SwitchButton) findViewById(R.id.sb_ls_detail_addrees);

        educationStudentNameSwitch = (SwitchButton) findViewById(R.id.sb_px_stu_name);
        educationParentNameSwitch = (SwitchButton) findViewById(R.id.sb_px_pre_name);
        educationParentPhoneSwitch = (SwitchButton) findViewById(R.id.sb_px_pre_phone);

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(v->submitSelection());

    }

    /**
     * Labels are appended in a fixed order: property, then retail, then education. For example,
     * checking only the owner-name and car-number switches gives "业主姓名、车牌号".
     */
    void submitSelection() {
        StringBuilder sb = new StringBuilder();
        if (propertyPayerNameSwitch.isChecked()) {
            sb.append("业主姓名、");
        }
        if (propertyPayerPhoneSwitch.isChecked()) {
            sb.append("业主手机号、");
        }
        if (propertyCommunityNameSwitch.isChecked()) {
            sb.append("小区名称、");
        }
        if (propertyCommunityAddressSwitch.isChecked()) {
            sb.append("小区详细地址、");
        }
        if (propertyCarNoSwitch.isChecked()) {
            sb.append("车牌号、");
        }
        if (retailPayerNameSwitch.isChecked()) {
            sb.append("付款人姓名、");
        }

        if (retailPayerPhoneSwitch.isChecked()) {
            sb.append("付款人手机号、");
        }
        if (retailProvinceSwitch.isChecked()) {
            sb.append("收货省份、");
        }
        if (retailCitySwitch.isChecked()) {
            sb.append("收货地市、");
        }
        if (retailAreaSwitch.isChecked()) {
            sb.append("收货县市区、");
        }
        if (retailAddressSwitch.isChecked()) {
            sb.append("收货详细地址、");
        }
        if (educationStudentNameSwitch.isChecked()) {
            sb.append("学生姓名、");
        }
        if (educationParentNameSwitch.isChecked()) {
            sb.append("家长姓名、");
        }
        if (educationParentPhoneSwitch.isChecked()) {
            sb.append("家长手机号、");
        }
        // drop the trailing separator
        if(sb.length() > 0 ) {
            // One character is removed because each label ends with the single-character separator
            // "、".
            sb.delete(sb.length()-1,sb.length());
        }

        // In this bean a field value of 0 means it is collected and 1 means it is not. initData
        // reads the switches back with the same mapping, so both places must change together.
        reqReceiptAdd.setPropertyPayerName(propertyPayerNameSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setPropertyPayerPhone(propertyPayerPhoneSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setPropertyCommunityName(propertyCommunityNameSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setPropertyCommunityAddress(propertyCommunityAddressSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setPropertyCarNo(propertyCarNoSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setRetailPayerName(retailPayerNameSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setRetailPayerPhone(retailPayerPhoneSwitch.isChecked() ? 0 : 1);
        // The order of these setters does not matter, since each one writes its own field.
        reqReceiptAdd.setRetailAddress(retailAddressSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setRetailProvince(retailProvinceSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setRetailCity(retailCitySwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setRetailArea(retailAreaSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setEducationStudentName(educationStudentNameSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setEducationParentName(educationParentNameSwitch.isChecked() ? 0 : 1);
        reqReceiptAdd.setEducationParentPhone(educationParentPhoneSwitch.isChecked() ? 0 : 1);


        // When no switch is checked the summary is an empty string, but the result is still
        // RESULT_OK.
        Intent intent = new Intent();
        // The caller reads the bean from BUNDLE_KEY1 and the summary text from BUNDLE_KEY2.
        intent.putExtra("BUNDLE_KEY1", reqReceiptAdd);
        intent.putExtra("BUNDLE_KEY2", sb.toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_pay_msg;
    }

    @Override
    public Object createPresenter() {
        // This screen has no presenter. All of its work happens locally and ends in setResult.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The screen needs the caller to supply the bean under BUNDLE_KEY1. All the calls below
        // read from it.
        reqReceiptAdd = getIntent().getParcelableExtra("BUNDLE_KEY1");
        // Only a value of 0 turns a switch on, and any other value leaves it off.
        propertyPayerNameSwitch.setChecked(reqReceiptAdd.getPropertyPayerName() == 0);
        propertyPayerPhoneSwitch.setChecked(reqReceiptAdd.getPropertyPayerPhone() == 0);
        propertyCommunityNameSwitch.setChecked(reqReceiptAdd.getPropertyCommunityName() == 0);
        propertyCommunityAddressSwitch.setChecked(reqReceiptAdd.getPropertyCommunityAddress() == 0);
        propertyCarNoSwitch.setChecked(reqReceiptAdd.getPropertyCarNo() == 0);
        retailPayerNameSwitch.setChecked(reqReceiptAdd.getRetailPayerName() == 0);
        retailPayerPhoneSwitch.setChecked(reqReceiptAdd.getRetailPayerPhone() == 0);
        retailAddressSwitch.setChecked(reqReceiptAdd.getRetailAddress() == 0);
        retailProvinceSwitch.setChecked(reqReceiptAdd.getRetailProvince() == 0);
        retailCitySwitch.setChecked(reqReceiptAdd.getRetailCity() == 0);
        retailAreaSwitch.setChecked(reqReceiptAdd.getRetailArea() == 0);
        educationStudentNameSwitch.setChecked(reqReceiptAdd.getEducationStudentName() == 0);
        educationParentNameSwitch.setChecked(reqReceiptAdd.getEducationParentName() == 0);
        educationParentPhoneSwitch.setChecked(reqReceiptAdd.getEducationParentPhone() == 0);
    }
}
