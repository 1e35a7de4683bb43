/*
 * Turns a selection of QR-order products into one batch request and drives the activity's loading
 * and result callbacks around it. Each public method reads the store id from SPUtils, builds a
 * params map, calls showLoading, and posts the map through RetrofitClient wrapped by
 * RequestDataHelper.buildCommonDataNew. The request is composed with the API transformer, the
 * scheduler and the activity lifecycle binding. Both subscriber branches call hideLoading first,
 * so the indicator is dismissed whatever the outcome, and failures then go to handleError. No
 * state is kept between calls.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrGoodSelectActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs batch status, recommend and delete requests for the store under QR_STORE_ID. The two
 * modify requests report through onEditSuccess, the delete through onDeleteSuccess.
 */
public class QrGoodSelectPresenter extends XPresent<QrGoodSelectActivity> {
    /**
     * Gives every selected product the same productStatus. An empty list still sends a request
     * with an empty productList, and a null list throws in the loop before loading is shown.
     */
    public void batchModifyStatus(List<QrGoodsBean> qrGoodsBean, int productStatus) {
        // The store id comes from shared preferences. If QR_STORE_ID was never saved, SPUtils
        // returns its default value rather than failing, and that value is sent.
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> params = new HashMap<>();
        List<Map<String, Object>> productList = new ArrayList<>();
        // One map is built per product. For example, ids 5 and 8 with status 1 give productList
        // [{productId:5, productStatus:1}, {productId:8, productStatus:1}].
        for (QrGoodsBean goodsBean : qrGoodsBean) {
            Map<String, Object> map = new HashMap<>();
            map.put("productId", goodsBean.getProductId());
            map.put("productStatus", productStatus);
            productList.add(map);
        }
        params.put("storeId", storeId);
        params.put("productList", productList);
        // Loading is shown only after the params are built, so an exception while building them
        // leaves no indicator open. Each callback below hides it.
        getV().showLoading();
        // The API transformer runs before the scheduler, and bindToLifecycle comes last so the
        // stream is tied to the activity's lifecycle.
        RetrofitClient.getApiService().post("wop/product/batch/modify",
                RequestDataHelper.buildCommonDataNew(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Loading is hidden first, then the NetError is passed to the activity to
                        // display.
                        getV().hideLoading();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram value) {
                        getV().hideLoading();
                        // Only reaching onNext is taken as success, and the response value is not
                        // read here. An exception thrown by onEditSuccess is printed and turned
                        // into a system-error toast instead of escaping the subscriber.
                        try {
                            getV().onEditSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }

                    }
                });
    }

    /**
     * Follows the same flow and uses the same endpoint as batchModifyStatus, but each entry
     * carries only productId and recommendProduct.
     */
    public void batchModifyRecommend(List<QrGoodsBean> qrGoodsBean, int recommendProduct) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> params = new HashMap<>();
        List<Map<String, Object>> productList = new ArrayList<>();
        for (QrGoodsBean goodsBean : qrGoodsBean) {
            Map<String, Object> map = new HashMap<>();
            map.put("productId", goodsBean.getProductId());
            map.put("recommendProduct", recommendProduct);
            productList.add(map);
        }
        params.put("storeId", storeId);
        params.put("productList", productList);
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/product/batch/modify",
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

    /**
     * Unlike the modify calls, the payload is a flat productIdList of integers rather than a list
     * of maps, and it posts to the delete endpoint.
     */
    public void batchDelete(List<QrGoodsBean> qrGoodsBean) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> params = new HashMap<>();
        List<Integer> productIdList = new ArrayList<>();
        for (QrGoodsBean goodsBean : qrGoodsBean) {
            // Integer.valueOf accepts either an int or a numeric String id. A non-numeric String
            // throws NumberFormatException here, before loading is shown or any request is sent.
            productIdList.add(Integer.valueOf(goodsBean.getProductId()));
        }
        params.put("storeId", storeId);
        params.put("productIdList", productIdList);
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/product/delete",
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
                            getV().onDeleteSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }

                    }
                });
    }
}
