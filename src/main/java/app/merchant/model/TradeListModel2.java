package app.merchant.model;

import android.text.TextUtils;

import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;
import com.melvoria.housekeeper.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import mer.api.MerchantApi;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 交易列表数据模型
 */
public class TradeListModel2 extends BaseRequestModel {

    /**
     * 构建交易列表请求参数
     *
     * @param pageNum     页码
     * @param pageSize    每页条数
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @param shopNo      门店编号
     * @param tradeType   交易类型
     * @param orderStatus 订单状态
     * @param sn          SN码
     * @param settleType  结算类型
     * @param operaterNo  操作员工号
     * @return 请求参数
     */
    private String buildListParams(String pageNum, String pageSize, String startDate,
                                   String endDate, String shopNo, String tradeType,
                                   String orderStatus, String sn, String settleType,
                                   String operaterNo) {
        // Optional filters (start and end date, shop, trade type, order status, operator) are
        // added only when non-empty. A null or "" value leaves the key out rather than sending a
        // blank filter.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDate", endDate);
        }
        // merchant_no always comes from the login data, never from the caller, so getLoginData()
        // must be non-null whenever a list is requested.
        map.put("merchant_no", getLoginData().getMerchantNo());
        if (!TextUtils.isEmpty(shopNo)) {
            map.put("shop_code", shopNo);
        }
        if (!TextUtils.isEmpty(tradeType)) {
            map.put("trade_type", tradeType);
        }
        if (!TextUtils.isEmpty(orderStatus)) {
            map.put("order_status", orderStatus);
        }
        if (!TextUtils.isEmpty(operaterNo)) {
            map.put("operater_no", operaterNo);
        }
        // sn and settle_type are put unconditionally. A null or empty value is still sent under
        // its key, because HashMap accepts null values.
        map.put("sn", sn);
        map.put("settle_type", settleType);

        // Every key must be in the map before this call, since the map is handed over here.
        return commonData(map);
    }

    /**
     * 构建订单查询参数
     *
     * @param orderNo 订单号
     * @param payType 支付类型
     * @return 请求参数
     */
    private String buildOrderParams(String orderNo, String payType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        map.put("order_id", orderNo);
        map.put("pay_type", payType);

        return commonData(map);
    }

    /**
     * 按当前商户号查询
     *
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> fetchMerchantSummary() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());

        // Work is subscribed on the io scheduler and results are delivered on the Android main
        // thread, so subscribers may update views directly.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .tradeDeviceSortByProductCategory(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询订单详情
     *
     * @param orderNo 订单号
     * @param payType 支付类型
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryOrderStatus(String orderNo, String payType) {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .merPayRecordDetails(buildOrderParams(orderNo, payType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询交易列表
     *
     * @param pageNum     页码
     * @param pageSize    每页条数
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @param shopNo      门店编号
     * @param tradeType   交易类型
     * @param orderStatus 订单状态
     * @param sn          SN码
     * @param settleType  结算类型
     * @param operaterNo  操作员工号
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryTradeList(String pageNum, String pageSize,
                                                             String startDate, String endDate,
                                                             String shopNo, String tradeType,
                                                             String orderStatus, String sn,
                                                             String settleType, String operaterNo) {
        // The date keys sent here are startDate and endDate. ShopTradeListModel sends
        // startDateTime and endDateTime for its lists, so the two builders cannot be swapped.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .queryMerTransTotalList(buildListParams(pageNum, pageSize, startDate, endDate, shopNo, tradeType, orderStatus, sn, settleType, operaterNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
