// Stand-in for the unserved SuperTextView library (com.coorchice.library): a TextView with a solid rounded
// background colour and a state drawable drawn behind its text.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class SuperTextView extends TextView {
    private final GradientDrawable shape = new GradientDrawable();
    /**
     * All eight radii stay 0 because nothing here sets them, so the solid background has square
     * corners. The library sets them from setCorner and its corner attribute.
     */
    private final float[] corners = new float[8];
    private Drawable drawable;
    private int solid;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the view's rounded shape with this colour. */
    public SuperTextView setSolid(int color) {
        solid = color;
        shape.setColor(color);
        shape.setCornerRadii(corners);
        setBackground(shape);
        return this;
    }

    /** The colour that setSolid last gave, 0 (transparent) before that. */
    public int getSolid() {
        return solid;
    }

    /** Sets the state drawable, a drawable resource drawn over the whole view behind the text. */
    public SuperTextView setDrawable(int drawableRes) {
        drawable = getResources().getDrawable(drawableRes);
        invalidate();
        return this;
    }

    /** The view draws no border, so its stroke is 0 wide. */
    public float getStrokeWidth() {
        return 0f;
    }

    /** Radii of the four corners, x and y for each, as Path.addRoundRect takes them. */
    public float[] getCorners() {
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    /** A hook that draws on the view and sees its touches. */
    public abstract static class Adjuster {
        public enum Opportunity {
            BEFORE_DRAWABLE, BEFORE_TEXT, AT_LAST
        }

        /** When the hook draws; this stand-in calls no hooks, so the time is not kept. */
        public Adjuster setOpportunity(Opportunity opportunity) {
            return this;
        }

        protected abstract void adjust(SuperTextView view, Canvas canvas);

        public boolean onTouch(SuperTextView view, MotionEvent event) {
            return false;
        }
    }
}
