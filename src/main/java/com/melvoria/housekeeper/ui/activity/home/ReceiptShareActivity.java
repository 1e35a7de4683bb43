/*
 * Displays a receipt passed in the intent as a shareable card with the merchant name, receipt
 * name, amount or a payer-entered-amount prompt, expiry date and a QR code built from the
 * receipt's serial number. bindUI finds the views and sends all three share buttons to one
 * handler. initData reads the receipt, fills the texts, and then calls showQrCode, which encodes
 * the QR image off the main thread. Each share button captures the card layout as an image file.
 * It then saves the file to the gallery, shares it to WeChat through JShare, or hands it to the
 * Alipay helper.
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
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.LogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.utils.AlipayHelper;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ScreenshotUtils;

import app.common.AppConfig;
import app.common.LoginSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.Date;

public class ReceiptShareActivity extends XActivity {

    LinearLayout contentLayout;
    TextView merchantNameText;
    TextView receiptNameText;
    TextView amountText;
    TextView hintText;
    ImageView qrCodeImage;
    TextView timeText;

    private View codeShareView;
    private View wechatShareView;
    private View aliShareView;

    /**
     * Set once in initData from the "BUNDLE_KEY1" extra and dereferenced there without a null
     * check, so the launching screen must always supply it.
     */
    private ReceiptBean.RowsBean receiptBean;

    /**
     * Captures contentLayout to a file asynchronously and only then branches on the clicked view's
     * id, so the shared image is the card as it looks at click time, including the QR code if it
     * has loaded. Capture errors are swallowed, so a failed capture gives no feedback.
     */
    void onShareClick(View v) {
        ScreenshotUtils.captureViewAsync((RxAppCompatActivity) context, contentLayout).subscribe((imgFile) -> {
            switch (v.getId()) {
                case R.id.stv_code:
                    ScreenshotUtils.saveImageToGallery((RxAppCompatActivity) context, imgFile);
                    break;
                case R.id.stv_wechat:
                    ShareParams params = new ShareParams();
                    // Share type 2 is paired with the captured file's absolute path, and a null
                    // listener is passed, so the share result is not reported back here.
                    params.setShareType(2);
                    params.setImagePath(imgFile.getAbsolutePath());
                    JShareInterface.share(Wechat.Name, params, null);
                    break;
                case R.id.stv_ali:
                    AlipayHelper.getInstance().shareImage(imgFile.getAbsolutePath());
                    break;
            }
        }, (e) -> {

        });
    }

    /**
     * Each share view calls the same handler, which tells the buttons apart by view id.
     */
    @Override
    public void bindUI(View rootView) {
        contentLayout = findViewById(R.id.ll_content);
        merchantNameText = findViewById(R.id.tv_mer_name);
        receiptNameText = findViewById(R.id.tv_receipt_name);
        amountText = findViewById(R.id.tv_amt);
        hintText = findViewById(R.id.tv_hint);
        qrCodeImage = findViewById(R.id.iv_code);
        timeText = findViewById(R.id.tv_time);


        codeShareView = findViewById(R.id.stv_code);
        wechatShareView = findViewById(R.id.stv_wechat);
        aliShareView = findViewById(R.id.stv_ali);

        codeShareView.setOnClickListener(v -> onShareClick(v));
        wechatShareView.setOnClickListener(v -> onShareClick(v));
        aliShareView.setOnClickListener(v -> onShareClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_share;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        receiptBean = getIntent().getParcelableExtra("BUNDLE_KEY1");


        merchantNameText.setText(LoginSession.getLoginData().getMerchantName());
        receiptNameText.setText(receiptBean.getReceiptName());

        // A createType of 0 shows the stored amount. Any other value hides the hint, shrinks the
        // amount text to 18 and shows a fixed prompt that the payer enters the amount.
        if (receiptBean.getCreateType() == 0) {
            // Concatenating with an empty string turns the numeric amount into text for setText.
            amountText.setText(receiptBean.getReceiptAmount() + "");
        } else {
            hintText.setVisibility(View.GONE);
            amountText.setTextSize(18);
            amountText.setText("由付款方输入金额");
        }

        String date = "";
        // The configured default expiry value is the receiver of equals, so a null end time does
        // not throw here; a match shows a fixed "no limit" label instead of a date.
        if (AppConfig.defaultExpireTime.equals(receiptBean.getEndTime())) {
            date = "不限";
        } else {
            try {
                // Reparses the "yyyy-MM-dd HH:mm:ss" end time into a year-month-day form whose
                // month and day have no leading zeros. On a ParseException, date stays empty and
                // the label shows only its prefix.
                Date dt = DateUtils.parseWithPattern(receiptBean.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                date = DateUtils.formatDate(dt, "yyyy年M月d日");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        timeText.setText("收款截止时间：" + date);

        String qrUrl = AppConfig.getReceiptUrl(receiptBean.getSerialNo());

        showQrCode(qrUrl);
    }

    /**
     * Builds a 166dp QR bitmap with a small logo on an io thread and sets it on the main thread.
     * bindToLifecycle drops the result if the activity ends first, and errors are ignored, leaving
     * the image blank.
     */
    private void showQrCode(String content) {
        LogUtils.i("二维码地址：" + content);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Decoded inside subscribe so that loading the logo also runs on the io thread.
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_litle_logo);

                emitter.onNext(QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 166), Color.BLACK
                        , logo));

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((bitmap -> {
                    qrCodeImage.setImageBitmap(bitmap);
                }), (e) -> {

                });
    }

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }
}
