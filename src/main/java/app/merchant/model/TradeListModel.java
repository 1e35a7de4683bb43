/*
 * Requests one page of the merchant's trade list with optional filters. queryTradeList passes its
 * ten string arguments to buildTradeQueryParams. That method puts them into a map, together with
 * the merchant number from the login data, turns the map into the body with the inherited
 * commonData, and calls queryTransTotalList. The response is observed on the main thread.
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
 * 交易列表查询处理
 */

public class TradeListModel extends BaseRequestModel
{
    public Observable<Response<ResponseBody>> queryTradeList(String pageNum,
                                                             String pageSize,
                                                             String startDateTime,
                                                             String endDateTime,
                                                             String shop_code,
                                                             String trade_type,
                                                             String order_status,
                                                             String sn,
                                                             String settle_type,
                                                             String operater_no){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .queryTransTotalList(buildTradeQueryParams(pageNum,pageSize,startDateTime,endDateTime,
                        shop_code,trade_type,order_status,sn,settle_type,operater_no))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }




    private String buildTradeQueryParams(String pageNum,
                                         String pageSize,
                                         String startDateTime,
                                         String endDateTime,
                                         String shop_code,
                                         String trade_type,
                                         String order_status,
                                         String sn,
                                         String settle_type,
                                         String operater_no)
    {
        HashMap<String,String> data = new HashMap<>();
        // Page number and page size are always put, as strings supplied by the caller.
        data.put("pageNum",pageNum);
        data.put("pageSize",pageSize);
        // The date bounds, shop_code, trade_type, order_status and operater_no are each left out
        // when null or empty. An unfiltered query therefore carries only pageNum, pageSize,
        // merchant_no, sn and settle_type.
        if(!TextUtils.isEmpty(startDateTime)){
            data.put("startDateTime",startDateTime);
        }
        if(!TextUtils.isEmpty(endDateTime)){
            data.put("endDateTime",endDateTime);
        }
        // Read from the login data, so a session must exist before this call.
        data.put("merchant_no",getLoginData().getMerchantNo());
        if(!TextUtils.isEmpty(shop_code))
        data.put("shop_code",shop_code);
        if(!TextUtils.isEmpty(trade_type))
        data.put("trade_type",trade_type);
        if(!TextUtils.isEmpty(order_status))
        data.put("order_status",order_status);
        if(!TextUtils.isEmpty(operater_no))
        data.put("operater_no",operater_no);
        // Unlike the filters above, sn and settle_type are always put, even when null or empty.
        data.put("sn",sn);

        data.put("settle_type",settle_type);
        return commonData(data);
    }
}
