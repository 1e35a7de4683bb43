/*
 * Handles print-device setup for PrintDeviceAddActivity: looking up a device by serial, listing
 * printer firms, creating or modifying a device, and unbinding one. Create and modify read the
 * store id and shop name saved under the SPUtils keys QR_STORE_ID and QR_SHOP_NAME. They nest the
 * device fields under a "device" key and post them with RequestDataHelper.toJson. The lookup and
 * unbind calls post flat maps with toJsonMap, and the firm list uses buildCommonData. Every call
 * goes through the XApi transformer and scheduler bound to the view's lifecycle, hides loading on
 * both outcomes and sends failures to showError.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.PrintFirmBean;
import com.melvoria.housekeeper.mvp.model.bean.PrintItemBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.PrintDeviceAddActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

public class PrintDeviceAddPresenter extends XPresent<PrintDeviceAddActivity> {

    /**
     * The serial is the only field sent, and it is handed back to the view together with the
     * parsed firm, so setFirmInfo knows which serial the firm belongs to.
     */
    public void queryDeviceBySn(String sn){
        getV().showLoading();
        HashMap params =new HashMap();
        params.put("sn",sn);
        RetrofitClient.getApiService()
                .post("wop/device/queryDeviceBySn", RequestDataHelper.toJsonMap(params))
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
                                    // The data part is serialised and re-parsed into a single
                                    // PrintFirmBean; a null body throws NullPointerException here
                                    // and ends in the catch.
                                    PrintFirmBean firmBean= GsonUtils.fromJson2(GsonUtils.serialize(responseDatagram.getBody().getData()),PrintFirmBean.class);
                                    getV().setFirmInfo(firmBean,sn);
                                }catch (Exception e){
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }

    /**
     * Sends no parameters of its own, only what buildCommonData adds to the empty map.
     */
    public void loadFirmInfo(){
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        RetrofitClient.getApiService()
                .post("wop/device/getFirmInfo", RequestDataHelper.buildCommonData(params))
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
                                    // The data part is serialised and parsed as a list of
                                    // PrintFirmBean before setFirmList gets it; a null body or a
                                    // parse error skips setFirmList and shows the toast.
                                    List<PrintFirmBean> firms= GsonUtils.parseArrayList(GsonUtils.serialize(responseDatagram.getBody().getData()),PrintFirmBean.class);
                                    getV().setFirmList(firms);
                                }catch (Exception e){
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }

    /**
     * Sends every field of an existing device, identified by deviceId, together with the store
     * from SPUtils. makeTimes and verifyTimes go in as sprtMakePrintTimes and sprtCheckPrintTimes.
     */
    public void modifyPrintDevice(int deviceId,String deviceName,String sn,String deviceKey,String deviceModel,
                                  int makeTimes,int verifyTimes,List<PrintItemBean> makes, List<PrintItemBean> verifies,
                                  String sprtCup,String sprtRoute){
        // Store name and id come from SPUtils rather than from parameters, so they must have been
        // saved under these keys beforehand; a missing key yields the library's default value
        // instead of an error.
        String storeName= SPUtils.getInstance().getString("QR_SHOP_NAME");
        int store_id=SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> params = new HashMap<>();
        HashMap device=new HashMap();
        device.put("storeId",store_id);
        device.put("shopName",storeName);
        device.put("deviceId",deviceId);
        device.put("deviceName",deviceName);
        device.put("sn",sn);
        device.put("key",deviceKey);
        device.put("deviceModel",deviceModel);
        device.put("sprtMakePrintTimes",makeTimes);
        device.put("sprtCheckPrintTimes",verifyTimes);
        // A null or empty make list sets sprtMakeStyle to 1 and leaves makePrintItemList out. A
        // non-empty list sets it to 0 and sends the list: for example, two items give
        // sprtMakeStyle 0 with both items under makePrintItemList.
        if (makes==null||makes.size()==0){
            device.put("sprtMakeStyle",1);
        }else{
            device.put("sprtMakeStyle",0);
            device.put("makePrintItemList",makes);
        }
        // The check list follows the same rule, under sprtCheckStyle and checkPrintItemList,
        // independently of the make list: an empty check list with a non-empty make list gives a
        // check style of 1 and a make style of 0.
        if (verifies==null||verifies.size()==0){
            device.put("sprtCheckStyle",1);
        }else{
            device.put("sprtCheckStyle",0);
            device.put("checkPrintItemList",verifies);
        }
        device.put("sprtCup",sprtCup);
        device.put("sprtRoute",sprtRoute);
        // The device map is nested under "device", unlike the flat maps of the other requests.
        params.put("device",device);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/device/modify", RequestDataHelper.toJson(params))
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
                                    // The reply body is not read; reaching onNext is treated as a
                                    // successful modification.
                                    getV().onModifySuccess();
                                }catch (Exception e){
                                    // The stack trace is printed before the toast, so a failure
                                    // inside onModifySuccess still leaves a trace in the log.
                                    e.printStackTrace();
                                    ToastHelper.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }

    /**
     * Sends the same fields as modifyPrintDevice without deviceId, plus four firm fields read from
     * firmInfo, with the same make and check style rules.
     */
    public void createPrintDevice(String deviceName,String sn,String deviceKey,String deviceModel,
                                  int makeTimes,int verifyTimes,List<PrintItemBean> makes,
                                  List<PrintItemBean> verifies,String sprtCup,String sprtRoute,
                                  PrintFirmBean firmInfo){
        // The store is read from the same SPUtils keys as in modifyPrintDevice, so both requests
        // name the same saved store.
        int store_id=SPUtils.getInstance().getInt("QR_STORE_ID");
        String storeName= SPUtils.getInstance().getString("QR_SHOP_NAME");
        HashMap<String, Object> params = new HashMap<>();
        HashMap device=new HashMap();
        device.put("storeId",store_id);
        device.put("shopName",storeName);
        device.put("deviceName",deviceName);
        device.put("sn",sn);
        device.put("key",deviceKey);
        device.put("deviceModel",deviceModel);
        device.put("sprtMakePrintTimes",makeTimes);
        device.put("sprtCheckPrintTimes",verifyTimes);
        if (makes==null||makes.size()==0){
            device.put("sprtMakeStyle",1);
        }else{
            device.put("sprtMakeStyle",0);
            device.put("makePrintItemList",makes);
        }
        if (verifies==null||verifies.size()==0){
            device.put("sprtCheckStyle",1);
        }else{
            device.put("sprtCheckStyle",0);
            device.put("checkPrintItemList",verifies);
        }
        device.put("sprtCup",sprtCup);
        device.put("sprtRoute",sprtRoute);
        // A null firmInfo throws NullPointerException here, outside any try block, so it reaches
        // the caller and no request is sent.
        device.put("firmId",firmInfo.getFirmId());
        device.put("firmName",firmInfo.getFirmName());
        device.put("firmShowName",firmInfo.getFirmShowName());
        // The firm's device type goes out under the key dType.
        device.put("dType",firmInfo.getDeviceType());
        params.put("device",device);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/device/sprt/create", RequestDataHelper.toJson(params))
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
                                    // As with modify, the reply body is ignored and
                                    // onCreateSuccess is the only reaction.
                                    getV().onCreateSuccess();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    ToastHelper.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }

    /**
     * Sends the serial and the shop name saved under QR_SHOP_NAME (here under storeName) as a flat
     * string map, which is why toJsonMap is used instead of toJson.
     */
    public void unbindPrintDevice(String sn){
        getV().showLoading();
        String store_name=SPUtils.getInstance().getString("QR_SHOP_NAME");
        HashMap<String, String> params = new HashMap<>();
        params.put("sn",sn);
        params.put("storeName",store_name);
        RetrofitClient.getApiService()
                .post("wop/device/unbind", RequestDataHelper.toJsonMap(params))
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
                                    // finishWithOk is the only reaction to success; the reply body
                                    // is not read.
                                    getV().finishWithOk();
                                }catch (Exception e){
                                    ToastUtils.showShort(R.string.str_err_system);
                                }
                            }
                        });
    }
}
