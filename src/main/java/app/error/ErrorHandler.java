/*
 * Turns a throwable from a network call into a user-facing message and a numeric code from
 * ErrorCode. One lazily created instance holds both values as public fields. getErrorMessage
 * overwrites them and returns the message, so callers read code after that call, and it reflects
 * whichever call ran last. A ProtocolException is handled as an expired login: it also clears the
 * login session and opens the login screen.
 */
package app.error;

import com.google.gson.JsonParseException;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

import java.io.IOException;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import app.common.LoginSession;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 统一异常处理类
 */

public class ErrorHandler {
   public String message = "获取失败";
   public int code = ErrorCode.FAILED;
   private static ErrorHandler instance;

   private ErrorHandler(){
   }

   /**
    * synchronized keeps two first callers from each creating an instance.
    */
   public static synchronized  ErrorHandler getInstance(){
        if(instance == null){
            instance = new ErrorHandler();
        }
        return  instance;
   }


   /**
    * Prints the stack trace, then takes the first matching branch. Order matters:
    * SocketTimeoutException, ConnectException, UnknownHostException and ProtocolException are all
    * IOException subclasses, so the general IOException branch must stay after them.
    */
   public String getErrorMessage(Throwable throwable) {
       throwable.printStackTrace();
       if (throwable instanceof SocketTimeoutException) {
           message = "网络连接超时";
           code = ErrorCode.NETWORK_ERROR;
       } else if (throwable instanceof ConnectException) {
           message = "当前网络不稳定，请尝试切换其他网络";
           code = ErrorCode.NETWORK_ERROR;
       } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
           message = "数据解析异常";
           code = ErrorCode.PARSE_ERROR;
       } else if (throwable instanceof UnknownHostException) {
           message = "网络连接异常";
           code = ErrorCode.NETWORK_ERROR;
       } else if (throwable instanceof IllegalArgumentException) {
           message = "参数解析异常";
           code = ErrorCode.PARSE_ERROR;
       } else if(throwable instanceof ProtocolException){
           //登录超时
           code = ErrorCode.LOGIN_EXPIRED;
           // Only code is set in this branch; message keeps its previous value. The session is
           // cleared before the login screen starts as a new task, and then the other activities
           // are asked to finish.
           LoginSession.clearLoginData();
           ActivityLauncher.startActivityNewTask(MyApplication.getContext(),LoginActivity.class);
           ActivityLauncher2.finishOtherActivities(LoginActivity.class);
       } else if(throwable instanceof HttpException){
           int cd = ((HttpException)throwable).code();
           // 901 is compared with the HTTP status of the failed response. Both branches report
           // FAILED and differ only in the message text.
           if(cd == ErrorCode.TIME_MISMATCH){
               message = "设备时间与系统时间不一致，请将设备时间修改成自动设置状态";
               code = ErrorCode.FAILED;
           } else {
               message = "获取失败,请重试";
               code = ErrorCode.FAILED;
           }
       } else if(throwable instanceof IOException){
           message = "获取失败";
           code = ErrorCode.FAILED;
       } else {
            message = "获取失败,请重试";
            code = ErrorCode.FAILED;
       }
       return message;
   }



}
