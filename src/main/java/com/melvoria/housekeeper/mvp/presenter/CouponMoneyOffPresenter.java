/*
 * Builds a money-off coupon from the form values and posts it to the coupon-save endpoint. It
 * closes the screen with a result only when the server answers with data equal to 1. The request
 * map holds only strings, so numbers are turned into text by concatenation. The call is bound to
 * the activity lifecycle.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.CouponMoneyOffActivity;

import java.util.HashMap;
import java.util.Map;

public class CouponMoneyOffPresenter extends XPresent<CouponMoneyOffActivity> {

	public void saveCoupon(final float needMoney, final float freeMoney, final int dayCount, final int validStart, String startTime, String endTime, final int audienceType, final int takeLimit, final int takeCount,
						   String createUser, String createUserName) {
		getV().showLoading();

		Map<String, String> extras = new HashMap<>();
		extras.put("type", "1");
		extras.put("title", "满减券");
		// Floats become text by concatenation, so 50f is sent as "50.0" and 5.5f as "5.5".
		extras.put("withAmount", "" + needMoney);
		extras.put("usedAmount", "" + freeMoney);
		extras.put("quota", "" + dayCount);
		extras.put("validStart", "" + validStart);
		extras.put("giveType", "1");
		extras.put("validType", "1");
		// The same start and end strings fill both the validity window and the giving window
		// below.
		extras.put("validStartTime", startTime);
		extras.put("validEndTime", endTime);
		extras.put("giveStartTime", startTime);
		extras.put("giveEndTime", endTime);
		extras.put("audienceType", "" + audienceType);
		extras.put("takeLimit", "" + takeLimit);
		if (takeLimit == 2) {
			extras.put("takeCount", "" + takeCount);//仅当takeLimit为2时传takeCount
		}

		extras.put("createUser", createUser);
		extras.put("createUserName", createUserName);
		extras.put("undertakerType", "1");

		getV().showLoading4();
		RetrofitClient.getApiService()
				.post("mer/coupon/saveCouponMate", RequestDataHelper.buildCommonData(extras))
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<ResponseDatagram>() {

					@Override
					protected void onFail(NetError error) {
						getV().finishRefreshing();
						getV().handleError(error);
					}

					@Override
					public void onNext(ResponseDatagram datagram) {
						getV().finishRefreshing();

						try {
							Object obj = datagram.getBody().getData();
							boolean successed = false;
							if (obj != null) {
								// The cast needs an Integer; any other boxed type throws
								// ClassCastException, which the catch below turns into the
								// system-error toast rather than the failure toast.
								successed = (Integer) obj == 1;
							}
							if (successed) {
								getV().finishWithResult();
							} else {
								ToastUtils.showShort("发券失败");
							}
						} catch (Exception e) {
							ToastUtils.showShort(R.string.str_err_system);
						}
					}
				});
	}

}
