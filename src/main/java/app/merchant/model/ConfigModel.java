/*
 * Wraps two MerchantApi calls. feedbackProblemList is sent with no fields of its own.
 * submitFeedback is sent with a configId, detail text and image URL. The private builder adds the
 * logged-in merchant number, so only saveConfig reads login data. Both calls return Observables
 * that run on the IO scheduler and report on the main thread.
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
 * 配置管理Model
 */
public class ConfigModel extends BaseRequestModel {

    /**
     * 构建配置请求参数
     * @param option1 配置ID
     * @param option2 详细内容
     * @param option3 图片地址
     * @return 请求参数
     */
    private String buildConfigParams(String option1, String option2, String option3) {
        HashMap<String, String> params = new HashMap<>();
        // The merchant number is read when the parameters are built; the three option values are
        // stored under the server's field names, not under their parameter names.
        params.put("merchantNo", getLoginData().getMerchantNo());
        params.put("configId", option1);
        params.put("detailContext", option2);
        params.put("imageUrl", option3);

        return commonData(params);
    }

    /**
     * 获取配置选项
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryConfig() {
        // An empty map is still passed through commonData, so this request is built the same way
        // as the others.
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .feedbackProblemList(commonData(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存配置
     * @param option1 配置ID
     * @param option2 详细内容
     * @param option3 图片地址
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> saveConfig(String option1, String option2, String option3) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .submitFeedback(buildConfigParams(option1, option2, option3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
