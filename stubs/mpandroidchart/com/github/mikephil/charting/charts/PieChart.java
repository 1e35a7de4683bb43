// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart 3.x): slices around a center,
// with an optional hole; a tap on a slice highlights it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Unlike the library, a drag never turns the pie here, whatever setRotationEnabled says, and no
 * room is kept for a legend.
 */
public class PieChart extends Chart<PieData> {

    private final RectF mCircleBox = new RectF();
    private float[] mDrawAngles = new float[0];
    private float[] mAbsoluteAngles = new float[0];
    private boolean mDrawEntryLabels = true;
    private boolean mDrawHole = true;
    private boolean mUsePercentValues;
    private boolean mDrawCenterText = true;
    private boolean mRotateEnabled = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    private PieChartRenderer renderer() {
        return (PieChartRenderer) mRenderer;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        calcAngles();
        calculateOffsets();
    }

    /** Each slice's angle in proportion to its value, and the angle where each slice ends. */
    private void calcAngles() {
        IPieDataSet set = mData.getDataSet();
        int count = set.getEntryCount();
        float sum = 0f;
        for (int i = 0; i < count; i++) {
            sum += Math.abs(set.getEntryForIndex(i).getY());
        }
        mDrawAngles = new float[count];
        mAbsoluteAngles = new float[count];
        for (int i = 0; i < count; i++) {
            mDrawAngles[i] = sum == 0 ? 0f : Math.abs(set.getEntryForIndex(i).getY()) / sum * 360f;
            mAbsoluteAngles[i] = (i == 0 ? 0f : mAbsoluteAngles[i - 1]) + mDrawAngles[i];
        }
    }

    /** The largest circle that fits the content area, less the room a highlighted slice moves out. */
    private void calculateOffsets() {
        mViewPortHandler.restrainViewPort(mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset);
        RectF content = mViewPortHandler.getContentRect();
        IPieDataSet set = mData.getDataSet();
        float shift = set.isHighlightEnabled() ? set.getSelectionShift() : 0f;
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        mCircleBox.set(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        notifyDataSetChanged();
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        drawMarkers(canvas);
    }

    /** The marker of each highlighted slice, on its middle at 80 % of the radius. */
    private void drawMarkers(Canvas canvas) {
        if (mMarker == null || mIndicesToHighlight == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            int i = (int) h.getX();
            if (i < 0 || i >= mDrawAngles.length) {
                continue;
            }
            double rad = Math.toRadians(mRotationAngle + mAbsoluteAngles[i] - mDrawAngles[i] / 2f);
            // The marker always sits at 80 % of the radius here, while the library moves it inward
            // by an amount that depends on whether a hole is drawn and on the hole radius.
            float r = getRadius() * 0.8f;
            mMarker.refreshContent(mData.getDataSet().getEntryForIndex(i), h);
            mMarker.draw(canvas, mCircleBox.centerX() + r * (float) Math.cos(rad), mCircleBox.centerY() + r * (float) Math.sin(rad));
        }
    }

    /** A tap on a slice highlights it, a tap on the highlighted slice or beside the pie takes it away. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            int index = sliceAt(event.getX(), event.getY());
            boolean same = mIndicesToHighlight != null && (int) mIndicesToHighlight[0].getX() == index;
            highlightValues(index < 0 || same ? null
                    : new Highlight[]{new Highlight(index, mData.getDataSet().getEntryForIndex(index).getY(), 0)});
            performClick();
        }
        return true;
    }

    private int sliceAt(float x, float y) {
        float dx = x - mCircleBox.centerX();
        float dy = y - mCircleBox.centerY();
        if (Math.hypot(dx, dy) > getRadius()) {
            return -1;
        }
        float angle = ((float) Math.toDegrees(Math.atan2(dy, dx)) - mRotationAngle + 720f) % 360f;
        for (int i = 0; i < mAbsoluteAngles.length; i++) {
            if (angle < mAbsoluteAngles[i]) {
                return i;
            }
        }
        return -1;
    }

    public float getRadius() {
        return mCircleBox.width() / 2f;
    }

    public RectF getCircleBox() {
        return mCircleBox;
    }

    public MPPointF getCenterCircleBox() {
        return MPPointF.getInstance(mCircleBox.centerX(), mCircleBox.centerY());
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    public float[] getAbsoluteAngles() {
        return mAbsoluteAngles;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = (angle % 360f + 360f) % 360f;
    }

    /** The angle, 0 to 360, where the first slice starts; 270 is the top. */
    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleColor(int color) {
        renderer().getPaintHole().setColor(color);
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleColor(int color) {
        Paint paint = renderer().getPaintTransparentCircle();
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public void setTransparentCircleAlpha(int alpha) {
        renderer().getPaintTransparentCircle().setAlpha(alpha);
    }

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    /**
     * Only stored: nothing in this class reads the flag, and it offers no way to set a center
     * text.
     */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        renderer().getPaintEntryLabels().setColor(color);
    }

    /** Size in dp. */
    public void setEntryLabelTextSize(float size) {
        renderer().getPaintEntryLabels().setTextSize(Utils.convertDpToPixel(size));
    }
}
