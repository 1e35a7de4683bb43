/*
 * Binds a third-party account profile to the logged-in merchant user. It merges the session
 * identity with the profile and code passed in, posts them to the bind endpoint, and on any
 * successful response reports the brand back to the web activity. The response body is not read,
 * so success is judged only by reaching onNext.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import app.common.LoginSession;

public class H5WebPresenter extends XPresent<H5WebActivity> {


	public void bindUserExt(String brand, String nickName, String openId, String userImage,String code) {
		SPUtils.getInstance().getInt("QR_STORE_ID");

		// The map holds Objects, as buildCommonDataNew takes, unlike the string maps the other
		// presenters build.
		Map<String, Object> extras = new HashMap<>();

		// Requires a logged-in session; if no login data is stored, the first getter throws before
		// any request or loading indicator starts.
		LoginEntity.DataBean loginData = LoginSession.getLoginData();
		extras.put("userName", loginData.getUsername());
		extras.put("userType", loginData.getUserType());
		extras.put("merchantNo", loginData.getMerchantNo());
		extras.put("brand",brand);
		extras.put("nickName",nickName);
		extras.put("openId",openId);
		extras.put("userImage",userImage);
		extras.put("code",code);

		getV().showLoading4();
		RetrofitClient.getApiService()
				.post("mer/users/bindUserExt", RequestDataHelper.buildCommonDataNew(extras))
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
					getV().sendBindBrandResult(brand);
				} catch (Exception e) {
					e.printStackTrace();
					ToastHelper.showShort(R.string.str_err_system);
				}
			}
		});
	}

}
