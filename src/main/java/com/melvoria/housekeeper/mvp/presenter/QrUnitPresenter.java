/*
 * Creates, deletes and pages through product units for the store saved under QR_STORE_ID,
 * reporting each outcome to the bound QrUnitActivity. Every method reads the store id when called,
 * shows loading, posts a toJsonMap payload and subscribes through the same transformer, scheduler
 * and lifecycle chain. On success each callback hides loading and calls one view method. On
 * failure it hides loading and forwards the NetError to handleError. Create and delete never read
 * the response body; only the page query parses it.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrUnitBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrUnitActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QrUnitPresenter extends XPresent<QrUnitActivity> {


    /**
     * 新增单位
     *
     * @param name 单位名称
     */
    public void addUnit(String name) {


        // The id is read fresh on each call, so a store change saved between calls affects the
        // next request.
        int qr_store_id = SPUtils.getInstance().getInt("QR_STORE_ID");


        HashMap<String, Object> params = new HashMap<>();

        params.put("storeId", qr_store_id);
        // The name is sent exactly as given, with no empty or duplicate check here, so the server
        // decides whether such names are accepted.
        params.put("unitName", name);

        getV().showLoading();


        RetrofitClient.getApiService()
                .post("wop/product/unit/create", RequestDataHelper.toJsonMap(params))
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
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {

                            // Success is signalled without reading the response, so no data about
                            // the created unit reaches the view from this call.
                            getV().onAddSuccess();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });


    }


    /**
     * 删除
     */
    public void deleteUnit(int unitID, int position) {


        // The same saved store id scopes the delete, so only units under that store are targeted.
        int qr_store_id = SPUtils.getInstance().getInt("QR_STORE_ID");


        HashMap<String, Object> params = new HashMap<>();
        // The endpoint takes a list of ids; a one-element list is built so each call removes
        // exactly one unit.
        List<Integer> list = new ArrayList<>();
        list.add(unitID);

        params.put("storeId", qr_store_id);
        params.put("unitIdList", list);

        getV().showLoading();


        RetrofitClient.getApiService()
                .post("wop/product/unit/delete", RequestDataHelper.toJsonMap(params))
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
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {
                            // position is the caller's list index and is never sent to the server.
                            // It is handed back unchanged so the view can locate the row it asked
                            // to delete.
                            getV().onDeleteSuccess(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });


    }


    /**
     * 查询单位
     */
    public void queryUnitPage(int pageIndex) {


        int qr_store_id = SPUtils.getInstance().getInt("QR_STORE_ID");


        HashMap<String, Object> params = new HashMap<>();

        params.put("storeId", qr_store_id);
        params.put("pageIndex", pageIndex);
        // The page size is fixed at 50, and pageIndex is passed through untouched, so its
        // numbering base is whatever the server uses.
        params.put("pageSize", 50);

        getV().showLoading();


        RetrofitClient.getApiService()
                .post("wop/product/unit/page/query", RequestDataHelper.toJsonMap(params))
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
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {

                            // The data object is serialized back to a JSON string because
                            // parsePageData takes a string plus the element class. This yields a
                            // ListPageData whose items are QrUnitBean.
                            ListPageData<QrUnitBean> data = GsonUtils.parsePageData(GsonUtils.serialize(responseDatagram.getBody().getData()), QrUnitBean.class);


                            getV().onPageLoaded(data);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });


    }
}
