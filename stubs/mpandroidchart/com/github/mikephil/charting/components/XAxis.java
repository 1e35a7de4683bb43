// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart 3.x).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;
    /** Size of the widest label in pixels, set by the x axis renderer. */
    public int mLabelWidth = 1;
    public int mLabelHeight = 1;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
