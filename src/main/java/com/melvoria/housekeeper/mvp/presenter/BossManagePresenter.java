/*
 * Supplies BossManageFragment with four loads: device ranking by product category, a daily
 * transaction list, a transaction totals list, and the merchant list. The two transaction lists
 * page through the public index fields. Each one sends its current index and advances it only
 * after a successful parse, so repeated calls walk forward page by page. When the logged-in user
 * type is "5", the transaction calls switch to the shopManager endpoints and send the session's
 * shop_no in place of merchantNos. Callbacks end the fragment's refresh state and route errors to
 * handleError.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.AllMerEntity;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.fragment.BossManageFragment;
import com.melvoria.housekeeper.utils.GsonUtils;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import app.common.LoginSession;

public class BossManagePresenter extends XPresent<BossManageFragment>{

    /**
     * These counters are sent as strings in pageNum and pageSize. For example, the first day-list
     * call sends pageNum "1" and, after a successful parse, transPageIndex becomes 2. Nothing in
     * this class resets them, so restarting a list means setting them back to 1.
     */
    public int totalPageIndex = 1;
    public int totalPageSize = 10;
    public int transPageIndex = 1;
    public int transPageSize = 10;

    /**
     * The ids argument is sent as merchantNos alongside the literal "empty" in merchant_no. No
     * loading indicator is shown, but both callbacks end refreshing.
     */
    public void loadDeviceSortByCategory(String ids){
        Map<String, String> params = new HashMap<>();
        params.put("merchant_no", "empty");
        params.put("merchantNos", ids);

        RetrofitClient.getApiService().post("mer/trade/getDeviceSortByProductCategory.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishRefreshing();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().finishRefreshing();

                        try {
                            CategoryEntity entity = GsonUtils.convert(datagram.getBody(), CategoryEntity.class);
                            getV().showCategory(entity);
                        } catch (Exception e) {
                            // parse failures are ignored silently
                        }
                    }
                });
    }

    /**
     * The raw Map lets String values be put without generics, which is why unchecked warnings are
     * suppressed. The optional filters are added only when non-empty, while sn and settle_type are
     * always put, even when null or empty.
     */
    @SuppressWarnings("unchecked")
    public void loadTransDayList(String orderIdStart,String startDateTime,String endDateTime,String merchantNos,String trade_type,String order_status,String sn,String settle_type,String operater_no) {
        getV().showLoading4();

        Map params = new HashMap<>();
        params.put("pageNum", ""+transPageIndex);
        params.put("pageSize", ""+transPageSize);

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the key out of the
        // request.
        if (!TextUtils.isEmpty(orderIdStart))
        params.put("orderIdStart", orderIdStart);

        if (!TextUtils.isEmpty(startDateTime))
        params.put("startDateTime", startDateTime);

        if (!TextUtils.isEmpty(endDateTime))
        params.put("endDateTime", endDateTime);

        params.put("merchant_no", "empty");

        if (!TextUtils.isEmpty(trade_type))
            params.put("trade_type", trade_type);

        if (!TextUtils.isEmpty(order_status))
            params.put("order_status", order_status);

        if (!TextUtils.isEmpty(operater_no))
            params.put("operater_no", operater_no);

        params.put("sn", sn);
        params.put("settle_type", settle_type);

        Flowable observer = null;

        // Putting the constant first keeps a null user type from throwing; that case takes the
        // else branch. Only one of shop_no or merchantNos is ever sent, depending on the branch.
        if("5".equals(LoginSession.getLoginData().getUserType())){
            params.put("shop_no", LoginSession.getLoginData().getShop_no());
            observer = RetrofitClient.getApiService().post("mer/shopManager/queryTransDayList.do", RequestDataHelper.buildCommonData(params));
        }else{
            params.put("merchantNos", merchantNos);
            observer = RetrofitClient.getApiService().post("mer/trade/queryTransDayList.do", RequestDataHelper.buildCommonData(params));
        }

        // Both branches assign a raw Flowable, so the subscriber chain is written once for either
        // endpoint.
        observer.compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishRefreshing();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().finishRefreshing();

                        try {
                            TransListEntity entity = GsonUtils.convert(datagram.getBody(), TransListEntity.class);
                            getV().showDayData(entity.getData());

                            // The increment comes after showDayData. If conversion or display
                            // throws, the index stays put and the next call asks for the same page
                            // again.
                            transPageIndex++;

                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


    /**
     * This load is not bound to the fragment's lifecycle. On success it does not end refreshing;
     * it hands the view a combined merchant entry instead.
     */
    public void loadAllMerchants() {
        Map<String, String> params = new HashMap<>();
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/finance/getAllMerchant.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishRefreshing();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        try {
                            AllMerEntity entity = GsonUtils.convert(datagram.getBody(), AllMerEntity.class);
                            // Each merchant number is appended with a trailing comma, and the last
                            // comma is removed afterwards. For example, A and B build "A,B," and
                            // then become "A,B". With no merchants the builder stays empty,
                            // nothing is removed, and an empty number string is passed on.
                            StringBuilder allMerNos = new StringBuilder();

                            for (AllMerEntity.DataBean dataBean : entity.getData()) {
                                allMerNos.append(dataBean.getMerchantNo());
                                allMerNos.append(",");
                            }

                            if (allMerNos.length() > 1) {
                                allMerNos.deleteCharAt(allMerNos.length() - 1);
                            }

                            // The fixed label and the joined numbers form one synthetic entry that
                            // is given to onMerchantSelected.
                            getV().onMerchantSelected(new AllMerEntity.DataBean("所有商户", allMerNos.toString()));

                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Builds the same request as loadTransDayList without orderIdStart, and pages with
     * totalPageIndex and totalPageSize.
     */
    @SuppressWarnings("unchecked")
    public void loadTransTotalList( String startDateTime,String endDateTime,String merchantNos,String trade_type,String order_status,String sn,String settle_type,String operater_no) {
        getV().showLoading4();

        Map params = new HashMap<>();
        params.put("pageNum", ""+totalPageIndex);
        params.put("pageSize", ""+totalPageSize);

        if (!TextUtils.isEmpty(startDateTime))
        params.put("startDateTime", startDateTime);

        if (!TextUtils.isEmpty(endDateTime))
        params.put("endDateTime", endDateTime);

        params.put("merchant_no", "empty");

        if (!TextUtils.isEmpty(trade_type))
            params.put("trade_type", trade_type);

        if (!TextUtils.isEmpty(order_status))
            params.put("order_status", order_status);

        if (!TextUtils.isEmpty(operater_no))
            params.put("operater_no", operater_no);

        params.put("sn", sn);
        params.put("settle_type", settle_type);

        Flowable observer = null;

        if("5".equals(LoginSession.getLoginData().getUserType())){
            params.put("shop_no", LoginSession.getLoginData().getShop_no());
            observer = RetrofitClient.getApiService().post("mer/shopManager/queryTransTotalList.do", RequestDataHelper.buildCommonData(params));
        }else{
            params.put("merchantNos", merchantNos);
            observer = RetrofitClient.getApiService().post("mer/trade/queryTransTotalList.do", RequestDataHelper.buildCommonData(params));
        }

        observer.compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishRefreshing();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().finishRefreshing();

                        try {
                            TransTotalEntity entity = GsonUtils.convert(datagram.getBody(), TransTotalEntity.class);

                            // When data is null, nothing is shown and totalPageIndex stays put, so
                            // the same page is requested on the next call.
                            if(entity.getData() != null){
                                getV().showTotalData(entity.getData());
                                totalPageIndex++;
                            }

                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


}
