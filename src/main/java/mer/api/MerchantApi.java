/*
 * Declares the merchant app's HTTP endpoints as a Retrofit service interface, so a Retrofit
 * instance configured elsewhere with a base URL, converters and an RxJava call adapter turns each
 * method into a request. Most methods POST to a fixed relative path and carry their whole input as
 * one string in the p query parameter, getting back the raw Response so the caller checks the
 * status and parses the body itself. The rest take a full @Url at call time, send raw or typed
 * bodies, or return typed entities, Flowable streams or plain Call objects the caller must run.
 * The interface holds no state of its own.
 */
package mer.api;

import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.ApplyStatusEntity;
import com.melvoria.housekeeper.mvp.model.entities.CaiPuMenu;
import com.melvoria.housekeeper.mvp.model.entities.SaleRecordEntity;
import com.melvoria.housekeeper.mvp.model.entities.YsdRequestBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 商家 API
 */

public interface MerchantApi {

    /**
     * The input travels in the URL query as p even though the method is POST, so Retrofit sends an
     * empty request body. Because the result is wrapped in Response, a non-2xx status arrives as a
     * normal onNext item rather than an error, so callers must check isSuccessful() before reading
     * the body. The ResponseBody should also be consumed or closed.
     */
    @POST("mer/login/login.do")
    Observable<Response<ResponseBody>> login(@Query("p") String requestStr);

    /**
     * Several password endpoints sit under different paths: this login one, finance, withdraw,
     * shopManager and merInfo. Each is a separate server action, and they are not interchangeable.
     */
    @POST("mer/login/updatePwd.do")
    Observable<Response<ResponseBody>> updatePwd(@Query("p") String requestStr);

    /**
     * There is no .do suffix here, unlike most neighbours. Retrofit sends paths exactly as
     * written, so each suffix must match the server's mapping character for character.
     */
    @POST("mer/index/getAppVersion2")
    Observable<Response<ResponseBody>> getAppVersion(@Query("p") String requestStr);

    @POST("mer/basic/merCollectionTotal.do")
    Observable<Response<ResponseBody>> getMerCollectionTotal(@Query("p") String requestStr);

    /**
     * This path also has no .do suffix. The request still follows the same single p query
     * contract.
     */
    @POST("mer/sms/checkValidateCode")
    Observable<Response<ResponseBody>> checkValidateCode(@Query("p") String requestStr);

    @POST("mer/merAuth/getAuths")
    Observable<Response<ResponseBody>> getAuths(@Query("p") String requestStr);

    @POST("mer/agreement/getAgreementVersion")
    Observable<Response<ResponseBody>> getAgreementVersion(@Query("p") String requestStr);

    @POST("mer/agreement/agree")
    Observable<Response<ResponseBody>> agreeAgreement(@Query("p") String requestStr);

    /**
     * The call uses the same p query contract as login. Only the relative path differs, and
     * Retrofit resolves it against the configured base URL.
     */
    @POST("mer/basic/getUserName.do")
    Observable<Response<ResponseBody>> getUserName(@Query("p") String requestStr);

    @POST("mer/sms/sendMessage")
    Observable<Response<ResponseBody>> sendSmsMessage(@Query("p") String requestStr);

    @POST("mer/users/resetPwdConfirm")
    Observable<Response<ResponseBody>> confirmResetPwd(@Query("p") String requestStr);

    /**
     * No body parameter is declared, so whatever this upload sends has to fit in the p query
     * string of the URL.
     */
    @POST("mer/index/uploadHeadPortrait.do")
    Observable<Response<ResponseBody>> uploadHeadPortrait(@Query("p") String requestStr);


    @POST("mer/index/getPlatformNotice.do")
    Observable<Response<ResponseBody>> getPlatformNotice(@Query("p") String requestStr);

    /**
     * The parameter is named p rather than requestStr, but it is sent the same way: as the p query
     * parameter.
     */
    @POST("mer/mershop/myShopList.do")
    Observable<Response<ResponseBody>> getMyShopList(@Query("p") String p);

    @POST("mer/index/getMerTradeNotice.do")
    Observable<Response<ResponseBody>> getMerTradeNotice(@Query("p") String p);

    /**
     * The Java name getCarousel differs from the server path lunbo.do. Callers find the method by
     * its Java name, while the server sees only the path.
     */
    @POST("mer/index/lunbo.do")
    Observable<Response<ResponseBody>> getCarousel(@Query("p") String requestStr);


    /**
     * This path lives under directClear. It still uses the p query contract and returns the raw
     * Response like its neighbours.
     */
    @POST("mer/directClear/collectionAnalyze.do")
    Observable<Response<ResponseBody>> getCollectionAnalyze(@Query("p") String requestStr);

    /**
     * 我的设备信息
     */
    @POST("mer/device/myDevicesInfo.do")
    Observable<Response<ResponseBody>> myDevicesInfo(@Query("p") String p);

    /**
     * 设备列表
     */
    @POST("mer/device/getDeviceList.do")
    Observable<Response<ResponseBody>> deviceList(@Query("p") String p);

    /**
     * 修改设备名称
     */
    @POST("mer/other/updateDeviceName.do")
    Observable<Response<ResponseBody>> updateDeviceName(@Query("p") String p);

    /**
     * 设备详情
     */
    @POST("mer/device/deviceDetail.do")
    Observable<Response<ResponseBody>> deviceDetail(@Query("p") String p);

    /**
     * The method name getErrorLog does not match the path getWxWhyList.do. Renaming either side
     * has no effect on the other.
     */
    @POST("mer/index/getWxWhyList.do")
    Observable<Response<ResponseBody>> getErrorLog(@Query("p") String p);

    @POST("mer/index/submitFeedback")
    Observable<Response<ResponseBody>> submitFeedback(@Query("p") String p);

    /**
     * This one has no .do suffix, and neither does submitFeedback just above it.
     */
    @POST("mer/index/getFeedbackProblemList")
    Observable<Response<ResponseBody>> feedbackProblemList(@Query("p") String p);

    @POST("mer/device/deviceProductCategory.do")
    Observable<Response<ResponseBody>> deviceProductCategory(@Query("p") String p);

    @POST("mer/mershop/updateShopInfo.do")
    Observable<Response<ResponseBody>> updateShopInfo(@Query("p") String p);

    /**
     * getAdminShopInfo and the other shopManager paths form the shop-admin side of the API. They
     * are separate server paths from the mershop ones with similar names.
     */
    @POST("mer/shopManager/getAdminShopInfo")
    Observable<Response<ResponseBody>> getAdminShopInfo(@Query("p") String p);

    @POST("mer/shopManager/currentOverview.do")
    Observable<Response<ResponseBody>> shopCurrentOverview(@Query("p") String p);

    /**
     * This path is exactly the same as the one behind queryMerTransTotalList further down, so both
     * Java methods issue identical requests. The shopManager-prefixed variant just below is a
     * different path.
     */
    @POST("mer/trade/queryTransTotalList.do")
    Observable<Response<ResponseBody>> queryTransTotalList(@Query("p") String p);

    /**
     * This is the shopManager counterpart of queryTransTotalList. It takes the same p contract but
     * is a distinct server path.
     */
    @POST("mer/shopManager/queryTransTotalList.do")
    Observable<Response<ResponseBody>> adminQueryTransTotalList(@Query("p") String p);

    @POST("mer/shopManagement/getShopTradeDetail.do")
    Observable<Response<ResponseBody>> getShopTradeDetail(@Query("p") String p);

    @POST("mer/mershop/shopDetailInfo.do")
    Observable<Response<ResponseBody>> shopDetailInfo(@Query("p") String p);

    @POST("mer/shopManager/getShopNoticeList.do")
    Observable<Response<ResponseBody>> getShopNoticeList(@Query("p") String p);

    /**
     * orderRpt and customQuery differ only by the shopManager prefix in their paths.
     */
    @POST("mer/shopManager/orderRpt/customQuery.do")
    Observable<Response<ResponseBody>> orderRpt(@Query("p") String p);

    /**
     * This is the path without the shopManager prefix. The request shape is the same as orderRpt.
     */
    @POST("mer/orderRpt/customQuery.do")
    Observable<Response<ResponseBody>> customQuery(@Query("p") String p);

    /**
     * 校验确认
     */
    @POST("xlt/checkConfirm.do")
    Observable<Response<ResponseBody>> xltCheckConfirm(@Query("p") String p);

    /**
     * 获取优惠卷校验明细
     */
    @POST("xlt/couponCheckDetailRecord.do")
    Observable<Response<ResponseBody>> xltCouponCheckDetailRecord(@Query("p") String p);

    /**
     * 获取优惠卷校验记录
     */
    @POST("xlt/couponCheckRecord.do")
    Observable<Response<ResponseBody>> xltCouponCheckRecord(@Query("p") String p);

    /**
     * 获取卡券
     */
    @POST("xlt/ticket.do")
    Observable<Response<ResponseBody>> xltTicket(@Query("p") String p);

    /**
     * There is no .do suffix here, unlike collectionAnalyze.do, which shares the directClear path.
     */
    @POST("mer/directClear/passengerFlow")
    Observable<Response<ResponseBody>> passengerFlow(@Query("p") String p);

    @POST("mer/acct/merAcctDetail.do")
    Observable<Response<ResponseBody>> merAcctDetail(@Query("p") String p);

    /**
     * merAcctBalance and merAcctDetail share the acct path and both carry their input only in p.
     */
    @POST("mer/acct/merAcctBalance.do")
    Observable<Response<ResponseBody>> merAcctBalance(@Query("p") String p);

    @POST("mer/trade/originPayRecordDetails.do")
    Observable<Response<ResponseBody>> originPayRecordDetails(@Query("p") String p);

    /**
     * The method name keeps the spelling finaceTotalTradeView, and the path underneath is finance.
     * Code that calls it must use the Java spelling.
     */
    @POST("mer/finance/totalTradeView.do")
    Observable<Response<ResponseBody>> finaceTotalTradeView(@Query("p") String p);

    @POST("mer/finance/modifyPwd")
    Observable<Response<ResponseBody>> modifyPwd(@Query("p") String p);

    @POST("mer/finance/totalTradeDetail.do")
    Observable<Response<ResponseBody>> finaceTotalTradeDetail(@Query("p") String p);

    @POST("mer/merInfo/serviceMobileList")
    Observable<Response<ResponseBody>> serviceMobileList(@Query("p") String p);

    @POST("mer/merManagement/getMyMerAndTradeList.do")
    Observable<Response<ResponseBody>> getMyMerAndTradeList(@Query("p") String p);

    @POST("mer/merManagement/getMerTradeDetail.do")
    Observable<Response<ResponseBody>> getMerTradeDetail(@Query("p") String p);

    /**
     * This method shares its server path with queryTransTotalList above. The two names reach the
     * same endpoint with the same p parameter.
     */
    @POST("mer/trade/queryTransTotalList.do")
    Observable<Response<ResponseBody>> queryMerTransTotalList(@Query("p") String p);

    /**
     * The by-day path has no .do suffix, while the by-month path below does.
     */
    @POST("mer/trade/queryMerOrderDayTotalByDay")
    Observable<Response<ResponseBody>> queryMerOrderDayTotal(@Query("p") String p);

    @POST("mer/trade/queryMerOrderDayTotalByMonth.do")
    Observable<Response<ResponseBody>> queryMerOrderDayTotalByMonth(@Query("p") String p);

    //管理员密码修改
    @POST("mer/shopManager/resetShopAdminPwd")
    Observable<Response<ResponseBody>> resetShopAdminPwd(@Query("p") String p);

    //商户密码修改
    @POST("mer/merInfo/resetManagerPwd")
    Observable<Response<ResponseBody>> resetManagerPwd(@Query("p") String p);

    /**
     * This is the merchant-level day list. The shopManager variant, adminQueryTransDayList, has
     * its own path.
     */
    @POST("mer/trade/queryTransDayList.do")
    Observable<Response<ResponseBody>> queryTransDayList(@Query("p") String p);

    @POST("mer/shopManagement/getMyShopAndTradeList.do")
    Observable<Response<ResponseBody>> getMyShopAndTradeList(@Query("p") String p);

    /**
     * The settlement-info group under mersettle (query, withdrawal query, image info and the
     * private and public updates) each posts to its own path with a single p string.
     */
    @POST("mer/mersettle/queryMerSettleInfo.do")
    Observable<Response<ResponseBody>> queryMerSettleInfo(@Query("p") String p);

    @POST("mer/mersettle/queryMerWithdrawalSettleInfo.do")
    Observable<Response<ResponseBody>> queryMerWithdrawalSettleInfo(@Query("p") String p);

    @POST("mer/shopManager/queryTransDayList.do")
    Observable<Response<ResponseBody>> adminQueryTransDayList(@Query("p") String p);


    /**
     * This path is under wdraw and is separate from mer/withdraw/withdraw further down. The two
     * methods reach different endpoints.
     */
    @POST("mer/wdraw/withdrawal.do")
    Observable<Response<ResponseBody>> wdrawWithdrawal(@Query("p") String p);

    @POST("mer/trade/merPayRecordDetails.do")
    Observable<Response<ResponseBody>> merPayRecordDetails(@Query("p") String p);

    @POST("mer/device/merDeviceWxList.do")
    Observable<Response<ResponseBody>> merDeviceWxList(@Query("p") String p);

    @POST("mer/device/merDeviceConfirmWx.do")
    Observable<Response<ResponseBody>> merDeviceConfirmWx(@Query("p") String p);

    /**
     * applyDevice and the other device paths (list, detail, relate, unbind, reward, freeze) are
     * independent calls. This interface sets no order between them.
     */
    @POST("mer/device/applyDevice.do")
    Observable<Response<ResponseBody>> applyDevice(@Query("p") String p);

    /**
     * Shop-admin management covers add, update, enabled-shop list, password reset, delete and
     * admin list. Each one posts to its own shopManager path under the p contract.
     */
    @POST("mer/shopManager/addShopAdmin.do")
    Observable<Response<ResponseBody>> addShopAdmin(@Query("p") String p);

    @POST("mer/shopManager/updateShopAdminInfo.do")
    Observable<Response<ResponseBody>> updateShopAdminInfo(@Query("p") String p);

    @POST("mer/shopManager/getEnableShopList.do")
    Observable<Response<ResponseBody>> getEnableShopList(@Query("p") String p);

    @POST("mer/shopManager/resetPwd.do")
    Observable<Response<ResponseBody>> shopManagerResetPwd(@Query("p") String p);

    @POST("mer/shopManager/deleteShopAdmin.do")
    Observable<Response<ResponseBody>> deleteShopAdmin(@Query("p") String p);

    @POST("mer/shopManager/getShopAdminList.do")
    Observable<Response<ResponseBody>> getShopAdminList(@Query("p") String p);

    /**
     * This is distinct from deviceUnbindShop below. They are different server paths, even though
     * both relate to detaching devices.
     */
    @POST("mer/device/unRelateDeviceInfo.do")
    Observable<Response<ResponseBody>> unRelateDeviceInfo(@Query("p") String p);


    /**
     * getDeviceDetail.do and deviceDetail.do are two different paths under mer/device, so the
     * methods are not aliases.
     */
    @POST("mer/device/getDeviceDetail.do")
    Observable<Response<ResponseBody>> getDeviceDetail(@Query("p") String p);

    @POST("mer/device/withdrawDeviceReward.do")
    Observable<Response<ResponseBody>> withdrawDeviceReward(@Query("p") String p);

    @POST("mer/device/freezeActivityDeviceTrade.do")
    Observable<Response<ResponseBody>> freezeActivityDeviceTrade(@Query("p") String p);

    @POST("mer/activity/getRouteCodeByMercode")
    Observable<Response<ResponseBody>> getRouteCodeByMercode(@Query("p") String p);

    /**
     * deviceRelateShop and deviceUnbindShop both go to mer/device but to separate endpoints.
     */
    @POST("mer/device/deviceRelateShop.do")
    Observable<Response<ResponseBody>> deviceRelateShop(@Query("p") String p);

    @POST("mer/device/deviceUnbindShop.do")
    Observable<Response<ResponseBody>> deviceUnbindShop(@Query("p") String p);

    /**
     * The shop lifecycle calls (open, display, close, edit) all post to the mershop path. Each
     * request is self-contained.
     */
    @POST("mer/mershop/openSubShop.do")
    Observable<Response<ResponseBody>> openSubShop(@Query("p") String p);

    @POST("mer/mershop/displaySubShop.do")
    Observable<Response<ResponseBody>> displaySubShop(@Query("p") String p);

    @POST("mer/mershop/closeShop.do")
    Observable<Response<ResponseBody>> closeShop(@Query("p") String p);

    @POST("mer/mershop/toShopEdit.do")
    Observable<Response<ResponseBody>> toShopEdit(@Query("p") String p);

    @POST("mer/trade/getDeviceSortByProductCategory.do")
    Observable<Response<ResponseBody>> tradeDeviceSortByProductCategory(@Query("p") String p);

    @POST("mer/merAuth/cashierRemarkAuth")
    Observable<Response<ResponseBody>> cashierRemarkAuth(@Query("p") String p);

    /**
     * The three electronicSign endpoints share a path prefix. isElectronicSignDone and
     * getTemporaryUUID have no .do suffix, while feeRate.do does.
     */
    @POST("mer/electronicSign/isElectronicSignDone")
    Observable<Response<ResponseBody>> isElectronicSignDone(@Query("p") String p);

    @POST("mer/electronicSign/feeRate.do")
    Observable<Response<ResponseBody>> getFeeRate(@Query("p") String p);

    @POST("mer/electronicSign/getTemporaryUUID")
    Observable<Response<ResponseBody>> getTemporaryUUID(@Query("p") String p);

    /**
     * The method name keeps the doubled InfoInfo exactly as the server path spells it.
     */
    @POST("mer/mersettle/queryMerImageInfoInfo.do")
    Observable<Response<ResponseBody>> queryMerImageInfoInfo(@Query("p") String p);

    @POST("mer/mersettle/updateMerImageInfo.do")
    Observable<Response<ResponseBody>> updateMerImageInfo(@Query("p") String p);

    /**
     * The private and public settle-info updates are two separate paths. The caller picks one,
     * since this interface offers no single method that chooses between them.
     */
    @POST("mer/mersettle/updateMerSettleInfoToPrivate.do")
    Observable<Response<ResponseBody>> updateMerSettleInfoToPrivate(@Query("p") String p);

    @POST("mer/mersettle/updateMerSettleInfoToPublic.do")
    Observable<Response<ResponseBody>> updateMerSettleInfoToPublic(@Query("p") String p);

    @POST("mer/mersettle/insertMerWithdrawalSettleInfo.do")
    Observable<Response<ResponseBody>> insertMerWithdrawalSettleInfo(@Query("p") String p);

    @POST("mer/mersettle/deleteMerWithdrawalSettleInfo.do")
    Observable<Response<ResponseBody>> deleteMerWithdrawalSettleInfo(@Query("p") String p);

    @POST("mer/merInfo/getMerInfo")
    Observable<Response<ResponseBody>> merInfo(@Query("p") String p);

    @POST("mer/push/getShopPushList")
    Observable<Response<ResponseBody>> getShopPushList(@Query("p") String p);

    @POST("mer/push/modifyShopPushStatus")
    Observable<Response<ResponseBody>> modifyShopPushStatus(@Query("p") String p);

    /**
     * The Java name users maps to the path mer/users/exit. Only the path decides what the server
     * does.
     */
    @POST("mer/users/exit")
    Observable<Response<ResponseBody>> users(@Query("p") String p);

    /**
     * The withdraw group starts here. Most of its paths have no .do suffix, and
     * getSettleTimerInfo.do, getAccountStatus.do and quotaChangeRecord.do are the exceptions.
     */
    @POST("mer/withdraw/getExplain")
    Observable<Response<ResponseBody>> getExplain(@Query("p") String p);

    @POST("mer/withdraw/getSettleTimerInfo.do")
    Observable<Response<ResponseBody>> getSettleTimerInfo(@Query("p") String p);

    @POST("mer/withdraw/checkSettleType")
    Observable<Response<ResponseBody>> checkSettleType(@Query("p") String p);

    @POST("mer/withdraw/getAccountStatus.do")
    Observable<Response<ResponseBody>> getAccountStatus(@Query("p") String p);

    @POST("mer/withdraw/getWithdrawLimit")
    Observable<Response<ResponseBody>> withdrawWithdrawLimit(@Query("p") String p);

    @POST("mer/withdraw/getWithdrawFee")
    Observable<Response<ResponseBody>> getWithdrawFee(@Query("p") String p);

    @POST("mer/withdraw/getWithdrawFreeTag")
    Observable<Response<ResponseBody>> getWithdrawFreeTag(@Query("p") String p);


    /**
     * validateWithdraw and withdraw are two separate requests. This interface does not make one
     * depend on the other, so any required order is up to the caller.
     */
    @POST("mer/withdraw/validateWithdraw")
    Observable<Response<ResponseBody>> validateWithdraw(@Query("p") String p);

    @POST("mer/withdraw/withdraw")
    Observable<Response<ResponseBody>> withdraw(@Query("p") String p);

    @POST("mer/withdraw/queryTransList")
    Observable<Response<ResponseBody>> queryTransList(@Query("p") String p);

    @POST("mer/withdraw/queryTransDetail")
    Observable<Response<ResponseBody>> queryTransDetail(@Query("p") String p);

    @POST("mer/withdraw/queryFreeWithdrawTime")
    Observable<Response<ResponseBody>> queryFreeWithdrawTime(@Query("p") String p);

    @POST("mer/withdraw/modifyWithdrawPwd")
    Observable<Response<ResponseBody>> modifyWithdrawPwd(@Query("p") String p);

    @POST("mer/withdraw/getInAuditQuotaRecord")
    Observable<Response<ResponseBody>> getInAuditQuotaRecord(@Query("p") String p);

    @POST("mer/withdraw/quotaApply")
    Observable<Response<ResponseBody>> quotaApply(@Query("p") String p);

    /**
     * The record list has a .do suffix, but the record-detail path just below does not.
     */
    @POST("mer/withdraw/quotaChangeRecord.do")
    Observable<Response<ResponseBody>> quotaChangeRecord(@Query("p") String p);

    @POST("mer/withdraw/quotaChangeRecordDetail")
    Observable<Response<ResponseBody>> getQuotaChangeRecordDetail(@Query("p") String p);

    @POST("mer/withdraw/queryMerBankAcctNo")
    Observable<Response<ResponseBody>> queryMerBankAcctNo(@Query("p") String p);

    @POST("mer/withdraw/queryMerPhone")
    Observable<Response<ResponseBody>> queryMerPhone(@Query("p") String p);

    @POST("mer/withdraw/getAegeanBalance")
    Observable<Response<ResponseBody>> getAegeanBalance(@Query("p") String p);

    /**
     * The Java name is withdrawOpen, while the path ends in openWithdraw. They are the same
     * endpoint under different word order.
     */
    @POST("mer/withdraw/openWithdraw")
    Observable<Response<ResponseBody>> withdrawOpen(@Query("p") String p);

    /**
     * The caller supplies both the absolute or relative URL and a ready-made OkHttp RequestBody.
     * Retrofit applies no converter to the body and sends its media type as given.
     */
    @POST
    Observable<Response<ResponseBody>> postRequestBody(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取推送开关状态
     */
    @POST("mer/common/push/getPushStatus")
    Observable<Response<ResponseBody>> getPushStatus(@Query("p") String requestStr);

    /**
     * 获取逃单推送开关状态
     */
    @POST("mer/common/push/getEscapePushStatus")
    Observable<Response<ResponseBody>> getEscapePushStatus(@Query("p") String requestStr);

    /**
     * 开关设置
     */
    @POST("mer/common/push/switchStatus")
    Observable<Response<ResponseBody>> switchStatus(@Query("p") String requestStr);

    /**
     * 推送开关
     */
    @POST("mer/common/push/switchPushStatus")
    Observable<Response<ResponseBody>> switchPushStatus(@Query("p") String requestStr);

    //商圈
    @POST("mer//shop/getShopList")
    Observable<Response<ResponseBody>> getShopList(@Query("p") String requestStr);

    /**
     * The path has no mer/ prefix, so it resolves directly under the base URL rather than beside
     * the other merchant endpoints.
     */
    @POST("token.do")
    Observable<Response<ResponseBody>> getTokenDo(@Query("p") String requestStr);

    /**
     * 微信设备绑定申请
     */

    @POST("mer/device/merDeviceWxReq.do")
    Observable<Response<ResponseBody>> merDeviceWxReq(@Query("p") String p);

    /**
     * There is no fixed path, so the URL comes from the caller. The result is typed as
     * ResponseDatagram, which relies on a converter registered on the Retrofit instance, and a
     * non-2xx status surfaces as an error instead of an item.
     */
    @POST
    Flowable<ResponseDatagram> wopGetAppId(@Url String url, @Query("p") String requestStr);



    /**
     * This shares the withdraw path prefix with the other Aegean-named endpoints and follows the p
     * contract.
     */
    @POST("mer/withdraw/getAegeanWithdrawDetail")
    Observable<Response<ResponseBody>> getAegeanWithdrawDetail(@Query("p") String p);

    /**
     * This returns a plain Call, so nothing is sent until the caller runs execute() or enqueue().
     * A Call instance can run only once, and clone() is needed to repeat it.
     */
    @POST("mer/index/jushRegisterUnband")
    Call<ResponseBody> jushRegisterUnband(@Query("p") String p);

    /**
     * This path sits under wop rather than mer. Like the method above, it returns an unexecuted
     * Call.
     */
    @POST("wop/shop/jpush/bind")
    Call<ResponseBody> bind(@Query("p") String p);

    /**
     * This is a parameterless GET, so the raw Response body carries the image bytes exactly as the
     * server sends them.
     */
    @GET("mer/jcaptcha.jpg")
    Observable<Response<ResponseBody>> getCaptchaJpg();

    /**
     * 以 JSON 请求体提交，同时带上 p 参数
     *
     * @param url  接口地址
     * @param p    请求参数
     * @param body 请求体
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Flowable<ResponseDatagram> postQ(@Url String url, @Query("p") String p, @Body RequestBody body);

    /**
     * Call<Void> discards the response body. The error text goes into the error_json query
     * parameter next to nonce, so it becomes part of the request URL.
     */
    @POST("mer/index/appErrorLog.do")
    Call<Void> appErrorLog(@Query("nonce") String nonce,
                 @Query("error_json") String errorInfo);

    @FormUrlEncoded
    @POST()
    Flowable<ResponseDatagram> postF(@Url String url, @Field("p") String requestStr);

    /**
     * 获取签约状态
     *
     * @param url
     * @param merAppId
     * @param applyId
     */
    @Headers("authentication:''")
    @POST
    Observable<ApplyStatusEntity> getApplyStatus(@Url String url,
                                                 @Query("merAppId") String merAppId,
                                                 @Query("applyId") String applyId);

    /**
     * 获取销售记录
     *
     * @param url
     * @param merAppId
     * @param operate
     * @param start
     */
    @Headers("authentication:''")
    @POST
    Observable<SaleRecordEntity> getSaleRecords(@Url String url,
                                                @Query("merAppId") String merAppId,
                                                @Query("operate") String operate,
                                                @Query("start") String start);

    @Headers("authentication:''")
    @POST
    Observable<CaiPuMenu> getCaiPuMenu(@Url String ur, @Query("menuId") String menuId);

    /**
     * 提交 YsdRequestBean 请求
     *
     * @param url      接口地址
     * @param postBody post的对象
     **/
    @Headers("authentication:''")
    @POST()
    Flowable<Response<ResponseBody>> requestWithYsdInfo(
            @Url String url,
            @Body YsdRequestBean postBody
    );

    //活动
    @GET
    Observable<Response<ResponseBody>> trackActivityClick(@Url String url,
                                                          @Query("uid") String uid,
                                                          @Query("p") String p,
                                                          @Query("clicktime") String clicktime,
                                                          @Query("activityid") String activityId);

    @Streaming
    @GET
    Flowable<ResponseBody> downloadStream(@Url String url);

    /**
     * 获取商户 App 配置
     **/
    @GET
    Observable<Response<ResponseBody>> getMerchantAppConfig(@Url String url,
                                                            @Query("operateSystem") String operateSystem,
                                                            @Query("positonTypeSerialNo") String positionType,
                                                            @Query("merchantNo") String merCode,
                                                            @Query("appChannelSign") String appChannelSign);

    /**
     * 添加银行卡
     *
     * @param channel_no
     * @param sign
     * @param order_id
     * @param province_code
     * @param city_code
     * @param bank_code
     * @param type
     */
    @Headers("authentication:''")
    @POST
    Observable<Response<ResponseBody>> submitWithdrawBankInfo(@Url String url,
                                                              @Query("channel_no") String channel_no,
                                                              @Query("sign") String sign,
                                                              @Query("order_id") String order_id,
                                                              @Query("province_code") String province_code,
                                                              @Query("city_code") String city_code,
                                                              @Query("bank_code") String bank_code,
                                                              @Query("type") String type);

    /**
     * 签约银行卡
     *
     * @param channel_no
     * @param bank_card_no
     * @param order_id
     * @param sign
     */
    @Headers("authentication:''")
    @POST
    Observable<Response<ResponseBody>> signBankCard(@Url String url,
                                                    @Query("channel_no") String channel_no,
                                                    @Query("bank_card_no") String bank_card_no,
                                                    @Query("order_id") String order_id,
                                                    @Query("sign") String sign);

    /**
     * 提交银行账户信息
     *
     * @param channel_no
     * @param name
     * @param type
     * @param order_id
     * @param sign
     */
    @Headers("authentication:''")
    @POST
    Observable<Response<ResponseBody>> submitBankAccount(@Url String url,
                                                         @Query("channel_no") String channel_no,
                                                         @Query("name") String name,
                                                         @Query("type") String type,
                                                         @Query("order_id") String order_id,
                                                         @Query("sign") String sign);

    @POST("mer/withdraw/queryAegeanWithdrawListByDay")
    Observable<Response<ResponseBody>> queryAegeanWithdrawListByDay(@Query("p") String p);
}
