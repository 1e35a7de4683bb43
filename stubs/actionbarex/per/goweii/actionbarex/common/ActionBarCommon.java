// Stand-in for the unserved ActionBarEx library: the common title bar, a left icon, a centred title, and a right
// text and icon, built in code. The right text and icon may come from the layout (abc_rightText,
// abc_rightIconRes); the left (back) icon is a plain grey arrow-head placeholder.
package per.goweii.actionbarex.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvoria.housekeeper.R;

import per.goweii.actionbarex.ActionBarEx;

public class ActionBarCommon extends ActionBarEx {
    private final ImageView leftIconView;
    private final TextView titleTextView;
    private final TextView rightTextView;
    private final ImageView rightIconView;

    public ActionBarCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTextSize(17);
        titleTextView.setGravity(Gravity.CENTER);
        addView(titleTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));
        leftIconView = new ImageView(context);
        leftIconView.setPadding(padding, padding, padding, padding);
        addView(leftIconView, new FrameLayout.LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        LinearLayout right = new LinearLayout(context);
        right.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView = new TextView(context);
        rightTextView.setPadding(padding, 0, padding, 0);
        right.addView(rightTextView);
        rightIconView = new ImageView(context);
        rightIconView.setPadding(padding, padding, padding, padding);
        right.addView(rightIconView, new LinearLayout.LayoutParams(height, height));
        addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height,
                Gravity.END | Gravity.CENTER_VERTICAL));
        GradientDrawable back = new GradientDrawable();
        back.setColor(Color.GRAY);
        back.setCornerRadii(new float[]{height, height, 0, 0, 0, 0, height, height});
        leftIconView.setImageDrawable(back);
        leftIconView.setContentDescription("返回");
        // Only the right text and icon are read from the layout in this stub, while the real
        // ActionBarCommon also applies its layout title and left icon (abc_titleText,
        // abc_leftIconRes).
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionBarCommon);
            rightTextView.setText(a.getString(R.styleable.ActionBarCommon_abc_rightText));
            rightIconView.setImageDrawable(a.getDrawable(R.styleable.ActionBarCommon_abc_rightIconRes));
            a.recycle();
        }
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightIconView() {
        return rightIconView;
    }

    public void setOnRightTextClickListener(OnActionBarChildClickListener listener) {
        rightTextView.setOnClickListener(listener == null ? null : listener::onClick);
    }

    public void setOnRightIconClickListener(OnActionBarChildClickListener listener) {
        rightIconView.setOnClickListener(listener == null ? null : listener::onClick);
    }
}
