/*
 * Backs the screen for adding boards in bulk. It sends a batch-create request and loads the board
 * areas to choose from. Both calls read the store id saved under QR_STORE_ID in SPUtils and send
 * their maps as JSON through RequestDataHelper.toJsonMap. Results reach the view through
 * onAddSuccess and onAreaListLoaded, and errors go to showError. Each call shows loading before
 * the request and hides it in both callbacks.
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
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.BoardBatchAddActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class BoardBatchAddPresenter extends XPresent<BoardBatchAddActivity> {


    @SuppressWarnings("unchecked")
    public void createBatchBoards(String num,String no,String piRefix,String uplimit,int areaId){
        // If nothing was stored under QR_STORE_ID, the library's default int is sent as storeId
        // without any check.
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");

        // Arguments are mapped to the server's field names as passed, with no parsing or
        // validation: piRefix is sent as prefix and uplimit as seats. The string fields stay
        // strings and the two ints stay numbers in the map.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("storeId",storeId);
        requestMap.put("num",num);
        requestMap.put("no",no);
        requestMap.put("prefix",piRefix);
        requestMap.put("seats",uplimit);
        requestMap.put("boardAreaId",areaId);

        getV().showLoading();
        RetrofitClient.getApiService().post("wop/board/batch/create", RequestDataHelper.toJsonMap(requestMap))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        // The response body is ignored, so success is judged only by the
                        // transformer letting the datagram through.
                        getV().hideLoading();
                        // onAddSuccess runs inside the try, so an exception thrown by the view is
                        // caught, printed, and turned into the system-error toast.
                        try{
                            getV().onAddSuccess();
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * The filter is nested under boardArea. Page 1 with a size of 999 fetches every area in one
     * request, up to 999; any beyond that are never loaded.
     */
    public void loadBoardAreas(){
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");

        Map<String,Object> params = new HashMap<>();
        Map<String,Object> body = new HashMap<>();
        body.put("storeId",storeId);
        params.put("pageIndex",1);
        params.put("pageSize",999);
        params.put("boardArea",body);

        getV().showLoading();
        RetrofitClient.getApiService().post("wop/board/area/page/query",RequestDataHelper.toJsonMap(params))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().hideLoading();
                        try{
                            // The untyped data is serialized back to JSON and parsed again, so the
                            // page's items come back as QrBoardAreaBean objects inside
                            // ListPageData.
                            ListPageData data = GsonUtils.parsePageData(GsonUtils.serialize(datagram.getBody().getData()),QrBoardAreaBean.class);
                            getV().onAreaListLoaded(data);
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });

    }


}
