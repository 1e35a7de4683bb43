/*
 * Builds request bodies that create, delete and batch-modify product specs, posts them through the
 * Retrofit API service, and reports progress and outcome to the spec-add activity. Each public
 * method first flattens its list of SpecsBean into plain maps. It then shows the loading indicator
 * and sends the map through RequestDataHelper.toJsonMap to a wop/product/specs endpoint. Each
 * response chain is composed with the API transformer, the scheduler and the view's lifecycle
 * binding. Both callbacks hide loading before doing anything else. Delete and modify take the
 * store id from preferences saved under QR_STORE_ID rather than from the caller, so that value
 * should be stored before they run.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrSpecAddActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格的创建、删除与修改
 */
public class QrSpecAddPresenter extends XPresent<QrSpecAddActivity> {

    /**
     * 创建规格
     *
     * @param typeName   规格类型名称
     * @param choiceType 规格选择类型
     * @param productId  商品Id
     * @param list       规格集合
     */
    public void createSpecs(String typeName, int choiceType, int productId, List<SpecsBean> list) {
        // All specs go under the single key productSpecsList, so one call creates the whole batch
        // in one request.
        HashMap<String, Object> dataMap = new HashMap<>();
        List<Map<String, Object>> specsList = new ArrayList<>();
        Map<String, Object> specsMap = null;
        // Each bean becomes its own map that repeats the shared type name, choice type and product
        // id. For example, beans with descs "Large" and "Small" give two maps that differ only in
        // specsDesc and specsPrice. An empty list still sends a request with an empty
        // productSpecsList, and a null list throws here before any loading is shown.
        for (SpecsBean bean : list) {
            specsMap = new HashMap<>();
            specsMap.put("specsTypeName", typeName);
            specsMap.put("specsChoiceType", choiceType);
            specsMap.put("productId", productId);

            specsMap.put("specsDesc", bean.getSpecsDesc());
            specsMap.put("specsPrice", bean.getSpecsPrice());
            specsList.add(specsMap);
        }
        dataMap.put("productSpecsList", specsList);

        // Loading is shown only after the body is fully built, so an exception while building
        // leaves the screen untouched.
        getV().showLoading();

        RetrofitClient.getApiService()
                .post("wop/product/specs/create", RequestDataHelper.toJsonMap(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Loading is hidden before the error is shown, so a failed request never
                        // leaves the screen blocked.
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().hideLoading();
                        // An exception from the view's success handler becomes a short
                        // system-error toast instead of escaping into the subscriber.
                        try {
                            getV().onAddSucceeded();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 删除规格
     *
     * @param position 规格位置（删除成功后回传给界面）
     * @param list     待删除的规格列表
     */
    public void deleteSpecs(int position, List<SpecsBean> list) {
        // The store id comes from saved preferences, not from the caller, so deletion applies to
        // whatever store is saved under QR_STORE_ID.
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");

        HashMap<String, Object> dataMap = new HashMap<>();
        List<Integer> specsIds = new ArrayList<>();

        // Only ids are collected, in list order. A bean whose id is 0 still adds 0 to specsIdList.
        for (SpecsBean bean : list) {
            specsIds.add(bean.getSpecsId());
        }

        dataMap.put("storeId", storeId);
        dataMap.put("specsIdList", specsIds);

        getV().showLoading();

        RetrofitClient.getApiService()
                .post("wop/product/specs/delete", RequestDataHelper.toJsonMap(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>(){

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().hideLoading();
                        try {
                            // position is never sent to the server. The closure keeps it and hands
                            // it back so the view can drop that row only after the server
                            // confirms.
                            getV().removeSpec(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 修改规格
     */
    public void modifySpecs(String typeName, int choiceType, int productId, List<SpecsBean> list) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");

        HashMap<String, Object> dataMap = new HashMap<>();
        List<Map<String, Object>> modifySpecsList = new ArrayList<>();
        Map<String, Object> specsItem = null;
        for (SpecsBean bean : list) {
            // 当列表中的某个规格Id不为0时 表示即将需要修改的规格
            specsItem = new HashMap<>();
            // For example, beans with ids 7 and 0 produce one item carrying specsId 7 and one item
            // with no specsId key at all.
            if (bean.getSpecsId() != 0) {
                specsItem.put("specsId", bean.getSpecsId());
            }

            // Unlike create, every modify item also carries storeId alongside the shared type
            // fields.
            specsItem.put("storeId", storeId);
            specsItem.put("specsTypeName", typeName);
            specsItem.put("specsChoiceType", choiceType);
            specsItem.put("productId", productId);

            specsItem.put("specsDesc", bean.getSpecsDesc());
            specsItem.put("specsPrice", bean.getSpecsPrice());

            modifySpecsList.add(specsItem);
        }
        // The batch goes under productSpecsVOList, which is a different key from the one the
        // create request uses.
        dataMap.put("productSpecsVOList", modifySpecsList);

        getV().showLoading();

        RetrofitClient.getApiService().post("wop/product/specs/batch/modify",
                RequestDataHelper.toJsonMap(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().hideLoading();
                        try {
                            getV().onUpdateSucceeded();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
