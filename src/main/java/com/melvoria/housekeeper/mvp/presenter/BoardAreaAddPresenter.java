/*
 * Sends create and modify requests for a board area of the store whose id is saved in SPUtils
 * under "QR_STORE_ID", and reports the outcome to the attached BoardAreaAddActivity. Each method
 * builds one parameter map and wraps it as the only element of a list that
 * RequestDataHelper.toJson serializes. It then shows the loading state and posts to its endpoint.
 * On a response the view's loading state is cleared before the success callback runs, and on
 * failure it is cleared before the error is shown, so loading ends in both paths.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.BoardAreaAddActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoardAreaAddPresenter extends XPresent<BoardAreaAddActivity> {


    public void addBoardArea(String areaName) {
        // The store id is read from SPUtils on every call rather than kept in the presenter, so it
        // always reflects the value saved most recently.
        final int qrStoreId = SPUtils.getInstance().getInt("QR_STORE_ID");
        // The body is a list holding one map rather than the bare map, and modifyBoardArea sends
        // the same shape.
        List<Object> dataObjects = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", qrStoreId);
        params.put("boardAreaName", areaName);
        dataObjects.add(params);
        // Loading is shown before the request is subscribed, so the view stays in its loading
        // state for the whole call.
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/board/area/create", RequestDataHelper.toJson(dataObjects))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    // onDataLoaded runs before onAddSuccess, so loading is cleared even if the
                    // success callback throws; such an exception is printed and shown only as the
                    // generic system error toast.
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            getV().onAddSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }

                    // The failure path also clears loading first and then hands the NetError to
                    // the view unchanged.
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });


    }


    /**
     * Uses the same request shape as addBoardArea, with boardAreaId added to name the area being
     * renamed; storeId is still read from SPUtils and sent.
     */
    public void modifyBoardArea(int areaId, String areaName) {

        final int qrStoreId = SPUtils.getInstance().getInt("QR_STORE_ID");
        List<Object> dataObjects = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("boardAreaId", areaId);
        params.put("boardAreaName", areaName);
        params.put("storeId", qrStoreId);
        dataObjects.add(params);
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/board/area/modify", RequestDataHelper.toJson(dataObjects))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            getV().onModifySuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });


    }


}
