/*
 * Reports a click on a decoded link through MerchantApi.trackActivityClick, tagged with the
 * platform string android and the current time in milliseconds. An offline device, an empty url or
 * a missing view stops it early with only a log line.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.NetworkUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import mer.api.MerchantApi;

import contract.ReportContract;

public class DeepLinkPresenter extends BasePresenter<ReportContract.View2> implements ReportContract.Presenter {
    @Override
    public void submitReport(String url, String describle, String uid) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            AppLogger.error("没有网络");
            return;
        }
        if (TextUtils.isEmpty(url) || view == null) {
            AppLogger.error("url为空 || mRootView == null");
            return;
        }
        try {
            // URLDecoder also turns + into a space, so "a%2Fb+c" becomes "a/b c"; every Java
            // platform supports UTF-8, so the catch is not expected to run.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        addDisposable(RetrofitClient.getInstance().createService(MerchantApi.class)
                .trackActivityClick(url, describle, "android", String.valueOf(System.currentTimeMillis()), uid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> view.showReportSuccess(), e -> view.showReportSuccess()));
    }
}
