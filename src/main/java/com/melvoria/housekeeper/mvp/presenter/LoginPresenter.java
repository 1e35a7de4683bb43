/*
 * Drives sign-in and its side requests for the login screen. The three public login methods record
 * a preferred login type and then call doLogin. doLogin picks password, SMS-code or third-party
 * authorization by which arguments are non-empty and adds device details. On success it saves the
 * session token and hands the account list to the view. checkAppVersion asks for update info and
 * sendLoginSms requests a verification code; each reports failures through the view's handleError.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.VersionInfoEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.utils.DeviceUtils;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.LoginSession;

public class LoginPresenter extends XPresent<LoginActivity> {

	/**
	 * Callers pass empty strings for the fields of unused modes, so the branch order decides the
	 * mode. A non-empty code wins even if a username and password are also given, and phone login
	 * is the fallback when neither of the first two checks holds.
	 */
	private void doLogin(String username, String password, final String phone, String msgCode, String mobileName,
						 String authType, String code) {

		Map<String, String> extras = new HashMap<>();

		if (!TextUtils.isEmpty(code)) {
			extras.put("loginType", "2");
			extras.put("authType", authType);
			extras.put("code", code);
		} else if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
			extras.put("username", username);
			extras.put("password", password);
			extras.put("loginType", "0");
		} else {
			extras.put("phone", phone);
			extras.put("msgCode", msgCode);
			extras.put("loginType", "1");
		}

		extras.put("mobileType", "android");
		extras.put("mobileModel", DeviceUtils.getDeviceModel());
		extras.put("producers", DeviceUtils.getManufacturer());
		extras.put("longitude", "31.179742,121.599047");
		extras.put("deviceNo",  DeviceUtils.getDeviceId(MyApplication.getContext()));
		getV().showLoading(false);
		RetrofitClient.getApiService()
				.post("mer/users/loginNew", RequestDataHelper.buildCommonData(extras))
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
				.compose(getV().bindToLifecycle())
				.subscribe(new ApiSubscriber<ResponseDatagram>() {

					@Override
					protected void onFail(NetError error) {
						error.printStackTrace();
						getV().finishRefreshing();
						// The dialog names the provider from authType; an authType other than ALI
						// or WECHAT leaves the name empty in the formatted message.
						if (error.getType() == 119) {//用户没有绑定微信或支付宝
							String thirdPartyName = "";
							if (TextUtils.equals(authType, "ALI")) {
								thirdPartyName = "支付宝";
							} else if (TextUtils.equals(authType, "WECHAT")) {
								thirdPartyName = "微信";
							}
							String str = String.format("您的%s未绑定过%s", thirdPartyName, AppUtils.getAppName());
							MessageDialog.show(getV(), str, "登录商户账号后,可在\"我的-设置-绑定账号\"授权登录,绑定后可使用微信快捷登录!");
						} else {
							getV().handleError(error);
						}
					}

					@Override
					public void onNext(ResponseDatagram datagram) {
						getV().finishRefreshing();

						try {
							// The stored type is written only after a successful response; a login
							// that is not third-party clears the key instead of storing a value.
							if (TextUtils.equals(authType, "ALI")) {
								SPUtils.getInstance().put("LOGIN_TYPE", 2);
							} else if (TextUtils.equals(authType, "WECHAT")) {
								SPUtils.getInstance().put("LOGIN_TYPE", 3);
							} else {
								SPUtils.getInstance().remove("LOGIN_TYPE");
							}

							String jsonStr = GsonUtils.toJson2(datagram.getData());
							LoginEntity entity = GsonUtils.fromJson2(jsonStr, LoginEntity.class);
							PreferenceStore.putPreference("accessToken", entity.getToken());
							// A null data list makes the copy throw NullPointerException, which
							// the catch turns into the system-error toast, so the token may
							// already be saved by then.
							getV().openUserList(new ArrayList<LoginEntity.DataBean>(entity.getDataList()));

						} catch (Exception e) {
							ToastUtils.showShort(R.string.str_err_system);
						}
					}
				});
	}

	public void checkAppVersion(String mobileType, String version) {
		Map<String, String> extras = new HashMap<>();
		extras.put("platform", mobileType);
		extras.put("appVersion", version);//app版本信息
		// Merchant number is sent only when a session exists, so the check also works before
		// login.
		if (LoginSession.getLoginData() != null) {
			extras.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
		}

		RetrofitClient.getApiService()
				.post("mer/index/getAppVersion2", RequestDataHelper.buildCommonData(extras))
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
							String jsonStr = GsonUtils.serialize(datagram.getData());
							VersionInfoEntity.DataBean entity = GsonUtils.fromJson2(jsonStr, VersionInfoEntity.DataBean.class);
							getV().showVersionUpdate(entity);

						} catch (Exception e) {
							ToastUtils.showShort(R.string.str_err_system);
						}
					}
				});
	}

	public void sendLoginSms(String mobile) {
		getV().showLoading4();

		Map<String, String> extras = new HashMap<>();
		extras.put("operate", "7");
		extras.put("mobile", mobile);

		getV().showLoading4();
		RetrofitClient.getApiService()
				.post("mer/sms/sendMessageForLogin", RequestDataHelper.buildCommonData(extras))
				.compose(XApi.getApiTransformer())
				.compose(XApi.getScheduler())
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
							// Success only signals the view that the code was sent; the response
							// body is ignored.
							getV().onCodeSent();
						} catch (Exception e) {
							ToastUtils.showShort(R.string.str_err_system);
						}
					}
				});
	}


	/**
	 * 三方登录
	 * @param Equipmentname 设备名称
	 */
	public void loginByThirdParty(final String authType, String code, String Equipmentname) {
		// The preference is written before the request starts, so it keeps this value even if the
		// login fails.
		PreferenceStore.putPreference("LOGIN_TYPE", 0);
		// Empty username, password, phone and message code plus a non-empty code steer doLogin
		// into the third-party branch.
		doLogin("", "", "", "",
				 Equipmentname, authType, code);
	}

	public void loginByPhone(final String mobile, String code, String Equipmentname) {
		PreferenceStore.putPreference("LOGIN_TYPE", 1);
		// The phone number is kept alongside the type, again regardless of the login outcome.
		PreferenceStore.putPreference("LOGIN_PHONE", mobile);
		doLogin("", "", mobile, code,
					Equipmentname, "", "");
	}

	public void loginByPassword(String username, String password, String Equipmentname) {
		PreferenceStore.putPreference("LOGIN_TYPE", 0);
		// Both credentials must be non-empty for doLogin to take the password branch; otherwise it
		// falls through to phone login with empty phone fields.
		doLogin(username, password, "", "",
				Equipmentname, "", "");
	}
}
