/*
 * Changes the logged-in merchant's password by sending the old and new passwords to the modifyPwd
 * endpoint. The private builder combines them with the merchant number and passes the map through
 * commonData. changePassword wraps the call in an Observable that runs on the IO scheduler and
 * emits on the main thread.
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
 * 密码修改Model
 */
public class PasswordChangeModel2 extends BaseRequestModel {

    /**
     * 构建修改密码请求参数
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @return 请求参数
     */
    private String buildChangePasswordParams(String oldPwd, String newPwd) {
        HashMap<String, String> params = new HashMap<>();
        // Both passwords are put into the map as received; this class does no hashing or
        // validation.
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);

        return commonData(params);
    }

    /**
     * 修改密码
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> changePassword(String oldPwd, String newPwd) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .modifyPwd(buildChangePasswordParams(oldPwd, newPwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
