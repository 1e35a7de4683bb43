/*
 * Sends the current order of a list of QR-ordering goods to the server as one batch modify request
 * for the stored store id. The view's loading state wraps the call, and onSortSaved is called back
 * when the server answers. Each product's priority comes from its position in the list passed in.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrGoodSortActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrGoodSortPresenter extends XPresent<QrGoodSortActivity> {

    /**
     * 保存商品排序
     */
    public void saveProductSort(List<QrGoodsBean> data) {
        // SPUtils.getInt without a default returns -1 when the key was never stored, so a missing
        // store id is sent as -1.
        int currentStoreId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> maps = new HashMap<>();
        List<Map<String, Object>> dataList = new ArrayList<>();
        for (QrGoodsBean item : data) {
            Map<String, Object> map = new HashMap<>();
            map.put("productId", item.getProductId());
            // Priority is the 1-based list position, so for [A, B, C], A gets 1, B gets 2 and C
            // gets 3. indexOf returns the first equal element, so items equal under equals share
            // the earlier priority.
            map.put("productPriority", data.indexOf(item) + 1);
            dataList.add(map);
        }
        maps.put("storeId", currentStoreId);
        maps.put("productList", dataList);
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/product/batch/modify", RequestDataHelper.toJsonMap(maps))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Loading is ended on both the failure and success paths before anything
                        // else is shown to the user.
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().onDataLoaded();
                        // An exception thrown by the view's callback is caught here and shown as a
                        // generic system error toast instead of a NetError.
                        try {
                            getV().onSortSaved();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


}
