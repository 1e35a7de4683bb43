// Stand-in for cn.bingoogolapple.qrcode.core.ScanBoxView (BGAQRCode-Android): the scan frame over the
// camera preview (the served dm7 scanner's view finder) with a tip text below it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import me.dm7.barcodescanner.core.ViewFinderView;

public class ScanBoxView extends ViewFinderView {

    private final Paint tipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText;

    public ScanBoxView(Context context) {
        super(context);
        tipPaint.setColor(Color.WHITE);
        tipPaint.setTextAlign(Paint.Align.CENTER);
        tipPaint.setTextSize(BGAQRCodeUtil.dp2px(context, 14));
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = getFramingRect();
        if (frame != null && !TextUtils.isEmpty(tipText)) {
            canvas.drawText(tipText, frame.centerX(), frame.bottom + tipPaint.getTextSize() * 2, tipPaint);
        }
    }
}
