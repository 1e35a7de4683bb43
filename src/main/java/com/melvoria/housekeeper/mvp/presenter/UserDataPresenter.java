/*
 * Loads merchant details for the logged-in user and passes the returned data string to the view
 * through showPhoneNumber. loadData builds its query parameters from LoginSession, issues the
 * request through MerchantDetailModel and reads a CommonDataEntity from the reply. The network and
 * view checks come before the request, and the view is checked again when the reply or error
 * arrives.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonDataEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import app.error.ErrorHandler;

import app.merchant.model.MerchantDetailModel;

import app.common.LoginSession;

import contract.SimpleActionContract;

public class UserDataPresenter extends BasePresenter<SimpleActionContract.View2> implements SimpleActionContract.Presenter {
    private MerchantDetailModel model = new MerchantDetailModel();

    @Override
    public void loadData() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null){
            return;
        }
        // params stays empty unless the user type is "5". For that type the login name and user
        // type are sent; for any other type the query goes out with no parameters.
        Map<String, String> params = new HashMap<>();
        LoginEntity.DataBean loginData = LoginSession.getLoginData();
        // TextUtils.equals accepts null, so a missing user type simply compares as not equal.
        boolean isEquals = TextUtils.equals(loginData.getUserType(), "5");
        if (isEquals) {
            params.put("loginName", loginData.getUsername());
            params.put("userType", loginData.getUserType());
        }
        addDisposable(model.queryMerchantInfoWithParams(params)
                .subscribe(r->{
                    if (view == null){
                        return;
                    }
                    // Only a successful status with a body, parsed with isSuc true, reaches the
                    // view. A non-success reply produces no view call and no message.
                    if (r.isSuccessful()){
                        if (r.body() == null){
                            return;
                        }
                        String json = r.body().string();
                        CommonDataEntity<String> commonEntity = GsonUtils.fromJson2(json, CommonDataEntity.class);
                        boolean isSuc = commonEntity.isSuc();
                        if (isSuc){
                            view.showPhoneNumber(commonEntity.getData());
                        }
                    }
                },throwable -> {
                    if (view == null){
                        return;
                    }
                    // Errors switch the view to its empty state and show the message that
                    // ErrorHandler derives from the throwable.
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));
    }


}
