/*
 * Loads shop lists into a ShopListContract.View2 through four request methods that share one
 * ShopModel. Each method checks the network, then checks for a view, then shows loading,
 * subscribes and passes the subscription to addDisposable. loadShops and deleteShop parse the raw
 * JSON with GsonUtils and test isSuc(). refreshShops and searchShop first pass the body through
 * convertData, check the sign with isSign and then require resp_code "0000".
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.ShopEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.ShopModel;

import contract.ShopListContract;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * class note：
 * 所有店铺列表
 */
public class AllShopPresenter extends BasePresenter<ShopListContract.View2> implements ShopListContract.Presenter{

    /**
     * One model instance serves all four request methods; each method gets its own observable from
     * it and subscribes separately.
     */
    private ShopModel shopApi = new ShopModel();

    /**
     * Passes limit and page unchanged to bindShopAdmin and parses the body straight into
     * AllShopEntity with no sign check; getData() goes to showAllShops, and resp_message goes to
     * showMineShopError.
     */
    @Override
    public void loadShops(int limit, int page) {
        // The network test comes first, so an offline call only shows a toast and never touches
        // the view or the loading state.
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        // With no attached view nothing is requested, because the result would have nowhere to go.
        if(view == null) {
            return;
        }
        view.showLoading();
        // The first Consumer gets the raw Retrofit Response; the second gets any error from the
        // stream.
        addDisposable(shopApi.bindShopAdmin(limit,page).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                // Rechecked because the view may have been cleared while the request was in
                // flight.
                if(view == null) {
                    return;
                }
                // Runs on every success path before the result is inspected, so a non-2xx reply or
                // a null body ends here with no message shown.
                view.showEmptyView();
                if(response.isSuccessful() && response.body() != null) {
                    // string() reads the body once; if it or the Gson parse throws, RxJava hands
                    // the exception to the error Consumer below.
                    AllShopEntity entity = GsonUtils.fromJson2(response.body().string(), AllShopEntity.class);
                    if(entity.isSuc()) {
                        view.showAllShops(entity.getData());
                    } else {
                        view.showMineShopError(entity.getResp_message());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // The throwable becomes user text through ErrorHandler and is shown with showMessage,
            // after the same view check and showEmptyView as the success path.
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                String error = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(error);
            }
        }));
    }

    /**
     * Takes no arguments and calls queryMerchantInfo; the list shown is getData().getDataList()
     * from a CommonClearEntity wrapping ShopEntity.
     */
    @Override
    public void refreshShops() {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) {
            return;
        }
        view.showLoading();
        addDisposable(shopApi.queryMerchantInfo().subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                if(response.isSuccessful() && response.body() != null) {
                    // Kept in a local because the response stream cannot be read a second time.
                    String body = response.body().string();
                    CommonClearEntity<ShopEntity> entity = CommonClearEntity.fromJson(shopApi.convertData(body),
                            ShopEntity.class);
                    // Two gates in order: the sign must pass isSign, then resp_code must be
                    // "0000". For example, a signed reply with code "0001" shows its resp_message,
                    // while a reply whose sign fails shows the fixed 验证失败.
                    if(shopApi.isSign(entity.getSign())) {
                        if("0000".equals(entity.getBody().getResp_code())) {
                            view.showShops2(entity.getBody().getData().getDataList());
                        } else {
                            view.showAllShopError(entity.getBody().getResp_message());
                        }
                    } else {
                        view.showAllShopError("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                String error = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(error);
            }
        }));
    }

    /**
     * Passes integer to queryShopsByStatus and parses MineShopEntity without a sign check;
     * getData() goes to showMineShops, and getMsg() goes to showShopsError.
     */
    @Override
    public void deleteShop(Integer integer) {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) {
            return;
        }
        view.showLoading();
        addDisposable(shopApi.queryShopsByStatus(integer).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                if(response.isSuccessful() && response.body() != null) {
                    MineShopEntity entity = GsonUtils.fromJson2(response.body().string(), MineShopEntity.class);
                    if(entity.isSuc()) {
                        view.showMineShops(entity.getData());
                    } else {
                        view.showShopsError(entity.getMsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                String error = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(error);
            }
        }));
    }

    /**
     * Sends keyword to queryShops and uses the same convertData, isSign and "0000" steps as
     * refreshShops, but parses AllShopEntity and reports both kinds of failure through
     * showMineShopError.
     */
    @Override
    public void searchShop(String keyword) {
        if(!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if(view == null) {
            return;
        }
        view.showLoading();
        addDisposable(shopApi.queryShops(keyword).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                if(response.isSuccessful() && response.body() != null) {
                    String body = response.body().string();
                    CommonClearEntity<AllShopEntity> entity = CommonClearEntity.fromJson(shopApi.convertData(body),
                            AllShopEntity.class);
                    if(shopApi.isSign(entity.getSign())) {
                        if("0000".equals(entity.getBody().getResp_code())) {
                            view.showAllShops(entity.getBody().getData());
                        } else {
                            view.showMineShopError(entity.getBody().getResp_message());
                        }
                    } else {
                        view.showMineShopError("验证失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if(view == null) {
                    return;
                }
                view.showEmptyView();
                String error = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(error);
            }
        }));
    }

}
