/*
 * An x-axis renderer for horizontal bar charts that overrides computeAxisValues with a version
 * driven by the label count given to the constructor. From the visible range it picks a rounded
 * interval. It then fills the axis's entry array, entry count, decimal count and, when centering
 * is on, the centered entries, and finally calls computeSize.
 */
package com.melvoria.housekeeper.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LabelAxisRenderer extends XAxisRendererHorizontalBarChart {
    /**
     * Fixed at construction. It is used as the target number of labels when the interval is
     * computed.
     */
    private  int labelCount;
    public LabelAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart, int count) {
        super(viewPortHandler, xAxis, trans, chart);
        this.labelCount = count;
    }

    @Override
    protected void computeAxisValues(float min, float max) {

        int labelCount = this.labelCount;
        double range = Math.abs(max - min);
        // A zero label count, or a zero or infinite range, clears all entries instead of computing
        // labels.
        if (labelCount != 0 && !(range <= 0.0D) && !Double.isInfinite(range)) {
            double rawInterval = range / (double)labelCount;
            // For example, range 100 with 6 labels gives a raw interval of 16.67, which rounds to
            // 20.
            double interval = Utils.roundToNextSignificant(rawInterval);
            if (mAxis.isGranularityEnabled() && interval < (double)mAxis.getGranularity()) {
                interval = (double)mAxis.getGranularity();
            }

            // For interval 20 the magnitude is 10 and the leading digit is 2, so it stays. For
            // interval 70 the leading digit 7 exceeds 5, so the interval becomes 100.
            double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10.0D, (double)((int)Math.log10(interval))));
            int intervalSigDigit = (int)(interval / intervalMagnitude);
            if (intervalSigDigit > 5) {
                interval = Math.floor(10.0D * intervalMagnitude);
            }

            boolean centeringEnabled = mAxis.isCenterAxisLabelsEnabled();
            int n = 0;
            if (mAxis.isForceLabelsEnabled()) {
                // Forced labels are spaced evenly from min to max. For example, range 100 with 5
                // labels gives 25, so the entries are min, min+25 and so on up to min+100.
                interval = (float)range / (labelCount - 1);
                mAxis.mEntryCount = labelCount;
                if (mAxis.mEntries.length < labelCount) {
                    mAxis.mEntries = new float[labelCount];
                }

                for(int i = 0; i < labelCount; ++i) {
                    mAxis.mEntries[i] = min;
                    min = (float)((double)min + interval);
                }

                n = labelCount;
            } else {
                // first is the smallest multiple of the interval that is at least min, so min 3
                // with interval 20 gives 20. Centering moves it one step down, to 0, so a label
                // sits before the first tick.
                double first = interval == 0.0D ? 0.0D : Math.ceil((double)min / interval) * interval;
                if (centeringEnabled) {
                    first -= interval;
                }

                // last is the largest multiple that is at most max. nextUp keeps float error from
                // dropping the final step.
                double last = interval == 0.0D ? 0.0D : Utils.nextUp(Math.floor((double)max / interval) * interval);
                double value;
                if (interval != 0.0D) {
                    // Counts the steps from first to last. For example, first 20, last 100 and
                    // interval 20 give 5.
                    for(value = first; value <= last; value += interval) {
                        ++n;
                    }
                }

                if (centeringEnabled) {
                    // Centering adds one extra entry for the step moved below min.
                    n += 1;
                }
                mAxis.mEntryCount = n;
                // The array only grows. A larger existing array is reused, and mEntryCount tells
                // how many slots are valid.
                if (mAxis.mEntries.length < n) {
                    mAxis.mEntries = new float[n];
                }

                for(int i = 0; i < n; ++i) {
                    // avoid -0.0
                    if (first == 0.0D) {
                        first = 0.0D;
                    }

                    mAxis.mEntries[i] = (float)first;
                    first += interval;
                }
            }

            if (interval < 1.0D) {
                // An interval of 0.25 gives ceil(0.602) = 1 decimal, and 0.05 gives ceil(1.30) =
                // 2.
                mAxis.mDecimals = (int)Math.ceil(-Math.log10(interval));
            } else {
                mAxis.mDecimals = 0;
            }

            if (centeringEnabled) {
                if (mAxis.mCenteredEntries.length < n) {
                    mAxis.mCenteredEntries = new float[n];
                }

                // Each centered entry sits half an interval after its tick.
                float offset = (float)interval / 2.0F;

                for(int i = 0; i < n; ++i) {
                    mAxis.mCenteredEntries[i] = mAxis.mEntries[i] + offset;
                }
            }

            computeSize();
        } else {
            mAxis.mEntries = new float[0];
            mAxis.mCenteredEntries = new float[0];
            mAxis.mEntryCount = 0;
        }
    }
}
