/*
 * Builds and shows a payment QR code for the device passed under BUNDLE_KEY1 and lets the user
 * save a snapshot of the displayed card. initData fills the card text, wires the title bar's right
 * text to the save path, and asks the presenter to load the code for the device's serial.
 * generateQrCode takes the content to encode, rewrites it when the device carries a cashier
 * amount, and renders the bitmap off the main thread. Saving draws the content layout into a
 * bitmap, writes it to a cache file and registers it with the media store. The optional type extra
 * SX_POST swaps the logo and background and hides the device name.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.taldalix.utils.CacheFileUtils;
import cn.taldalix.xdroidmvp.log.Logger2;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import org.apache.commons.codec.binary.Base64;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.mvp.presenter.QrCodePresenter;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeActivity extends XActivity<QrCodePresenter> {

    RelativeLayout contentLayout;
    TextView codeText;
    TextView posTitleText;
    TextView merNameText;
    ImageView codeImage;
    LinearLayout codeBgLayout;
    TextView deviceNameText;
    ImageView logoImage;

    DeviceEntity.DataBean device;
    String codeType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        device = getIntent().getParcelableExtra("BUNDLE_KEY1");
        codeType = getIntent().getStringExtra("type");
        // Without a device there is no serial to encode, so the screen closes before any view is
        // filled.
        if (null == device) {
            ToastHelper.showShort("sn为空，不能生成付款码");
            finish();
            return;
        }

        if (TextUtils.equals(codeType, "SX_POST")) {
            logoImage.setImageResource(R.mipmap.img_jyhf);
            deviceNameText.setVisibility(View.GONE);
            codeBgLayout.setBackgroundResource(R.drawable.shape_white_6dp);
        }

        codeText.setText(device.getSn());
        deviceNameText.setText(device.getDevice_name());
        // The cashier title replaces the default title only when the device also has a cashier
        // amount above zero.
        if (!TextUtils.isEmpty(device.getCashierTitle()) && hasCashierAmount()) {
            posTitleText.setText(device.getCashierTitle());
        }
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = captureContent();
                File cache = CacheFileUtils.getCacheDirectory(context);
                // Each save gets a new file named by the current time, created empty first because
                // saveBitmap refuses a file that does not exist.
                File file = new File(cache, System.currentTimeMillis() + ".jpg");
                FileUtils.createOrExistsFile(file);
                if (saveBitmap(bitmap, file)) {
                    ToastHelper.showShort("保存成功");
                } else {
                    ToastHelper.showShort("保存失败,请重试");
                }
            }
        });

        // A fresh timestamp-named path in the cache directory is handed to the presenter together
        // with the serial.
        File file = new File(CacheFileUtils.getCacheDirectory(this), "img_" + System.currentTimeMillis());
        getPresenter().loadQrCode(device.getSn(), file);
    }



    @Override
    public void bindUI(View rootView) {
        contentLayout = findViewById(R.id.fl_content);

        codeText = findViewById(R.id.tv_code);
        posTitleText = findViewById(R.id.tv_pos_title);
        merNameText = findViewById(R.id.tv_mer_name);
        codeImage = findViewById(R.id.iv_code);
        codeBgLayout = findViewById(R.id.ll_code_bg);
        deviceNameText = findViewById(R.id.tv_device_name);
        logoImage = findViewById(R.id.iv);


    }

    /**
     * Renders the content layout at its current size into an ARGB_8888 bitmap. The layout must
     * already be measured, since Bitmap.createBitmap rejects a zero width or height.
     */
    private Bitmap captureContent() {
        int width = contentLayout.getWidth();
        int height = contentLayout.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        contentLayout.draw(canvas);
        return bitmap;
    }

    private boolean saveBitmap(Bitmap mBitmap, File file) {
        // Returns false without writing for a null or zero-byte bitmap or a missing file.
        if (mBitmap == null || mBitmap.getByteCount() == 0 || !file.exists()) {
            return false;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();

            // 最后通知图库更新
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), "星云收款码");
            // 发送广播
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, UriUtils.file2Uri(file)));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public QrCodePresenter createPresenter() {
        return new QrCodePresenter();
    }

    public void generateQrCode(String qrContent) {
        if (hasCashierAmount()) {//收银台付款码，如果有金额，默认付这个金额
            // With a cashier amount, "cashier/wpcode" becomes "dynamic". Then "_" and the
            // Base64.encodeBase64String output of the JSON of amt, title and templateType 1 are appended,
            // e.g. "h/cashier/wpcode/s" becomes "h/dynamic/s_" plus that output.
            qrContent = qrContent.replace("cashier/wpcode", "dynamic");
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("amt", device.getCashierAmount());
            paramsMap.put("title", device.getCashierTitle());
            paramsMap.put("templateType", 1);
            qrContent = qrContent + "_" + Base64.encodeBase64String(GsonUtils.serialize(paramsMap).getBytes());
        }
        Logger2.d("qr code : " + qrContent);
        // The anonymous subscriber below can capture only an effectively final variable, and
        // qrContent may have been reassigned above.
        String finalQrContent = qrContent;
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_litle_logo);
                // Encoding runs on the io scheduler with the small logo in the centre and a 140 dp
                // side. The result is delivered on the main thread, and the stream is tied to the
                // activity lifecycle.
                Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(finalQrContent, BGAQRCodeUtil.dp2px(context, 140), Color.BLACK, logo);
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle())
                .subscribe(bitmap -> {
                            codeImage.setImageBitmap(bitmap);
                        }
                        , throwable -> {
                            // 生成失败时不做处理
                        });
    }

    /**
     * True only when the device's cashier amount is above zero; a NumberFormatException while
     * reading it is printed and counts as no amount.
     */
    private boolean hasCashierAmount() {
        try {
            if (device.getCashierAmount() > 0.0d) {
                return true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }
}
