package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.PrintItemBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.PrintDiyActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintDiyPresenter extends XPresent<PrintDiyActivity> {

    public void loadPrintItems(int printType, int deviceId) {
        Map<String, Object> request = new HashMap<>();
        request.put("type", printType);
        // A deviceId of 0 leaves the field out of the request, so the query is not limited to a
        // device; any other value, including negatives, is sent.
        if (deviceId != 0) {
            request.put("deviceId", deviceId);
        }
        // Every request from this method carries orderCategory 1, whatever the print type.
        request.put("orderCategory", 1);
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/device/printItem/query", RequestDataHelper.toJsonMap(request))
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
                        getV().onDataLoaded();
                        try {
                            // The reply data is serialized back to JSON and read as a map keyed by
                            // section; each section is serialized again so it can be parsed as a
                            // PrintItemBean list.
                            Map<String, Object> data = GsonUtils.parseMap(GsonUtils.toJson2(responseDatagram.getBody().getData()));
                            List<PrintItemBean> headerList = GsonUtils.parseArrayList(GsonUtils.toJson2(data.get("H")), PrintItemBean.class);
                            List<PrintItemBean> bodyList = GsonUtils.parseArrayList(GsonUtils.toJson2(data.get("B")), PrintItemBean.class);
                            List<PrintItemBean> footerList = GsonUtils.parseArrayList(GsonUtils.toJson2(data.get("F")), PrintItemBean.class);
                            // The combined list keeps header items first, then body, then footer,
                            // each in reply order; with 2 header, 5 body and 1 footer items, the
                            // footer item sits at index 7.
                            ArrayList<PrintItemBean> printItems = new ArrayList<>();
                            printItems.addAll(headerList);
                            printItems.addAll(bodyList);
                            printItems.addAll(footerList);
                            // A failure in any earlier step skips both view calls and shows the
                            // system-error toast instead.
                            getV().distributeItems(printItems);
                            getV().refreshTabItems();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
