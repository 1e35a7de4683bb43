// Stand-in for cn.bingoogolapple.qrcode.core.QRCodeView (BGAQRCode-Android), built on the served dm7
// BarcodeScannerView, which runs the camera preview: subclasses decode the preview frames, and the
// delegate hears of a result, of the light getting dark or bright, and of a camera that cannot open.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.IViewFinder;

public abstract class QRCodeView extends BarcodeScannerView {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final int DARK_LUMINANCE = 60;

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Delegate mDelegate;
    protected volatile boolean mSpotting;
    private ScanBoxView mScanBoxView;
    private Boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        mScanBoxView = new ScanBoxView(context);
        return mScanBoxView;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Opens the back camera; the delegate hears of it when there is none or no permission for it. */
    @Override
    public void startCamera() {
        if (Camera.getNumberOfCameras() == 0
                || getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        super.startCamera();
    }

    /** Starts decoding preview frames, the scan frame showing. */
    public void startSpotAndShowRect() {
        mSpotting = true;
        resumeCameraPreview();
    }

    public void openFlashlight() {
        setFlash(true);
    }

    public void closeFlashlight() {
        setFlash(false);
    }

    public void onDestroy() {
        mSpotting = false;
        stopCamera();
        mDelegate = null;
    }

    /** Tells the delegate when the mean luminance of a preview frame crosses the dark line. */
    protected void checkBrightness(byte[] yuv, int width, int height) {
        long sum = 0;
        int count = 0;
        for (int i = 0; i < width * height && i < yuv.length; i += 10) {
            sum += yuv[i] & 0xff;
            count++;
        }
        boolean dark = count > 0 && sum / count < DARK_LUMINANCE;
        if (mDark == null || mDark != dark) {
            mDark = dark;
            mainHandler.post(() -> {
                if (mDelegate != null) {
                    mDelegate.onCameraAmbientBrightnessChanged(dark);
                }
            });
        }
    }
}
