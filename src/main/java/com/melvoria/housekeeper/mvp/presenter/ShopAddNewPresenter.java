/*
 * Drives shop creation and editing. It loads a shop's edit data, lists and searches devices,
 * fittings and shop admins, and binds devices or fittings to a shop or opens a new sub-shop. Every
 * method posts a string map through the shared Retrofit service, applies the API transformer,
 * scheduler and the activity's lifecycle binding, and clears the loading state first in both
 * handlers. List results are parsed from the whole response body into entity classes, and each
 * entity's getData is passed to the view, while write operations report only onEditSuccess. Any
 * exception in a success handler becomes a system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.Device;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.mvp.model.entities.ModifyShopEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.ShopAddNewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * 绑定设备
 **/
public class ShopAddNewPresenter extends XPresent<ShopAddNewActivity> {

    /**
     * The shop is identified by the snake_case key "shop_code", whereas the bind methods send the
     * same kind of code as "shopCode".
     */
    public void loadShopForEdit(String code) {
        getV().showLoading();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("shop_code", code);
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/mershop/toShopEdit.do", RequestDataHelper.buildCommonData(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        // onDataLoaded runs before parsing so the loading state ends even when
                        // conversion fails.
                        getV().onDataLoaded();
                        try {
                            // The whole body, not body.getData(), is converted to
                            // ModifyShopEntity, and the entity's own getData supplies what the
                            // view receives; if conversion yields null, the getData call throws
                            // inside the try and the toast is shown.
                            ModifyShopEntity infoEntity = GsonUtils.convert(data.getBody(), ModifyShopEntity.class);
                            getV().onShopDevicesLoaded(infoEntity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 绑定配件
     */
    public void bindFittingsToShop(String merchantNo, String shopName, String code, String codes) {
        getV().showLoading();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("merchantNo", merchantNo);
        mapData.put("shopName", shopName);
        mapData.put("shopCode", code);
        // codes goes out unchanged as a single "sns" value; any list of serial numbers has to be
        // combined into that one string by the caller.
        mapData.put("sns", codes);
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/device/fittingsBindShop.do", RequestDataHelper.buildCommonData(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            // The response body is not read; any reply that reaches onNext is
                            // treated as a completed bind.
                            getV().onEditSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Takes the same four arguments and sends the same keys as bindFittingsToShop, differing only
     * in the endpoint, and reports through the same onEditSuccess callback.
     */
    public void bindDeviceToShop(String merchantNo, String shopName, String code, String codes) {
        getV().showLoading();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("merchantNo", merchantNo);
        mapData.put("shopName", shopName);
        mapData.put("shopCode", code);
        mapData.put("sns", codes);
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/device/deviceBindShop.do", RequestDataHelper.buildCommonData(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            getV().onEditSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    public void loadDeviceList(String pageNum, String prevCode, String key, String deviceType) {
        getV().showLoading();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("pageNum", pageNum);
        mapData.put("pageSize", "10");
        mapData.put("deviceType", deviceType);
        // The key argument is sent as "shop_code" only when non-empty; a null or empty key leaves
        // the shop filter out.
        if (!TextUtils.isEmpty(key)) {
            mapData.put("shop_code", key);
        }
        // Users of type "5" also send their shopCodes, which the mapping below pairs with userType
        // "2".
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            mapData.put("shopCodes", LoginSession.getLoginData().getShopCodes());
        }

        // Role codes are mapped before sending: "1" stays "1", "4" stays "4", "5" becomes "2"; any
        // other type, including null, sends no userType at all, because the constant-first equals
        // calls tolerate null.
        String role = LoginSession.getLoginData().getUserType();
        if ("1".equals(role)) {
            mapData.put("userType", "1");
        } else if ("4".equals(role)) {
            mapData.put("userType", "4");
        } else if ("5".equals(role)) {
            mapData.put("userType", "2");
        }

        RetrofitClient.getApiService().post("mer/device/getDeviceListNew.do", RequestDataHelper.buildCommonData(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            // Results share onDeviceListLoaded with searchBindDevices and
                            // searchBindFittings, so the view receives all three lists through one
                            // callback.
                            Device infoEntity = GsonUtils.convert(data.getBody(), Device.class);
                            getV().onDeviceListLoaded(infoEntity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


    public void loadShopAdmins(String pageNum, String loginName, String code, String key) {
        getV().showLoading();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("pageNum", pageNum);
        mapData.put("pageSize", "10");
        mapData.put("loginName", loginName);
        // All four values are put into the map even when null or empty; key travels as "shopId"
        // and code as "shopCode".
        mapData.put("shopCode", code);
        mapData.put("shopId", key);
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/shopManager/getShopAdminList.do", RequestDataHelper.buildCommonData(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            // The whole body is converted to MineShopAdminEntity and its getData
                            // goes to onAdminListLoaded; a parse failure means the view gets no
                            // admin list, only the toast.
                            MineShopAdminEntity infoEntity = GsonUtils.convert(data.getBody(), MineShopAdminEntity.class);
                            getV().onAdminListLoaded(infoEntity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    public void searchBindDevices(String pageNum, String sn, String querytype, String prevCode, String key) {
        getV().showLoading();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("pageNum", pageNum);
        mapData.put("pageSize", "10");
        // querytype is sent as "queryType" and key as "deviceType"; sn and prevCode are added only
        // when non-empty, with prevCode sent under "shop_code".
        mapData.put("queryType", querytype);

        mapData.put("deviceType", key);
        if (!TextUtils.isEmpty(sn)) {
            mapData.put("sn", sn);
        }
        if (!TextUtils.isEmpty(prevCode)) {
            mapData.put("shop_code", prevCode);
        }
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/device/searchBindDevice.do", RequestDataHelper.buildCommonData(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            Device infoEntity = GsonUtils.convert(data.getBody(), Device.class);
                            getV().onDeviceListLoaded(infoEntity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * The device and fittings serial strings are optional and are left out when null or empty, so
     * a request may carry only shop_name.
     */
    public void openSubShop(String shop_name, String sn_arr, String fittingsSnArr) {
        getV().showLoading();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("shop_name", shop_name);

        if (!TextUtils.isEmpty(sn_arr)) {
            mapData.put("sn_arr", sn_arr);
        }
        if (!TextUtils.isEmpty(fittingsSnArr)) {
            mapData.put("fittingsSnArr", fittingsSnArr);
        }
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/mershop/openSubShop.do", RequestDataHelper.buildCommonData(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            // Like the bind methods, success is reported without reading the
                            // response body.
                            getV().onEditSuccess();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Builds the same parameters as searchBindDevices but posts to the fittings endpoint, so one
     * map layout serves both searches.
     */
    public void searchBindFittings(String pageNum, String sn, String querytype, String prevCode, String key) {
        getV().showLoading();
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("pageNum", pageNum);
        mapData.put("pageSize", "10");
        mapData.put("queryType", querytype);

        mapData.put("deviceType", key);
        if (!TextUtils.isEmpty(sn)) {
            mapData.put("sn", sn);
        }
        if (!TextUtils.isEmpty(prevCode)) {
            mapData.put("shop_code", prevCode);
        }
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/device/searchBindFittings.do", RequestDataHelper.buildCommonData(mapData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram data) {
                        getV().onDataLoaded();
                        try {
                            // Fittings results are parsed as Device too and delivered to
                            // onDeviceListLoaded, so the callback alone does not tell this result
                            // apart from a device search.
                            Device infoEntity = GsonUtils.convert(data.getBody(), Device.class);
                            getV().onDeviceListLoaded(infoEntity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
