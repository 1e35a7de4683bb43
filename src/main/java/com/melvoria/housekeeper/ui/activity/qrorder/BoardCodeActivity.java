/*
 * Shows one board's QR code with a logo and a board number label, and lets the user save that
 * block as an image. initData reads the code content and board name from the extras BUNDLE_KEY1
 * and BUNDLE_KEY2. It then starts generateQrCode, which builds the bitmap on a worker thread and
 * sets it on qrCodeView. bindUI must run first so that the views are assigned. The save button
 * passes contentLayout, the container holding both the code and the label, to ViewHelper.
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
import com.melvoria.housekeeper.utils.ViewHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BoardCodeActivity extends XActivity {

    RelativeLayout contentLayout;

    ImageView qrCodeView;

    TextView boardNameView;

    private View saveButton;

    @Override
    public void bindUI(View rootView) {
        contentLayout = findViewById(R.id.rl_content);
        qrCodeView = findViewById(R.id.iv_code);
        boardNameView = findViewById(R.id.tv_board_name);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(v -> saveImage());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_board_code;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String qrContent = getIntent().getStringExtra("BUNDLE_KEY1");
        String boardName = getIntent().getStringExtra("BUNDLE_KEY2");

        generateQrCode(qrContent);
        // If the extra is absent, string concatenation turns the null into the text "null" after
        // the prefix.
        boardNameView.setText("编号 " + boardName);
    }

    void saveImage(){
        ViewHelper.saveViewToGallery(this,contentLayout);
    }

    // 在后台线程生成带 logo 的二维码，完成后显示在界面上
    public void generateQrCode(String content){
        // Decoding the logo and encoding the code run on the io scheduler. The bitmap is delivered
        // on the main thread because only that thread may touch the ImageView. bindToLifecycle
        // ties the stream to this activity's lifecycle.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_litle_logo);
                // The 85 dp side is converted to pixels for the current screen; at a density of 2
                // that is 170 px. The modules are black and the logo bitmap is handed to the
                // encoder.
                Bitmap result = QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(context, 85), Color.BLACK,logo);
                // Exactly one bitmap is emitted and onComplete is never called, so the subscriber
                // only ever receives this value or an error.
                emitter.onNext(result);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(qrCodeView::setImageBitmap, new Consumer<Throwable>() {
                    // An encoding error lands here and nothing is done, so the image view keeps
                    // whatever it showed before.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
