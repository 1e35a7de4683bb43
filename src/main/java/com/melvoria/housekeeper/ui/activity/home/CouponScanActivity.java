/*
 * Redeems a coupon either from a typed code or from a scanned QR code. A typed code is checked for
 * length and sent straight to presenter.useCoupon. Scanning first requests camera permission and
 * opens QrScanActivity for a result. The scanned text is then URL-encoded and passed to
 * presenter.loadCouponInfo. The presenter answers through showMessage6 with toasts and through
 * showCouponInfo, which opens the coupon details.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.CouponInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.CouponScanPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import contract.CouponInfoContract;

/**
 * 卡券核销
 */
public class CouponScanActivity extends BaseActivity implements CouponInfoContract.View2 {

    /**
     * This presenter is created together with the activity but only attached in initView.
     * Presenter callbacks reach this view only after that point.
     */
    CouponScanPresenter presenter = new CouponScanPresenter();

    // 核销优惠券码输入框
    EditText couponInput;
    // 扫码按钮
    private View scanButton;
    // 下一步按钮
    private View nextButton;

    private View backButton;

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_qr_scan:
                // RxPermissions shows the system prompt only if camera access is not yet granted.
                // On denial a toast tells the user to enable the permission in settings.
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA).subscribe(granted -> {
                    if (granted) {
                        // Request code 0 is passed here, but onActivityResult filters only on the
                        // result code.
                        startActivityForResult(
                                new Intent(this, QrScanActivity.class)
                                        .putExtra("title", "扫码核销")
                                        .putExtra("bottomTip", "请扫描对方的券码"), 0);
                    } else {

                        ToastHelper.showShort("您没有授权相机权限，请在设置中打开授权");
                    }
                });
                break;
            case R.id.btn_next:
                String coupon = couponInput.getText().toString();
                // Only codes exactly 12 characters long are sent. An 11-character entry, for
                // example, shows the "enter a correct code" toast.
                if (!TextUtils.isEmpty(coupon) && coupon.length() == 12) {
                    presenter.useCoupon(coupon);
                } else {
                    ToastHelper.showShort("请输入正确的卡券优惠码");
                }
                break;

        }

    }

    @Override
    public void bindUI(View rootView) {

        couponInput = findViewById(R.id.et_coupon);
        scanButton = findViewById(R.id.tv_qr_scan);
        nextButton = findViewById(R.id.btn_next);
        backButton = findViewById(R.id.iv_back);

        scanButton.setOnClickListener(this::onClick);
        nextButton.setOnClickListener(this::onClick);
        backButton.setOnClickListener(this::onClick);

    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        presenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_scan;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 300 with non-null data is handled. Cancelling the scanner or any other
        // code is ignored.
        if (resultCode == 300 && data != null) {
            String result = data.getStringExtra("result");
            try {
                // Percent-encoding makes the scanned text usable inside a request. For example, "a
                // b&c" becomes "a+b%26c".
                result = URLEncoder.encode(result, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            presenter.loadCouponInfo(result);
        }
    }


    @Override
    public void showMessage6(String string) {
        ToastHelper.showShort(string);
    }

    @Override
    public void showCouponInfo(CouponInfoEntity.DataBean info) {
        // Clears the field so that coming back from the details screen shows an empty input.
        couponInput.setText("");
        startActivity(new Intent(this, CouponInfoActivity.class).putExtra("info", info));
    }
}
