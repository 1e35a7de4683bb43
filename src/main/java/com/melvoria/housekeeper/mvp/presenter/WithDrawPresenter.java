/*
 * Sends a message request and a withdraw request through SmsApi for a PasswordContract view.
 * checkPassword parses a plain CommonEntity and calls showSuccess on code "0000". changePassword
 * decodes the body with model.convertData, checks the sign with model.isSign, and reports through
 * showWarning or showMessage20. Both methods check the network and view, show loading before the
 * request, and call showEmptyView when the reply or error arrives.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.SmsApi;

import contract.PasswordContract;

public class WithDrawPresenter extends BasePresenter<PasswordContract.View2> implements PasswordContract.Presenter {
    private SmsApi model = new SmsApi();
    @Override
    public void checkPassword(String storeNo, String dealId) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null){
            return;
        }
        view.showLoading();
        addDisposable(model.sendMessage(storeNo,dealId)
                .subscribe(r->{
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    // A failed status or a null body produces no message here; the only visible
                    // effect is the cleared loading state.
                    if (r.isSuccessful() && r.body() != null){
                        String json = r.body().string();
                        CommonEntity commonEntity = GsonUtils.fromJson2(json, CommonEntity.class);
                        // A parsed body counts as success only when its code is "0000"; otherwise
                        // the server's msg is shown.
                        if (commonEntity != null){
                            if ("0000".equals(commonEntity.getCode())){
                                view.showSuccess();
                            }else {
                                view.showMessage(commonEntity.getMsg());
                            }
                        }
                    }
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));
    }

    @Override
    public void changePassword(String loginName, String userId, String userType, String code) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null){
            return;
        }
        view.showLoading();
        addDisposable(model.withdraw(loginName,userId,userType,code)
                .subscribe(r->{
                    if (view == null){
                        return;
                    }
                    view.showEmptyView();
                    String body = r.body().string();
                    // The body goes through convertData before JSON parsing, the same two-step
                    // decoding SysInfoPresenter uses for its signed replies.
                    CommonClearEntity<CommonEntity> convertData = CommonClearEntity.fromJson(model.convertData(body),CommonEntity.class);
                    String sign = convertData.getSign();
                    boolean isSin = model.isSign(sign);
                    // When the sign fails isSign, showMessage20 reports a verification failure and
                    // the body fields are not read.
                    if (isSin){
                        String code1 = convertData.getBody().getCode();
                        // Code "0000" shows the server's msg through showWarning. Other codes show
                        // the same msg field through showMessage20, so the two outcomes differ
                        // only in which view method is called.
                        if ("0000".equals(code1)){
                            view.showWarning(convertData.getBody().getMsg());
                        }else {
                            String message1 = convertData.getBody().getMsg();
                            view.showMessage20(message1);
                        }

                    }else {
                        view.showMessage20("验证失败");
                    }
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    // Errors switch the view to its empty state and show the message from
                    // ErrorHandler through showMessage, not showMessage20.
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));
    }
}
