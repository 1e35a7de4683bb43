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
 * 门店交易列表数据模型
 */
public class ShopTradeListModel extends BaseRequestModel {

    /**
     * 构建交易列表请求参数
     *
     * @param pageNum      页码
     * @param pageSize     每页条数
     * @param startDate    开始时间
     * @param endDate      结束时间
     * @param shopCode     门店编号
     * @param tradeType    交易类型
     * @param orderStatus  订单状态
     * @param sn           SN码
     * @param settleType   结算类型
     * @param operaterNo   操作员工号
     * @return 请求参数
     */
    private String buildListParams(String pageNum, String pageSize, String startDate,
                                   String endDate, String shopCode, String tradeType,
                                   String orderStatus, String sn, String settleType,
                                   String operaterNo) {
        // Empty optional filters are dropped here as well. Dates go under startDateTime and
        // endDateTime, and the shop filter goes under shop_code.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDateTime", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDateTime", endDate);
        }
        // merchant_no is read from the login data, not passed in, so it cannot differ from the
        // logged-in merchant.
        map.put("merchant_no", getLoginData().getMerchantNo());
        if (!TextUtils.isEmpty(shopCode)) {
            map.put("shop_code", shopCode);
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
        // sn and settle_type are always put, even when null or empty.
        map.put("sn", sn);
        map.put("settle_type", settleType);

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
     * 构建门店交易列表请求参数
     *
     * @param pageNum      页码
     * @param pageSize     每页条数
     * @param startDate    开始时间
     * @param endDate      结束时间
     * @param shopNo       门店编号
     * @param tradeType    交易类型
     * @param orderStatus  订单状态
     * @param sn           SN码
     * @param settleType   结算类型
     * @param operaterNo   操作员工号
     * @return 请求参数
     */
    private String buildShopListParams(String pageNum, String pageSize, String startDate,
                                       String endDate, String shopNo, String tradeType,
                                       String orderStatus, String sn, String settleType,
                                       String operaterNo) {
        // This matches buildListParams except that the shop filter goes under shop_no instead of
        // shop_code. Keep every other key in step with that builder.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(startDate)) {
            map.put("startDateTime", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("endDateTime", endDate);
        }
        map.put("merchant_no", getLoginData().getMerchantNo());
        if (!TextUtils.isEmpty(shopNo)) {
            // When called for user type "5", this value is the login's shop number, not a shop the
            // user chose.
            map.put("shop_no", shopNo);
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
        map.put("sn", sn);
        map.put("settle_type", settleType);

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
     * 查询交易列表，userType 为 5 时按登录账号所属门店查询
     *
     * @param pageNum     页码
     * @param pageSize    每页条数
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @param shopCode    门店编号
     * @param tradeType   交易类型
     * @param orderStatus 订单状态
     * @param sn          SN码
     * @param settleType  结算类型
     * @param operaterNo  操作员工号
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryShopTrades(String pageNum, String pageSize,
                                                              String startDate, String endDate,
                                                              String shopCode, String tradeType,
                                                              String orderStatus, String sn,
                                                              String settleType, String operaterNo) {
        // "5".equals tolerates a null user type, which falls through to the else branch. For type
        // "5" the caller's shopCode is ignored and the login's shop number is used. If that number
        // is empty, no shop filter is sent at all.
        if ("5".equals(getLoginData().getUserType())) {
            return RetrofitClient.getInstance()
                    .createService(MerchantApi.class)
                    .adminQueryTransTotalList(buildShopListParams(pageNum, pageSize, startDate, endDate, getLoginData().getShop_no(), tradeType, orderStatus, sn, settleType, operaterNo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // Any other user type, including null, uses the caller's shopCode under shop_code and
            // the merchant-wide endpoint.
            return RetrofitClient.getInstance()
                    .createService(MerchantApi.class)
                    .queryTransTotalList(buildListParams(pageNum, pageSize, startDate, endDate, shopCode, tradeType, orderStatus, sn, settleType, operaterNo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }
    }

    /**
     * 查询交易列表，userType 为 5 时按登录账号所属门店查询
     *
     * @param pageNum     页码
     * @param pageSize    每页条数
     * @param startDate   开始时间
     * @param endDate     结束时间
     * @param shopCode    门店编号
     * @param tradeType   交易类型
     * @param orderStatus 订单状态
     * @param sn          SN码
     * @param settleType  结算类型
     * @param operaterNo  操作员工号
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryTradesByShopNo(String pageNum, String pageSize,
                                                                  String startDate, String endDate,
                                                                  String shopCode, String tradeType,
                                                                  String orderStatus, String sn,
                                                                  String settleType, String operaterNo) {
        // This branches on user type "5" exactly like queryShopTrades, but calls the day-list
        // endpoints.
        if ("5".equals(getLoginData().getUserType())) {
            return RetrofitClient.getInstance()
                    .createService(MerchantApi.class)
                    .adminQueryTransDayList(buildShopListParams(pageNum, pageSize, startDate, endDate, getLoginData().getShop_no(), tradeType, orderStatus, sn, settleType, operaterNo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        } else {
            // For non-"5" users, the caller's shopCode is sent under shop_code.
            return RetrofitClient.getInstance()
                    .createService(MerchantApi.class)
                    .queryTransDayList(buildListParams(pageNum, pageSize, startDate, endDate, shopCode, tradeType, orderStatus, sn, settleType, operaterNo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }
    }
}
