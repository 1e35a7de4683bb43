/*
 * Backs a withdrawal limit screen with two streams: the current limit information and a paged log
 * of past limit records. loadWithdrawLimit fetches through a fresh SettlementModel and parses a
 * WithdrawLimitEntity. The log calls go through the shared AmountLimitModel, which also converts
 * the raw JSON and checks its sign. The page field is the shared state: loadLimitLog resets it to
 * 1 and delegates to loadLimitLogMore, which requests the current page and advances it only after
 * a signed response with code 0000. Each callback re-reads this.view and calls showEmptyView
 * before any result.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.LimitLogEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrawLimitEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import app.error.ErrorHandler;

import app.merchant.model.AmountLimitModel;
import app.merchant.model.SettlementModel;

import contract.WithdrawLimitContract;

public class WithdrawLimitLogPresenter extends BasePresenter<WithdrawLimitContract.View2> implements WithdrawLimitContract.Presenter {

    /**
     * Next page to request, starting at 1. It is changed only by loadLimitLog and by a successful
     * loadLimitLogMore.
     */
    int page = 1;
    /**
     * Fixed page size, sent as a string with each log request.
     */
    int pageSize = 10;
    private AmountLimitModel model = new AmountLimitModel();

    @Override
    public void loadWithdrawLimit() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        final WithdrawLimitContract.View2 view = this.view;
        if (view == null) return;
        view.showLoading();

        // A new SettlementModel is created on each call, unlike the AmountLimitModel kept in the
        // model field.
        SettlementModel modelSetting = new SettlementModel();
        addDisposable(modelSetting.fetchFreeTimeInfo().subscribe(
                rsp-> {
                    if(this.view != null){
                        this.view.showEmptyView();
                        if (rsp.isSuccessful() && rsp.body() != null) {
                            String Json = rsp.body().string();
                            WithdrawLimitEntity entity = GsonUtils.fromJson2(Json, WithdrawLimitEntity.class);
                            // Unlike the log calls, a server refusal here goes to the generic
                            // showMessage.
                            if(entity.isSuc()){
                                this.view.showWithdrawLimit(entity.getData());
                            }else{
                                this.view.showMessage(entity.getMsg());
                            }
                        }
                    }
                },
                throwable->{
                    if(this.view == null){
                        return;
                    }
                    this.view.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    this.view.showMessage(message);
                }
                )
        );
    }

    @Override
    public void loadLimitLogMore() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        final WithdrawLimitContract.View2 view = this.view;
        if (view == null) return;
        view.showLoading();
        // page and pageSize are sent as strings, for example "1" and "10" on the first load.
        addDisposable(model.queryPagedRecords(page + "", pageSize + "").subscribe(
                rsp-> {
                    if(this.view != null){
                        this.view.showEmptyView();
                        if (rsp.isSuccessful() && rsp.body() != null) {
                            String Json = rsp.body().string();
                            // The body text first passes through model.convertData, and
                            // CommonClearEntity then parses it with LimitLogEntity as the item
                            // type.
                            CommonClearEntity<LimitLogEntity> entity = CommonClearEntity.fromJson(model.convertData(Json), LimitLogEntity.class);
                            String sign = entity.getSign();
                            boolean sign1 = model.isSign(entity.getSign());
                            // If the sign check fails, nothing beyond showEmptyView reaches the
                            // view and page stays the same.
                            if(sign1){
                                if("0000".equals(entity.getBody().getResp_code())){
                                    // On page 1 the list goes to showLimitLogMore, with an empty
                                    // list when totalCount is 0, so the first page always delivers
                                    // a list. Later pages go to showLimitLog and are skipped when
                                    // totalCount is 0.
                                    if(page == 1){
                                        //刷新第一页
                                        if(entity.getBody().getData().getTotalCount() > 0){
                                            this.view.showLimitLogMore(entity.getBody().getData().getDataList());
                                        }else{
                                            this.view.showLimitLogMore(new ArrayList<>(0));
                                        }
                                    }else{
                                        //加载更多
                                        if(entity.getBody().getData().getTotalCount() > 0){
                                            this.view.showLimitLog(entity.getBody().getData().getDataList());
                                        }
                                    }
                                    // Advances only after code 0000. For example, the first load
                                    // requests page 1 and leaves page at 2. A refusal or a thrown
                                    // error leaves page unchanged, so the next call asks for the
                                    // same page again.
                                    page++;
                                }else{
                                    // A refusal that carries a valid sign goes to showMessage23
                                    // with the server's resp_message.
                                    this.view.showMessage23(entity.getBody().getResp_message());
                                }
                            }
                        }
                    }
                },
                throwable->{
                    if(this.view == null){
                        return;
                    }
                    this.view.showEmptyView();
                    String message = ErrorHandler.getInstance().getErrorMessage(throwable);
                    this.view.showMessage(message);
                }
                )
        );
    }

    @Override
    public void loadLimitLog() {
        // Resetting page before delegating makes this a refresh from the first page, while
        // loadLimitLogMore alone continues from the current value of page.
        page = 1;
        loadLimitLogMore();
    }
}
