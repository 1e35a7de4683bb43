/*
 * Builds and sends the merchant's withdrawal-settlement account requests: list, add and delete.
 * Each public method passes its arguments to a private builder. The builder puts them into a
 * string map, turns it into the request body with the inherited commonData, and hands it to the
 * matching MerchantApi endpoint through the shared RetrofitClient. Every builder reads the
 * merchant number from the inherited login data, so a logged-in session must exist first. The call
 * runs on the io scheduler, and the raw response is observed on the Android main thread.
 */
package app.merchant.model;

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
 * 银行账户数据查询
 */

public class BankAccountModel extends BaseRequestModel
{

    /**
     * Deletes one saved account by its id. The body carries that id and the logged-in merchant
     * number.
     */
    public Observable<Response<ResponseBody>> deleteBankAccount(int id){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .deleteMerWithdrawalSettleInfo(buildIdParams(id))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Adds a settlement account. Every argument goes into the body as given, because the builder
     * puts each one without checking for null or empty values.
     */
    public Observable<Response<ResponseBody>> submitBankAccount(String bankCompanyName,
                                                                String idCardNo,
                                                                String bankNo,
                                                                String bankProvince,
                                                                String bankCity,
                                                                String bankName,
                                                                String bankSubName,
                                                                String bankSubCode,
                                                                String bankMobile){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .insertMerWithdrawalSettleInfo(buildBankAccountParams(bankCompanyName,idCardNo,bankNo,bankProvince,
                        bankCity,bankName,bankSubName,bankSubCode,bankMobile))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取银行信息列表
     * @return
     */
    public Observable<Response<ResponseBody>> queryBankAccountList(){
        // The list query sends only the merchant number.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .queryMerWithdrawalSettleInfo(buildMerchantParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    private String buildIdParams(int id){
        HashMap<String,String> data = new HashMap<>();
        data.put("merchant_no",getLoginData().getMerchantNo());
        // The map holds only strings, so the int id is sent as its decimal text; for example, 12
        // becomes "12".
        data.put("id",id+"");
        return commonData(data);
    }



    /**
     * Produces nine caller fields plus merchant_no, so the body map always has ten keys before
     * commonData.
     */
    private String buildBankAccountParams(String bankCompanyName,
                                          String idCardNo,
                                          String bankNo,
                                          String bankProvince,
                                          String bankCity,
                                          String bankName,
                                          String bankSubName,
                                          String bankSubCode,
                                          String bankMobile){

        HashMap<String,String> data = new HashMap<>();
        data.put("merchant_no",getLoginData().getMerchantNo());
        data.put("bank_company_name",bankCompanyName);// 持卡人名称
        data.put("id_card_no",idCardNo);// 证件号码
        data.put("bank_no",bankNo);// 卡号
        data.put("bank_province",bankProvince);// 开户行所在省
        data.put("bank_city",bankCity);// 开户行所在市
        data.put("bank_name",bankName);// 开户行名称
        data.put("bank_sub_name",bankSubName);// 开户支行名称
        data.put("bank_sub_code",bankSubCode);// 开户支行联行号
        data.put("bank_mobile",bankMobile);// 手机号
        return commonData(data);
    }


    /**
     * Used only by the list query.
     */
    private String buildMerchantParams(){
        HashMap<String,String> data = new HashMap<>();
        data.put("merchant_no",getLoginData().getMerchantNo());
        return commonData(data);
    }
}
