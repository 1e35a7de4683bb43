/*
 * Loads the data for the management tab: device categories, per-period transaction totals and a
 * per-day transaction list, each posted to its own trade endpoint and shown through the fragment.
 * The totals and list requests build their filters the same way. Empty optional filters are left
 * out, and user type "5" switches shop filtering to the shopCodes key. Each has its own page
 * counter, sent with the request and advanced after a handled response, so repeated calls walk
 * forward one page at a time.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.fragment.ManageFragment;
import com.melvoria.housekeeper.utils.GsonUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import app.common.LoginSession;

public class ManagePresenter extends XPresent<ManageFragment> {

	/**
	 * Page number for the totals request; starts at 1 and is advanced only when a totals response
	 * carries data, so a failed or empty reply leaves the next call on the same page.
	 */
	public int totalPageNum = 1;
	public int totalPageSize = 10;

	/**
	 * Page number for the day list; advanced after every response that parses and is passed to the
	 * view, even when its data is null.
	 */
	public int listPageNum = 1;
	public int listPageSize = 10;

	public void loadDeviceCategories() {
		// A type-5 user with shop admin type 1 gets a null category and no network call is made.
		if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5") && LoginSession.getLoginData().getShopAdminType() == 1) {
			getV().showCategory(null);
			return;
		}

		Map<String, String> extras = new HashMap<>();
		Flowable<ResponseDatagram> datagramFlowable = null;
		if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {//用户类型5按门店编码查询
			extras.put("shopCodes", LoginSession.getLoginData().getShopCodes());
			datagramFlowable = RetrofitClient.getApiService()
					.post("mer/trade/getShopAdminCateDevices.do", RequestDataHelper.buildCommonData(extras));
		} else {
			// Other users send only the common data, since extras stays empty on this path.
			datagramFlowable = RetrofitClient.getApiService()
					.post("mer/trade/getDeviceSortByProductCategory.do", RequestDataHelper.buildCommonData(extras));
		}

		datagramFlowable.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {

			@Override
			protected void onFail(NetError error) {
				getV().finishRefreshing();
				getV().handleError(error);
			}

			@Override
			public void onNext(ResponseDatagram datagram) {
				getV().finishRefreshing();
				try {
					// Converts the whole body, not just its data field, into the category entity.
					CategoryEntity body = GsonUtils.convert(datagram.getBody(), CategoryEntity.class);
					getV().showCategory(body);
				} catch (Exception e) {
					ToastUtils.showShort(R.string.str_err_system);
				}
			}
		});
	}

	public void loadTransTotals(String startDateTime, String endDateTime, String shopCode,
								String trade_type, String order_status, String useCoupon,
								String sn, String settle_type, String operater_no) {

		getV().showLoading4();

		Map<String, String> extras = new HashMap<>();
		// Example: with totalPageNum at 1 the first request sends pageNum "1"; a reply with data
		// raises it to 2, so the next call asks for page 2.
		extras.put("pageNum", totalPageNum + "");
		extras.put("pageSize", totalPageSize + "");
		if (!TextUtils.isEmpty(startDateTime)) {
			extras.put("startDateTime", startDateTime);
		}
		if (!TextUtils.isEmpty(endDateTime)) {
			extras.put("endDateTime", endDateTime);
		}
		extras.put("merchant_no", LoginSession.getLoginData().getMerchantNo());
		if (!TextUtils.isEmpty(trade_type)) {
			extras.put("trade_type", trade_type);
		}
		if (!TextUtils.isEmpty(order_status)) {
			extras.put("order_status", order_status);
		}
		if (!TextUtils.isEmpty(useCoupon)) {
			extras.put("useCoupon", useCoupon);
		}
		if (!TextUtils.isEmpty(operater_no)) {
			extras.put("operater_no", operater_no);
		}
		// Unlike the filters above, sn and settle_type are put even when empty or null.
		extras.put("sn", sn);
		extras.put("settle_type", settle_type);

		if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
			// For type-5 users an empty shop code falls back to the session's shop codes; other
			// users send shop_code as given, possibly empty.
			if (TextUtils.isEmpty(shopCode)) {
				shopCode = LoginSession.getLoginData().getShopCodes();
				extras.put("shopCodes", shopCode);
			} else {
				extras.put("shopCodes", shopCode);
			}
		} else {
			extras.put("shop_code", shopCode);
		}

		RetrofitClient.getApiService()
				.post("mer/trade/queryTransTotalList.do", RequestDataHelper.buildCommonData(extras))
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {

			@Override
			protected void onFail(NetError error) {
				getV().finishRefreshing();
				getV().handleError(error);
			}

			@Override
			public void onNext(ResponseDatagram datagram) {
				getV().finishRefreshing();
				try {
					TransTotalEntity body = GsonUtils.convert(datagram.getBody(), TransTotalEntity.class);
					// A null data field skips both the display and the page increment.
					if (body.getData() != null) {
						getV().showTotalData(body.getData());
						totalPageNum++;
					}
				} catch (Exception e) {
					ToastUtils.showShort(R.string.str_err_system);
				}
			}
		});
	}

	public void loadTransList(String orderIdStart, String startDateTime, String endDateTime, String shopCode,
							  String trade_type, String order_status, String useCoupon,
							  String sn, String settle_type, String operater_no) {

		getV().showLoading4();

		Map<String, String> extras = new HashMap<>();
		// Uses its own counter, so paging the day list does not move the totals paging.
		extras.put("pageNum", listPageNum + "");
		extras.put("pageSize", listPageSize + "");
		// orderIdStart is an extra optional filter that the totals request does not have.
		if (!TextUtils.isEmpty(orderIdStart)) {
			extras.put("orderIdStart", orderIdStart);
		}
		if (!TextUtils.isEmpty(startDateTime)) {
			extras.put("startDateTime", startDateTime);
		}
		if (!TextUtils.isEmpty(endDateTime)) {
			extras.put("endDateTime", endDateTime);
		}
		extras.put("merchant_no", LoginSession.getLoginData().getMerchantNo());
		if (!TextUtils.isEmpty(trade_type)) {
			extras.put("trade_type", trade_type);
		}
		if (!TextUtils.isEmpty(order_status)) {
			extras.put("order_status", order_status);
		}
		if (!TextUtils.isEmpty(useCoupon)) {
			extras.put("useCoupon", useCoupon);
		}
		if (!TextUtils.isEmpty(operater_no)) {
			extras.put("operater_no", operater_no);
		}
		extras.put("sn", sn);
		extras.put("settle_type", settle_type);

		if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
			if (TextUtils.isEmpty(shopCode)) {
				shopCode = LoginSession.getLoginData().getShopCodes();
				extras.put("shopCodes", shopCode);
			} else {
				extras.put("shopCodes", shopCode);
			}
		} else {
			extras.put("shop_code", shopCode);
		}

		RetrofitClient.getApiService()
				.post("mer/trade/queryTransDayList.do", RequestDataHelper.buildCommonData(extras))
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {

			@Override
			protected void onFail(NetError error) {
				getV().finishRefreshing();
				getV().handleError(error);
			}

			@Override
			public void onNext(ResponseDatagram datagram) {
				getV().finishRefreshing();
				try {
					TransListEntity body = GsonUtils.convert(datagram.getBody(), TransListEntity.class);
					getV().showDayData(body.getData());
					// The increment follows showDayData, so an exception in the view keeps the
					// page number for a retry.
					listPageNum++;
				} catch (Exception e) {
					ToastUtils.showShort(R.string.str_err_system);
				}
			}
		});
	}
}
