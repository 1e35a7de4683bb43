/*
 * Sends a merchant's bank-account details and settlement details to the server through
 * MerchantBankModel and reports the outcome to an AccountContract view. Both public methods run
 * the same steps: check the network, require an attached view, show loading, subscribe to the
 * model's request, then parse the converted JSON reply, check its sign with the model and test the
 * body code. The view field from BasePresenter is read again inside each callback, so a view that
 * detaches while a request is running gets no further calls.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.MerchantBankModel;

import contract.AccountContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AccountPresenter extends BasePresenter<AccountContract.AccountContractView> implements AccountContract.Presenter {

	/**
	 * Created once per presenter. It both sends the requests and converts and sign-checks their
	 * replies, so the same instance must be used for both steps.
	 */
	private MerchantBankModel model;

	public AccountPresenter() {
		super();
		model = new MerchantBankModel();
	}

	@Override
	public void updateAccountInfo(String payPassword, String merchantNo, String type, String accountName, String providenceCode, String cityCode,
                                  String bankName, String branchBankNo, String branchBankName, String accountNo, String certNo, String phoneNo) {
		// With no network the user sees only a toast, and the view is never put into its loading
		// state.
		if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
			ToastHelper.showShort("当前网络不可以使用");
			return;
		}
		if (view == null){
			return;
		}
		view.showLoading();

		// The subscription goes to addDisposable from BasePresenter. All twelve arguments are
		// Strings, so their order must match submitBankInfo's parameter list; the compiler cannot
		// catch a swap.
		addDisposable(model.submitBankInfo(payPassword,merchantNo,type,accountName,providenceCode,cityCode,bankName,
				branchBankNo,branchBankName,accountNo,certNo,phoneNo)
				.subscribe(new Consumer<Response<ResponseBody>>() {
					@Override
					public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
						// Checked again because the reply can arrive after the view has gone.
						if (view == null){
							return;
						}
						// Called before any branching, so loading ends on every reply. An HTTP
						// failure or an empty body stops here and shows no message.
						view.showEmptyView();
						if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null){
							// ResponseBody.string() consumes the stream, so the text is kept in
							// jsonString rather than read a second time.
							String jsonString = responseBodyResponse.body().string();
							CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(model.convertData(jsonString),CommonEntity.class);
							String sign = entity.getSign();
							boolean isSign = model.isSign(sign);
							if (isSign){
								// Only the body code "0000" counts as success; any other code
								// shows the server's own msg.
								if ("0000".equals(entity.getBody().getCode())){
									view.onChangeSuccess();
								}else {
									view.showFailure(entity.getBody().getMsg());
								}
							}else {
								// A sign that fails model.isSign shows a fixed text, and the body
								// code is not looked at.
								view.showFailure("校验失败");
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
						// Network errors land here, and so do exceptions thrown inside the success
						// consumer. The shared ErrorHandler turns them into display text.
						String message = ErrorHandler.getInstance().getErrorMessage(throwable);
						view.showMessage(message);
					}
				}));
	}

	@Override
	public void checkAccount(String payPassword, String merchantNo, String bankName, String accountName, String accountNo,
                             String certNo, String phoneNo, String providenceCode, String cityCode, String settleModel) {
		if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
			ToastHelper.showShort("当前网络不可以使用");
			return;
		}
		if (view == null){
			return;
		}
		view.showLoading();
		// Runs the same flow as updateAccountInfo, but sends settlement data through
		// submitSettleInfo. These ten arguments are also all Strings, and their order must match
		// that method's parameters.
		addDisposable(model.submitSettleInfo(payPassword, merchantNo, bankName, accountName,
                accountNo, certNo, phoneNo, providenceCode,
                cityCode, settleModel)
				.subscribe(new Consumer<Response<ResponseBody>>() {
					@Override
					public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
						if (view == null){
							return;
						}
						view.showEmptyView();
						if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null){
							String jsonString = responseBodyResponse.body().string();
							CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(model.convertData(jsonString),CommonEntity.class);
							String sign = entity.getSign();
							boolean isSign = model.isSign(sign);
							if (isSign){
								if ("0000".equals(entity.getBody().getCode())){
									view.onChangeSuccess();
								}else {
									view.showFailure(entity.getBody().getMsg());
								}
							}else {
								// Shows a different fixed text from updateAccountInfo when the
								// sign check fails. Both methods report success through
								// onChangeSuccess.
								view.showFailure("验证失败");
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
						String message = ErrorHandler.getInstance().getErrorMessage(throwable);
						view.showMessage(message);
					}
				}));
	}


}
