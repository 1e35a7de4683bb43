/*
 * Issues merchant-level queries against the merchant API. Each public method fills a small string
 * map, sometimes left empty, and encodes it with the inherited commonData. It then returns the
 * matching call, subscribed on the IO scheduler and observed on the main thread. Two private
 * helpers build the bodies: one for calls keyed by a merchant and day, one for calls keyed by the
 * logged-in merchant and shop.
 */
package app.merchant.model;

import android.text.TextUtils;

import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import mer.api.MerchantApi;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class MerchantModel extends BaseRequestModel {

    public MerchantModel() {
        super();
    }

    /**
     * Takes the merchant number from the caller, not from the login data. Keys are snake_case,
     * unlike the camelCase keys in fetchShopSettlements.
     */
    private String buildDayParams(String merchantNo, String sysDay) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchant_no", merchantNo);
        hashMap.put("sys_day", sysDay);
        return commonData(hashMap);
    }

    // The argument is not used; merchant and shop numbers come from the login data.
    private String buildMerchantParams(String merchantNo) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchant_no", getLoginData().getMerchantNo());
        // The shop number comes from getShop_no, a different getter from the getShopCode used by
        // other models in this package.
        hashMap.put("shop_no", getLoginData().getShop_no());
        return commonData(hashMap);
    }

    /**
     * The map stays empty, so the request carries no fields of its own; any content comes from
     * commonData. fetchCardList and fetchAccountSummary work the same way.
     */
    public Observable<Response<ResponseBody>> fetchMerchantInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getCollectionAnalyze(commonData(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * busiCode is passed to buildMerchantParams, which ignores it. For a given login, every
     * busiCode yields the same request body.
     */
    public Observable<Response<ResponseBody>> fetchByMerchant(String busiCode) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .shopCurrentOverview(buildMerchantParams(busiCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both arguments are sent unchanged under merchant_no and sys_day, with no format check on the
     * day.
     */
    public Observable<Response<ResponseBody>> fetchTransferRecords(String merchantNo, String sysDay) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getMerCollectionTotal(buildDayParams(merchantNo, sysDay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<ResponseBody>> fetchCardList() {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getCarousel(commonData(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchAccountSummary() {
        HashMap<String, String> hashMap = new HashMap<>();
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .passengerFlow(commonData(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param merchantNo 商户编号
     * @param sysDay     日期
     * @param shopCode   门店code 可以为空
     */
    public Observable<Response<ResponseBody>> fetchShopSettlements(String merchantNo, String sysDay, String shopCode) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", merchantNo);
        params.put("sysDay", sysDay);
        // An empty or null shopCode omits the key rather than sending a blank value. merchantNo
        // and sysDay are put even when null.
        if (!TextUtils.isEmpty(shopCode)) {
            params.put("shopCode", shopCode);
        }
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .queryMerOrderDayTotal(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
