/*
 * Camera preview view that decodes barcodes with the ZBar ImageScanner and delivers one result per
 * scan session. startScanning stores a ResultHandler and resumes the preview. Each preview frame
 * is then rotated when the screen is portrait, cropped to the framing rectangle and scanned. A
 * miss re-arms a one-shot preview callback for the next frame, while a hit posts to the main
 * thread, which clears the handler, stops the preview and calls the handler once. The enabled
 * symbologies come from setFormats or, by default, from ZBarFormat.SUPPORTED_FORMATS, and
 * initScanner pushes them into a new scanner.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.DisplayUtils;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

/**
 * ZBar扫描视图实现
 * 提供二维码和条形码的扫描功能，基于ZBar库
 */
public class ZBarScannerView extends BarcodeScannerView {
    private static final String TAG = "ZBarScannerView";

    // 加载ZBar原生库
    static {
        // Runs once when the class loads, before any constructor creates an ImageScanner.
        System.loadLibrary("iconv");
    }

    private ImageScanner scanner;          // ZBar扫描器实例
    private List<ZBarFormat> formats;      // 支持的格式列表
    private ResultHandler resultHandler;    // 结果处理回调

    /**
     * 结果处理接口
     */
    public interface ResultHandler {
        void handleResult(ScanResult2 rawResult);
    }

    public ZBarScannerView(Context context) {
        super(context);
        initScanner();  // 初始化扫描器
    }

    public ZBarScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initScanner();  // 初始化扫描器
    }

    /**
     * 初始化ZBar扫描器
     */
    public void initScanner() {
        scanner = new ImageScanner();
        // Symbol type 0 applies the setting to every symbology; a density of 3 scans every third
        // pixel row and column, trading some accuracy for speed.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        // Every symbology is turned off first so that only the formats enabled in the loop below
        // end up active.
        scanner.setConfig(0, Config.ENABLE, 0);  // 先禁用所有格式

        // 启用指定的格式
        Collection<ZBarFormat> formatList = getFormats();
        for (ZBarFormat format: formatList) {
            // The format's code is used as the ZBar symbol type, so QRCODE enables type 64.
            scanner.setConfig(format.getCode(), Config.ENABLE, 1);
        }
    }

    /**
     * 开始扫描
     * @param resultHandler 扫描结果处理回调
     */
    public void startScanning(ResultHandler resultHandler) {
        // The handler is set before the preview resumes because onPreviewFrame drops every frame
        // while resultHandler is null.
        this.resultHandler = resultHandler;
        super.resumeCameraPreview();
    }

    /**
     * 获取支持的格式列表
     * @return 支持的格式集合
     */
    public Collection<ZBarFormat> getFormats() {
        // A null list means no custom selection, and the shared default list itself is returned,
        // not a copy.
        if(formats == null) {
            return ZBarFormat.SUPPORTED_FORMATS;  // 默认支持的格式
        }
        return formats;
    }

    /**
     * 设置支持的格式
     * @param formats 要设置的格式列表
     */
    public void setFormats(List<ZBarFormat> formats) {
        // A fresh ImageScanner is built, so the new set fully replaces the old one; passing null
        // restores the defaults.
        this.formats = formats;
        initScanner();  // 重新初始化扫描器
    }

    /**
     * 设置结果处理回调
     * @param resultHandler 扫描结果处理回调
     */
    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * 相机预览帧回调
     *
     * @param data 图像数据
     * @param camera 相机实例
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A null handler means scanning has not started or a result was already claimed, and this
        // early return does not re-arm the one-shot callback.
        if(resultHandler == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;

            // 处理图像旋转
            if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                int rotationCount = getRotationCount();
                // For a count of 1 or 3 the frame dimensions swap, so a 1920x1080 preview is
                // treated as 1080x1920 when the crop is computed.
                if (rotationCount == 1 || rotationCount == 3) {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }
                // In portrait the pixel data always goes through getRotatedData, even when the
                // count leaves width and height unswapped.
                data = getRotatedData(data, camera);
            }

            // 获取扫描区域
            Rect rect = getFramingRectInPreview(width, height);

            // 创建ZBar图像对象
            Image barcode = new Image(width, height, "");
            barcode.setData(data);
            // Decoding is limited to the framing rectangle, measured in the possibly swapped
            // preview coordinates.
            barcode.setCrop(rect.left, rect.top, rect.width(), rect.height());

            // 执行扫描
            int result = scanner.scanImage(barcode);

            // Any non-zero scan result is treated as a hit; on zero, a new one-shot callback is
            // registered so that the next frame arrives here.
            if (result != 0) {
                // 找到条码，处理结果
                SymbolSet symbols = scanner.getResults();
                final ScanResult2 rawResult = new ScanResult2();
                // Only the first symbol whose UTF-8 text is non-empty is kept; if every symbol is
                // empty, the posted result has null contents and null format.
                for (Symbol symbol : symbols) {
                    String symbolData = new String(symbol.getDataBytes(), StandardCharsets.UTF_8);

                    if(!TextUtils.isEmpty(symbolData)) {
                        rawResult.setContents(symbolData);
                        rawResult.setFormat(ZBarFormat.fromCode(symbol.getType()));
                        break;  // 只取第一个非空结果
                    }
                }

                // 在主线程执行结果回调
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Copying and then nulling the handler on the main thread makes delivery
                        // one-shot: a later runnable posted by another hit finds the field null
                        // and skips the callback.
                        ResultHandler tmpResultHandler = resultHandler;
                        resultHandler = null;  // 重置结果处理器
                        // The preview is stopped before the handler runs, so scanning resumes only
                        // when something calls startScanning or resumes the preview.
                        stopCameraPreview();

                        if(tmpResultHandler != null) {
                            tmpResultHandler.handleResult(rawResult);
                        }
                  }
                });
            } else {
                // 未找到条码，继续扫描
                camera.setOneShotPreviewCallback(this);
            }
        } catch(RuntimeException e) {
            // A RuntimeException from the camera parameters or the scan is logged and the frame is
            // dropped, and this path does not re-arm the one-shot callback.
            Log.e(TAG, e.toString(), e);
        }
    }

}
