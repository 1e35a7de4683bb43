/*
 * Shows a coupon's QR code under the merchant name and saves either the code alone or the whole
 * poster to the gallery. initData reads "card_id", builds the coupon URL from it and renders the
 * QR code in the background. Each save button captures its own layout to a file asynchronously and
 * then saves that file. There is no presenter: createPresenter returns null.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.LogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.ScreenshotUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import app.common.AppConfig;
import app.common.LoginSession;

/** 卡券下载 */
public class CouponDownloadActivity extends XActivity {
  private LinearLayout contentLayout, codeLayout;

  private ImageView codeImage;
  private TextView merNameText;

  /** 保存到相册 */
  private void onClick(View view) {
    switch (view.getId()) {
      case R.id.stv_code:
      case R.id.stv_poster:
        Observable<File> cardView =
            view.getId() == R.id.stv_code
                ? ScreenshotUtils.captureViewAsync((RxAppCompatActivity) context, codeLayout)
                : ScreenshotUtils.captureViewAsync((RxAppCompatActivity) context, contentLayout);
        cardView
            .subscribe(
                file -> {
                  ScreenshotUtils.saveImageToGallery((RxAppCompatActivity) context, file);
                },
                error -> {});
        break;
    }
  }

  @Override
  public void bindUI(View rootView) {
    contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    merNameText = (TextView) findViewById(R.id.tv_mer_name);
    codeLayout = (LinearLayout) findViewById(R.id.llCode);

    codeImage = (ImageView) findViewById(R.id.iv_code);
    findViewById(R.id.stv_code)
        .setOnClickListener(
            view -> {
              onClick(view);
            });
    findViewById(R.id.stv_poster)
        .setOnClickListener(
            view -> {
              onClick(view);
            });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_coupon_download;
  }

  @Override
  public Object createPresenter() {
    return null;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    String card_id = getIntent().getStringExtra("card_id");
    // The merchant name comes from the stored login data, so a logged-in session is needed here.
    merNameText.setText(LoginSession.getLoginData().getMerchantName());
    String couponUrl = AppConfig.buildCouponUrl(card_id);
    showQrCode(couponUrl);
  }

  private void showQrCode(String url) {
    LogUtils.i("二维码地址：" + url);
    // Decoding the logo and encoding the code run on an io thread and the bitmap is set on the
    // main thread; bindToLifecycle stops delivery once the activity's lifecycle ends. The code is
    // 166 dp wide converted to pixels, drawn black with the small logo in the center.
    Observable.create(
            new ObservableOnSubscribe<Bitmap>() {
              @Override
              public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_litle_logo);
                Bitmap bitmap =
                    QRCodeEncoder.syncEncodeQRCode(
                        url, BGAQRCodeUtil.dp2px(context, 166.0F), Color.BLACK, iconBitmap);
                emitter.onNext(bitmap);
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(
            bitmap -> {
              codeImage.setImageBitmap(bitmap);
            },
            throwable -> {});
  }
}
