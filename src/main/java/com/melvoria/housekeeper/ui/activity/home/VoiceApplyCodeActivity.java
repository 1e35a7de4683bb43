/*
 * Shows the logged-in merchant's number and name together with a QR code. The QR content is a URL
 * made of the help URL, "/dynamic/", the app code, an underscore and a Base64 string. The Base64
 * string encodes JSON holding the order amount, the current time, a fixed validity value and the
 * channelWater extra. The amount comes from the "amt" extra. The bitmap is built on an io thread
 * and set on the main thread.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.GsonUtils;

import app.common.AppConfig;
import app.common.LoginSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class VoiceApplyCodeActivity extends XActivity {
    TextView merNoText;
    TextView merNameText;
    TextView payStatusText;
    ImageView qrCodeImage;

    /**
     * 0 when the "amt" extra is absent.
     */
    private float amount;

    @Override
    public void bindUI(View rootView) {
        qrCodeImage = findViewById(R.id.iv_code);
        merNoText = findViewById(R.id.tv_mer_no);
        merNameText = findViewById(R.id.tv_mer_name);
        payStatusText = findViewById(R.id.tv_pay_status);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_apply_code;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String channelWater = getIntent().getStringExtra("channelWater");


        LoginEntity.DataBean dataBean = LoginSession.getLoginData();

        merNoText.setText(dataBean.getMerchantNo());
        merNameText.setText(dataBean.getMerchantName());
        amount = getIntent().getFloatExtra("amt", 0);

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Map<String, Object> params = new HashMap<>();

                // Sent as a string, so for example 12.5f becomes "12.5". The time is taken when
                // encoding runs, so each opening of the screen yields different QR content.
                params.put("order_amt", (amount + ""));
                params.put("time", System.currentTimeMillis());
                params.put("validity", 1800000);
                params.put("channelWater", channelWater);

                String content = GsonUtils.serialize(params);

                try {
                    System.out.println("加密前：" + content);
                    // Base64-encodes the JSON bytes in the platform default charset. If encoding
                    // throws, the exception is printed and content stays as the raw JSON.
                    content = org.apache.commons.codec.binary.Base64.encodeBase64String(content.getBytes());
                    System.out.println("加密后：" + content);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The result has the form helpUrl + "/dynamic/" + appCode + "_" + encoded payload.
                StringBuilder sb = new StringBuilder();

                sb.append(AppConfig.getHelpUrl() + "/dynamic/");
                sb.append(AppConfig.getAppCode());
                sb.append("_");

                sb.append(content);

                cn.taldalix.xdroidmvp.log.Logger2.d("二维码内容=\n" + sb.toString());


                // Encodes at 180dp with no logo. Errors reach an empty handler, so a failure
                // leaves the image blank.
                emitter.onNext(QRCodeEncoder.syncEncodeQRCode(sb.toString(), DensityUtils.dp2px(context, 180), Color.BLACK
                        , null));

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
