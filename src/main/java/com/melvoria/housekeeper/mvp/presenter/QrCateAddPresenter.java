package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrCateAddActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrCateAddPresenter extends XPresent<QrCateAddActivity> {

    public void createCategory(String categoryName) {
        // The store id is read from preferences on each call, so a store changed between calls is
        // picked up.
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        Map<String, Object> request = new HashMap<>();
        // Create sends both fields at the top level: {storeId: n, categoryName: name}.
        request.put("storeId", storeId);
        request.put("categoryName", categoryName);
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/product/category/create", RequestDataHelper.toJsonMap(request))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError err) {
                        getV().onDataLoaded();
                        getV().showError(err);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // The reply's content is not read; reaching onNext is treated as success.
                        getV().onDataLoaded();
                        try {
                            getV().onAddSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    public void modifyCategory(int categoryId, String categoryName) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        Map<String, Object> request = new HashMap<>();
        // The batch endpoint takes a list, so one rename is sent as a one-element
        // productCategoryList: {storeId: n, productCategoryList: [{categoryId, categoryName}]}.
        List<Map<String, Object>> productCategoryList = new ArrayList<>();
        Map<String, Object> category = new HashMap<>();
        category.put("categoryId", categoryId);
        category.put("categoryName", categoryName);
        productCategoryList.add(category);
        request.put("storeId", storeId);
        request.put("productCategoryList", productCategoryList);
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/product/category/batch/modify", RequestDataHelper.toJsonMap(request))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError err) {
                        // onDataLoaded comes before showError so the loading indicator is
                        // dismissed in the failure path too.
                        getV().onDataLoaded();
                        getV().showError(err);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        // As with create, only the arrival of a reply counts; an exception from
                        // onEditSuccess is caught and shown as the system-error toast.
                        getV().onDataLoaded();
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
