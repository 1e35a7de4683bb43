/*
 * Builds a horizontal row of six equal-width text boxes and shows password progress by filling the
 * first n boxes with a dot. Touches are offered to the optional OnPsvTouchListener first and then
 * to the normal LinearLayout handling, so a click listener set on the row also fires.
 */
package com.melvoria.housekeeper.view.gridpasswordview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvoria.housekeeper.R;

/**
 * Row of six boxes showing a dot for each password character given to setPassword. It takes no
 * input itself: touches go to the OnPsvTouchListener, which hands them to the real input field.
 */
public class NoTouchPassView extends LinearLayout {
    /**
     * Sets both the number of boxes and, in GridPasswordView, the input length limit.
     */
    protected static final int PASSWORD_LENGTH = 6;

    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private OnPsvTouchListener psvTouchListener;

    public NoTouchPassView(Context context) {
        this(context, null);
    }

    public NoTouchPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setBackgroundResource(R.drawable.password_box_bg);
            // Width 0 with weight 1 splits the row evenly among the six boxes.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
    }

    /** Shows one dot per character, at most six. */
    public void setPassword(String password) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // The password must not be null since its length is read; a three-character password
            // fills boxes 0 to 2 and blanks 3 to 5, and characters past six are not shown.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }

    public void setPsvOnTouchListener(OnPsvTouchListener listener) {
        this.psvTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener is called before super, so it sees every event even when the default
        // handling consumes it.
        boolean handled = psvTouchListener != null && psvTouchListener.onTouch(event);
        // The view's own click listener still runs.
        return super.onTouchEvent(event) || handled;
    }

    public interface OnPsvTouchListener {
        boolean onTouch(MotionEvent event);
    }
}
