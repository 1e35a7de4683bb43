/*
 * Builds the three requests of the pay-password reset flow against MerchantApi: sending an SMS
 * code, checking a code, and submitting the new password. Each method fills a string map and
 * passes it through the inherited commonData before handing it to the Retrofit service. It returns
 * an Observable that does the network work on the io scheduler and delivers the raw Response on
 * the Android main thread. Nothing is sent until the caller subscribes, and the class keeps no
 * state between calls.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import mer.api.MerchantApi;

import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;
import com.melvoria.housekeeper.net.RetrofitClient;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ResetPayPwdModel extends BaseRequestModel {

    /**
     * 校验验证码
     *
     * @param phone
     * @param msgCode
     * @return
     */
    public Observable<Response<ResponseBody>> checkValidateCode(String phone, String msgCode) {
        Map<String, String> map = new HashMap<>();
        // The merchant number is read from the inherited login data at the moment of each call,
        // not cached.
        map.put("merchantNo", getLoginData().getMerchantNo());
        map.put("phone", phone);
        map.put("msgCode", msgCode);
        // checkValidateCode and sendMessage both send operate "5"; reset sends no operate key.
        map.put("operate", "5");
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .checkValidateCode(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 重置密码
     *
     * @param phone     手机号
     * @param verifyCode 验证码
     * @param payPwd    支付密码
     * @return
     */
    public Observable<Response<ResponseBody>> reset(String phone, String verifyCode, String payPwd) {
        Map<String, String> map = new HashMap<>();
        // The new password is sent together with the phone and the verify code as one map.
        map.put("merchantNo", getLoginData().getMerchantNo());
        map.put("payPwd", payPwd);
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .modifyWithdrawPwd(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 发送短信
     *
     * @param mobile       手机号码
     * @param imageCaptcha 图片验证码
     * @return
     */
    public Observable<Response<ResponseBody>> sendMessage(String mobile, String imageCaptcha) {
        // Unlike the other two requests, this one names the number mobile rather than phone and
        // sends no merchantNo.
        Map<String, String> map = new HashMap<>();
        map.put("operate", "5");
        map.put("mobile", mobile);
        map.put("imageCaptcha", imageCaptcha);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .sendSmsMessage(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
