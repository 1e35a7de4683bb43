/*
 * Shows a deal summary (order count, order amount, fee and amount received) above segment tabs
 * linked to a pager with one page per pay type. initView reads the deal type from the arguments,
 * fills the tabs from a string array and keeps the tabs and the pager in step in both directions.
 * initListener asks the presenter for that type's detail, and showDealDetail fills in the totals
 * and builds a new pager adapter from the returned classification list.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.mvp.model.entities.DealDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.BossDealPresenter;
import com.melvoria.housekeeper.ui.adapter.PayTypeDetailAdapter;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.view.VpPageChangeListener;

import contract.DealDetailContract;

/**
 * 交易流水的详情
 */
public class DealFragment extends BaseFragment implements DealDetailContract.View2{

    //订单笔数
    TextView orderCountView;

    ViewPager viewPager;
    String[] payTypes;

    TextView orderMoneyView;

    //费用
    TextView chargeView;
    //到账总金额
    TextView arriveMoneyView;

    SegmentTabLayout tabLayout;

    private BossDealPresenter presenter = new BossDealPresenter();

    /**
     * Set from the "type" argument in initView and then sent to the presenter by initListener.
     */
    private String dealType;

    private void initViews(View view) {
        tabLayout = view.findViewById(R.id.fragment_deal_tab);
        viewPager = view.findViewById(R.id.vp_deal_content);

        orderCountView = view.findViewById(R.id.tv_order_count);
        chargeView = view.findViewById(R.id.tv_order_charge);
        orderMoneyView = view.findViewById(R.id.tv_order_money);

        arriveMoneyView = view.findViewById(R.id.tv_arrive_money);

    }

    /**
     * The parameter's value is stored under "type", the key initView reads into dealType.
     */
    public static DealFragment newInstance(String startDate){
        DealFragment fragment = new DealFragment();
        Bundle args = new Bundle();
        args.putString("type", startDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDealDetail(DealDetailEntity.DataBean dataBean) {
        // All four totals on screen come from the response's overview part.
        DealDetailEntity.DataBean.OverviewBean overviewBean = dataBean.getOverview();

        //订单笔数
        orderCountView.setText(overviewBean.getOrderCount()+"");
        // Each amount is joined with "" to make a string, since formatAmount takes text; the order
        // count above is shown without formatting.
        orderMoneyView.setText(NumberFormatter.formatAmount(overviewBean.getTotalOrderAmount()+""));
        //手续费
        chargeView.setText(NumberFormatter.formatAmount(overviewBean.getOrderFee()+""));
        //到账金额
        arriveMoneyView.setText(NumberFormatter.formatAmount(overviewBean.getTotalActualAmount()+""));

        //构建pagerAdapter
        PayTypeDetailAdapter adapter = new PayTypeDetailAdapter(getChildFragmentManager(), dataBean.getClassification());
        // Each response installs a new adapter that works with the child fragment manager, the one
        // that manages fragments nested inside this fragment.
        viewPager.setAdapter(adapter);

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void initListener() {

        presenter.loadDealDetail(dealType);
    }

    @Override
    protected void initView() {
        //设置dealType
        if (getArguments() != null) {
            // Falls back to "1" when the bundle has no "type" key.
            dealType = getArguments().getString("type","1");
        }
        //初始化资源
        payTypes = getResources().getStringArray(R.array.pay_type);

        presenter.attachView(this);
        //设置内容
        tabLayout.setTabData(payTypes);
        //TabLayout 的覆写。
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to the page with the same index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //viewPager 监听
        viewPager.addOnPageChangeListener(new VpPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swiping the pager selects the matching tab, which is the reverse of the tab
                // listener above.
                tabLayout.setCurrentTab(position);
            }
        });

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the views before the base class's onViewCreated, so the tab layout and pager are
        // set for anything that call leads to.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deal;
    }
}
