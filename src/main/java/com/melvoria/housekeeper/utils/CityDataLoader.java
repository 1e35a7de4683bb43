package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvoria.housekeeper.mvp.model.bean.CityBean;
import com.melvoria.housekeeper.mvp.model.bean.CountryBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

/**
 * Reads a JSON array of cities from an asset on a background thread and hands the result to the
 * listener on the main thread, so the listener may be set right after parseCityData.
 */
public class CityDataLoader {
    private OnCityLoadedListener listener;

    public interface OnCityLoadedListener {
        void onCityLoaded(CountryBean data);
    }

    public void setOnCityLoadedListener(OnCityLoadedListener listener) {
        this.listener = listener;
    }

    /** The asset's entries become the first picker column; nothing is delivered if it cannot be read. */
    public void parseCityData(Context context, String assetName) {
        Context appContext = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = appContext.getAssets().open(assetName)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                List<CityBean> cities = GsonUtils.parseArrayList(bytes.toString("UTF-8"), CityBean.class);
                CountryBean data = new CountryBean();
                data.setOptions1Items(cities);
                main.post(() -> {
                    if (listener != null) {
                        listener.onCityLoaded(data);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }
}
