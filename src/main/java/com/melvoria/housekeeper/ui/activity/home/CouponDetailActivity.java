/*
 * Shows the verification record of one coupon, looked up by the "uniqueKey" extra. initView
 * attaches this screen to its presenter and requests the detail; the presenter answers through the
 * contract methods showCouponDetail, which fills the text views, or showMessage3, which shows a
 * toast. bindUI must have run before data arrives, because showCouponDetail writes to the views it
 * looks up.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.CouponDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.CouponDetailPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.CouponDetailContract;

public class CouponDetailActivity extends BaseActivity implements CouponDetailContract.View2 {

  TextView couponCodeText, amountText, orderNoText, orderTimeText, goodsNoText, goodsNameText, goodsNumText, goodsAmtText, checkTimeText, couponStatusText, couponAuthText, remarkText;
  /**
   * Created with the activity and attached in initView before the first request.
   */
  CouponDetailPresenter presenter = new CouponDetailPresenter();
  String uniqueKey = "";

    @Override
  protected void initListener() {}

  @Override
  protected void initView() {
    presenter.attachView(this);

    uniqueKey = getIntent().getStringExtra("uniqueKey");
    // finish() only schedules closing; execution continues, so loadCouponDetail below is still
    // called with the same key.
    if (TextUtils.isEmpty(uniqueKey)) {
      ToastHelper.showShort("uniqueKey不能为空");
      finish();
    }

    presenter.loadCouponDetail(uniqueKey);
  }

  private View backView;
  private View titleView;

  /**
   * Only iv_back closes the screen; the title view shares this handler but matches no case, so its
   * clicks do nothing.
   */
  void onClick2(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }

  @Override
  public void bindUI(View rootView) {
    amountText = (TextView) findViewById(R.id.tv_amount);
    orderNoText = (TextView) findViewById(R.id.tv_order_no);
    orderTimeText = (TextView) findViewById(R.id.tv_order_time);
    goodsNoText = (TextView) findViewById(R.id.tv_goods_no);
    goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
    goodsNumText = (TextView) findViewById(R.id.tv_goods_num);
    goodsAmtText = (TextView) findViewById(R.id.tv_goods_amt);
    checkTimeText = (TextView) findViewById(R.id.tv_check_time);
    couponStatusText = (TextView) findViewById(R.id.tv_coupon_status);
    couponAuthText = (TextView) findViewById(R.id.tv_coupon_auth);
    remarkText = (TextView) findViewById(R.id.tv_remark);
    couponCodeText = (TextView) findViewById(R.id.tv_coupon_code);


    backView = findViewById(R.id.iv_back);
    titleView = findViewById(R.id.tv_title);
    backView.setOnClickListener(view -> {
      onClick2(view);
    });
    titleView.setOnClickListener(view -> {
      onClick2(view);
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_coupon_detail;
  }

    @Override
    public void showCouponDetail(CouponDetailEntity.DataBean data) {
        // The same coupon amount value fills both the amount and the goods amount fields.
        amountText.setText(data.getCouponAmt());
        orderNoText.setText(data.getOrderId());
        orderTimeText.setText(data.getCreateTime());
        goodsNoText.setText(data.getGoodsCode());
        goodsNameText.setText(data.getGoodsName());
        goodsNumText.setText(data.getCouponCount());
        goodsAmtText.setText(data.getCouponAmt());
        checkTimeText.setText(data.getCheckTime());
        couponStatusText.setText(data.getCheckStatusDesc());
        couponAuthText.setText(data.getLoginUsername());
        remarkText.setText(data.getRemark());
        couponCodeText.setText(data.getCouponCode());
    }

    @Override
  public void showMessage3(String message) {
    // Messages from the presenter are shown as a short toast; the screen stays open.
    ToastHelper.showShort(message);
  }
}
