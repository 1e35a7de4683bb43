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
 * 密码重置模型
 */
public class PasswordModel2 extends BaseRequestModel {

    /**
     * 构建重置密码参数
     *
     * @param phone       手机号
     * @param verifyCode  验证码
     * @param username    用户名
     * @param newPassword 新密码
     * @return 请求参数
     */
    private String buildResetPwdParams(String phone, String verifyCode, String username, String newPassword) {
        // Key names here (tel, code, userName, newPwd, operate) differ from
        // resetPasswordByLoginName (tel, loginName, operateType, verificationCode, newPwd). Each
        // set belongs to its own endpoint and must not be mixed.
        Map<String, String> map = new HashMap<>();
        map.put("tel", phone);
        map.put("code", verifyCode);
        map.put("userName", username);
        map.put("newPwd", newPassword);
        // operate is fixed at "1", the same value sent with the SMS request.
        map.put("operate", "1");

        return commonData(map);
    }

    /**
     * 构建短信发送参数
     *
     * @param phone 手机号
     * @return 请求参数
     */
    private String buildSmsParams(String phone) {
        Map<String, String> map = new HashMap<>();
        // The phone goes under mobile here, but under tel in both reset requests.
        map.put("operate", "1");
        map.put("mobile", phone);

        return commonData(map);
    }

    /**
     * 重置密码
     *
     * @param phone       手机号
     * @param verifyCode  验证码
     * @param username    用户名
     * @param newPassword 新密码
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> resetPassword(String phone, String verifyCode, String username, String newPassword) {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .confirmResetPwd(buildResetPwdParams(phone, verifyCode, username, newPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 重置密码（按登录名）
     *
     * @param phone       手机号
     * @param verifyCode  验证码
     * @param username    登录名
     * @param newPassword 新密码
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> resetPasswordByLoginName(String phone, String verifyCode, String username, String newPassword) {
        // Every value is put unconditionally, so a null argument is sent as a null value rather
        // than omitted.
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", phone);
        map.put("loginName", username);
        map.put("operateType", "1");
        map.put("verificationCode", verifyCode);
        map.put("newPwd", newPassword);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .resetShopAdminPwd(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> sendVerifyCode(String phone) {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .sendSmsMessage(buildSmsParams(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
