/*
 * Response envelope holding a result code, a message, a payload and an optional sign, which
 * reports to the network layer through IModel whether the call failed. A response is a business
 * error when its code is not "0000" or when the sign check fails. isSign passes the check to
 * BaseRequestModel and treats an absent sign as valid. Error text prefers the body's resp_message
 * and falls back to msg. The constructor stamps each instance with a timestamp and the app's
 * version name.
 */
package com.melvoria.housekeeper.mvp.model.datagram;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.net.IModel;

import com.blankj.utilcode.util.AppUtils;
import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ResponseDatagram extends AbstractDatagram implements IModel {

    private String code;

    private String msg;

    /**
     * Top-level data, separate from BodyBean.data; nothing here copies one into the other.
     */
    private Object data;

    private BodyBean body;

    private String sign;


    public ResponseDatagram() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        // The pattern gives 17 digits, year down to millisecond, with no separators.
        setTimestamp(f.format(Calendar.getInstance().getTime()));

        // The version name is read from the installed app, so every instance carries the running
        // build's version.
        setVersion(AppUtils.getAppVersionName());
    }


    /**
     * Returns an empty string when conversion throws, so callers cannot tell a failure from an
     * empty result.
     */
    public String decode(String des) {

        BaseRequestModel baseRequestModel = new BaseRequestModel();

        String result = "";

        try {
            result = baseRequestModel.convertData(des);
        } catch (Exception e) {
            // 数据错误
            e.printStackTrace();
        }

        return result;
    }

    public BodyBean getBody() {
        // Never returns null: a missing body yields a fresh empty BodyBean that is not stored, so
        // setters called on it are lost.
        if (body == null) {
            return new BodyBean();
        } else {
            return body;
        }
    }

    @Override
    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String getErrorMsg() {
        // Because getBody never returns null, the first check always passes and the choice rests
        // on resp_message alone.
        if (getBody() != null && getBody().getResp_message() != null) {
            return getBody().getResp_message();
        } else {
            return getMsg();
        }
    }


    public String getMsg() {
        return msg;
    }


    @Override
    public boolean isAuthError() {
        return false;
    }

    @Override
    public boolean isBizError() {
        // Example: code "0000" with an empty sign is not an error; code "0000" with a sign that
        // fails or throws in isSign is an error; any other code, null included, is an error.
        return !TextUtils.equals("0000", getCode()) || !isSign();
    }

    @Override
    public boolean isNull() {
        return false;
    }

    public boolean isSign() {

        BaseRequestModel baseRequestModel = new BaseRequestModel();


        boolean result = false;

        try {

            // A null or empty sign counts as valid, while an exception during verification leaves
            // result false.
            if (!TextUtils.isEmpty(sign)) {
                result = baseRequestModel.isSign(sign);
            } else {
                result = true;
            }
        } catch (Exception e) {
            // 验签错误
            e.printStackTrace();
        }

        return result;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }


    public void setCode(String code) {
        this.code = code;
    }


    /**
     * A non-static inner class, so each instance belongs to an enclosing ResponseDatagram.
     */
    public class BodyBean {

        String resp_code;
        String resp_message;
        /** The body's copy of data, so a body converted whole (GsonUtils.convert(getBody(), ...)) keeps it. */
        Object data;


        public Object getData() {
            return data;
        }


        public String getResp_code() {
            return resp_code;
        }

        public String getResp_message() {
            return resp_message;
        }

        public void setResp_code(String code) {
            this.resp_code = code;
        }

        public void setResp_message(String resp_message) {
            this.resp_message = resp_message;
        }
    }
}
