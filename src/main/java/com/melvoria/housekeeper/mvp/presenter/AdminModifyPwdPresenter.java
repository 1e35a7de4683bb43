/*
 * Changes the password through PasswordModel behind the LoginContract login call and reports the
 * outcome to a LoginContract.View2. The request runs the app's usual steps: check the network,
 * check for an attached view, show loading, then read a signed JSON reply whose body code decides
 * between onLoginSuccess and showError.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.merchant.model.PasswordModel;

import contract.LoginContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.error.ErrorHandler;

public class AdminModifyPwdPresenter extends BasePresenter<LoginContract.View2> implements LoginContract.Presenter {

	private PasswordModel model;

	public AdminModifyPwdPresenter(){
		super();
		model = new PasswordModel();
	}

	/**
	 * The two arguments go to changePassword in this order, current password then new password.
	 * Success is reported through onLoginSuccess rather than a password-specific callback.
	 */
	@Override
	public void login(String password, String new_password) {
		if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
			ToastHelper.showShort("当前网络不可以使用");
			return;
		}
		if (view == null){
			return;
		}
		view.showLoading();
		addDisposable(model.changePassword(password,new_password)
				.subscribe(new Consumer<Response<ResponseBody>>() {
					@Override
					public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
						if (view == null){
							return;
						}
						// Runs on every reply, so a failed HTTP status or a missing body ends
						// loading without any error text.
						view.showEmptyView();
						if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null){
							String jsonString = responseBodyResponse.body().string();
							CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(model.convertData(jsonString),CommonEntity.class);
							String sign = entity.getSign();
							boolean isSign = model.isSign(sign);
							if (isSign){
								// "0000" is the only success code, and other codes show the
								// server's msg. A failed sign check shows the fixed text below
								// instead.
								if ("0000".equals(entity.getBody().getCode())){
									view.onLoginSuccess();
								}else {
									view.showError(entity.getBody().getMsg());
								}
							}else {
								view.showError("验证失败");
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (view == null){
							return;
						}
						view.showEmptyView();
						// Transport errors end here, and so do exceptions thrown in the success
						// consumer above, such as a failure while parsing the reply.
						String message = ErrorHandler.getInstance().getErrorMessage(throwable);
						view.showMessage(message);
					}
				}));
	}
}
