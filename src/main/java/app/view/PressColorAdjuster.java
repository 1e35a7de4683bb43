/*
 * Gives a SuperTextView a pressed look. On ACTION_DOWN, onTouch sets a pressed flag, and on
 * ACTION_UP or ACTION_CANCEL it clears it, swapping the text color and calling postInvalidate each
 * time. adjust, run before the drawable, fills a rounded shape in backgroundColor only while the
 * flag is set. The normal text color is read from the view on the first press and restored on each
 * release.
 */
package app.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.coorchice.library.SuperTextView;

public class PressColorAdjuster extends SuperTextView.Adjuster {

    // Marks a text color that has not been set yet
    private static final int UNKNOWN_COLOR = -99;

    private Paint paint;
    private Path path;
    private RectF rect;
    /**
     * Both colors start at UNKNOWN_COLOR. A real color whose int value is -99 (ARGB 0xFFFFFF9D)
     * cannot be told apart from unset.
     */
    private int pressedTextColor = UNKNOWN_COLOR;
    /**
     * Captured only on the first ACTION_DOWN; later changes to the view's text color are not
     * picked up.
     */
    private int normalTextColor = UNKNOWN_COLOR;
    private boolean pressed = false;

    private int backgroundColor;

    public PressColorAdjuster(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        // BEFORE_DRAWABLE makes adjust paint before the view's drawable is drawn.
        setOpportunity(Opportunity.BEFORE_DRAWABLE);
        initPaint();
    }

    private void initPaint() {
        if (paint == null) {
            paint = new Paint();
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }


    @Override
    public void adjust(SuperTextView superTextView, Canvas canvas) {
        if (pressed) {
            // Path and rect are created once and reused, so later pressed frames allocate nothing.
            if (path == null) {
                path = new Path();
            } else {
                path.reset();
            }
            if (rect == null) {
                rect = new RectF();
            } else {
                rect.setEmpty();
            }
            final float strokeWidth = superTextView.getStrokeWidth();
            // The shape is inset by the stroke width on every side: a 200x80 view with stroke 2
            // gives (2, 2, 198, 78).
            rect.set(strokeWidth,
                    strokeWidth,
                    superTextView.getWidth() - strokeWidth,
                    superTextView.getHeight() - strokeWidth
            );
            path.addRoundRect(rect, superTextView.getCorners(), Path.Direction.CW);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(backgroundColor);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouch(SuperTextView superTextView, MotionEvent event) {
        // Always returns true, so every event is consumed. Actions other than DOWN, UP and CANCEL
        // change nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (normalTextColor == UNKNOWN_COLOR) {
                    normalTextColor = superTextView.getCurrentTextColor();
                }
                // The pressed color applies only after setPressedTextColor has been called.
                if (pressedTextColor != UNKNOWN_COLOR && superTextView.getCurrentTextColor() != pressedTextColor) {
                    superTextView.setTextColor(pressedTextColor);
                }
                pressed = true;
                superTextView.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (normalTextColor != UNKNOWN_COLOR && superTextView.getCurrentTextColor() != normalTextColor) {
                    superTextView.setTextColor(normalTextColor);
                }
                pressed = false;
                superTextView.postInvalidate();
                break;
        }
        return true;
    }

    /**
     * Returns this for chaining, and the new color shows at the next pressed draw.
     */
    public SuperTextView.Adjuster setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    /**
     * If called during a press, the new color applies from the next ACTION_DOWN.
     */
    public SuperTextView.Adjuster setPressedTextColor(int color) {
        pressedTextColor = color;
        return this;
    }

}
