/*
 * Sends four values to an ImageUploadModel under the register contract and reports success or
 * failure to the view. It follows the shared pattern: a network toast, a view check and a loading
 * state, then a reply that is decoded by convertData, parsed to CommonClearEntity<CommonEntity>,
 * and gated on isSign before the "0000" code test.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ImageUploadModel;

import contract.RegisterContract;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class CharterPresenter extends BasePresenter<RegisterContract.View2> implements RegisterContract.Presenter {
    /**
     * One model instance handles the upload as well as the decoding and sign check of its reply.
     */
    private ImageUploadModel service = new ImageUploadModel();

    @Override
    public void register(String q1, String q2, String q3, String q4) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        CharterPresenter that = this;

        this.view.showLoading();
        // The four arguments go to uploadMerchantImages in order, and the subscription is
        // registered with the base presenter.
        addDisposable(this.service.uploadMerchantImages(q1, q2, q3, q4).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(final Response<ResponseBody> responseBodyResponse) throws Exception {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                // A non-2xx or bodyless reply leaves the view in its cleared state with no
                // message.
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String tmp = responseBodyResponse.body().string();
                    CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(that.service.convertData(tmp), CommonEntity.class);
                    // A failed sign check shows the fixed failure text and ignores the reply's
                    // code.
                    if (that.service.isSign(entity.getSign())) {
                        if ("0000".equals(entity.getBody().getCode())) {
                            that.view.showRegisterSuccess();
                        } else {
                            that.view.showError(entity.getBody().getMsg());
                        }
                    } else {
                        that.view.showError("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                // Request failures get their text from the shared ErrorHandler and go to
                // showMessage, not showError.
                String t = ErrorHandler.getInstance().getErrorMessage(throwable);
                that.view.showMessage(t);
            }
        }));
    }

}
