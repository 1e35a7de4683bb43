/*
 * Serves the category selection screen: it pages through the store's product categories, moves a
 * set of products into one category, and deletes a category. Each call reads the store id saved
 * under QR_STORE_ID, shows loading, and posts a JSON map to a wop/product endpoint bound to the
 * QrCateSelectActivity lifecycle. Loading ends in onDataLoaded before the success callback or
 * handleError runs. Loaded pages are filtered before display, and nextPage follows only a page
 * that was parsed and shown without error.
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
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrCateSelectActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrCategorySelectPresenter extends XPresent<QrCateSelectActivity> {

    /**
     * Every product in goods is paired with the same cateId in productList, one entry per product
     * in list order. Duplicates in goods therefore produce duplicate entries, and an empty list
     * still sends a request with an empty productList. A null list throws in the loop before
     * loading is shown.
     */
    public void moveProductsToCategory(List<QrGoodsBean> goods, int cateId) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> data = new HashMap<>();
        List<Map<String, Object>> _goods = new ArrayList<>();
        for (QrGoodsBean _good: goods) {
            Map<String, Object> g = new HashMap<>();
            g.put("productId", _good.getProductId());
            g.put("categoryId", cateId);
            _goods.add(g);
        }
        data.put("storeId", storeId);
        data.put("productList", _goods);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/product/batch/modify", RequestDataHelper.toJsonMap(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((QrCateSelectActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((QrCateSelectActivity)getV()).onDataLoaded();
                        ((QrCateSelectActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((QrCateSelectActivity)getV()).onDataLoaded();
                        // The response body is not read; onEditSuccess runs for any response that
                        // reaches onNext.
                        try {
                            ((QrCateSelectActivity)getV()).onEditSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Unlike the board-area query, storeId sits at the top level of the body, next to pageIndex
     * and the fixed pageSize of 20.
     */
    public void loadCategoryPage(int pageIndex) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> data = new HashMap<>();
        data.put("storeId", storeId);
        data.put("pageIndex", pageIndex);
        data.put("pageSize", 20);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/product/category/page/query", RequestDataHelper.toJsonMap(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((QrCateSelectActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((QrCateSelectActivity)getV()).onDataLoaded();
                        ((QrCateSelectActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((QrCateSelectActivity)getV()).onDataLoaded();
                        try {
                            // Re-serializing and parsing the data yields typed QrGoodsCategoryBean
                            // rows. The filter below edits that row list in place, so a displayed
                            // page can hold fewer than 20 categories.
                            ListPageData<QrGoodsCategoryBean> json = GsonUtils
                                    .parsePageData(
                                            GsonUtils.serialize(dataGram.getBody().getData()),
                                            QrGoodsCategoryBean.class);
                            // drop categories whose priority is -1
                            for (int i = 0; i < json.getRows().size(); i++) {
                                QrGoodsCategoryBean item = json.getRows().get(i);
                                if(item.getCategoryPriority() == -1) {
                                    // Decrementing i after remove makes the loop re-check the
                                    // index that the next row has shifted into. With priorities
                                    // [-1, -1, 5]: at i=0 the first row is removed and i goes to
                                    // -1, then back to 0. The second -1 now sits at index 0 and is
                                    // removed the same way. Then 5 is kept at index 0 and the loop
                                    // ends.
                                    json.getRows().remove(i);
                                    i--;
                                }
                            }
                            ((QrCateSelectActivity)getV()).showCategories(json);
                            ((QrCateSelectActivity)getV()).nextPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * The single cateId is wrapped in a one-element list under categoryIdList, so the id is sent
     * as a list of one.
     */
    public void deleteCategory(int cateId) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> data = new HashMap<>();
        List<Integer> boardids = new ArrayList<>();
        boardids.add(cateId);
        data.put("storeId", storeId);
        data.put("categoryIdList", boardids);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/product/category/delete", RequestDataHelper.toJsonMap(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((QrCateSelectActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((QrCateSelectActivity)getV()).onDataLoaded();
                        ((QrCateSelectActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((QrCateSelectActivity)getV()).onDataLoaded();
                        // The body is not inspected; onDeleteSuccess runs for any response that
                        // reaches onNext.
                        try {
                            ((QrCateSelectActivity)getV()).onDeleteSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
