/*
 * Saves a new category order for the store. saveCategorySort turns the list's order into 1-based
 * categoryPriority values and posts them with the store id. It then ends loading and reports
 * success, or the NetError, to QrCateSortActivity.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrCateSortActivity;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrCategorySortPresenter extends XPresent<QrCateSortActivity> {

    public void saveCategorySort(List<QrGoodsCategoryBean> cats) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> data = new HashMap<>();
        List<Map<String, Object>> goods = new ArrayList<>();
        for (QrGoodsCategoryBean item: cats) {
            Map<String, Object> g = new HashMap<>();
            g.put("categoryId", item.getCategoryId());
            // Priorities follow list position, so for categories [A, B, C] the body carries A=1,
            // B=2, C=3. cats.indexOf returns the first element equal to item, so two entries equal
            // under equals would both get the first one's priority. Each lookup also scans the
            // list again.
            g.put("categoryPriority", cats.indexOf(item) + 1);
            goods.add(g);
        }
        data.put("storeId", storeId);
        data.put("productCategoryList", goods);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/product/category/batch/modify", RequestDataHelper.toJsonMap(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((QrCateSortActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((QrCateSortActivity)getV()).onDataLoaded();
                        ((QrCateSortActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((QrCateSortActivity)getV()).onDataLoaded();
                        // The response body is not read; any response that reaches onNext is
                        // treated as a successful save.
                        try {
                            ((QrCateSortActivity)getV()).onSaveSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


}
