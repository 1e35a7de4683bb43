package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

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

/**
 * Sends create and modify requests for a board area of the store whose id is kept under
 * QR_STORE_ID.
 */
public class BoardAreaAddPresenter extends OooO_2<BoardAreaAddActivity> {


    /**
     * Creates a board area named areaName. The payload is a list holding one map of storeId and
     * name.
     */
    public void addBoardArea(String areaName) {
        // Read on every call, so the id current at request time is sent.
        final int qrStoreId = SPUtils.getInstance().getInt("QR_STORE_ID");
        List<Object> dataObjects = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("storeId", qrStoreId);
        params.put("boardAreaName", areaName);
        dataObjects.add(params);
        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("wop/board/area/create", RequestDataHelper.toJson(dataObjects))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        // Loading is cleared before the success callback runs, so it is cleared
                        // even if that callback throws.
                        OooO0o0().onDataLoaded();
                        try {
                            OooO0o0().onAddSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A throwing success callback ends in a generic system error toast
                            // instead of escaping the subscriber.
                            ToastHelper.showShortRes(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void OooO00o(NetError error) {
                        // On failure loading is cleared first, then the error is shown.
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(error);
                    }
                });


    }


    /**
     * Same request shape as addBoardArea, plus boardAreaId, which selects the area to rename.
     */
    public void modifyBoardArea(int areaId, String areaName) {

        final int qrStoreId = SPUtils.getInstance().getInt("QR_STORE_ID");
        List<Object> dataObjects = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("boardAreaId", areaId);
        params.put("boardAreaName", areaName);
        params.put("storeId", qrStoreId);
        dataObjects.add(params);
        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("wop/board/area/modify", RequestDataHelper.toJson(dataObjects))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        OooO0o0().onDataLoaded();
                        try {
                            OooO0o0().onModifySuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShortRes(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(error);
                    }
                });


    }


}
