/*
 * Shows the store's QR code with its name and address, plus the current delivery and self-pickup
 * settings, each of which opens its own settings screen. onResume asks the presenter for both the
 * store settings and the store details whenever the screen comes to the front, so changes made on
 * those screens show up on return. Results arrive through showStoreAddInfo and showStoreInfo. The
 * QR bitmap is built off the main thread, and the save button stores the content layout as an
 * image in the gallery.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.model.entities.TakeOutInfoBean;
import com.melvoria.housekeeper.mvp.presenter.QrDeliveryPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.ViewHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class QrDelivertyActivity extends XActivity<QrDeliveryPresenter> {


    TextView takeOutStatusView;
    TextView getSelfStatusView;
    ImageView backgroundImage;
    TextView storeNameView;
    ImageView qrCodeImage;
    TextView storeAddressView;
    RelativeLayout contentLayout;
    private View takeOutLayout;
    private View getSelfLayout;
    private View saveButton;
    /**
     * Last settings received in showStoreAddInfo; it stays null until then, and while it is null
     * the two entries show a toast instead of opening.
     */
    QrStoreAddBean storeInfo;


    @Override
    public void bindUI(View rootView) {
        takeOutStatusView = findViewById(R.id.tv_take_set);
        getSelfStatusView = findViewById(R.id.tv_get_self);
        backgroundImage = findViewById(R.id.iv_bg);
        storeNameView = findViewById(R.id.tv_store_name);
        qrCodeImage = findViewById(R.id.iv_code);
        storeAddressView = findViewById(R.id.tv_store_address);
        contentLayout = findViewById(R.id.rl_content);
        takeOutLayout = findViewById(R.id.ll_take_out);
        getSelfLayout = findViewById(R.id.ll_get_self);
        saveButton = findViewById(R.id.btn_save);
        takeOutLayout.setOnClickListener(v -> onEntryClicked(v));
        getSelfLayout.setOnClickListener(v -> onEntryClicked(v));
        saveButton.setOnClickListener(v -> onEntryClicked(v));
    }

    /**
     * All three click targets share this handler, which switches on the view id.
     */
    void onEntryClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_take_out:
                if (storeInfo != null) {
                    Bundle mBundle = new Bundle();
                    // QrDeliverySetActivity reads an int under the same key as its initial
                    // delivery type.
                    mBundle.putInt("BUNDLE_KEY1", storeInfo.getDeliveryModel());
                    ActivityLauncher2.startActivity(mBundle, QrDeliverySetActivity.class);
                }else {
                    ToastHelper.showShort("信息不完全，请关闭页面重试");
                }
                break;
            case R.id.ll_get_self:
                if (storeInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("BUNDLE_KEY1",storeInfo.getOffline());
                    ActivityLauncher2.startActivity(bundle,QrGetSelfSetActivity.class);
                }else{
                    ToastHelper.showShort("信息不完全，请关闭页面重试");
                }
                break;
            case R.id.btn_save:
                // Only what is drawn inside contentLayout ends up in the saved picture.
                ViewHelper.saveViewToGallery(context, contentLayout);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_take_out;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public void showStoreAddInfo(QrStoreAddBean result) {
        storeInfo = result;
        // Any delivery model other than 0 gets the second label, so 2 reads the same as 1; the
        // self-pickup flag below follows the same 0 versus non-zero rule.
        takeOutStatusView.setText(result.getDeliveryModel()==0?"不配送":"商家自行配送");
        getSelfStatusView.setText(result.getOffline()==0?"已关闭":"已开启");
    }

    @Override
    public QrDeliveryPresenter createPresenter() {
        return new QrDeliveryPresenter();
    }

    public void showStoreInfo(TakeOutInfoBean.DataBean data) {
        storeNameView.setText(data.getStoreName());
        storeAddressView.setText(data.getStoreBusinessAddress());
        // The QR code encodes the store's sn value exactly as returned.
        showQrCode(data.getSn());
    }

    public void showQrCode(String content) {
        // 耗时操作
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Runs on an io thread: the logo is decoded and passed to the encoder together
                // with an 85dp size. bindLifecycle then ties the subscription to this activity,
                // and the result is delivered on the main thread.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_litle_logo);
                emitter.onNext(QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 85), Color.BLACK, logo));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Bitmap>bindLifecycle())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // 回到主线程更新UI
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    // Any error from decoding or encoding ends here without a message, leaving the
                    // image view as it was.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, so coming back from either settings screen reloads the
        // status labels.
        getPresenter().loadStoreList();
        getPresenter().query();
    }
}
