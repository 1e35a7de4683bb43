/*
 * Coordinates start-up work for NewMainActivity: fetching the H5 resource package configuration,
 * downloading that package to a given file, and registering the stored push registration id with
 * the merchant API. A failed or unreadable configuration sends the view to its web H5 fallback. A
 * download reports either the finished file or a failure. Push registration uses a plain Retrofit
 * callback and retries after 500 ms on any failure, sharing one retry counter across all calls on
 * this presenter.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.os.Handler;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.DownloadObserver;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.AppZipConfEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.NewMainActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import app.merchant.model.PushRegistrationModel;

import mer.api.MerchantApi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMainPresenter extends XPresent<NewMainActivity> {

    /**
     * Counts scheduled push-registration retries; it is only ever incremented, so at most 10
     * retries are scheduled for one presenter instance, whether the failures came from onFailure
     * or onResponse.
     */
    int retryCount = 0;

    /**
     * 读取H5资源压缩包配置.
     */
    public void loadAppZipConf() {
        // The request body is built from an empty map with buildCommonDataNew, not the
        // buildCommonData used by the other presenters.
        HashMap params = new HashMap();
        getV().showLoading4();
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/common/getAppZipConf", RequestDataHelper.buildCommonDataNew(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        NewMainPresenter.this.getV().finishRefreshing();
                        NewMainPresenter.this.getV().handleError(error);
                        NewMainPresenter.this.getV().fallbackToWebH5();
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        NewMainPresenter.this.getV().finishRefreshing();
                        try {
                            AppZipConfEntity conf = GsonUtils.convert(responseDatagram.getBody().getData(), AppZipConfEntity.class);
                            NewMainPresenter.this.getV().onAppZipConfSuccess(conf);
                        } catch (Exception e) {
                            // Both a failed request and a response that cannot be converted or
                            // handled end in fallbackToWebH5; only the failed request also calls
                            // handleError.
                            NewMainPresenter.this.getV().fallbackToWebH5();
                        }
                    }
                });
    }


    /**
     * 下载H5资源压缩包
     */
    public void downloadH5Resource(String url, File save_File) {
        LogUtils.i("loadH5res 地址:" + url);
        LogUtils.i("存储位置:" + save_File.getPath());
        // The stream is fetched on the io scheduler and observed on the Android main thread, so
        // the overridden callbacks below run on the main thread where the view is touched.
        RetrofitClient.getApiService().downloadStream(url)
                .compose(getV().bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadObserver(save_File) {
                    @Override
                    public void onFail(String message) {
                        // Each override calls the DownloadObserver base method first and then the
                        // view; refreshing is cleared on both outcomes even though this method
                        // itself does not call showLoading4.
                        super.onFail(message);
                        NewMainPresenter.this.getV().finishRefreshing();
                        NewMainPresenter.this.getV().onH5ResFail();
                    }

                    @Override
                    public void onProgress(long current, long total) {
                        super.onProgress(current, total);
                    }

                    @Override
                    public void onSuccess(File appFile) {
                        super.onSuccess(appFile);
                        NewMainPresenter.this.getV().finishRefreshing();
                        LogUtils.i("下载完成：" + "file.getPath= " + appFile.getPath() + "file.length" + appFile.length());
                        NewMainPresenter.this.getV().onH5ResSuccess(appFile);
                    }
                });
    }

    public void updateJpushRegId() {
        // The registration id is re-read from preferences on every attempt, including each retry,
        // so later attempts use whatever id is stored at that moment.
        final String regId = (String) PreferenceStore.getPreference("reg_id", "");
        PushRegistrationModel pushModel = new PushRegistrationModel();
        RetrofitClient.getInstance().createService(MerchantApi.class)
                .bind(pushModel.buildJiguangParams(regId))
                .enqueue(new Callback<ResponseBody>() {
                    // A transport failure is retried in the same way as an unsuccessful response.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtils.i("jpush update failure regId:" + regId);
                        if (retryCount < 10) {
                            // new Handler() binds to the looper of the thread running this
                            // callback, and the retry fires 500 ms later by calling this method
                            // again from the start.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateJpushRegId();
                                }
                            }, 500);
                            retryCount++;
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // Only an HTTP success with a body whose CommonEntity reports isSuc
                            // returns early; an HTTP error, a null body, isSuc false, or an
                            // exception while reading or parsing the body all fall through to the
                            // retry below.
                            if (response.isSuccessful() && response.body() != null) {
                                CommonEntity commonEntity = GsonUtils.fromJson2(response.body().string(), CommonEntity.class);
                                if (commonEntity.isSuc()) {
                                    LogUtils.i("jpush update success regId:" + regId);
                                    return;
                                } else {
                                    LogUtils.i("jpush update error regId:" + regId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //重试
                        if (retryCount < 10) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    updateJpushRegId();
                                }
                            }, 500);
                            retryCount++;
                        }
                    }
                });
    }
}
