package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrCateActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrCatePresenter extends XPresent<QrCateActivity> {


    public void loadCategoryPage(int page) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        Map<String, Object> request = new HashMap<>();
        request.put("storeId", storeId);
        // The caller's page value is sent unchanged as pageIndex; this presenter keeps no page
        // counter, and the view is told to advance through nextPage.
        request.put("pageIndex", page);
        request.put("pageSize", 20);
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/product/category/page/query", RequestDataHelper.toJsonMap(request))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError err) {
                        // Loading is cleared before the error so the view does not stay in the
                        // loading state after a failed page request.
                        getV().onDataLoaded();
                        getV().showError(err);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().onDataLoaded();
                        try {
                            // The reply data is serialized back to JSON and parsed as page data
                            // whose rows are cast to QrGoodsCategoryBean below.
                            ListPageData listPageData = GsonUtils.parsePageData(GsonUtils.serialize(responseDatagram.getBody().getData()), QrGoodsCategoryBean.class);
                            // drop rows whose category priority is -1
                            for (int i = 0; i < listPageData.getRows().size(); i++) {
                                if (((QrGoodsCategoryBean) listPageData.getRows().get(i)).getCategoryPriority() == -1) {
                                    // After a removal the index steps back so the row that moved
                                    // into slot i is checked too. For priorities [5, -1, -1, 3],
                                    // i=1 removes the first -1; i returns to 1 on the next pass
                                    // and removes the second, leaving [5, 3].
                                    listPageData.getRows().remove(i--);
                                }
                            }
                            // The view receives the page after the -1 rows are removed, so a page
                            // can hold fewer than 20 rows. nextPage is called after
                            // showCategories.
                            getV().showCategories(listPageData);
                            getV().nextPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    public void deleteCategory(int categoryId) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        Map<String, Object> request = new HashMap<>();
        // The delete endpoint takes a list of ids, so a single id is wrapped in a one-element
        // categoryIdList: {storeId: n, categoryIdList: [id]}.
        List<Integer> categoryIds = new ArrayList<>();
        categoryIds.add(categoryId);
        request.put("storeId", storeId);
        request.put("categoryIdList", categoryIds);
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/product/category/delete", RequestDataHelper.toJsonMap(request))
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
                        // The reply content is not read; onDeleteSuccess follows as soon as a
                        // reply arrives, and an exception from it is shown as the system-error
                        // toast.
                        getV().onDataLoaded();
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
