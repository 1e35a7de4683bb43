/*
 * Builds the boss home dashboard: the merchant name from the stored login info, today's trade
 * count and amount, and four period items for yesterday, the past week, and the last 30 and 90
 * days. initData attaches the presenter, wires pull to refresh and asks for the totals. The
 * presenter replies through showDealTotal, which fills every figure, or through showError. The two
 * stat cards open the merchant and store lists, and each trade figure opens the deal list with a
 * type code for its period. itemViews and periodLabels are indexed together by positions 0 to 3.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DealTotalEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.BossHomePresenter;
import com.melvoria.housekeeper.ui.activity.boss.BossDealActivity;
import com.melvoria.housekeeper.ui.activity.boss.BossMerchantsActivity;
import com.melvoria.housekeeper.ui.activity.boss.BossStoresActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConfig;

import contract.DealTotalContract;

public class BossHomeFragment extends XFragment implements DealTotalContract.View2 {

	@Override
	public int getLayoutId() {
		return R.layout.fragment_boss_home;
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void showEmptyView() {

	}

	/**
	 * Returns null because the presenter is kept in the bossHomePresenter field and attached by
	 * hand in initData.
	 */
	@Override
	public Object createPresenter() {
		return null;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// initRefresh and the shop name line dereference views that initViews binds, so those
		// fields must be set before this runs.
		bossHomePresenter.attachView(this);
		initRefresh();
		// The merchant name is set only when a login record was saved; otherwise the title keeps
		// its layout text.
		LoginEntity.DataBean infoBean = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
		if (infoBean != null) {
			shopNameText.setText(infoBean.getMerchantName());
		}
		bossHomePresenter.loadDealTotal();
		// fillItem reads itemViews, so showDealTotal relies on this list existing by the time
		// results arrive.
		initItemViews();
	}

	TextView shopNameText, todayNumText, todayMoneyText;
	private View merchantLayout, storeLayout, todayLayout, yesterdayItem, weekItem, monthItem, ninetyDaysItem;
	private BossHomePresenter bossHomePresenter = new BossHomePresenter();
	SmartRefreshLayout refreshLayout;

	/**
	 * Label prefixes for item positions 0 to 3, in the same order as the ids in initItemViews.
	 */
	String[] periodLabels = new String[]{"昨日", "近一周", "近30天", "近90天"};
	List<View> itemViews;


	private void initViews(View view) {
		refreshLayout = view.findViewById(R.id.refresh_layout);
		shopNameText = view.findViewById(R.id.tv_shop_name);
		todayNumText = view.findViewById(R.id.tv_today_num);
		todayMoneyText = view.findViewById(R.id.tv_today_money);
		merchantLayout = view.findViewById(R.id.bg_my_merchant);
		storeLayout = view.findViewById(R.id.bg_my_store);
		todayLayout = view.findViewById(R.id.v_today);
		yesterdayItem = view.findViewById(R.id.il_yesterday);
		weekItem = view.findViewById(R.id.il_week);
		monthItem = view.findViewById(R.id.il_mouth);
		ninetyDaysItem = view.findViewById(R.id.il_90);

		merchantLayout.setOnClickListener(v -> onCardClick(v));
		storeLayout.setOnClickListener(v -> onCardClick(v));

		todayLayout.setOnClickListener(v -> onDealItemClick(v));
		yesterdayItem.setOnClickListener(v -> onDealItemClick(v));
		weekItem.setOnClickListener(v -> onDealItemClick(v));
		monthItem.setOnClickListener(v -> onDealItemClick(v));
		ninetyDaysItem.setOnClickListener(v -> onDealItemClick(v));
	}

	private void fillTotals(DealTotalEntity.DataBean dataBean) {
		// Expects today's and all four period objects in the response to be present. Each count is
		// shown as plain text, and each amount goes through NumberFormatter.formatAmount as a
		// string.
		todayNumText.setText(dataBean.getTodayTrade().getTradeCount() + "");
		todayMoneyText.setText(NumberFormatter.formatAmount(dataBean.getTodayTrade().getTradeAmount() + ""));

		fillItem(0, dataBean.getYesterdayTrade().getTradeCount(), dataBean.getYesterdayTrade().getTradeAmount());
		fillItem(1, dataBean.getPastWeekTrade().getTradeCount(), dataBean.getPastWeekTrade().getTradeAmount());
		fillItem(2, dataBean.getNearly30Trade().getTradeCount(), dataBean.getNearly30Trade().getTradeAmount());
		fillItem(3, dataBean.getNearly90Trade().getTradeCount(), dataBean.getNearly90Trade().getTradeAmount());
	}

	private void initItemViews() {
		int[] ids = new int[]{R.id.il_yesterday, R.id.il_week, R.id.il_mouth, R.id.il_90};
		itemViews = new ArrayList<>();
		// The bound of 4 matches both the ids array and periodLabels, so position i pairs the i-th
		// included layout with the i-th label.
		for (int i = 0; i < 4; i++) {
			int id = ids[i];
			View view = findViewById(id);
			itemViews.add(view);
		}
	}

	private void initRefresh() {
		// Pull to refresh reloads the totals and ends the refresh after one second
		refreshLayout.setOnRefreshListener(v -> {
			bossHomePresenter.loadDealTotal();
			v.finishRefresh(1000);
		});
	}

	/**
	 * Fills the four TextViews inside one included item. For example, fillItem(2, 15, 300.5)
	 * prefixes both captions with periodLabels[2], shows 15 as the count and passes the string
	 * "300.5" to NumberFormatter.formatAmount.
	 */
	private void fillItem(int position, int itemNum, double itemMoney) {
		View itemView = itemViews.get(position);
		TextView textNum = itemView.findViewById(R.id.text_num);
		TextView itemNumText = itemView.findViewById(R.id.tv_num);
		TextView textMoney = itemView.findViewById(R.id.text_money);
		TextView itemMoneyText = itemView.findViewById(R.id.tv_money);
		textNum.setText(periodLabels[position] + "交易笔数 (笔)");
		itemNumText.setText(itemNum + "");
		textMoney.setText(periodLabels[position] + "交易金额 (元)");
		itemMoneyText.setText(NumberFormatter.formatAmount(itemMoney + ""));
	}


	/**
	 * Opens the merchant or store list for the tapped card; other ids are ignored.
	 */
	void onCardClick(View view) {
		switch (view.getId()) {
			case R.id.bg_my_merchant:
				ActivityLauncher.startActivity(getActivity(), BossMerchantsActivity.class);
				break;
			case R.id.bg_my_store:
				ActivityLauncher.startActivity(getActivity(), BossStoresActivity.class);
				break;
		}
	}

	// Opens the deal list with the type code of the tapped period
	void onDealItemClick(View view) {
		// Defaults to 1, so an unlisted id opens the same list as today. The codes are 1 for
		// today, 2 for yesterday, 3 for the week, 4 for the 30-day item and 5 for the 90-day item.
		String type = "1";
		switch (view.getId()) {
			case R.id.v_today: {
				type = "1";
				break;
			}
			case R.id.il_yesterday: {
				type = "2";
				break;
			}

			case R.id.il_week: {
				type = "3";
				break;
			}

			case R.id.il_mouth: {
				type = "4";
				break;
			}

			case R.id.il_90: {
				type = "5";
				break;
			}

		}

		// The code is passed as a String extra under the key "type".
		Intent intent = new Intent(getContext(), BossDealActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@Override
	public void showDealTotal(DealTotalEntity.DataBean dataBean) {
		fillTotals(dataBean);
	}

	@Override
	public void showError(String e) {
		ToastHelper.showShort(e);
		// Ending the refresh here stops the pull indicator at once when loading fails, instead of
		// waiting for the delayed finish set in initRefresh.
		refreshLayout.finishRefresh();
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews runs after the base class's onViewCreated. initData dereferences the fields it
		// sets.
		initViews(view);
	}
}
