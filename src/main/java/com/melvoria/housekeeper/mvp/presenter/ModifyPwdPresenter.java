/*
 * Sends a password change through a PasswordChangeModel and reports the result to a
 * ProfileContract.View2. The one method checks the network and the attached view, shows loading,
 * and subscribes to changePassword. On a reply it calls showEmptyView, decodes the text via
 * convertData into a CommonClearEntity, and verifies the sign with isSign. It then treats the code
 * "0000" as success, signalled by hideLoading9. Thrown errors go through ErrorHandler to
 * showMessage.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.PasswordChangeModel;

import contract.ProfileContract;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class ModifyPwdPresenter extends BasePresenter<ProfileContract.View2> implements ProfileContract.Presenter {

    /**
     * Used both to send the change and to decode and verify the reply.
     */
    private PasswordChangeModel pwdService = new PasswordChangeModel();

    @Override
    public void updateProfile(String oldPwd, String newPwd, String confirmPwd, String shopNo) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        addDisposable(pwdService.changePassword(oldPwd, newPwd, confirmPwd, shopNo)
                .subscribe(
                        (Response<ResponseBody> response) -> {

                            // The view is checked again because the reply can arrive after it has
                            // been cleared.
                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            // With a failed status or a null body, only showEmptyView runs and no
                            // result is reported.
                            if (response.isSuccessful() && response.body() != null) {
                                String data = response.body().string();
                                CommonClearEntity<CommonEntity> body = CommonClearEntity.fromJson(pwdService.convertData(data), CommonEntity.class);
                                String sign = body.getSign();
                                // The body's code is read only when isSign accepts the sign;
                                // otherwise a fixed failure text is shown through showMessage28.
                                if (pwdService.isSign(sign)) {
                                    if ("0000".equals(body.getBody().getCode())) {
                                        view.hideLoading9();
                                    } else {
                                        view.showMessage28(body.getBody().getMsg());
                                    }
                                } else {
                                    view.showMessage28("验证失败");
                                }

                            }

                        },
                        (Throwable e) -> {

                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            // Error text comes from ErrorHandler and goes to showMessage, not
                            // showMessage28.
                            String message = ErrorHandler.getInstance().getErrorMessage(e);

                            view.showMessage(message);
                        })
        );
    }
}
