/*
 * Loads deal details for a merchant through ShopTypeModel, choosing between a lookup by code and a
 * lookup by type. The raw response text is passed through the model's convertData and parsed into
 * a CommonClearEntity wrapping a DealDetailEntity. Its sign is then checked with isSign before the
 * body is used. Only a verified body with response code 0000 reaches showDeal; a verified body
 * with another code shows its own message, and a failed sign check shows a fixed error. Loading is
 * shown before the request and cleared with showEmptyView in both callbacks.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.DealDetailEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import io.reactivex.Observable;

import app.error.ErrorHandler;

import app.merchant.model.ShopTypeModel;

import contract.DealDetailListContract;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MerchantDealPresenter extends BasePresenter<DealDetailListContract.View2> implements DealDetailListContract.Presenter {

    private ShopTypeModel model = new ShopTypeModel();
    @Override
    public void loadDeals(String dataHeader,String dataWord,String code) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        view.showLoading();

        Observable<Response<ResponseBody>> task;

        // A non-empty code selects queryShopByCode, while a null or empty code falls back to
        // queryTypeDetail. For example, code "" queries by dataHeader and dataWord only.
        if (!TextUtils.isEmpty(code)) {
            task = model.queryShopByCode(dataHeader,dataWord,code);
        } else {
            task = model.queryTypeDetail(dataHeader,dataWord);
        }

        MerchantDealPresenter that = this;
        addDisposable(task
                .subscribe(response -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    if (response.isSuccessful() && response.body() != null) {
                        final String responseString = response.body().string();
                        // The same model that built the request converts the raw text, and the
                        // result is what CommonClearEntity.fromJson parses.
                        final String data = that.model.convertData(responseString);

                        CommonClearEntity clearEntity = CommonClearEntity.fromJson(data,
                                DealDetailEntity.class);

                        final String sign = clearEntity.getSign();

                        // The sign check comes first, so a failed check shows the fixed message
                        // whatever response code the body holds.
                        if (that.model.isSign(sign)) {
                            // The body is cast to DealDetailEntity because fromJson was given that
                            // class. Comparing from the constant side means a null resp_code takes
                            // the error branch.
                            if("0000".equals(((DealDetailEntity) clearEntity.getBody()).getResp_code())){
                                that.view.showDeal(((DealDetailEntity) clearEntity.getBody()).getData());
                            }else{
                                that.view.showError(((DealDetailEntity) clearEntity.getBody()).getResp_message());
                            }
                        } else {
                            that.view.showError("验证失败");
                        }
                    }
                }, throwable -> {
                    if (that.view == null) {
                        return;
                    }
                    that.view.showEmptyView();
                    final String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    that.view.showMessage(errorMessage);
                }));
    }

}
