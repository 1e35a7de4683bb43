/*
 * Shows one merchant's deal statistics. initView reads the merchant number, name, deal type and
 * shop code from the launching intent, shows the name and a period label, then asks
 * MerchantDealPresenter to load deals. The presenter answers through showDeal, with overview
 * totals and a per-pay-type classification, or through showError, with a message. A segment tab
 * bar and a ViewPager are kept in step by the listeners set in initListener. The views looked up
 * in bindUI are used by initView and initListener, so bindUI has to run first.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.DealDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.MerchantDealPresenter;
import com.melvoria.housekeeper.ui.adapter.PayTypeDetailAdapter;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.DealDetailListContract;

public class MerchantDealActivity extends BaseActivity implements DealDetailListContract.View2 {
    TextView merchantNameText;
    TextView orderCountText;
    TextView arriveMoneyText;
    TextView chargeText;
    TextView moneyText;
    TextView statusText;
    SegmentTabLayout tabLayout;
    ViewPager contentPager;
    private View backButton;

    /**
     * Tab titles from the pay_type array; they are set before any data arrives, so the tab count
     * comes from this array and not from the loaded data.
     */
    String[] payTypeNames;
    /**
     * Period labels, indexed by the numeric deal type minus one.
     */
    String[] dealTimeNames;
    MerchantDealPresenter presenter = new MerchantDealPresenter();
    String merchantNo="";
    String merchantName="";
    /**
     * Defaults are replaced by the intent extras whenever an intent is present.
     */
    String dealType="1";
    String shopCode="";
    @Override
    protected void initListener() {
        // Tapping a tab moves the pager, and the page listener below moves the tab back, so
        // swiping and tapping always show the same position.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                contentPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initView() {
        payTypeNames=getResources().getStringArray(R.array.pay_type);
        dealTimeNames = getResources().getStringArray(R.array.deal_time);
        presenter.attachView(this);
        tabLayout.setTabData(payTypeNames);
        if (getIntent()!=null) {
            merchantNo = getIntent().getStringExtra("merchantNo");
            merchantName = getIntent().getStringExtra("merName");
            dealType = getIntent().getStringExtra("type");
             shopCode = getIntent().getStringExtra("shopCode");
            // The "type" extra is parsed and shifted to a zero-based index, so "2" picks
            // dealTimeNames[1]. A non-numeric type throws NumberFormatException, and a value
            // outside 1..length indexes outside the array.
            merchantNameText.setText(merchantName);int index= Integer.valueOf( dealType)-1;
            statusText.setText(dealTimeNames[index]+"统计");
            // Runs after the fields are filled, so the presenter gets the same merchant, type and
            // shop values that the header shows.
            presenter.loadDeals(merchantNo,dealType,shopCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_detail;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }



    @Override
    public void bindUI(View rootView) {
        merchantNameText = findViewById(R.id.tv_name);
        statusText = findViewById(R.id.tv_text);
        tabLayout = findViewById(R.id.fragment_deal_tab);
        contentPager = findViewById(R.id.vp_deal_content);
        orderCountText = findViewById(R.id.tv_order_count);
        chargeText = findViewById(R.id.tv_order_charge);
        arriveMoneyText = findViewById(R.id.tv_arrive_money);
        moneyText = findViewById(R.id.tv_order_money);
        backButton=findViewById(R.id.iv_back);
        // The back icon only finishes this screen.
        backButton.setOnClickListener(v -> close());

    }

    void close() {
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        ToastHelper.showShort(errorMsg);
    }

    @Override
    public void showDeal(DealDetailEntity.DataBean data) {
        DealDetailEntity.DataBean.OverviewBean overview = data.getOverview();
        // Concatenating with an empty string hands setText a string, whatever numeric type the
        // count has.
        orderCountText.setText(overview.getOrderCount()+"");
        // Each amount is turned into a string before formatting, because NumberFormatter.formatAmount
        // is given a string here.
        String totalOrderAmount = overview.getTotalOrderAmount() + "";
        moneyText.setText(NumberFormatter.formatAmount(totalOrderAmount));String orderFee = overview.getOrderFee() + "";
        chargeText.setText(NumberFormatter.formatAmount(orderFee));
        String totalActualAmount = overview.getTotalActualAmount() + "";
        arriveMoneyText.setText(NumberFormatter.formatAmount(totalActualAmount));
        // A new adapter is built on each result from the classification list, replacing any pages
        // from an earlier load.
        PayTypeDetailAdapter adapter = new PayTypeDetailAdapter(getSupportFragmentManager(),data.getClassification());
       contentPager.setAdapter(adapter);

    }
}
