/*
 * Edits the delivery settings: delivery type, area, packing fee, delivery fee and minimum order
 * amount. The type arrives in the launching intent and is applied before the saved values are
 * fetched. The presenter's answer fills the fields through showDeliveryInfo, and a successful save
 * ends in onSaveSuccess. The area comes back from QrDeliveryAreaSetActivity through
 * onActivityResult, and deliveryType is the field that both the popup and the save check rely on.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeliveryInfoBean;
import com.melvoria.housekeeper.mvp.presenter.QrDeliverySetPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.DeliveryModelPopup;

public class QrDeliverySetActivity extends XActivity<QrDeliverySetPresenter> {


    TextView addressView;
    EditText packingFeeEdit;
    EditText deliveryFeeEdit;
    EditText minAmountEdit;
    DeliveryModelPopup typePicker;
    /**
     * Current type, changed only by showDeliveryType; 0 hides the fee section, and any other value
     * shows it.
     */
    int deliveryType;
    LinearLayout deliveryLayout;
    TextView deliveryTypeView;
    private View typeLayout;
    private View addressLayout;
    private View saveButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing, so the fee section starts hidden.
        // showDeliveryType uses views assigned in bindUI, so that must have run first.
        int type = getIntent().getIntExtra("BUNDLE_KEY1",0);
        showDeliveryType(type);
        typePicker = new DeliveryModelPopup(context);
        typePicker.setHeight(80);
        typePicker.selectType(type);
        // Picking a type in the popup goes through showDeliveryType, which keeps deliveryType, the
        // label and the section's visibility in step.
        typePicker.setOnTypeSelectListener(new DeliveryModelPopup.TypeSelectListener() {
            @Override
            public void onSelect(int code) {
                showDeliveryType(code);
            }
        });
        // When the answer arrives, the saved values overwrite the fields; the type taken from the
        // intent is not touched by it.
        getPresenter().queryDelivery();
    }

    @Override
    public void bindUI(View rootView) {
        deliveryTypeView = findViewById(R.id.tv_delivery_type);
        addressView = findViewById(R.id.tv_address);
        packingFeeEdit = findViewById(R.id.et_baling_charges);
        deliveryFeeEdit = findViewById(R.id.et_delivery_cost);
        minAmountEdit = findViewById(R.id.et_min_amt);
        deliveryLayout = findViewById(R.id.ll_delivery);
        typeLayout = findViewById(R.id.ll_type_set);
        addressLayout = findViewById(R.id.ll_address);
        saveButton = findViewById(R.id.btn_save);
        typeLayout.setOnClickListener(v -> onViewClicked(v));
        addressLayout.setOnClickListener(v -> onViewClicked(v));
        saveButton.setOnClickListener(v -> onViewClicked(v));
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_type_set:
                typePicker.showPopupWindow();
                break;
            case R.id.ll_address:
                String address = addressView.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY1", address);
                // The current area text is passed so the area screen can prefill it; request code
                // 1001 is not checked on return.
                ActivityLauncher2.startActivityForResult(bundle,this, QrDeliveryAreaSetActivity.class, 1001);
                break;
            case R.id.btn_save:
                String areaName = addressView.getText().toString();
                String packingFee = packingFeeEdit.getText().toString();
                String deliveryCost = deliveryFeeEdit.getText().toString();
                String minAmount = minAmountEdit.getText().toString();
                // Fees and minimum amount are required only when the type is non-zero. With type 1
                // and an empty packing fee, a toast shows and nothing is saved, while with type 0
                // empty fields pass. The area is not checked, and all values go to the presenter
                // as raw strings.
                if (deliveryType!=0&&(TextUtils.isEmpty(packingFee)||TextUtils.isEmpty(deliveryCost)||TextUtils.isEmpty(minAmount))){
                    ToastHelper.showShort("请完善资料");
                    return;
                }
                getPresenter().saveDelivery(deliveryType,areaName,packingFee,deliveryCost,minAmount);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK with data updates the screen, and only the area under BUNDLE_KEY2 is
        // shown in addressView.
        if (resultCode==RESULT_OK&&data!=null){
            String address = data.getStringExtra("BUNDLE_KEY1");
            String area = data.getStringExtra("BUNDLE_KEY2");
            addressView.setText(area);
        }
    }
    /**
     * Called both at start and from the popup, so the label, the visibility and deliveryType are
     * always set together.
     */
    private void showDeliveryType(int type) {
        deliveryType = type;
        if(type == 0){
            deliveryLayout.setVisibility(View.GONE);
            deliveryTypeView.setText("不配送");
        }else {
            deliveryLayout.setVisibility(View.VISIBLE);
            deliveryTypeView.setText("商家自行配送");
        }
    }

    public void onSaveSuccess() {
        ToastHelper.showShort("保存成功");
        finish();
    }

    @Override
    public QrDeliverySetPresenter createPresenter() {
        return new QrDeliverySetPresenter();
    }

    public void showDeliveryInfo(DeliveryInfoBean.DataBean result) {
        // Each value is passed through NumberFormatter.formatDecimal before it is shown, the area
        // included.
        addressView.setText(NumberFormatter.formatDecimal(result.getDeliveryArea()));
        packingFeeEdit.setText(NumberFormatter.formatDecimal(result.getPackingFee()));
        deliveryFeeEdit.setText(NumberFormatter.formatDecimal(result.getDeliveryFee()));
        minAmountEdit.setText(NumberFormatter.formatDecimal(result.getDeliveryAmount()));
    }
}
