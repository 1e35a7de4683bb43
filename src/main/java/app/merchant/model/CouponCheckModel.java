/*
 * Builds the coupon write-off requests for the logged-in merchant: a lookup by unique key, a paged
 * record list, and two verify/submit pairs, each with a data form and a coupon-code form. Every
 * method fills a fresh string map that includes the merchant number read from the login data at
 * call time. It passes the map through commonData from the base class and hands the result to one
 * MerchantApi call. The returned Observable subscribes on the IO scheduler and emits on the
 * Android main thread, so observers can update views directly.
 */
package app.merchant.model;

import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;
import com.melvoria.housekeeper.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import mer.api.MerchantApi;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 券核销数据模型
 */
public class CouponCheckModel extends BaseRequestModel {

    /**
     * 根据唯一标识查询
     *
     * @param identifier 唯一标识
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryByUniqueKey(String identifier) {
        Map<String, String> map = new HashMap<>();
        // The merchant number is read on every call rather than cached, so a change of logged-in
        // merchant applies to the next request.
        map.put("merchant_no", getLoginData().getMerchantNo());
        map.put("uniqueKey", identifier);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .xltCouponCheckDetailRecord(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询核销记录列表
     *
     * @param beginDate 开始日期
     * @param endDate   结束日期
     * @param pageNum   页码
     * @param pageSize  每页条数
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryTransactionList(String beginDate, String endDate,
                                                                   String pageNum, String pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        // The begin and end dates go out as startTime and endTime unchanged, with no format or
        // ordering check here. Page number and size stay strings.
        map.put("startTime", beginDate);
        map.put("endTime", endDate);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .xltCouponCheckRecord(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 验证数据
     *
     * @param identifier 标识
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> verifyData(String identifier) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        // checkType 1 marks the value sent under data. verifyCouponCode sends 2 with couponCode
        // instead, to the same confirm endpoint, so each type must stay paired with its key.
        map.put("checkType", "1");
        map.put("data", identifier);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .xltCheckConfirm(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 验证券码
     *
     * @param couponCode 券码
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> verifyCouponCode(String couponCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        map.put("couponCode", couponCode);
        map.put("checkType", "2");

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .xltCheckConfirm(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交数据核销
     *
     * @param identifier 标识
     * @param remark     备注
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> submitDataCheck(String identifier, String remark) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        map.put("data", identifier);
        // This uses the same type-1 pairing with data as verifyData, but posts to xltTicket with a
        // remark. submitCouponCheck mirrors it with type 2 and couponCode.
        map.put("checkType", "1");
        map.put("remark", remark);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .xltTicket(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交券核销
     *
     * @param couponCode 券码
     * @param remark     备注
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> submitCouponCheck(String couponCode, String remark) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        map.put("couponCode", couponCode);
        map.put("checkType", "2");
        // A null remark is still stored, since HashMap accepts null values. What happens to it
        // next is up to commonData in the base class.
        map.put("remark", remark);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .xltTicket(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
