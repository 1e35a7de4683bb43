/*
 * Wraps an AMap location client in a fluent builder. initClient must run first, because
 * setDefaultOptions, setListener, start and stop each do nothing while the client is null.
 * initClient records privacy consent with the SDK before constructing the client; if construction
 * fails, the error is logged and the client stays null. stop tears the client down and nulls it,
 * so initClient is needed again before the helper can locate.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import cn.taldalix.xdroidmvp.log.Logger2;

public class LocationHelper {

    private AMapLocationClient client = null;

    public LocationHelper setDefaultOptions() {
        if (client != null) {
            AMapLocationClientOption kycOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            kycOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            kycOption.setLocationCacheEnable(true);
            kycOption.setGpsFirst(true);
            // The network request timeout is given in milliseconds, so this is 10 seconds.
            kycOption.setHttpTimeOut(10000L);
            client.setLocationOption(kycOption);
        }
        return this;
    }

    public LocationHelper initClient(Context context) {
        try {
            // 合规检查(重要)
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logThrowable(e);
        }
        return this;
    }

    public LocationHelper setListener(AMapLocationListener listener) {
        if (client != null) {
            // A null listener is ignored, keeping any listener set earlier.
            if (listener != null) {
                //设置定位回调监听
                client.setLocationListener(listener);
            }
        }
        return this;
    }

    /**
     * 开始定位
     */
    public void start() {
        if (client != null) {
            //启动定位
            client.startLocation();
        }
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (client != null) {
            //停止定位
            client.stopLocation();
            //销毁定位客户端，同时销毁本地定位服务。
            client.onDestroy();
            //置空 client
            client = null;
        }

    }
}
