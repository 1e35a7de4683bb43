/*
 * Fetches paged device lists, either for the merchant or for one shop, and the scene image for a
 * single device, for MinePosNewActivity. Both list requests send the caller's page number with a
 * fixed page size of 10. On success the parsed Device body goes to showDevices, and nextPage is
 * called only after the rows are delivered, so the view's paging advances only on a good parse.
 * loadDeviceList also adds filters taken from the user type in LoginSession. Every response and
 * failure path first calls onDataLoaded to clear the loading state shown when the request starts.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.Device;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.MinePosNewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import app.common.LoginSession;

public class MinePosNewPresenter extends XPresent<MinePosNewActivity> {

    public void loadDeviceList(String pageNum, String storeCode, String deviceType) {
        getV().showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("pageNum", pageNum);
        dataMap.put("pageSize", "10");
        dataMap.put("deviceType", deviceType);
        // shop_code is sent only when a store is chosen; a null or empty storeCode leaves the key
        // out entirely.
        if (!TextUtils.isEmpty(storeCode)) {
            dataMap.put("shop_code", storeCode);
        }
        // Users of type "5" also send the session's shopCodes, which limits the list to those
        // shops.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            dataMap.put("shopCodes", LoginSession.getLoginData().getShopCodes());
        }
        // Translates the session user type into the value the server expects. Types "1" and "4"
        // are sent unchanged, "5" is sent as "2", and any other type sends no userType key. For
        // example, a session type of "5" produces userType "2" together with the shopCodes added
        // above.
        String userType = LoginSession.getLoginData().getUserType();
        if("1".equals(userType)){
            dataMap.put("userType", "1");
        }else if("4".equals(userType)){
            dataMap.put("userType", "4");
        }else if("5".equals(userType)){
            dataMap.put("userType", "2");
        }
        RetrofitClient.getApiService().post("mer/device/getDeviceListNew.do", RequestDataHelper.buildCommonData(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            // The whole body is converted, not only its data field, and getData
                            // then yields the rows. If anything throws, neither showDevices nor
                            // nextPage runs, so the page does not advance; the toast is shown and
                            // the stack trace is printed.
                            Device dataBean = GsonUtils.convert(body.getBody(), Device.class);
                            getV().showDevices(dataBean.getData());
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);

                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });
    }


    /**
     * Filters by shop_no alone and reads nothing from LoginSession, so no user type or shop codes
     * are sent.
     */
    public void loadShopDeviceList(String pageNum, String shopNo) {
        getV().showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("pageNum", pageNum);
        dataMap.put("pageSize", "10");
        dataMap.put("shop_no", shopNo);

        RetrofitClient.getApiService().post("mer/shopManager/getDeviceListNew.do", RequestDataHelper.buildCommonData(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            Device dataBean = GsonUtils.convert(body.getBody(), Device.class);
                            getV().showDevices(dataBean.getData());
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);

                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });
    }


    /**
     * Requests the scene for one device serial number. The string in the reply's "data" field is
     * passed to openQrCode as the image address.
     */
    public void loadScene(final String sn) {
        getV().showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("sn", sn);
        RetrofitClient.getApiService().post("mer/deviceCashier/getScene.do", RequestDataHelper.buildCommonData(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            // The body is serialized and parsed into a generic map, and this local
                            // dataMap hides the request map above. If parsing fails, or data is
                            // not a string, the exception is only printed with no toast, so the
                            // user sees loading end and nothing else.
                            Map<String, Object> dataMap = GsonUtils.parseObjectMapFast(GsonUtils.serialize(body.getBody()));
                            String imgUrl = (String) dataMap.get("data");
                            getV().openQrCode(imgUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });
    }

}
