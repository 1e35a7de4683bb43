/*
 * Shows one coupon's card, its usage statistics and its settings, and lets the user end the
 * coupon. initData wires the tab switch, reads the CouponBean from the "info" extra, fills the
 * card and settings with showCoupon, then asks the presenter for statistics by the coupon's id.
 * The coupon field is shared state: initData sets it, and the end button later reads its id for
 * the presenter's endCoupon call. showStat and finishWithResult are public so results can be
 * pushed back into the screen from outside.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.google.android.material.tabs.TabLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CouponBean;
import com.melvoria.housekeeper.mvp.model.entities.CouponStatEntity;
import com.melvoria.housekeeper.mvp.presenter.CouponDataPresenter;
import com.melvoria.housekeeper.utils.TextHelper;

/** 卡券数据 */
public class CouponDataActivity extends XActivity<CouponDataPresenter> {

  TextView typeText;
  TextView timeText;
  TextView getNumText;
  TextView remainNumText;
  TextView amtText;
  TextView ruleText;
  LinearLayout leftLayout;
  ImageView statusImage;
  TabLayout tabLayout;
  TextView getNum2Text, useNumText, useRateText, orderAmtText, orderPreAmtText, orderNumText;
  LinearLayout analyseLayout;

  /** 卡券信息 */
  TextView couTitleText;

  TextView couponNumText;
  TextView validTypeText;
  TextView useTimeText;
  TextView merLimitText;
  TextView singleLimitText;
  TextView shopText;
  LinearLayout couponInfoLayout;
  Button overButton;
  /**
   * Coupon read from the "info" extra in initData; it must be set before the end button is used,
   * since onOverClick reads its id.
   */
  private CouponBean coupon;

  void onOverClick() {
    getPresenter().endCoupon(coupon.getId());
  }

  @Override
  public void bindUI(View rootView) {
    typeText = (TextView) findViewById(R.id.tv_type);
    timeText = (TextView) findViewById(R.id.tv_time);
    getNumText = (TextView) findViewById(R.id.tv_get_num);
    remainNumText = (TextView) findViewById(R.id.tv_remain_num);
    amtText = (TextView) findViewById(R.id.tv_amt);
    ruleText = (TextView) findViewById(R.id.tv_rule);
    leftLayout = (LinearLayout) findViewById(R.id.left);
    statusImage = (ImageView) findViewById(R.id.iv_status);
    tabLayout = (TabLayout) findViewById(R.id.tab_type);
    getNum2Text = (TextView) findViewById(R.id.tv_get_num2);
    useNumText = (TextView) findViewById(R.id.tv_use_num);
    useRateText = (TextView) findViewById(R.id.tv_use_rate);
    orderPreAmtText = (TextView) findViewById(R.id.tv_order_pre_amt);
    orderAmtText = (TextView) findViewById(R.id.tv_order_amt);
    orderNumText = (TextView) findViewById(R.id.tv_order_num);
    analyseLayout = (LinearLayout) findViewById(R.id.ll_analyse);
    couTitleText = (TextView) findViewById(R.id.tv_cou_title);
    couponNumText = (TextView) findViewById(R.id.tv_coupon_num);
    validTypeText = (TextView) findViewById(R.id.tv_valid_type);
    useTimeText = (TextView) findViewById(R.id.tv_use_time);
    merLimitText = (TextView) findViewById(R.id.tv_mer_limit);
    singleLimitText = (TextView) findViewById(R.id.tv_single_limit);
    shopText = (TextView) findViewById(R.id.tv_shop);
    couponInfoLayout = (LinearLayout) findViewById(R.id.ll_coupon_info);
    overButton = (Button) findViewById(R.id.btn_over);

    // overView and overButton both refer to btn_over, so when showCoupon hides overButton for a
    // coupon that is not in effect, this clickable view is hidden too.
    overView = findViewById(R.id.btn_over);
    overView.setOnClickListener(
        view -> {
          onOverClick();
        });
  }

  private View overView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_coupon_data;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Tab 0 shows the analysis panel and hides the coupon info; tab 1 does the reverse; any other
    // position changes nothing. Visibility before the first selection comes from the layout.
    tabLayout.addOnTabSelectedListener(
        new TabLayout.OnTabSelectedListener() {
          @Override
          public void onTabSelected(TabLayout.Tab tab) {

            int tabIndex = tab.getPosition();
            switch (tabIndex) {
              case 0: {
                analyseLayout.setVisibility(View.VISIBLE);
                couponInfoLayout.setVisibility(View.GONE);
              }
              break;
              case 1: {
                analyseLayout.setVisibility(View.GONE);
                couponInfoLayout.setVisibility(View.VISIBLE);
              }
              break;
            }
          }

          @Override
          public void onTabUnselected(TabLayout.Tab tab) {}

          @Override
          public void onTabReselected(TabLayout.Tab tab) {}
        });

    Intent intent = getIntent();
    // The "info" extra must be present: both showCoupon and the stat request dereference it.
    coupon = intent.getParcelableExtra("info");
    showCoupon(coupon);
    getPresenter().loadCouponStat(coupon.getId());
  }

  /**
   * Integer counts are joined with "" to make Strings, so setText shows the number instead of
   * treating it as a resource id. The rate is stripped of trailing zeros before printing, e.g.
   * 12.50 gives "12.5%" and 20.00 gives "20%" through toPlainString.
   */
  public void showStat(CouponStatEntity.DataBean data) {
    getNum2Text.setText("" + data.getTookCount());
    useNumText.setText("" + data.getUsedCount());
    useRateText.setText(data.getUsedRate().stripTrailingZeros().toPlainString() + "%");
    orderAmtText.setText("" + data.getOrderAmount().toString());
    orderNumText.setText("" + data.getOrderCount());
    orderPreAmtText.setText("" + data.getPerCustomerTransaction().toString());
  }

  @Override
  public CouponDataPresenter createPresenter() {
    return new CouponDataPresenter();
  }

  /**
   * RESULT_OK tells the starting screen that the coupon changed before this one closes.
   */
  public void finishWithResult() {
    setResult(RESULT_OK);
    finish();
  }

  public void showCoupon(CouponBean info) {
    // Any status other than 1 gets the grey background, grey text and a hidden end button,
    // including values not listed below.
    if (info.getStatus() != 1) {
      leftLayout.setBackground(ContextCompat.getDrawable(context, R.mipmap.img_yhq_zh));
      typeText.setTextColor(ContextCompat.getColor(context, R.color.text_des_color));
      timeText.setTextColor(ContextCompat.getColor(context, R.color.text_des_color));
      getNumText.setTextColor(ContextCompat.getColor(context, R.color.text_des_color));
      remainNumText.setTextColor(ContextCompat.getColor(context, R.color.text_des_color));
      overButton.setVisibility(View.GONE);
    }

    // Only statuses 1, 2 and 3 set an image; other values keep whatever the layout shows.
    switch (info.getStatus()) {
      case 1: // 生效中
        statusImage.setImageResource(R.mipmap.img_ing);
        break;
      case 2: // 已失效
        statusImage.setImageResource(R.mipmap.img_invalid);
        break;
      case 3: // 已结束
        statusImage.setImageResource(R.mipmap.img_end);
        break;
    }

    amtText.setText(TextHelper.formatDecimal(info.getUsedAmount() + ""));
    ruleText.setText(
        "满" + TextHelper.formatDecimal(info.getWithAmount() + "") + "元可用");
    typeText.setText(info.getTitle());
    // The fallback joins the start-type number with the end time. The try replaces it with the
    // first ten characters of the start and end times joined by "至"; if either time is null or
    // shorter than ten characters the exception is printed and the fallback is shown.
    String ss = info.getValidStart() + "-" + info.getValidEndTime();
    try {
      ss =
          info.getValidStartTime().substring(0, 10)
              + "至"
              + info.getValidEndTime().substring(0, 10);
    } catch (Exception e) {
      e.printStackTrace();
    }

    timeText.setText("活动时间：" + ss);
    getNumText.setText("已领取：" + info.getTookCount() + "张");
    // Remaining is quota minus taken, e.g. quota 100 and 30 taken gives "剩余：70"; nothing clamps
    // it, so it goes negative if more were taken than the quota.
    int remain = info.getQuota() - info.getTookCount();
    remainNumText.setText("剩余：" + remain);

    couTitleText.setText(
        "满"
            + TextHelper.formatDecimal(info.getWithAmount() + "")
            + "立减"
            + TextHelper.formatDecimal(info.getUsedAmount() + ""));
    couponNumText.setText(info.getQuota() + "");
    // A start type of 1 means the coupon works on the day it is taken; every other value means
    // from the next day.
    validTypeText.setText(info.getValidStart() == 1 ? "领取当天生效" : "领取次日生效");
    useTimeText.setText(ss);
    merLimitText.setText(info.getAudienceType() == 1 ? "不限制" : "仅会员领取");
    // Per the field's meaning, a take limit of 1 is unlimited; any other value shows takeCount as
    // the limit.
    singleLimitText.setText(info.getTakeLimit() != 1 ? "限制" + info.getTakeCount() + "次" : "不限制"); // 领取次数（1-不限制）
  }
}
