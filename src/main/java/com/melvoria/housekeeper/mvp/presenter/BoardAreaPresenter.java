/*
 * Backs the board-area list screen: loadBoardAreaPage pages through the current store's areas 20
 * at a time, and deleteBoardArea removes one area. Both read the store id saved under QR_STORE_ID,
 * show the view's loading state and post to wop/board/area endpoints with lifecycle-bound
 * subscriptions. Each ends loading through onDataLoaded before handing success, or the NetError,
 * back to BoardAreaActivity.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.BoardAreaActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoardAreaPresenter extends XPresent<BoardAreaActivity> {

    /**
     * The body is a JSON array with one object pairing storeId and boardAreaId. Because it is a
     * list rather than a map, it is sent through toJson.
     */
    public void deleteBoardArea(int areaId) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        List<Map<String, Object>> data = new ArrayList<>();
        Map<String, Object> area1 = new HashMap<>();
        area1.put("storeId", storeId);
        area1.put("boardAreaId", areaId);
        data.add(area1);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/board/area/delete", RequestDataHelper.toJson(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BoardAreaActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((BoardAreaActivity)getV()).onDataLoaded();
                        ((BoardAreaActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((BoardAreaActivity)getV()).onDataLoaded();
                        // The body is not inspected; onAreaDeleted runs for any response that
                        // reaches onNext.
                        try {
                            ((BoardAreaActivity)getV()).onAreaDeleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * pageIndex comes from the caller while pageSize is fixed at 20. The storeId filter is nested
     * under boardArea, the same shape BoardAddPresenter sends to this endpoint with page 1 and
     * size 999.
     */
    public void loadBoardAreaPage(int pageIndex) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> data = new HashMap<>();
        data.put("pageIndex", pageIndex);
        data.put("pageSize", 20);
        Map<String, Object> query = new HashMap<>();
        query.put("storeId", storeId);
        data.put("boardArea", query);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/board/area/page/query", RequestDataHelper.toJsonMap(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BoardAreaActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    // On failure only onDataLoaded and handleError run; nextPage is not called.
                    @Override
                    protected void onFail(NetError error) {
                        ((BoardAreaActivity)getV()).onDataLoaded();
                        ((BoardAreaActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((BoardAreaActivity)getV()).onDataLoaded();
                        // nextPage runs only after parsing and onAreaListLoaded both succeed. If
                        // either throws, the toast is shown and nextPage is skipped.
                        try {
                            // The data is re-serialized and parsed into typed ListPageData rows,
                            // and any parsing failure jumps to the catch.
                            ListPageData<QrBoardAreaBean> json = GsonUtils
                                    .parsePageData(
                                            GsonUtils.serialize(dataGram.getBody().getData()),
                                            QrBoardAreaBean.class);
                            ((BoardAreaActivity)getV()).onAreaListLoaded(json);
                            ((BoardAreaActivity)getV()).nextPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
