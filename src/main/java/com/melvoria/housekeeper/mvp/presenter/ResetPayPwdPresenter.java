/*
 * Runs a pay-password reset through ResetPayPwdModel in three server calls: loadAccountList sends
 * a message code to the mobile number, loadAccountDetail checks the validation code, and
 * submitAccount submits the new pay password. Each method checks the network, requires an attached
 * view, shows loading, and registers its subscription with addDisposable. Each response body is
 * parsed with GsonUtils.fromJson2 into a CommonEntity whose isSuc flag picks which view callback
 * runs. Every callback first calls showEmptyView, which clears the loading state.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.ResetPayPwdModel;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import contract.ShopAccountContract;

public class ResetPayPwdPresenter
        extends BasePresenter<ShopAccountContract.View2>
        implements ShopAccountContract.Presenter
{
    
    private ResetPayPwdModel model = new ResetPayPwdModel();
    
    @Override
    public void loadAccountList(String mobile, String slatemobile) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        
        if (this.view == null) {
            return;
        }
        this.view.showLoading();
        addDisposable(model.sendMessage(mobile, slatemobile)
                
                .subscribe(resp -> { // onNext
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    // This is the only method of the three that checks HTTP success and a non-null
                    // body before reading it.
                    if (resp.isSuccessful() && resp.body() != null) {
                        java.lang.String result = resp.body()
                                                      .string();
                        CommonEntity common = GsonUtils.fromJson2(result, CommonEntity.class);
                        if (common.isSuc()) {
                            this.view.showEmpty();
                        }
                    }
                }, throwable -> { // onError
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    
                    String error = ErrorHandler.getInstance()
                                               .getErrorMessage(throwable);
                    this.view.showMessage(error);
                }));
    }
    
    @Override
    public void loadAccountDetail(String mobile, String validateCode) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        
        if (this.view == null) {
            return;
        }
        this.view.showLoading();
        addDisposable(model.checkValidateCode(mobile, validateCode)
                
                .subscribe(resp -> { // onNext
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    
                    // The body is read without an isSuccessful or null check, unlike in
                    // loadAccountList.
                    java.lang.String result = resp.body()
                                                  .string();
                    CommonEntity common = GsonUtils.fromJson2(result, CommonEntity.class);
                    if (common.isSuc()) {
                        this.view.hideLoading7();
                    }
                    else {
                        this.view.showError(common.getMsg());
                    }
                    
                }, throwable -> { // onError
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    
                    String error = ErrorHandler.getInstance()
                                               .getErrorMessage(throwable);
                    this.view.showMessage(error);
                }));
    }
    
    @Override
    public void submitAccount(String mobile, String paypwd, String slatemobile) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        
        if (this.view == null) {
            return;
        }
        this.view.showLoading();
        addDisposable(model.reset(mobile, slatemobile, paypwd)
                
                .subscribe(resp -> { // onNext
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    java.lang.String result = resp.body()
                                                  .string();
                    CommonEntity common = GsonUtils.fromJson2(result, CommonEntity.class);
                    if (common.isSuc()) {
                        // Success shows a fixed "set successfully" message through showMessage17;
                        // failure sends the server's msg to showAccountDetail.
                        this.view.showMessage17("设置成功");
                    }
                    else {
                        this.view.showAccountDetail(common.getMsg());
                    }
                    
                }, throwable -> { // onError
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    // Errors raised by the request or by parsing inside onNext end here and are
                    // turned into text by ErrorHandler.
                    String error = ErrorHandler.getInstance()
                                               .getErrorMessage(throwable);
                    this.view.showMessage(error);
                }));
    }
}
