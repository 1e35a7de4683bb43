/*
 * Fetches transactions filtered by a date range, status, way and settle method, and hands the
 * decoded data to the view. It decodes the reply the same way as the terminal requests. The raw
 * text goes through convertData and is parsed by CommonClearEntity into EnterMoneyEntity. An
 * isSign check and a "0000" result-code test follow.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.EnterMoneyEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.TransactionListModel;

import contract.EnterMoneyContract;

public class EnterMoneyPresenter extends BasePresenter<EnterMoneyContract.View2> implements EnterMoneyContract.Presenter {
    private TransactionListModel enterMoneyModel = new TransactionListModel();

    @Override
    public void enterMoney(String dateStart, String dateEnd, String status, String way, String settleMethod) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null)return;
        // No loading state is shown before this request. The success path never calls
        // showEmptyView; only the error path does.
        addDisposable(enterMoneyModel.fetchTransactionPage(dateStart,dateEnd,status,way,settleMethod)
                .subscribe(response -> {
                    if (view==null)return;
                    // A failing status or an empty body leaves the view as it is, with no message.
                    if (response.isSuccessful()&&response.body()!=null){
                        String body = response.body().string();
                        CommonClearEntity entity = CommonClearEntity.fromJson(enterMoneyModel.convertData(body), EnterMoneyEntity.class);
                        if (enterMoneyModel.isSign(entity.getSign())) {
                            if ("0000".equals(((EnterMoneyEntity) entity.getBody()).getResp_code())) {
                                view.showResult(((EnterMoneyEntity) entity.getBody()).getData());
                            }else {
                                // A reply without code "0000" passes the server's resp_message to
                                // showError, while a failed sign check uses a fixed text instead.
                                view.showError(((EnterMoneyEntity) entity.getBody()).getResp_message());
                            }
                        }else {
                            view.showError("验证失败");
                        }

                    }
                }, throwable -> {
                    if (view == null) return;
                    view.showEmptyView();
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(throwable);
                    view.showMessage(errorMessage);
                }));


    }
}
