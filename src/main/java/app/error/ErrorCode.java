/*
 * Integer error codes used by the error handling: some reuse HTTP status values such as 400, 405
 * and 406, others are app-specific such as 1002 to 1004.
 */
package app.error;

public class ErrorCode
{

    //错误码
    //不合法的请求
    public static int BAD_REQUEST = 400;
    //默认值
    public static int DEFAULT_CODE;
    //请求失败
    public static int FAILED = 1002;
    //解析异常
    public static int PARSE_ERROR = 1003;
    //网络异常
    public static int NETWORK_ERROR = 1004;
    //未知错误
    public static int UNKNOWN_ERROR = 999;
    public static int NOT_ACCEPTABLE = 406;
    //设备时间与系统时间不一致
    public static int TIME_MISMATCH = 901;
    //登录超时
    public static int LOGIN_EXPIRED = 407;
    //不合法的方法
    public static int METHOD_NOT_ALLOWED = 405;

    private ErrorCode(){
    }
}
