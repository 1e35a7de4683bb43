/*
 * Loads one page of print devices for PrintDeviceManageActivity, for the store saved under
 * QR_STORE_ID. The request body is a mixed-type map posted as JSON through
 * RequestDataHelper.toJson, passed through the XApi transformer and scheduler and bound to the
 * view's lifecycle. On success the page is parsed into ListPageData of PrintDeviceBean, handed to
 * showPrintDevices and followed by nextPage. Failures go to showError, and parse or view errors
 * end in a logged stack trace and a system-error toast.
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
import com.melvoria.housekeeper.mvp.model.bean.PrintDeviceBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.PrintDeviceManageActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

public class PrintDeviceManagePresenter
        extends
        XPresent<PrintDeviceManageActivity> {

    /**
     * pageIndex is sent unchanged with a fixed page size of 10: for example, loadPrintDevices(3)
     * posts pageIndex 3, pageSize 10, the saved store id, deviceType SPRT and orderCategory 1.
     */
    public void loadPrintDevices(int pageIndex){
        // The store id is read again on every call, so if the saved store changes between pages,
        // later pages query the new store.
        int store_id=SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex",pageIndex);
        params.put("pageSize",10);
        params.put("storeId",store_id);
        params.put("deviceType","SPRT");
        params.put("orderCategory", 1);
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/device/page/query", RequestDataHelper.toJson(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(
                        new ApiSubscriber<ResponseDatagram>() {
                            @Override
                            protected void onFail(NetError e) {
                                getV().hideLoading();
                                getV().showError(e);
                            }

                            @Override
                            public void onNext(ResponseDatagram responseDatagram) {
                                getV().hideLoading();
                                try{
                                    // The data part is serialised and re-parsed as page data of
                                    // PrintDeviceBean; a null body throws here and skips both view
                                    // calls below.
                                    ListPageData<PrintDeviceBean> result= GsonUtils.parsePageData(GsonUtils.serialize(responseDatagram.getBody().getData()),PrintDeviceBean.class);
                                    // showPrintDevices runs before nextPage, so the list is
                                    // already in place when the load is signalled as finished.
                                    getV().showPrintDevices(result);
                                    // Both view calls share one try, so if showPrintDevices
                                    // throws, nextPage is skipped and only the toast appears.
                                    getV().nextPage();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    ToastHelper.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }

}
