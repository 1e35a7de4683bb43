/*
 * Drives the board add/edit screen's server calls: creating, modifying and deleting a board,
 * unbinding its device, and loading the store's board areas. Most methods read the store id saved
 * under QR_STORE_ID in SPUtils, build a JSON body through RequestDataHelper, show the view's
 * loading state and post to a wop/board endpoint. Each subscription is bound to the
 * BoardAddActivity lifecycle. Both callbacks call onDataLoaded first, so loading ends before the
 * success callback or handleError runs. Exceptions thrown on the success path are caught and shown
 * as a system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.BoardAddActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoardAddPresenter extends XPresent<BoardAddActivity> {

    /**
     * Sends storeId, boardAreaId, boardNo and seats, with seats kept as the String passed in. sn
     * is optional: TextUtils.isEmpty is true for null and for "", so in either case the key is
     * left out of the body entirely.
     */
    public void createBoard(int areaId, String boardNo, String seats, String sn) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> data = new HashMap<>();
        data.put("storeId", storeId);
        data.put("boardAreaId", areaId);
        data.put("boardNo", boardNo);
        data.put("seats", seats);
        if (!TextUtils.isEmpty(sn)) {
            data.put("sn", sn);
        }

        getV().showLoading();
        // bindToLifecycle ties the request to the activity's lifecycle, so the callbacks below are
        // not delivered to an activity that has already been torn down.
        RetrofitClient.getApiService()
                .post("wop/board/create", RequestDataHelper.toJsonMap(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BoardAddActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    // On failure, loading is cleared before handleError, so the error is presented
                    // on a view that is no longer busy.
                    @Override
                    protected void onFail(NetError error) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        ((BoardAddActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        // The response body is never read, so any response reaching onNext counts
                        // as a created board. Only an exception thrown by onAddSuccess itself
                        // reaches this catch.
                        try {
                            ((BoardAddActivity)getV()).onAddSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Deletion posts a JSON array holding one object with boardId. The body is a list rather than
     * a map, which is why it goes through toJson instead of toJsonMap.
     */
    public void deleteBoard(int boardId) {
        SPUtils.getInstance().getInt("QR_STORE_ID");
        Map<String, Object> boardReq = new HashMap<>();
        boardReq.put("boardId", boardId);
        List<Map<String, Object>> boards = new ArrayList<>();
        boards.add(boardReq);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/board/delete", RequestDataHelper.toJson(boards))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BoardAddActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        ((BoardAddActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        try {
                            ((BoardAddActivity)getV()).onDeleteSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Fetches all areas in a single request: page 1 with pageSize 999, so up to 999 areas come
     * back at once and no paging happens here. The store filter is nested under the boardArea key
     * rather than sent at the top level.
     */
    public void loadBoardAreas() {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> data = new HashMap<>();
        Map<String, Object> query = new HashMap<>();
        query.put("storeId", storeId);
        data.put("pageIndex", 1);
        data.put("pageSize", 999);
        data.put("boardArea", query);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/board/area/page/query", RequestDataHelper.toJsonMap(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BoardAddActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        ((BoardAddActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        try {
                            // The body's data is serialized back to JSON and reparsed as
                            // ListPageData of QrBoardAreaBean, which turns the generic
                            // deserialized structure into typed rows. A malformed payload throws
                            // into the catch and shows the toast.
                            ListPageData<QrBoardAreaBean> json = GsonUtils
                                    .parsePageData(
                                            GsonUtils.serialize(dataGram.getBody().getData()),
                                            QrBoardAreaBean.class);
                            ((BoardAddActivity)getV()).onAreaListLoaded(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Only boardId is sent here; unlike the other calls, this one does not read the store id.
     */
    public void unbindBoardDevice(int boardId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("boardId", boardId);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/board/device/unbind", RequestDataHelper.toJsonMap(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BoardAddActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        ((BoardAddActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        try {
                            ((BoardAddActivity)getV()).onUnbindSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Builds the same body as createBoard plus boardId, which identifies the board to modify. sn
     * again goes into the body only when it is neither null nor empty.
     */
    public void updateBoard(int areaId, int boardId, String boardNo, String seats, String sn) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> data = new HashMap<>();
        data.put("storeId", storeId);
        data.put("boardAreaId", areaId);
        data.put("boardId", boardId);
        data.put("boardNo", boardNo);
        data.put("seats", seats);
        if (!TextUtils.isEmpty(sn)) {
            data.put("sn", sn);
        }

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/board/modify", RequestDataHelper.toJsonMap(data))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BoardAddActivity)getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        ((BoardAddActivity)getV()).handleError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        ((BoardAddActivity)getV()).onDataLoaded();
                        // As with create, the body is ignored and onModifySuccess runs for any
                        // response that reaches onNext.
                        try {
                            ((BoardAddActivity)getV()).onModifySuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
