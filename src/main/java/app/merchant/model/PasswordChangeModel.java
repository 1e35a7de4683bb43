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
 * 密码修改数据模型
 */
public class PasswordChangeModel extends BaseRequestModel {

    /**
     * 构建修改密码参数
     *
     * @param loginName      登录名
     * @param oldPassword    旧密码
     * @param newPassword    新密码
     * @param confirmPassword 确认新密码
     * @return 请求参数
     */
    private String buildChangePwdParams(String loginName, String oldPassword, String newPassword, String confirmPassword) {
        // The login name goes under username and the old password under password. Both the new and
        // confirm passwords are sent; this code does not compare them, so a mismatch is not caught
        // here.
        Map<String, String> map = new HashMap<>();
        map.put("username", loginName);
        map.put("password", oldPassword);
        map.put("new_pwd", newPassword);
        map.put("confirm_new_pwd", confirmPassword);

        return commonData(map);
    }

    /**
     * 修改密码
     *
     * @param loginName      登录名
     * @param oldPassword    旧密码
     * @param newPassword    新密码
     * @param confirmPassword 确认新密码
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> changePassword(String loginName, String oldPassword, String newPassword, String confirmPassword) {
        // Work runs on the io scheduler and results arrive on the Android main thread.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .updatePwd(buildChangePwdParams(loginName, oldPassword, newPassword, confirmPassword))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
