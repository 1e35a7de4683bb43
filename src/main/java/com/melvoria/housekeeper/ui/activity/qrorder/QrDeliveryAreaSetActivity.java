/*
 * Edits the store's delivery area text, shows the store's business address fetched by the
 * presenter, and returns both values to the caller on save. The address itself is changed on the
 * store info screen. Because onResume queries again each time, returning from there refreshes
 * addressView through showStoreInfo.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.presenter.QrDeliveryAreaSetPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;

public class QrDeliveryAreaSetActivity extends XActivity<QrDeliveryAreaSetPresenter> {


    TextView addressView;
    EditText deliveryAreaEdit;
    private View addressLayout;
    private View saveButton;
    QrStoreAddBean storeInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrdelivery_area_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // deliveryAreaEdit is assigned in bindUI, so this relies on bindUI having run first; the
        // caller's current area is filled in only when it is non-empty.
        String area = getIntent().getStringExtra("BUNDLE_KEY1");
        if (!TextUtils.isEmpty(area)) {
            deliveryAreaEdit.setText(area);
        }
    }

    @Override
    public void bindUI(View rootView) {
        addressView = findViewById(R.id.tv_address);
        deliveryAreaEdit = findViewById(R.id.et_deliver_area);
        addressLayout = findViewById(R.id.ll_address_set);
        saveButton = findViewById(R.id.btn_save);
        addressLayout.setOnClickListener(v -> onAreaClicked(v));
        saveButton.setOnClickListener(v -> onAreaClicked(v));
    }

    void onAreaClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_address_set:
                Bundle bundle = new Bundle();
                // storeInfo is still null if the query has not answered yet, and it is passed on
                // as is.
                bundle.putParcelable("BUNDLE_KEY1", storeInfo);
                ActivityLauncher2.startActivity(bundle, QrStoreInfoActivity.class);
                break;
            case R.id.btn_save:
                String address = addressView.getText().toString();
                String deliverArea = deliveryAreaEdit.getText().toString();
                // Both the fetched address and the typed area must be non-empty; otherwise the
                // screen stays open.
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(deliverArea)) {
                    ToastHelper.showShort("请完善信息");
                    return;
                }
                Intent intent = new Intent();
                // The caller gets the address under BUNDLE_KEY1 and the area under BUNDLE_KEY2.
                intent.putExtra("BUNDLE_KEY1", address);
                intent.putExtra("BUNDLE_KEY2", deliverArea);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void showStoreInfo(QrStoreAddBean result) {
        storeInfo = result;
        addressView.setText(result.getStoreBusinessAddress());
    }

    @Override
    public QrDeliveryAreaSetPresenter createPresenter() {
        return new QrDeliveryAreaSetPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().query();
    }
}
