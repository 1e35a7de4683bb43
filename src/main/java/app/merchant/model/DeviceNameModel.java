/*
 * Renames a device, identified by its SN, for the logged-in merchant. bindDeviceName builds a
 * snake_case map (merchant_no, sn, device_name) through the private helper and converts it with
 * commonData. It returns an Observable that makes the updateDeviceName call on the IO scheduler
 * and delivers the result on the main thread.
 */
package app.merchant.model;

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
 * 设备名称管理Model
 */
public class DeviceNameModel extends BaseRequestModel {

    /**
     * 构建设备名称更新请求参数
     * @param deviceSn 设备SN
     * @param deviceName 设备名称
     * @return 请求参数
     */
    private String buildDeviceParams(String deviceSn, String deviceName) {
        HashMap<String, String> params = new HashMap<>();
        // Keys here use snake_case (merchant_no), whereas several other models send merchantNo.
        // Each key is sent exactly as written, so renaming a key changes the request field.
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("sn", deviceSn);
        params.put("device_name", deviceName);

        return commonData(params);
    }

    /**
     * 更新设备名称
     * @param deviceSn 设备SN
     * @param deviceName 设备名称
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> bindDeviceName(String deviceSn, String deviceName) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .updateDeviceName(buildDeviceParams(deviceSn, deviceName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
