// Stand-in for com.github.mikephil.charting.utils.Transformer (MPAndroidChart 3.x): maps chart values to
// pixels of the content rectangle through one matrix.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Transformer {

    protected final Matrix mMatrixValueToPx = new Matrix();
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** x runs left to right over the content width, y bottom to top over its height. */
    public void prepareMatrix(float xMin, float xRange, float yMin, float yRange) {
        RectF content = mViewPortHandler.getContentRect();
        float sx = content.width() / (xRange == 0 ? 1 : xRange);
        float sy = content.height() / (yRange == 0 ? 1 : yRange);
        mMatrixValueToPx.setValues(new float[]{
                sx, 0, content.left - xMin * sx,
                0, -sy, content.bottom + yMin * sy,
                0, 0, 1});
    }

    /** For horizontal bars: x runs bottom to top over the content height, y left to right. */
    public void prepareMatrixHorizontal(float xMin, float xRange, float yMin, float yRange) {
        RectF content = mViewPortHandler.getContentRect();
        float sx = content.width() / (yRange == 0 ? 1 : yRange);
        float sy = content.height() / (xRange == 0 ? 1 : xRange);
        mMatrixValueToPx.setValues(new float[]{
                0, sx, content.left - yMin * sx,
                -sy, 0, content.bottom + xMin * sy,
                0, 0, 1});
    }

    /** Turns value pairs (x0, y0, x1, y1, ...) into pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        // Only the one value matrix is applied, so zooming or scrolling never moves the mapped
        // points. In MPAndroidChart, the view port's touch matrix and an offset matrix also take
        // part in the mapping.
        mMatrixValueToPx.mapPoints(pts);
    }

    public void pathValueToPixel(Path path) {
        path.transform(mMatrixValueToPx);
    }

    public void rectValueToPixel(RectF rect) {
        mMatrixValueToPx.mapRect(rect);
    }
}
