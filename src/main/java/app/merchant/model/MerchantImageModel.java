/*
 * Three merchant image requests follow one pattern: build a string map, pass it through the
 * inherited commonData, call a MerchantApi endpoint via RetrofitClient, and observe the result on
 * the main thread. In both builders the merchant number is a caller argument, not login data.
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
 * 商户图片相关数据处理
 */

public class MerchantImageModel extends BaseRequestModel
{
    /**
     * Sends an empty map, so the body holds only what commonData derives from it. The endpoint
     * called is getTemporaryUUID.
     */
    public Observable<Response<ResponseBody>> fetchImageCategories(){
        Map<String,String> data = new HashMap<>();
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getTemporaryUUID(commonData(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<ResponseBody>> queryMerchantImage(String merchantNo){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .queryMerImageInfoInfo(buildMerchantParams(merchantNo))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the merchant number, head_url and image_captcha together in one body through
     * uploadHeadPortrait.
     */
    public Observable<Response<ResponseBody>> submitCaptchaImage(String merchantNo,String headUrl,String imageCaptcha){

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .uploadHeadPortrait(buildImageParams(merchantNo,headUrl,imageCaptcha))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Used only by queryMerchantImage.
     */
    private String buildMerchantParams(String merchantNo){
        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",merchantNo);
        return commonData(data);
    }

    private String buildImageParams(String merchantNo,String headUrl,String imageCaptcha){
        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",merchantNo);
        data.put("head_url",headUrl);
        data.put("image_captcha",imageCaptcha);
        return commonData(data);
    }
}
