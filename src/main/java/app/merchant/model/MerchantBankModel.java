/*
 * Submits a merchant's settlement bank details to one of two endpoints. submitBankInfo calls
 * updateMerSettleInfoToPrivate, and submitSettleInfo calls updateMerSettleInfoToPublic. Each
 * passes its arguments to a private builder, which puts them under fixed snake_case keys in a
 * string map and turns that map into the body with the inherited commonData. Unlike most models
 * here, the merchant number is a caller argument and is not read from the login data. The first
 * request carries two images plus an optional mer_image_settle_auth; the second carries a single
 * mer_image.
 */
package app.merchant.model;

import android.text.TextUtils;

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
 * 商户银行账户信息数据处理层
 */

public class MerchantBankModel extends BaseRequestModel
{
    /**
     * Every value, including the merchant number, must come from the caller. The builder below
     * checks none of them except the last.
     */
    public Observable<Response<ResponseBody>> submitBankInfo(
            String merchantNo,
            String bankNo,
            String bankProvince,
            String bankCity,
            String merchantSettlementArea,
            String bankName,
            String bankSubName,
            String bankSubCode,
            String bankAddress,
            String merImage1,
            String merImage2,
            String merImageSettleAuth
    ){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .updateMerSettleInfoToPrivate(buildBankInfoParams(merchantNo,bankNo,bankProvince,bankCity,merchantSettlementArea,bankName,
                        bankSubName,bankSubCode,bankAddress,merImage1,merImage2,merImageSettleAuth))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same bank fields as submitBankInfo, but with only one image argument.
     */
    public Observable<Response<ResponseBody>> submitSettleInfo(
            String merchantNo,
            String bankNo,
            String bankProvince,
            String bankCity,
            String merchantSettlementArea,
            String bankName,
            String bankSubName,
            String bankSubCode,
            String bankAddress,
            String merImage
    ){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .updateMerSettleInfoToPublic(buildSettleParams(merchantNo,bankNo,bankProvince,bankCity,
                        merchantSettlementArea,bankName,bankSubName,bankSubCode,bankAddress,merImage))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Puts nine shared keys, then the image keys, into the map in the order given.
     */
    private String buildBankInfoParams(
            String merchantNo,
            String bankNo,
            String bankProvince,
            String bankCity,
            String merchantSettlementArea,
            String bankName,
            String bankSubName,
            String bankSubCode,
            String bankAddress,
            String merImage1,
            String merImage2,
            String merImageSettleAuth
    ){
        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",merchantNo);
        data.put("bank_no",bankNo);
        data.put("bank_province",bankProvince);
        data.put("bank_city",bankCity);
        data.put("merchant_settlement_area",merchantSettlementArea);
        data.put("bank_name",bankName);
        data.put("bank_sub_name",bankSubName);
        data.put("bank_sub_code",bankSubCode);
        data.put("bank_address",bankAddress);
        data.put("mer_image1",merImage1);
        // mer_image2 is put even when null or empty.
        data.put("mer_image2",merImage2);
        // Only this key is optional: with a null or empty value it is left out of the body, so the
        // map holds eleven keys instead of twelve.
        if(!TextUtils.isEmpty(merImageSettleAuth)){
            data.put("mer_image_settle_auth",merImageSettleAuth);
        }
        return commonData(data);
    }

    private String buildSettleParams(
            String merchantNo,
            String bankNo,
            String bankProvince,
            String bankCity,
            String merchantSettlementArea,
            String bankName,
            String bankSubName,
            String bankSubCode,
            String bankAddress,
            String merImage){
        // Same keys as buildBankInfoParams up to bank_address, then a single mer_image in place of
        // the image pair, giving ten keys.
        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",merchantNo);
        data.put("bank_no",bankNo);
        data.put("bank_province",bankProvince);
        data.put("bank_city",bankCity);
        data.put("merchant_settlement_area",merchantSettlementArea);
        data.put("bank_name",bankName);
        data.put("bank_sub_name",bankSubName);
        data.put("bank_sub_code",bankSubCode);
        data.put("bank_address",bankAddress);
        data.put("mer_image",merImage);
        return commonData(data);
    }

}
