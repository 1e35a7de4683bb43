/*
 * Sends the product form of the QR-order add and edit screen to the server, either as a new
 * product or as a change to an existing one. Both methods read the store id from SPUtils and fill
 * a params map field by field, leaving out optional fields that were not given. They then show
 * loading and post through RetrofitClient with buildCommonDataNew. Each response path hides
 * loading first; failures go to handleError, while success calls onAddSuccess for a create and
 * onEditSuccess for a modify. Nothing is stored between calls.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrGoodsAddActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

/**
 * Builds the create and modify requests for a product in the store saved under QR_STORE_ID, and
 * reports results through getV().
 */
public class QrGoodsAddPresenter extends XPresent<QrGoodsAddActivity> {

    /**
     * Required fields are always put, even when null, since HashMap accepts null values. Price and
     * purchase counts travel as strings, while ids, status, stock and the two flags are ints.
     */
    public void createProduct(String productName, int categoryId, String productPrice, int productStatus, String largeIcon, int productStock, List<SpecsBean> productSpecsList, String productDesc, int unitId, String minPurchaseCount, String maxPurchaseCount, int mustProduct, int recommendProduct) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("productName", productName);
        params.put("categoryId", categoryId);
        params.put("productPrice", productPrice);
        params.put("productStatus", productStatus);
        params.put("largeIcon", largeIcon);
        params.put("productStock", productStock);
        // The specs list is sent as given when present and omitted only when null, so an empty
        // list still produces the key.
        if (productSpecsList != null) {
            params.put("productSpecsList", productSpecsList);
        }
        params.put("productDesc", productDesc);
        // A unitId of 0 leaves the key out, and any other value, including a negative one, is
        // sent.
        if (unitId != 0) {
            params.put("unitId", unitId);
        }
        // TextUtils.isEmpty is true for both null and empty text. So a null or empty min together
        // with a max of "5" sends only maxPurchaseCount "5".
        if (!TextUtils.isEmpty(minPurchaseCount)) {
            params.put("minPurchaseCount", minPurchaseCount);
        }
        if (!TextUtils.isEmpty(maxPurchaseCount)) {
            params.put("maxPurchaseCount", maxPurchaseCount);
        }
        params.put("mustProduct", mustProduct);
        params.put("recommendProduct", recommendProduct);
        // Loading starts only after the map is complete, and both callbacks below hide it.
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/product/create",
                RequestDataHelper.buildCommonDataNew(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram value) {
                        getV().hideLoading();
                        // An exception from onAddSuccess is printed and shown as a system-error
                        // toast instead of reaching the subscriber.
                        try {
                            getV().onAddSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }

                    }
                });
    }

    /**
     * Identical to createProduct except that productId is added to the map, the request goes to
     * the modify endpoint, and success calls onEditSuccess. The same omission rules apply to
     * specs, unit and purchase counts, so a field left out here is simply absent from the request.
     */
    public void modifyProduct(int productId, String productName, int categoryId, String productPrice, int productStatus, String largeIcon, int productStock, List<SpecsBean> productSpecsList, String productDesc, int unitId, String minPurchaseCount, String maxPurchaseCount, int mustProduct, int recommendProduct) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("productId", productId);
        params.put("productName", productName);
        params.put("categoryId", categoryId);
        params.put("productPrice", productPrice);
        params.put("productStatus", productStatus);
        params.put("largeIcon", largeIcon);
        params.put("productStock", productStock);
        if (productSpecsList != null) {
            params.put("productSpecsList", productSpecsList);
        }
        params.put("productDesc", productDesc);
        if (unitId != 0) {
            params.put("unitId", unitId);
        }
        if (!TextUtils.isEmpty(minPurchaseCount)) {
            params.put("minPurchaseCount", minPurchaseCount);
        }
        if (!TextUtils.isEmpty(maxPurchaseCount)) {
            params.put("maxPurchaseCount", maxPurchaseCount);
        }
        params.put("mustProduct", mustProduct);
        params.put("recommendProduct", recommendProduct);
        getV().showLoading();
        // The API transformer, scheduler and lifecycle binding are composed in the same order as
        // for create.
        RetrofitClient.getApiService().post("wop/product/modify",
                RequestDataHelper.buildCommonDataNew(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram value) {
                        getV().hideLoading();
                        try {
                            getV().onEditSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }

                    }
                });
    }
}
