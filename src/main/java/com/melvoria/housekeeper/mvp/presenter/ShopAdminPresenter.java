/*
 * Binds devices to a shop and loads the paged list of shop administrators for the admin list
 * activity. Both requests carry only string values. Each is wrapped with
 * RequestDataHelper.buildCommonData and posted to a .do endpoint under mer/. Completion, whether
 * success or failure, is signalled to the view through onDataLoaded rather than hideLoading. After
 * that, success calls onEditSuccess or onAdminListLoaded, and failure calls showError.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.ShopAdminListActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

public class ShopAdminPresenter extends cn.taldalix.xdroidmvp.mvp.XPresent<ShopAdminListActivity>{

    /**
     * 店铺管理员绑定设备
     */
    public void bindDeviceToShop(String merchantNo, String shopName, String shopCode, String sns){
        getV().showLoading();
        // All four values are passed to the server exactly as given, and sns is sent as one
        // string.
        HashMap<String ,String > dataMap = new HashMap<>();
        dataMap.put("merchantNo",merchantNo);
        dataMap.put("shopName",shopName);
        dataMap.put("shopCode",shopCode);
        dataMap.put("sns",sns);

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/device/deviceBindShop.do", RequestDataHelper.buildCommonData(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        // onDataLoaded runs on both the failure and success paths, so the view
                        // ends its loading state whatever the outcome.
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().onDataLoaded();
                        try {
                            getV().onEditSuccess();
                        } catch (Exception e) {
                            // An exception from the view's success handler becomes a system-error
                            // toast and is not rethrown.
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 请求加载管理员列表
     */
    public void loadShopAdminList(String pageNum, String loginName, String shopCode , String shopId) {
        getV().showLoading();
        HashMap<String ,String > dataMap = new HashMap<>();
        // pageNum arrives as text and pageSize is fixed at "10", so the caller keeps track of
        // which page comes next.
        dataMap.put("pageNum",pageNum);
        dataMap.put("pageSize", "10");
        dataMap.put("loginName", loginName);
        dataMap.put("shopCode", shopCode);
        dataMap.put("shopId", shopId);

        getV().showLoading();
        RetrofitClient
                .getApiService()
                .post("mer/shopManager/getShopAdminList.do", RequestDataHelper.buildCommonData(dataMap))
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
                    public void onNext(ResponseDatagram repDgram) {
                        getV().onDataLoaded();
                        try {
                            // The whole body is converted into MineShopAdminEntity, and only its
                            // data part reaches the view. A conversion error or a null entity
                            // falls into the catch and shows a system-error toast.
                            MineShopAdminEntity entity = GsonUtils.convert(repDgram.getBody(), MineShopAdminEntity.class);
                            getV().onAdminListLoaded(entity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
