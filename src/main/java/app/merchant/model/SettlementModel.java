/*
 * Wraps the withdrawal, settlement and transaction endpoints of the merchant API. Most methods
 * seed a string map with the logged-in merchant number from getLoginData and add their arguments.
 * Each method encodes the map with the inherited commonData and returns the Retrofit call as an
 * Observable on the IO scheduler, observed on the main thread. The class keeps no state between
 * calls. Its only link between methods is that fetchByMobile and submitWithdrawal both send
 * operate "6".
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

public class SettlementModel extends BaseRequestModel {

    public SettlementModel() {
        super();
    }

    public Observable<Response<ResponseBody>> fetchSettlementOverview() {
        Map<String, String> param = new HashMap<>();
        param.put("merchantNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .queryMerBankAcctNo(commonData(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All seven arguments go in as strings exactly as given. Amount, fee and useFreeTime get no
     * number check or rounding here, and the payment password and SMS code are placed in the map
     * as received.
     */
    public Observable<Response<ResponseBody>> submitWithdrawal(String cardNo, String withdrawAmount, String submitFee, String password, String phone, String verifyCode,String useFreeTime) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        params.put("amount", withdrawAmount);
        params.put("fee", submitFee);
        params.put("payPwd", password);
        params.put("verifyCode", verifyCode);
        params.put("bankNo", cardNo);
        params.put("phone", phone);
        // operate is fixed at "6", the same value fetchByMobile sends; changing one leaves the two
        // requests with different values.
        params.put("operate", "6");
        params.put("useFreeTime",useFreeTime);

        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .withdraw(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchByBusinessCode(String businessCode) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        params.put("businessCode", businessCode);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getExplain(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends no fields of its own, like fetchFreeTimeInfo; any content comes from commonData.
     */
    public Observable<Response<ResponseBody>> fetchWithdrawInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getInAuditQuotaRecord(commonData(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The merchant number comes from the login data, and settleTransNo is passed through
     * unchanged.
     */
    public Observable<Response<ResponseBody>> fetchBySettleNo(String settleTransNo) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        params.put("settleTransNo", settleTransNo);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getAegeanWithdrawDetail(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only merchantNo. fetchSettlementOverview, fetchMerchantSummary and fetchRateInfo send
     * the same one-field body, and only the endpoint tells them apart.
     */
    public Observable<Response<ResponseBody>> fetchBalance() {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getWithdrawFreeTag(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * @param withdrawAmount 提现金额
     */
    public Observable<Response<ResponseBody>> fetchWithdrawRecords(String withdrawAmount, String useFreeTime) {
        Map<String, String> params = new HashMap<>();
        // This body keys the merchant number as snake_case merchant_no, while the other methods
        // here use merchantNo. Each spelling is sent exactly as written.
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("withdrawAmount", withdrawAmount);
        params.put("useFreeTime", useFreeTime);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getWithdrawFee(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchFreeTimeInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .withdrawWithdrawLimit(commonData(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchMerchantSummary() {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .queryFreeWithdrawTime(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchRateInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .queryMerPhone(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchByUuid(String transactionIdentity) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        // The caller's transactionIdentity is sent under the key uuid.
        params.put("uuid", transactionIdentity);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .queryTransDetail(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchDatedPage(String startDate, String endDate, String pageNo, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        // Uses the same paging fields as fetchRangedPage, except that the start date goes under
        // beginDate rather than startDate.
        params.put("beginDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .queryTransList(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other methods, this sends no merchant number, only the mobile number and the
     * fixed operate value.
     */
    public Observable<Response<ResponseBody>> fetchByMobile(String phoneCode) {
        Map<String, String> params = new HashMap<>();
        params.put("operate", "6");
        params.put("mobile", phoneCode);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .sendSmsMessage(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No defaults are applied to paging, so a null pageNo or pageSize is put into the map as null.
     */
    public Observable<Response<ResponseBody>> fetchRangedPage(String startDate, String endDate, String pageNo, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .queryAegeanWithdrawListByDay(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchMerchantBrief() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchanNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .validateWithdraw(commonData(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
