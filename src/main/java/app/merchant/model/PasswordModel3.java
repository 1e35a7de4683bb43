/*
 * Resets a password with an SMS code in two steps. First, sendSmsCode asks the server to send a
 * code to a mobile number. Then resetPassword sends that number, the user name, the code and the
 * new password to resetManagerPwd. Both requests carry operate set to "4", neither method calls
 * getLoginData, and both return Observables that run on the IO scheduler and emit on the main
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

/**
 * 密码重置Model (通过验证码重置)
 */
public class PasswordModel3 extends BaseRequestModel {

    /**
     * 构建重置密码请求参数
     * @param mobile 手机号
     * @param smsCode 验证码
     * @param userName 用户名
     * @param newPassword 新密码
     * @return 请求参数
     */
    private String buildResetPasswordParams(String mobile, String smsCode, String userName, String newPassword) {
        HashMap<String, String> params = new HashMap<>();
        // The phone number is sent as tel here but as mobile in sendSmsCode, so the two maps use
        // different keys for the same value.
        params.put("tel", mobile);
        params.put("userName", userName);
        params.put("code", smsCode);
        // operate is also written as a separate literal in sendSmsCode, so changing one does not
        // change the other.
        params.put("operate", "4");
        params.put("newPwd", newPassword);

        return commonData(params);
    }

    /**
     * 重置密码
     * @param mobile 手机号
     * @param smsCode 验证码
     * @param userName 用户名
     * @param newPassword 新密码
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> resetPassword(String mobile, String smsCode, String userName, String newPassword) {
        // The parameter order here is mobile, smsCode, userName, newPassword, which differs from
        // the order the fields are put into the map; callers must follow this method's order.
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .resetManagerPwd(buildResetPasswordParams(mobile, smsCode, userName, newPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取短信验证码
     * @param mobile 手机号
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> sendSmsCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        // Only the mobile number and operate are sent; no user name is needed at this step.
        params.put("operate", "4");
        params.put("mobile", mobile);

        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .sendSmsMessage(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
