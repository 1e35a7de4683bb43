package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.BoardSortActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoardSortPresenter extends XPresent<BoardSortActivity> {

    /**
     * Each board becomes a {boardId, priority} entry whose priority is its 1-based position in
     * sortBoards: for boards [A, B, C] the request carries A→1, B→2, C→3. indexOf returns the
     * first equal element's position, so the numbering assumes each board appears once.
     */
    public void sortBoards(List<QrBoardBean> sortBoards) {
        List<Map<String, Object>> request = new ArrayList<>();
        for (QrBoardBean boardAreaBean : sortBoards) {
            Map<String, Object> map = new HashMap<>();
            map.put("boardId", boardAreaBean.getBoardId());
            map.put("priority", sortBoards.indexOf(boardAreaBean) + 1);
            request.add(map);
        }
        getV().showLoading();
        // The request is a JSON array of these entries rather than a map, hence toJson instead of
        // the toJsonMap used by the other requests.
        RetrofitClient.getApiService().post("wop/board/sort", RequestDataHelper.toJson(request))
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
                        // Loading is ended before onSaveSuccess; an exception thrown by the view's
                        // success handler is caught and shown as the system-error toast.
                        getV().onDataLoaded();
                        try {
                            getV().onSaveSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    public void query() {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        Map<String, Object> request = new HashMap<>();
        Map<String, Object> queryInfo = new HashMap<>();
        queryInfo.put("storeId", storeId);
        // Same nested {boardArea: {storeId: n}} body as the board management query.
        request.put("boardArea", queryInfo);
        getV().showLoading();
        RetrofitClient.getApiService().post("wop/board/area/query", RequestDataHelper.toJsonMap(request))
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
                        // The loading state is cleared before the parse so a malformed reply still
                        // dismisses it and falls through to the toast.
                        getV().onDataLoaded();
                        try {
                            List<QrBoardAreaBean> boardAreas = GsonUtils.parseArrayList(GsonUtils.serialize(responseDatagram.getBody().getData()), QrBoardAreaBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
