/*
 * Loads the detail of an original trade for an order and merchant through OrderRefundApi and
 * routes the result to the view. A network check and a null-view guard run before the loading
 * indicator, so no request starts when either fails. The success consumer reads the raw body,
 * converts and parses it, and checks its sign. It then checks the response code before showing the
 * detail or a message. The error consumer turns the throwable into display text. Both consumers
 * switch the view to its empty state first, and the subscription is handed to addDisposable.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.OrginTradDetailEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.OrderRefundApi;

import contract.OrderTradeContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class OriginRecordPresenter extends BasePresenter<OrderTradeContract.View2> implements OrderTradeContract.Presenter {
    /**
     * Created once in the constructor and reused for the request, for converting the response text
     * and for checking the sign.
     */
    private OrderRefundApi dataService;

    public OriginRecordPresenter(){
        dataService = new OrderRefundApi();
    }
    @Override
    public void loadTradeDetail(final String orderNo, String merchantNo) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null) {
            return;
        }

        // A final local copy of the view lets the anonymous consumers below call it.
        final OrderTradeContract.View2 view2 = view;
        view2.showLoading();

                addDisposable(dataService
                        .refundOrder(orderNo,merchantNo)
                        .subscribe(new Consumer<Response<ResponseBody>>() {
                            @Override
                            public void accept(Response<ResponseBody> response) throws Exception {
                                // When the view field has been cleared before the response
                                // arrives, the result is dropped without touching the UI.
                                if (view==null)return;
                                view2.showEmptyView();
                                // A non-success HTTP status or a missing body skips the block
                                // below and shows no message, leaving only the empty view.
                                if (response.isSuccessful() && response.body() != null) {
                                    String responseStr = response.body().string();
                                    // convertData transforms the raw body string before fromJson
                                    // parses it into a CommonClearEntity wrapping
                                    // OrginTradDetailEntity.
                                    CommonClearEntity<OrginTradDetailEntity> model = CommonClearEntity.fromJson(dataService.convertData(responseStr), OrginTradDetailEntity.class);
                                    // The body fields are read only after isSign accepts the sign;
                                    // otherwise the view gets the verification-failed message
                                    // instead.
                                    if (dataService.isSign(model.getSign())) {
                                        // Putting the constant first means a null resp_code does
                                        // not throw and falls to the else branch with the server's
                                        // message.
                                        if ("0000".equals(model.getBody().getResp_code())) {
                                            view.showTradeDetail(model.getBody().getData());
                                        } else {
                                            view.showMessage15(model.getBody().getResp_message());
                                        }
                                    } else {
                                        view.showMessage15("验证失败");
                                    }
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (view==null)return;
                                view2.showEmptyView();
                                // ErrorHandler maps the throwable to the text shown, so network
                                // and parsing errors share one message path.
                                String msg = ErrorHandler.getInstance().getErrorMessage(throwable);
                                view.showMessage15(msg);
                            }
                        }));
    }
}
