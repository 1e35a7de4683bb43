/*
 * Calls three merchant API endpoints at full URLs taken from AppConfig, outside the
 * BaseRequestModel and commonData path the other models use. Each call draws a fresh nonce from
 * NonceUtils and signs the fixed id "100001" with AppConfig.juheAppKey and that nonce through
 * SignUtils. The id, nonce and signature are then passed as separate arguments. Each call returns
 * an Observable on the IO scheduler, observed on the main thread.
 */
package app.merchant.model;

import app.common.AppConfig;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.utils.SignUtils;
import crypto.NonceUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mer.api.MerchantApi;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class SignedApiModel {

    public SignedApiModel() {
    }

    public Observable<Response<ResponseBody>> fetchStatus(String busiCode) {
        // The signature covers only the id, key and nonce, not busiCode or the other fields, so
        // the same nonce would give the same signature for any request.
        String nonuce = NonceUtils.randomChars16();
        String sign = SignUtils.signChannelOrder("100001", AppConfig.juheAppKey, nonuce);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .signBankCard(AppConfig.bankQueryUrl, "100001", busiCode, nonuce, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchWithSign(String busiCode, String AccountOpenBankName, String BankCard, String MobileNo) {
        String nonuce = NonceUtils.randomChars16();
        String sign = SignUtils.signChannelOrder("100001", AppConfig.juheAppKey, nonuce);
        // Argument order differs by endpoint. Here sign comes before the nonce, while signBankCard
        // and submitBankAccount take the nonce first.
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .submitWithdrawBankInfo(AppConfig.bankInfoUrl, "100001", sign, nonuce, busiCode, AccountOpenBankName, BankCard, MobileNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchSignedPage(String MobileNo, String BankCard) {
        String nonuce = NonceUtils.randomChars16();
        String sign = SignUtils.signChannelOrder("100001", AppConfig.juheAppKey, nonuce);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .submitBankAccount(AppConfig.regionUrl, "100001", MobileNo, BankCard, nonuce, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
