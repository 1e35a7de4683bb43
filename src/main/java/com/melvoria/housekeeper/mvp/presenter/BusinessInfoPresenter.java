/*
 * Drives a screen through three server calls on one MerchantImageModel: saving three values,
 * querying by merchant id, and fetching a record whose uuid is passed back to the view. Each
 * public method follows the same sequence: a toast and return when there is no network, a silent
 * return when no view is attached, then a subscription to the model's request that is registered
 * with the base presenter. Two of the replies pass through the model's convertData and isSign
 * before their code is compared with "0000", while submit parses its reply directly. Every
 * callback clears the loading state with showEmptyView before it reports anything.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.BusinessInfoEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.UuidEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.MerchantImageModel;

import contract.BusinessInfoContract;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class BusinessInfoPresenter extends BasePresenter<BusinessInfoContract.View2> implements BusinessInfoContract.Presenter {
    /**
     * One model instance serves all three requests; it also decodes replies (convertData) and vets
     * their sign field (isSign).
     */
    private MerchantImageModel service = new MerchantImageModel();

    @Override
    public void saveBusinessInfo(String q1, String q2, String q3) {
        // The network check comes before the view check, so the toast appears even when no view is
        // attached, and no request is made.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        // Alias for the anonymous consumers; they read that.view when the reply arrives, so a view
        // cleared in the meantime is seen as null.
        BusinessInfoPresenter that = this;

        this.view.showLoading();
        addDisposable(this.service.submitCaptchaImage(q1, q2, q3).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(final Response<ResponseBody> responseBodyResponse) throws Exception {
                // The view may have become null while the request was in flight; the reply is then
                // dropped without being parsed.
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                // A non-2xx status or a missing body falls through here, and nothing is reported
                // beyond the cleared loading state.
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    // ResponseBody.string() reads the whole body and can be consumed only once, so
                    // the text is kept in tmp for parsing.
                    String tmp = responseBodyResponse.body().string();
                    CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(that.service.convertData(tmp), CommonEntity.class);
                    String sign = entity.getSign();
                    // A reply that fails isSign is rejected even if its code says success.
                    if (that.service.isSign(sign)) {
                        // This reply type reports through getCode/getMsg, while the query in
                        // uploadImage uses getResp_code/getResp_message.
                        if ("0000".equals(entity.getBody().getCode())) {
                            that.view.showSaved();
                        } else {
                            that.view.showSaveError(entity.getBody().getMsg());
                        }
                    } else {
                        that.view.showSaveError("验证失败!!");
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
                // Failures delivered by the request are turned into display text by the shared
                // ErrorHandler singleton.
                String t = ErrorHandler.getInstance().getErrorMessage(throwable);
                that.view.showMessage(t);
            }
        }));
    }

    @Override
    public void uploadImage(String merId) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        BusinessInfoPresenter that = this;

        this.view.showLoading();
        addDisposable(this.service.queryMerchantImage(merId).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(final Response<ResponseBody> responseBodyResponse) throws Exception {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String tmp = responseBodyResponse.body().string();
                    // Parsed as CommonClearEntity<BusinessInfoEntity>; on code "0000" its data
                    // goes to showBusinessInfo, and any other code shows resp_message.
                    CommonClearEntity<BusinessInfoEntity> entity = CommonClearEntity.fromJson(that.service.convertData(tmp), BusinessInfoEntity.class);
                    String sign = entity.getSign();
                    if (that.service.isSign(sign)) {
                        if ("0000".equals(entity.getBody().getResp_code())) {
                            that.view.showBusinessInfo(entity.getBody().getData());
                        } else {
                            that.view.showSubmitError(entity.getBody().getResp_message());
                        }
                    } else {
                        that.view.showSubmitError("校验失败");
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
                String t = ErrorHandler.getInstance().getErrorMessage(throwable);
                that.view.showMessage(t);
            }
        }));

    }

    @Override
    public void submit() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        BusinessInfoPresenter that = this;

        // Unlike the other two methods, this one does not call showLoading, yet each callback
        // still calls showEmptyView.
        addDisposable(this.service.fetchImageCategories().subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(final Response<ResponseBody> responseBodyResponse) throws Exception {
                if (that.view == null) {
                    return;
                }
                that.view.showEmptyView();
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String tmp = responseBodyResponse.body().string();
                    // Parsed straight from the raw text with GsonUtils.fromJson2, skipping the
                    // convertData step and the isSign check used elsewhere.
                    UuidEntity entity = GsonUtils.fromJson2(tmp, UuidEntity.class);
                    if (entity.isSuc()) {
                        // On success the uuid from the reply's data is passed to showUploadError;
                        // otherwise the reply's msg goes to showMessage.
                        that.view.showUploadError(entity.getData().getUuid());
                    } else {
                        that.view.showMessage(entity.getMsg());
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
                String t = ErrorHandler.getInstance().getErrorMessage(throwable);
                that.view.showMessage(t);
            }
        }));
    }

}
