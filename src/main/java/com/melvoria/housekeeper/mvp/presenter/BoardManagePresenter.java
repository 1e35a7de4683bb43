package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.BoardManageActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoardManagePresenter extends XPresent<BoardManageActivity> {
    /**
     * Holds the areas as parsed from the last reply, without the extra type-2 items that
     * fillBoardItems adds to its own copy.
     */
    public List<QrBoardAreaBean> boardAreas;

    public List<QrBoardAreaBean> getBoardAreas() {
        return boardAreas;
    }

    private void fillBoardItems(final List<QrBoardAreaBean> boardAreas) {
        List<MultiItemEntity> data = new ArrayList<>();
        for (QrBoardAreaBean boardArea : boardAreas) {
            // A missing board list is replaced by an empty one so the extra item can still be
            // added; an area with no boards ends up with a single type-2 item.
            if (boardArea.getBoardList() == null) {
                boardArea.setBoardList(new ArrayList<>());
            }
            // each area gets an extra item of type 2 at the end of its board list
            QrBoardBean addBoard = new QrBoardBean();
            addBoard.setItemType(2);
            boardArea.getBoardList().add(addBoard);
            // The board list, now ending with the extra item, becomes the area's sub-items; the
            // view receives only the areas, in reply order.
            boardArea.setSubItems(boardArea.getBoardList());
            data.add(boardArea);
        }
        getV().setBoardData(data);
    }

    public void query() {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        Map<String, Object> request = new HashMap<>();
        Map<String, Object> queryInfo = new HashMap<>();
        queryInfo.put("storeId", storeId);
        // The store id is nested under a boardArea key, giving a request of the form {boardArea:
        // {storeId: n}}.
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
                        getV().onDataLoaded();
                        try {
                            String dataStr = GsonUtils.serialize(responseDatagram.getBody().getData());
                            boardAreas = GsonUtils.parseArrayList(dataStr, QrBoardAreaBean.class);
                            // A second, independent parse, so the items that fillBoardItems
                            // appends never reach the boardAreas field.
                            List<QrBoardAreaBean> boardAreas = GsonUtils.parseArrayList(dataStr, QrBoardAreaBean.class);
                            fillBoardItems(boardAreas);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
