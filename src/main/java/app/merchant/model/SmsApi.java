/*
 * sendMessage posts a phone number with an image captcha to sendSmsMessage. withdraw posts the
 * merchant's number, phone, bank number, amount and an SMS code to wdrawWithdrawal. Both maps
 * carry operate set to "2" and pass through commonData, with results observed on the Android main
 * thread.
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

public class SmsApi extends BaseRequestModel {

    private String buildCaptchaParams(String phone, String captcha) {
        Map<String, String> params = new HashMap<>();
        // operate is fixed at "2" in both builders, so the two must be changed together.
        params.put("operate", "2");
        params.put("mobile", phone);
        params.put("image_captcha", captcha);
        return commonData(params);
    }

    private String buildWithdrawParams(String phone, String bankNo, String money, String smsCode) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("mobile", phone);
        params.put("bank_no", bankNo);
        // The amount string is sent as given; no numeric parsing, rounding or range check happens
        // here.
        params.put("withdrawal_amount", money);
        params.put("code", smsCode);
        params.put("operate", "2");
        return commonData(params);
    }

    public Observable<Response<ResponseBody>> withdraw(String phone, String bankNo, String money, String smsCode) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).wdrawWithdrawal(buildWithdrawParams(phone,bankNo,money,smsCode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> sendMessage(String phone, String captcha) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).sendSmsMessage(buildCaptchaParams(phone,captcha))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
