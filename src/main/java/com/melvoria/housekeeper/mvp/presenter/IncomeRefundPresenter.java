/*
 * Loads the paged lists that IncomeRefundActivity shows for one account book: payments, D0
 * entries, refunds and withdrawals. Each of the four methods sends the same pageNum, a pageSize
 * fixed at 10, and the bookId to its own endpoint. It then converts the response into the model
 * that the matching view method expects. Payments convert the whole body into TransListEntity. D0
 * and refund rows convert getData() into TransListEntity.DataBean for showCollectList. Withdrawals
 * convert getData() into WithdralLogEntity.DataBean. Every request is bound to the activity's
 * lifecycle, hides loading before it reports, and turns exceptions in onNext into a system-error
 * toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdralLogEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.IncomeRefundActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

public class IncomeRefundPresenter extends XPresent<IncomeRefundActivity> {

    /**
     * Requests one page of payment records for bookId. pageNum and bookId are passed through
     * unchanged, and pageSize is always "10".
     */
    public void loadPaymentList(String pageNum, String bookId) {
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // The page size is written separately in each of the four methods, so changing it here
        // affects only the payment list.
        params.put("pageSize", "10");
        params.put("bookId", bookId);

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/accountbook/getPaymentDataList.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        // Failures in all four lists follow the same order: hide loading first,
                        // then pass the NetError to showError.
                        getV().showError(error);

                    }
                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {

                            // Unlike the other three lists, this one converts getBody() rather
                            // than getData(), so TransListEntity has to model the wrapper that
                            // holds the data field. showTransList receives the inner data.
                            TransListEntity transListEntity = GsonUtils.convert(responseDatagram.getBody(), TransListEntity.class);
                            getV().showTransList(transListEntity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Requests one page of D0 records for bookId, using the same three parameters as the payment
     * list but a different endpoint.
     */
    public void loadD0List(String pageNum, String bookId) {
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", "10");
        params.put("bookId", bookId);

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/accountbook/getD0DataList", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);

                    }
                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {
                            // D0 rows are read from getData() into a DataBean and shown
                            // with the same showCollectList as refunds.
                            TransListEntity.DataBean dataBean = GsonUtils.convert(responseDatagram.getData(), TransListEntity.DataBean.class);
                            // The D0 list and the refund list both end in showCollectList with the
                            // same DataBean type, and the call carries no marker of which list the
                            // rows came from.
                            getV().showCollectList(dataBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Requests one page of refund records for bookId, using the same parameters and response
     * handling as loadD0List and only a different endpoint.
     */
    public void loadRefundList(String pageNum, String bookId) {
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", "10");
        params.put("bookId", bookId);

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/accountbook/getRefundDataList", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {

                            // Refund rows are read from getData(), as in loadD0List.
                            TransListEntity.DataBean dataBean = GsonUtils.convert(responseDatagram.getData(), TransListEntity.DataBean.class);
                            getV().showCollectList(dataBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Requests one page of withdrawal records for bookId with the same three parameters. The
     * response is converted into a different model from the other lists.
     */
    public void loadWithdrawList(String pageNum, String bookId) {
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", "10");
        params.put("bookId", bookId);

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/accountbook/getWithdrawDataList", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {
                            // Withdrawal records convert into WithdralLogEntity.DataBean.
                            WithdralLogEntity.DataBean dataBean = GsonUtils.convert(responseDatagram.getData(), WithdralLogEntity.DataBean.class);
                            // If the conversion or showWithdrawalLog throws, the exception is
                            // caught and only the toast is shown.
                            getV().showWithdrawalLog(dataBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
