/*
 * Presenter for the merchant home screen. Each public method reads values from LoginSession, posts
 * one request (two chained requests in openYsdChannel), and passes the parsed result to a callback
 * on the HomeNewFragment returned by getV(). Most calls go through RetrofitClient.getApiService()
 * with XApi's API transformer and scheduler and the view's lifecycle binding. loadDictBanners,
 * openYsdChannel and updateJpushRegId instead build a MerchantApi service and handle the raw
 * Response themselves. Every method calls getV() before or while the request starts, so the view
 * must already be attached when any of them is called. The only mutable state is retryCount, which
 * only updateJpushRegId uses.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.BannerBean;
import com.melvoria.housekeeper.mvp.model.entities.CommonDataEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.HomeOrderEntity;
import com.melvoria.housekeeper.mvp.model.entities.IsOpenBean;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.LunBoEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerInvoiceRecordBean;
import com.melvoria.housekeeper.mvp.model.entities.NoticeUnReadBean;
import com.melvoria.housekeeper.mvp.model.entities.OrderTodadyEntity;
import com.melvoria.housekeeper.mvp.model.entities.YsdBean;
import com.melvoria.housekeeper.mvp.model.entities.YsdRequestBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.fragment.HomeNewFragment;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.SignUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.merchant.model.PushRegistrationModel;

import app.common.AppConfig;
import app.common.LoginSession;

import mer.api.MerchantApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.reactivestreams.Publisher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Methods here are independent entry points for the fragment. None calls another except
 * updateJpushRegId, which re-invokes itself when it retries.
 */
public class HomeNewPresenter extends XPresent<HomeNewFragment> {
    /**
     * Counts the retries scheduled by updateJpushRegId from both of its callbacks. Once it reaches
     * 10, no more retries are posted, so one presenter sends at most 11 registration requests.
     */
    int retryCount = 0;

    // Builds a carousel list from a dict banner followed by the locally defined promo banners.
    private void addLocalBanners(BannerBean.DataBean dataBean, String str) {
        // Raw list of LunBoEntity.DataBean entries. Every add below inserts at index 0, so the
        // last entry added ends up first.
        ArrayList arrayList = new ArrayList();
        LunBoEntity.DataBean dataBean2 = new LunBoEntity.DataBean();
        dataBean2.setLuobo_image_url(dataBean.getResourceImage());
        dataBean2.setJump_path(dataBean.getResourceUrl());
        // The dict banner goes in first. Each later insert at index 0 pushes it one place further
        // toward the end.
        arrayList.add(0, dataBean2);
        // TextUtils.equals treats null as a value, so a null route code simply fails this check
        // instead of throwing.
        if (TextUtils.equals(LoginSession.getLoginData().getRoute_code(), "Y01")) {
            LunBoEntity.DataBean dataBean3 = new LunBoEntity.DataBean();
            dataBean3.setLuobo_image_url("http://ww1.sinaimg.cn/large/004fAcuVgy1gu877x9iqtj60sr069q6j02.jpg");
            // is_native 1 together with native_path names a screen inside the app to open. Entries
            // without it carry a jump_path URL instead.
            dataBean3.setIs_native(1);
            dataBean3.setNative_path("com.melvoria.housekeeper.ui.activity.home.ArDayDayPayActivity");
            arrayList.add(0, dataBean3);
        }
        // Only "1" and "HS" add promo entries. Any other value, including null, leaves just the
        // dict banner and the optional route-code entry.
        if (TextUtils.equals(str, "1")) {
            LunBoEntity.DataBean dataBean4 = new LunBoEntity.DataBean();
            dataBean4.setLuobo_image_url("http://tva1.sinaimg.cn/large/e825fefdgy1gygsoynpwpj20sr069af4.jpg");
            dataBean4.setIs_native(1);
            dataBean4.setNative_path("com.melvoria.housekeeper.ui.activity.home.ImageActivity");
            Bundle bundle = new Bundle();
            // BUNDLE_KEY1 carries a drawable resource id to the screen named in native_path.
            bundle.putInt("BUNDLE_KEY1", R.mipmap.img_banner_dt);
            dataBean4.setBundle(bundle);
            arrayList.add(0, dataBean4);
            LunBoEntity.DataBean dataBean5 = new LunBoEntity.DataBean();
            dataBean5.setLuobo_image_url("http://tva1.sinaimg.cn/large/e825fefdgy1gygsopchu6j20sr0690vv.jpg");
            dataBean5.setIs_native(1);
            dataBean5.setNative_path("com.melvoria.housekeeper.ui.activity.home.ImageActivity");
            Bundle bundle2 = new Bundle();
            bundle2.putInt("BUNDLE_KEY1", R.mipmap.img_banner_cd);
            dataBean5.setBundle(bundle2);
            arrayList.add(0, dataBean5);
            LunBoEntity.DataBean dataBean6 = new LunBoEntity.DataBean();
            dataBean6.setLuobo_image_url("http://tva1.sinaimg.cn/large/e825fefdgy1gygsp4b545j20sr06943o.jpg");
            // The jump URL comes from AppConfig and is built from the logged-in merchant number.
            dataBean6.setJump_path(AppConfig.getActivityDrawUrl(LoginSession.getLoginData().getMerchantNo()));
            // Worked order for str "1" with route code Y01: dataBean6, dataBean5, dataBean4,
            // dataBean3, then the dict banner last.
            arrayList.add(0, dataBean6);
        } else if (TextUtils.equals(str, "HS")) {
            LunBoEntity.DataBean dataBean7 = new LunBoEntity.DataBean();
            dataBean7.setLuobo_image_url("https://assets.example/img/mini-app/2.0/cj_banner.png");
            dataBean7.setJump_path(AppConfig.getActivityDrawUrl(LoginSession.getLoginData().getMerchantNo()));
            Bundle bundle3 = new Bundle();
            // Only a fixed "name" entry is put in this bundle; no resource id is passed here.
            bundle3.putString("name", "empty");
            dataBean7.setBundle(bundle3);
            arrayList.add(0, dataBean7);
        }
    }

    /**
     * Asks whether coupons are enabled and reports the result through openCouponPage.
     */
    public void checkCouponOpen() {
        // Sends an empty parameter map; RequestDataHelper.buildCommonData adds the common request
        // fields around it.
        HashMap<String, String> hashMap = new HashMap<>();
        // The chain composes XApi's transformer and scheduler and binds to the view's lifecycle,
        // so callbacks stop once the view is gone. Failures stop the refresh indicator and go to
        // the view's error handler.
        RetrofitClient.getApiService().post("mer/coupon/isOpenCoupon", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                HomeNewPresenter.this.getV().finishRefreshing();
                try {
                    // Only data whose toString is exactly "true" counts as open, whether it
                    // arrived as a boolean or a string. A value of false, "1" or any other value
                    // gives false. Null data throws, and the catch shows the generic system-error
                    // toast instead.
                    Boolean isOpen = TextUtils.equals(responseDatagram.getData().toString(), "true");
                    HomeNewPresenter.this.getV().openCouponPage(isOpen);
                } catch (Exception unused) {
                    ToastUtils.showShort(R.string.str_err_system);
                }
            }
        });
    }

    public void checkJptRegisterAuth() {
        // Shows a loading indicator before the request; finishRefreshing is the first call in both
        // callbacks.
        getV().showLoading4();
        HashMap<String, String> hashMap = new HashMap<>();
        // The merchant number comes from the current login session. This throws if no login data
        // is present.
        hashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/invoice/getJptRegisterAuth", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                HomeNewPresenter.this.getV().finishRefreshing();
                try {
                    // If isOpen is false, the toast is shown and openAddInvoicePage is not
                    // called.
                    if (GsonUtils.convert(responseDatagram.getBody().getData(), IsOpenBean.class).isOpen()) {
                        HomeNewPresenter.this.getV().openAddInvoicePage();
                        return;
                    }
                    // Fixed message shown when the server reports the feature as not open.
                    ToastUtils.showShort("\u6682\u65f6\u65e0\u6cd5\u5f00\u901a\uff0c\u8bf7\u8054\u7cfb\u5ba2\u670d");
                } catch (Exception unused) {
                    ToastUtils.showShort(R.string.str_err_system);
                }
            }
        });
    }

    /**
     * Asks whether membership is enabled and reports the result through openMemberPage.
     */
    public void checkMemberOpen() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Loading is shown before posting; both callbacks call finishRefreshing first.
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/member/isOpenMember", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                HomeNewPresenter.this.getV().finishRefreshing();
                try {
                    // Same rule as the coupon check: only a data string of exactly "true" opens
                    // the member page as enabled.
                    Boolean isOpen = TextUtils.equals(responseDatagram.getData().toString(), "true");
                    HomeNewPresenter.this.getV().openMemberPage(isOpen);
                } catch (Exception unused) {
                    // Parse errors here use ToastHelper rather than ToastUtils for the same
                    // system-error string.
                    ToastHelper.showShort(R.string.str_err_system);
                }
            }
        });
    }

    /**
     * Asks whether receipts are enabled and reports the result through openReceiptPage.
     */
    public void checkReceiptOpen() {
        HashMap<String, String> hashMap = new HashMap<>();
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/receipt/isOpenReceipt", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                HomeNewPresenter.this.getV().finishRefreshing();
                try {
                    // Any value other than "true", such as "false" or an empty string, passes
                    // false to openReceiptPage.
                    Boolean isOpen = TextUtils.equals(responseDatagram.getData().toString(), "true");
                    HomeNewPresenter.this.getV().openReceiptPage(isOpen);
                } catch (Exception unused) {
                    ToastHelper.showShort(R.string.str_err_system);
                }
            }
        });
    }

    public void checkStallExistRelated() {
        HashMap hashMap = new HashMap();
        // Shop codes are sent through RequestDataHelper.toJson instead of buildCommonData.
        hashMap.put("shopCodes", LoginSession.getLoginData().getShopCodes());
        RetrofitClient.getApiService().post("wop/stall/queryStallExistRelated", RequestDataHelper.toJson(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                // On success finishRefreshing is not called. Parse errors are only printed, so
                // scan visibility keeps its previous state.
                try {
                    Boolean exists = TextUtils.equals(responseDatagram.getData().toString(), "true");
                    // Data "true" shows the scan entry; any other value hides it.
                    HomeNewPresenter.this.getV().setHomeScanVisible(exists);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadAddOrder() {
        HashMap hashMap = new HashMap();
        hashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        // Only user type "5" adds the shop codes filter; other types send just the merchant
        // number.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            hashMap.put("shopCodes", LoginSession.getLoginData().getShopCodes());
        }
        // onFail is empty, so a failed request leaves the new-order count unchanged and shows
        // nothing.
        RetrofitClient.getApiService().post("wop/shop/queryAddOrder", RequestDataHelper.toJson(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                try {
                    // The body is turned back into JSON and reparsed as CommonDataEntity. Its data
                    // is then shown as text, so a data value of 3 is shown as "3".
                    CommonDataEntity entity = GsonUtils.fromJson2(GsonUtils.toJson2(responseDatagram.getBody()), CommonDataEntity.class);
                    HomeNewPresenter.this.getV().showNewOrderCount(String.valueOf(entity.getData()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadBanners(String str) {
        // Empty parameter map; only the common fields added by buildCommonData are sent.
        HashMap<String, String> hashMap = new HashMap<>();
        RetrofitClient.getApiService().post("mer/index/lunbo.do", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                HomeNewPresenter.this.getV().finishRefreshing();
                try {
                    // The server's carousel list is parsed from the body. Local entries are then
                    // inserted at its front.
                    ArrayList<LunBoEntity.DataBean> data = GsonUtils.fromJson2(GsonUtils.toJson2(responseDatagram.getBody()), LunBoEntity.class).getData();
                    // With route code Y01, an in-app screen entry is put first.
                    if (TextUtils.equals(LoginSession.getLoginData().getRoute_code(), "Y01")) {
                        LunBoEntity.DataBean dataBean = new LunBoEntity.DataBean();
                        dataBean.setLuobo_image_url("http://ww1.sinaimg.cn/large/004fAcuVgy1gu877x9iqtj60sr069q6j02.jpg");
                        dataBean.setIs_native(1);
                        dataBean.setNative_path("com.melvoria.housekeeper.ui.activity.home.ArDayDayPayActivity");
                        data.add(0, dataBean);
                    }
                    // With str "1" and route Y01, the front of the list becomes dataBean4,
                    // dataBean3, dataBean2, dataBean and then the server items. Each add(0, ...)
                    // moves earlier inserts back by one.
                    if (TextUtils.equals(str, "1")) {
                        LunBoEntity.DataBean dataBean2 = new LunBoEntity.DataBean();
                        dataBean2.setLuobo_image_url("http://tva1.sinaimg.cn/large/e825fefdgy1gygsoynpwpj20sr069af4.jpg");
                        dataBean2.setIs_native(1);
                        dataBean2.setNative_path("com.melvoria.housekeeper.ui.activity.home.ImageActivity");
                        Bundle bundle = new Bundle();
                        bundle.putInt("BUNDLE_KEY1", R.mipmap.img_banner_dt);
                        dataBean2.setBundle(bundle);
                        data.add(0, dataBean2);
                        LunBoEntity.DataBean dataBean3 = new LunBoEntity.DataBean();
                        dataBean3.setLuobo_image_url("http://tva1.sinaimg.cn/large/e825fefdgy1gygsopchu6j20sr0690vv.jpg");
                        dataBean3.setIs_native(1);
                        dataBean3.setNative_path("com.melvoria.housekeeper.ui.activity.home.ImageActivity");
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("BUNDLE_KEY1", R.mipmap.img_banner_cd);
                        dataBean3.setBundle(bundle2);
                        data.add(0, dataBean3);
                        LunBoEntity.DataBean dataBean4 = new LunBoEntity.DataBean();
                        dataBean4.setLuobo_image_url("http://tva1.sinaimg.cn/large/e825fefdgy1gygsp4b545j20sr06943o.jpg");
                        dataBean4.setJump_path(AppConfig.getActivityDrawUrl(LoginSession.getLoginData().getMerchantNo()));
                        data.add(0, dataBean4);
                    } else if (TextUtils.equals(str, "HS")) {
                        LunBoEntity.DataBean dataBean5 = new LunBoEntity.DataBean();
                        dataBean5.setLuobo_image_url("https://assets.example/img/mini-app/2.0/cj_banner.png");
                        dataBean5.setJump_path(AppConfig.getActivityDrawUrl(LoginSession.getLoginData().getMerchantNo()));
                        new Bundle().putString("name", "empty");
                        data.add(0, dataBean5);
                    }
                } catch (Exception unused) {
                    // Any exception, such as null data when an insert is attempted, shows the
                    // generic error toast.
                    ToastUtils.showShort(R.string.str_err_system);
                }
            }
        });
    }

    public void loadDictBanners(String str) {
        // The full URL is built from the environment base address rather than through
        // getApiService, so XApi's transformers are not applied. Success and failure are read from
        // the raw Response.
        String str2 = AppConfig.getNetAddress().appEnvUrl + "mer/dict/getBanners";
        HashMap hashMap = new HashMap();
        // These identifying fields are sent inside the JSON body, not as HTTP headers.
        hashMap.put("App-Id", "miniapp_mer");
        hashMap.put("operateSystem", "android");
        hashMap.put("positonTypeSerialNo", "M3");
        hashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        hashMap.put("appChannelSign", "YYF");
        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the view callbacks below run on the UI thread.
        RetrofitClient.getInstance().createService(MerchantApi.class).postRequestBody(str2 + "", RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson2(hashMap))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(getV().bindToLifecycle()).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> response) {
                try {
                    // Every outcome ends in showBanners or clearBanners. A non-2xx status, an
                    // empty body, a parse exception or a network error (the second consumer) all
                    // clear the banners.
                    if (!response.isSuccessful() || response.body() == null) {
                        HomeNewPresenter.this.getV().clearBanners();
                        return;
                    }
                    // ResponseBody.string() reads the body stream, so it is read once here and
                    // parsed straight into BannerBean.
                    HomeNewPresenter.this.getV().showBanners(GsonUtils.fromJson2(response.body().string(), BannerBean.class));
                } catch (Exception unused) {
                    HomeNewPresenter.this.getV().clearBanners();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) {
                HomeNewPresenter.this.getV().clearBanners();
            }
        });
    }

    public void loadLast5Orders() {
        HashMap hashMap = new HashMap();
        // Shop users send the list form of their shop codes here, while other methods send
        // getShopCodes.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            hashMap.put("shopCodes", LoginSession.getLoginData().getShopCodeList());
        }
        // The range covers the whole current local day. Today formatted as yyyyMMdd gives
        // "yyyyMMdd 00:00:00" to "yyyyMMdd 23:59:59".
        String formatDate = DateUtils.formatDate(new Date(), "yyyyMMdd");
        hashMap.put("startDateTime", formatDate + " 00:00:00");
        hashMap.put("endDateTime", formatDate + " 23:59:59");
        // Uses buildCommonDataNew because the map holds mixed value types.
        RetrofitClient.getApiService().post("mer/trade/getLast5Order", RequestDataHelper.buildCommonDataNew(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            // Failures are ignored, so the latest-orders list keeps whatever it showed before.
            @Override
            protected void onFail(NetError netError) {
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                try {
                    // The data is reserialized and parsed as a list of HomeOrderEntity.DataBean
                    // before it goes to the view.
                    HomeNewPresenter.this.getV().setLatestOrders(GsonUtils.parseArrayList(GsonUtils.toJson2(responseDatagram.getData()), HomeOrderEntity.DataBean.class));
                } catch (Exception unused) {
                    ToastUtils.showShort(R.string.str_err_system);
                }
            }
        });
    }

    public void loadMerAuthList() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Posts to the same auths endpoint as loadMerAuths but passes the whole list to
        // openWopPage. On success it does not stop the refresh indicator.
        RetrofitClient.getApiService().post("mer/merAuth/getAuths", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                try {
                    // When data is null the page still opens, with an empty list, so openWopPage
                    // gets a list whenever a response arrives.
                    if (responseDatagram.getBody().getData() != null) {
                        List list = GsonUtils.parseArrayList(GsonUtils.toJson2(responseDatagram.getData()), String.class);
                        HomeNewPresenter.this.getV().openWopPage(list);
                        return;
                    }
                    HomeNewPresenter.this.getV().openWopPage(new ArrayList<>());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadMerAuths() {
        HashMap<String, String> hashMap = new HashMap<>();
        RetrofitClient.getApiService().post("mer/merAuth/getAuths", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                // Unlike loadMerAuthList, this stops the refresh indicator before parsing.
                HomeNewPresenter.this.getV().finishRefreshing();
                try {
                    if (responseDatagram.getBody().getData() != null) {
                        List list = GsonUtils.parseArrayList(GsonUtils.toJson2(responseDatagram.getData()), String.class);
                        // The receive entry is visible only when the auth codes include "S007".
                        // Null data hides it.
                        HomeNewPresenter.this.getV().setReceiveVisible(list.contains("S007"));
                        return;
                    }
                    HomeNewPresenter.this.getV().setReceiveVisible(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadMerInvoiceRecord() {
        getV().showLoading4();
        HashMap<String, String> hashMap = new HashMap<>();
        getV().showLoading4();
        // Loading is shown before this call; both callbacks stop the refresh indicator.
        RetrofitClient.getApiService().post("merInvoice/getMerInvoiceRecord", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                HomeNewPresenter.this.getV().finishRefreshing();
                try {
                    // Null data is passed through as null, so handleInvoiceStatus must accept
                    // null.
                    if (responseDatagram.getBody().getData() == null) {
                        HomeNewPresenter.this.getV().handleInvoiceStatus(null);
                        return;
                    }
                    // Non-null data is mapped to MerInvoiceRecordBean. A mapping failure shows the
                    // system-error toast and does not call handleInvoiceStatus.
                    MerInvoiceRecordBean recordBean = GsonUtils.convert(responseDatagram.getBody().getData(), MerInvoiceRecordBean.class);
                    HomeNewPresenter.this.getV().handleInvoiceStatus(recordBean);
                } catch (Exception unused) {
                    ToastUtils.showShort(R.string.str_err_system);
                }
            }
        });
    }

    public void loadNoticeUnreadCount() {
        // Object values are needed because adminId is numeric while the other fields are strings.
        HashMap<String, Object> hashMap = new HashMap<>();
        LoginEntity.DataBean loginData = LoginSession.getLoginData();
        hashMap.put("merchantNo", loginData.getMerchantNo());
        hashMap.put("username", loginData.getUsername());
        hashMap.put("userType", loginData.getUserType());
        // An adminId of 0 is treated as absent, so shopAdminId is sent only for a non-zero id.
        if (loginData.getAdminId() != 0) {
            hashMap.put("shopAdminId", loginData.getAdminId());
        }
        RetrofitClient.getApiService().post("mer/notice/getMerNoticeUnReadCount", RequestDataHelper.buildCommonDataNew(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            // Failures are silent; the unread badge keeps its last value.
            @Override
            protected void onFail(NetError netError) {
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                try {
                    // Parse errors are printed and logged, with no toast.
                    HomeNewPresenter.this.getV().showNoticeUnread(GsonUtils.convert(responseDatagram.getData(), NoticeUnReadBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    public void loadTodayPassengerCount() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        // As in loadAddOrder, only user type "5" narrows the count to its shop codes.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            hashMap.put("shopCodes", LoginSession.getLoginData().getShopCodes());
        }
        RetrofitClient.getApiService().post("mer/trade/todayTradePassengerCount", RequestDataHelper.buildCommonDataNew(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                try {
                    // The data is reserialized and parsed as OrderTodadyEntity.DataBean; a parse
                    // failure shows the generic error toast.
                    HomeNewPresenter.this.getV().showTodayOrderStats(GsonUtils.fromJson2(GsonUtils.toJson2(responseDatagram.getData()), OrderTodadyEntity.DataBean.class));
                } catch (Exception unused) {
                    ToastUtils.showShort(R.string.str_err_system);
                }
            }
        });
    }

    public void openMember() {
        HashMap<String, String> hashMap = new HashMap<>();
        getV().showLoading4();
        // Any successful response, whatever its data, stops the refresh indicator and opens the
        // member list. No parsing is done, so there is no try block.
        RetrofitClient.getApiService().post("mer/member/openMember", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().handleError(netError);
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
                HomeNewPresenter.this.getV().finishRefreshing();
                HomeNewPresenter.this.getV().openMemberList();
            }
        });
    }

    public void openYsdChannel() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Two chained requests: the first fetches two channel ids, and flatMap turns them into a
        // signed login request. Its raw response is mapped to YsdBean.DataBean, and the subscriber
        // opens the resulting URL. An error in any step goes to the error consumer at the end, and
        // openCloudLoan is not called.
        RetrofitClient.getApiService().post("mer/basic/getWechatAndAlipayInfo.do", RequestDataHelper.buildCommonData(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).flatMap(new Function<ResponseDatagram, Publisher<Response<ResponseBody>>>() {
            @Override
            public Publisher<Response<ResponseBody>> apply(ResponseDatagram responseDatagram) throws Exception {
                // The data is reserialized and parsed into a generic map. Both ids are cast to
                // String, so a non-string value throws a ClassCastException into the error path.
                Map infoMap = GsonUtils.parseMap(GsonUtils.toJson2(responseDatagram.getBody().getData()));
                String obj = (String) infoMap.get("alipayId");
                String obj2 = (String) infoMap.get("wechatId");
                // Both ids must be non-empty. If either is null or empty, the branch below shows a
                // message and throws.
                if (!TextUtils.isEmpty(obj) && !TextUtils.isEmpty(obj2)) {
                    // The timestamp is in whole seconds, so 1700000000123 ms becomes 1700000000.
                    // The same string is signed and sent in the request.
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    // The signature covers the timestamp, the merchant code and the channel, keyed
                    // with AppConfig.YSD_SIGN_KEY. It must use the same timestamp string as the
                    // request body.
                    String sign = SignUtils.sign(currentTimeMillis + "", LoginSession.getLoginData().getMerCode(), AppConfig.YSD_CHANNEL, AppConfig.YSD_SIGN_KEY);
                    // Each id is wrapped in a one-element list. The second id's list is passed to
                    // YsdRequestBean before the first id's list.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(obj);
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(obj2);
                    // The inner request also runs on IO, is observed on the main thread and is
                    // bound to the view's lifecycle.
                    return RetrofitClient.getInstance().createService(MerchantApi.class).requestWithYsdInfo(AppConfig.YSD_URL + "/api/user/channel/login", new YsdRequestBean(currentTimeMillis + "", LoginSession.getLoginData().getMerCode(), AppConfig.YSD_CHANNEL, sign, arrayList2, arrayList)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(HomeNewPresenter.this.getV().bindToLifecycle());
                }
                // Toast shown when the two ids are incomplete. The throw that follows sends the
                // chain to the error consumer, which only prints the stack trace.
                ToastUtils.showShort((CharSequence) "非常抱歉，您暂时还没有申请资格。请关注公众号【商户助手服务】联系客服。");
                throw null;
            }
        }).map(new Function<Response<ResponseBody>, YsdBean.DataBean>() {
            @Override
            public YsdBean.DataBean apply(Response<ResponseBody> response) throws Exception {
                // Only a 2xx response with a body that parses to a successful YsdBean yields its
                // data.
                if (response.isSuccessful() && response.body() != null) {
                    YsdBean ysdBean = GsonUtils.fromJson2(response.body().string(), YsdBean.class);
                    if (ysdBean != null && ysdBean.isSuccess()) {
                        return ysdBean.getData();
                    }
                }
                return null;
            }
        }).subscribe(new Consumer<YsdBean.DataBean>() {
            @Override
            public void accept(YsdBean.DataBean dataBean) throws Exception {
                // Builds the URL as YSD_URL?access_token=T&expires_in=N&color=263674&channel=C.
                // For example, token abc with 7200 gives
                // ...?access_token=abc&expires_in=7200&color=263674&channel=C.
                String str = AppConfig.YSD_URL;
                String access_token = dataBean.getAccess_token();
                long expires_in = dataBean.getExpires_in();
                String str2 = AppConfig.YSD_CHANNEL;
                HomeNewPresenter.this.getV().openCloudLoan(str + "?access_token=" + access_token + "&expires_in=" + expires_in + "&color=263674&channel=" + str2);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
                // Errors from either request, parsing or the missing-id branch are only printed;
                // the user sees nothing beyond any toast already shown.
                th.printStackTrace();
            }
        });
    }

    public void updateJpushRegId() {
        // Reads the stored push registration id, using "" when none has been saved.
        final String str = (String) PreferenceStore.getPreference("reg_id", "");
        // enqueue sends the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread, where the Handlers below are created.
        RetrofitClient.getInstance().createService(MerchantApi.class).bind(new PushRegistrationModel().buildJiguangParams(str)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                // A network failure schedules another full attempt after 500 ms while fewer than
                // 10 retries have been used.
                if (HomeNewPresenter.this.retryCount < 10) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HomeNewPresenter.this.updateJpushRegId();
                        }
                    }, 500);
                    // The count goes up when a retry is posted, not when it runs. Both callbacks
                    // share it, so mixed failures still stop at 10 retries.
                    HomeNewPresenter.this.retryCount++;
                }
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only a 2xx response with a body that parses as successful returns without
                    // retrying. A false success flag, a non-2xx status, an empty body or a parse
                    // exception all fall through to the retry below.
                    if (response.isSuccessful() && response.body() != null) {
                        if (GsonUtils.fromJson2(response.body().string(), CommonEntity.class).isSuc()) {
                            // The logs include the registration id that was sent.
                            LogUtils.i("jpush update success regId:" + str);
                            return;
                        }
                        LogUtils.i("jpush update error regId:" + str);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Retry the upload up to 10 times, 500 ms apart.
                if (HomeNewPresenter.this.retryCount < 10) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HomeNewPresenter.this.updateJpushRegId();
                        }
                    }, 500);
                    HomeNewPresenter.this.retryCount++;
                }
            }
        });
    }

    public void updateToken() {
        // Sends the same identity fields as loadNoticeUnreadCount, with shopAdminId only for a
        // non-zero admin id.
        HashMap<String, Object> hashMap = new HashMap<>();
        LoginEntity.DataBean loginData = LoginSession.getLoginData();
        hashMap.put("merchantNo", loginData.getMerchantNo());
        hashMap.put("username", loginData.getUsername());
        hashMap.put("userType", loginData.getUserType());
        if (loginData.getAdminId() != 0) {
            hashMap.put("shopAdminId", loginData.getAdminId());
        }
        // The response content is ignored on success. A failure only stops the refresh indicator
        // and shows no error.
        RetrofitClient.getApiService().post("mer/users/updateToken", RequestDataHelper.buildCommonDataNew(hashMap)).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<ResponseDatagram>() {
            @Override
            protected void onFail(NetError netError) {
                HomeNewPresenter.this.getV().finishRefreshing();
            }

            @Override
            public void onNext(ResponseDatagram responseDatagram) {
            }
        });
    }
}
