/*
 * Sends a login-password change. The original and new passwords, plus the shop number from the
 * login data, are put in a map, wrapped by commonData and sent through shopManagerResetPwd, with
 * the response observed on the main thread.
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
 * 修改登录密码
 */

public class PasswordModel extends BaseRequestModel
{
    public Observable<Response<ResponseBody>> changePassword(String originalPassword,String newPassword){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .shopManagerResetPwd(buildPasswordParams(originalPassword,newPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The password keys are camelCase, oriPwd and newPwd, while the shop key is snake_case
     * shop_no. Both passwords are put exactly as given, with no checks.
     */
    private String buildPasswordParams(String oriPwd,String newPwd){
        Map<String,String> data = new HashMap<>();
        data.put("shop_no",getLoginData().getShop_no());
        data.put("oriPwd",oriPwd);
        data.put("newPwd",newPwd);
        return commonData(data);
    }
}
