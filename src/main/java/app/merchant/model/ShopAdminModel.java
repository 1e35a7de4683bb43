/*
 * Adds a shop administrator and changes an administrator's refund permission for the logged-in
 * merchant. Both methods put mixed values, including ints and a list of shop ids, into an Object
 * map. They pass it through commonDataNew rather than commonData, then return a MerchantApi
 * Observable that runs on the IO scheduler and emits on the Android main thread.
 */
package app.merchant.model;

import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;
import com.melvoria.housekeeper.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import mer.api.MerchantApi;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 门店管理员管理数据模型
 */
public class ShopAdminModel extends BaseRequestModel {

    /**
     * 添加门店管理员
     *
     * @param shopIds         门店ID列表
     * @param adminType       管理员类型
     * @param loginName       登录名
     * @param adminName       管理员姓名
     * @param adminPhone      手机号
     * @param refundPermission 退款权限
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> addShopAdmin(List<Integer> shopIds, int adminType,
                                                           String loginName, String adminName,
                                                           String adminPhone, int refundPermission) {
        // An Object map lets shopIds stay a List and keeps the type and permission fields as ints.
        // How they are encoded is left to commonDataNew.
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        map.put("loginName", loginName);
        map.put("shopIds", shopIds);
        map.put("shopAdminType", adminType);
        map.put("shopAdminName", adminName);
        map.put("shopAdminPhone", adminPhone);
        map.put("refundPermission", refundPermission);
        
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .addShopAdmin(commonDataNew(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新退款权限
     *
     * @param adminId         管理员ID
     * @param refundPermission 退款权限
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> updateRefundPermission(int adminId, int refundPermission) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        // Only the admin id and refund permission go with the merchant number; other admin fields
        // are not sent.
        map.put("adminId", adminId);
        map.put("refundPermission", refundPermission);
        
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .updateShopAdminInfo(commonDataNew(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
