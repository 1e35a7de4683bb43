/*
 * Confirms a scanned coupon before redeeming it. initView reads the coupon from the Serializable
 * "info" extra and fills the fields; the next button sends the remark with either the coupon's
 * data string or its code to the presenter. The outcome comes back through showCouponSuccess or
 * showMessage4, and both open CouponResultActivity with a status flag and a message, then close
 * this screen.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.CouponInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.CouponInfoPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.CouponActionContract;

/** 卡券信息 */
public class CouponInfoActivity extends BaseActivity implements CouponActionContract.View2 {

  TextView codeText, nameText, numText, amountText, couponAmountText;
  EditText markEdit;
  private View nextView, backView;
  /**
   * Set in initView and read by the next button and by the success message, so it must not be null
   * after initView.
   */
  private CouponInfoEntity.DataBean coupon;

  private CouponInfoPresenter presenter = new CouponInfoPresenter();

  @Override
  protected void initListener() {}

  @Override
  protected void initView() {

    presenter.attachView(this);
    coupon = (CouponInfoEntity.DataBean) getIntent().getSerializableExtra("info");

    if (coupon == null) {
      ToastHelper.showShort("券信息不能为null");
      finish();
      // Returning here keeps showCouponInfo from reading a null coupon.
      return;
    }

    showCouponInfo();
  }

  /** 展示券信息 */
  private void showCouponInfo() {
    codeText.setText(coupon.getCouponCode());
    nameText.setText(coupon.getGoodsName());
    numText.setText(coupon.getCount());
    amountText.setText(String.format("%s元", coupon.getCouponAmt()));
    couponAmountText.setText(String.format("%s元", coupon.getCheckAmt()));
  }

  void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_next: // 下一步
        String mark = markEdit.getText().toString();

        // A non-empty data string sends the coupon through checkCoupon; otherwise it is submitted
        // by its code. The remark may be empty.
        if (!TextUtils.isEmpty(coupon.getData())) {
            presenter.checkCoupon(coupon.getData(), mark);
        } else {
            presenter.submitCoupon(coupon.getCouponCode(), mark);
        }

        break;
      case R.id.iv_back:
        finish();
        break;
    }
  }

  @Override
  public void bindUI(View rootView) {
    codeText = (TextView) findViewById(R.id.tv_code);
    nameText = (TextView) findViewById(R.id.tv_name);
    numText = (TextView) findViewById(R.id.tv_num);
    amountText = (TextView) findViewById(R.id.tv_amount);
    couponAmountText = (TextView) findViewById(R.id.tv_coupon_amount);
    markEdit = (EditText) findViewById(R.id.et_mark);

    nextView = findViewById(R.id.btn_next);
    backView = findViewById(R.id.iv_back);
    nextView.setOnClickListener(view -> {
      onClick(view);
    });
    backView.setOnClickListener(view -> {
      onClick(view);
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_coupon_info;
  }

  @Override
  public void showCouponSuccess() {
    // Success passes status true and a message naming the coupon code.
    startActivity(
            new Intent(this, CouponResultActivity.class)
                    .putExtra("status", true)
                    .putExtra("msg", "卡券（" + coupon.getCouponCode() + "） 已使用\n可在“ 核销记录 ”查看核销详情"));
    finish();
  }

  @Override
  public void showMessage4(String message) {
    // Any failure message is passed on with status false, so the result screen shows it instead of
    // a toast.
    startActivity(
            new Intent(this, CouponResultActivity.class).putExtra("status", false).putExtra("msg", message));
    finish();
  }
}
