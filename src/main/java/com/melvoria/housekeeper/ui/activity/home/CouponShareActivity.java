/*
 * Displays a share card with the merchant name and a QR code for a coupon. It lets the user send a
 * screenshot of the card to WeChat, to WeChat Moments, or to the gallery. initData reads the
 * logged-in user and the "info" CouponBean extra, then builds the QR content through AppConfig.
 * The bitmap is encoded on an io thread and set on the main thread. The title bar's right text
 * opens a share popup. Its listener captures contentLayout to a file asynchronously and then hands
 * that file to JShare or to the gallery helper.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CouponBean;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.view.SharePopup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.common.AppConfig;
import app.common.LoginSession;

import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 *  卡券分享界面
 */
public class CouponShareActivity extends XActivity {
    /**
     * The card area that is captured as the shared image.
     */
    FrameLayout contentLayout;
    SharePopup shareDialog;
    TextView merchantNameView;
    ImageView qrCodeView;

    /**
     * Only builds and configures the popup at full screen width, anchored to the bottom. The popup
     * is shown later from the title bar click.
     */
    private void showShareDialog() {
        shareDialog = new SharePopup(context);
        shareDialog.setWidth(ScreenshotUtils.getScreenWidth());
        shareDialog.setPopupGravity(Gravity.BOTTOM);
        shareDialog.setOnShareListener(new ShareOptionListener());
    }

    @Override
    public void bindUI(View rootView) {
        contentLayout = findViewById(R.id.fl_content);

        merchantNameView = findViewById(R.id.tn_name);
        qrCodeView = findViewById(R.id.iv_code);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_share;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires a logged-in user, because the merchant name is read from this object without a
        // null check.
        LoginEntity.DataBean curUser = LoginSession.getLoginData();

        merchantNameView.setText(curUser.getMerchantName());
        // The "info" extra must hold a CouponBean, because its id is read directly to build the QR
        // content.
        CouponBean couponInfo = getIntent().getParcelableExtra("info");
        createQrCode(AppConfig.buildCouponQrContent(couponInfo.getId()));
        // The listener is attached before shareDialog is created on the line after this block.
        // This works because the field is read only when the user clicks.
        titleBar.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.showPopupWindow();
            }
        });
        showShareDialog();
    }

    public void createQrCode(String content) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {

                // 155 dp is converted to pixels for the square size. At a density of 3, for
                // example, that is 465 px. The code is drawn in black with no logo.
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 155), Color.BLACK, null);

                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle()).subscribe((bitmap) -> qrCodeView.setImageBitmap(bitmap), throwable -> {

        });
    }


    private class ShareOptionListener implements com.melvoria.housekeeper.view.SharePopup.OnShareListener {
        @Override
        public void onShare(final int option) {
            // Option -1 only closes the popup, without capturing a screenshot.
            if (option == -1) {
                shareDialog.dismiss();
                return;
            }
            // The screenshot is taken only for options other than -1. It is captured
            // asynchronously, and each case then uses the resulting file.
            ScreenshotUtils.captureViewAsync((RxAppCompatActivity) context, contentLayout).subscribe((file) -> {
                switch (option) {
                    case 0:
                        ShareParams shareParams = new ShareParams();
                        shareParams.setShareType(2);
                        shareParams.setImagePath(file.getAbsolutePath());

                        JShareInterface.share(Wechat.Name, shareParams, null);
                        break;

                    case 1:
                        ShareParams shareParams2 = new ShareParams();
                        shareParams2.setShareType(2);
                        shareParams2.setImagePath(file.getAbsolutePath());


                        JShareInterface.share(WechatMoments.Name, shareParams2, null);
                        break;

                    case 2:
                        // Option 2 saves the captured file to the gallery instead of sharing it.
                        ScreenshotUtils.saveImageToGallery((RxAppCompatActivity) context, file);
                        break;
                }
                // The popup closes after any handled option. If the capture fails, the popup stays
                // open.
                shareDialog.dismiss();

            }, throwable -> {

            });


        }
    }
}
