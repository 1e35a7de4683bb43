/*
 * Issues the merchant's terminal requests: applying for devices by category code, reading device
 * details by SN, listing device product categories, paging the device list, and loading the
 * merchant's device summary. Each public method uses one private builder, which starts a map with
 * merchant_no from login data, adds its own fields, and converts the map with commonData. The
 * result goes to one MerchantApi method and is returned as an Observable that runs on the IO
 * scheduler and emits on the main thread. Two builders also add the login data's shop number, but
 * only when it is non-empty.
 */
package app.merchant.model;

import android.text.TextUtils;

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
 * 终端管理 Model
 *
 * 终端设备相关网络请求
 */
public class TerminalModel extends BaseRequestModel {

    /**
     * 构建商户基础参数
     *
     * @return 请求参数
     */
    private String buildMerchantParams() {
        // Produces a map holding only merchant_no. buildBaseParams builds the same content; this
        // one feeds deviceProductCategory and that one feeds myDevicesInfo.
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        return commonData(map);
    }

    /**
     * 构建产品分类参数
     *
     * @param code 产品分类代码
     * @return 请求参数
     */
    private String buildCategoryParams(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        // code goes under product_category_code_arr as a single String; several codes must already
        // be combined into it by the caller.
        map.put("product_category_code_arr", code);
        return commonData(map);
    }

    /**
     * 构建SN参数
     *
     * @param sn 设备SN
     * @return 请求参数
     */
    private String buildSnParams(String sn) {
        // Sends sn with merchant_no only. buildShopSnParams may also add shop_no; querySnDetail
        // uses this builder and queryShopTerminals uses that one.
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        map.put("sn", sn);
        return commonData(map);
    }

    /**
     * 构建基础参数
     *
     * @return 请求参数
     */
    private String buildBaseParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        return commonData(map);
    }

    /**
     * 构建店铺SN参数
     *
     * @param sn 设备SN
     * @return 请求参数
     */
    private String buildShopSnParams(String sn) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        // TextUtils.isEmpty is true for both null and empty text. In either case shop_no is left
        // out of the request entirely rather than sent blank, and the map holds only merchant_no
        // and sn.
        if (!TextUtils.isEmpty(getLoginData().getShop_no())) {
            map.put("shop_no", getLoginData().getShop_no());
        }
        map.put("sn", sn);
        return commonData(map);
    }

    /**
     * 构建分页参数
     *
     * @param page    页码
     * @param perPage 每页数量
     * @return 请求参数
     */
    private String buildPageParams(String page, String perPage) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        // page and perPage arrive as Strings and are sent unchanged. For example, "1" and "20"
        // become pageNum=1 and pageSize=20.
        map.put("pageNum", page);
        map.put("pageSize", perPage);
        // Follows the same shop_no rule as buildShopSnParams. HashMap keeps no order, so where
        // this put falls among the others does not matter.
        if (!TextUtils.isEmpty(getLoginData().getShop_no())) {
            map.put("shop_no", getLoginData().getShop_no());
        }
        return commonData(map);
    }

    /**
     * 按产品分类申请设备
     *
     * @param code 产品分类代码
     * @return Observable
     */
    public Observable<Response<ResponseBody>> queryCategoryList(String code) {
        // Uses the category builder and sends the request to applyDevice.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .applyDevice(buildCategoryParams(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询SN详情信息
     *
     * @param sn 设备SN
     * @return Observable
     */
    public Observable<Response<ResponseBody>> querySnDetail(String sn) {
        // Uses the merchant-and-SN builder, which never adds shop_no, and sends the request to
        // deviceDetail.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .deviceDetail(buildSnParams(sn))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商户设备产品分类
     *
     * @return Observable
     */
    public Observable<Response<ResponseBody>> queryMerchantTerminals() {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .deviceProductCategory(buildMerchantParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户查看终端信息
     *
     * @param sn 设备SN
     * @return Observable
     */
    public Observable<Response<ResponseBody>> queryShopTerminals(String sn) {
        // Uses the builder that may add shop_no, so the same SN can produce different requests
        // depending on whether the login has a shop number.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getDeviceDetail(buildShopSnParams(sn))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 分页查看终端列表
     *
     * @param page    页码
     * @param perPage 每页数量
     * @return Observable
     */
    public Observable<Response<ResponseBody>> queryPagedTerminals(String page, String perPage) {
        // Uses the paging builder, which also applies the optional shop_no rule.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .deviceList(buildPageParams(page, perPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的设备信息
     *
     * @return Observable
     */
    public Observable<Response<ResponseBody>> queryBaseTerminals() {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .myDevicesInfo(buildBaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
