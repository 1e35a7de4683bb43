/*
 * Feeds the app's scanner screens a made-up camera frame holding a QR code, then checks the result
 * each screen finishes with. giveCamera grants the camera permission and registers one back-facing
 * camera with Robolectric's camera shadow, so the scanner has a camera to open when it is built.
 * showCode waits for the scanner view to open that camera and draws the code into an NV21 preview
 * buffer, centred in the scan frame. It then passes the buffer to the view as a preview frame and
 * waits for the activity to finish.
 */
package com.melvoria.housekeeper.shops;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.home.QrScanActivity;
import com.melvoria.housekeeper.ui.activity.home.QrScanAmtActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The scanners: the camera (Robolectric's) hands a picture of a code, the scanner returns its text. */
public class ScanTest extends AppTest {

    /** A device with a back camera the app may use. */
    static void giveCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** The camera the scanner opened hands it a preview picture (NV21) of the code. */
    static void showCode(Activity scanner, String text) throws Exception {
        BarcodeScannerView view = scanner.findViewById(R.id.zxingview);
        // The scanner view keeps its camera wrapper in a private field, read here by reflection.
        // The field is null until the view has opened the camera, hence the polling.
        Field field = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        field.setAccessible(true);
        // A one-element array lets the lambda pass the wrapper out, because a lambda can only
        // capture effectively final locals.
        CameraWrapper[] wrapper = new CameraWrapper[1];
        waitUntil(() -> {
            try {
                return (wrapper[0] = (CameraWrapper) field.get(view)) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Camera camera = wrapper[0].mCamera;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is held inside the scan frame.
        Rect frame = view.getFramingRectInPreview(size.width, size.height);
        // The code takes four fifths of the frame's shorter side, leaving a margin inside the
        // frame. For a 500 x 400 frame that is 400 * 4 / 5 = 320 pixels.
        int side = Math.min(frame.width(), frame.height()) * 4 / 5;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds a full-size luminance plane followed by a half-size interleaved chroma plane,
        // so it needs width * height * 3 / 2 bytes. A 640 x 480 preview needs 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Luminance 0xFF is white, so the frame starts blank and only the code's dark modules are
        // set to 0.
        Arrays.fill(nv21, (byte) 0xFF);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Offsetting by the frame centre minus half the side centres the code. Row y
                    // of the code lands on preview row y + centerY - side / 2.
                    nv21[(y + frame.centerY() - side / 2) * size.width + x + frame.centerX() - side / 2] = 0;
                }
            }
        }
        // Chroma 128 is neutral, so the picture stays grey.
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        view.onPreviewFrame(nv21, camera);
        waitUntil(scanner::isFinishing);
    }

    @Test
    public void scanReturnsTheCodeText() throws Exception {
        giveCamera();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrScanActivity.class)
                .putExtra("title", "扫一扫").putExtra("bottomTip", "请扫描设备条码");
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, intent).setup().get();
        showCode(scanner, "SN20240001:k9");
        assertEquals(300, shadowOf(scanner).getResultCode());
        assertEquals("SN20240001:k9", shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void payScanTellsThePayTab() throws Exception {
        giveCamera();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrScanAmtActivity.class)
                .putExtra("type", "pay").putExtra("topTip", "￥12.50");
        QrScanAmtActivity scanner = Robolectric.buildActivity(QrScanAmtActivity.class, intent).setup().get();
        showCode(scanner, "284712345678901234");
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("284712345678901234", result.getStringExtra("result"));
        // selectType carries back the pay type the screen was opened with, beside the scanned
        // text.
        assertEquals("pay", result.getStringExtra("selectType"));
    }
}
