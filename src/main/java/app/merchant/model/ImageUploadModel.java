/*
 * Sends up to three merchant images of one category in a single update request. The merchant
 * number comes from the login data, the body is built by the inherited commonData, and the
 * response is observed on the main thread.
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
 * 上传图片Model
 */

public class ImageUploadModel extends BaseRequestModel
{

    public Observable<Response<ResponseBody>> uploadMerchantImages(String image_category_code,
                                                                   String pic1,String pic2,String pic3){

        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",getLoginData().getMerchantNo());
        data.put("image_category_code",image_category_code);
        data.put("mer_image1",pic1);
        // mer_image1 is always put. The second and third images are added only when they are
        // non-empty, so a call with just pic1 sends merchant_no, image_category_code and
        // mer_image1.
        if(!TextUtils.isEmpty(pic2))
            data.put("mer_image2",pic2);
        if(!TextUtils.isEmpty(pic3))
            data.put("mer_image3",pic3);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .updateMerImageInfo(commonData(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
