/*
 * Sends a product category code to the MerchantApi getErrorLog endpoint and returns the raw
 * response as an Observable. The private builder puts the code under product_category_code and
 * converts the map with commonData; it adds no merchant number or other login data. The request
 * runs on the IO scheduler and its result arrives on the main thread.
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
 * 产品分类查询 Model
 */
public class ProductCategoryModel extends BaseRequestModel {

    /**
     * 构建产品分类查询请求参数
     *
     * @param code 产品分类代码
     * @return 请求参数
     */
    private String buildProductParams(String code) {
        HashMap<String, String> map = new HashMap<>();
        // The code is the only field; a null code is stored as a null map value.
        map.put("product_category_code", code);
        return commonData(map);
    }

    /**
     * 按产品分类代码查询
     *
     * @param code 产品分类代码
     * @return Observable
     */
    public Observable<Response<ResponseBody>> queryProductCategory(String code) {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getErrorLog(buildProductParams(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
