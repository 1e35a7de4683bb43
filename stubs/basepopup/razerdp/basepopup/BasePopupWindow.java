// Stand-in for the unserved BasePopup library (razerdp.basepopup): a popup whose content view a subclass creates in
// onCreateContentView(), shown through android.widget.PopupWindow at a gravity or below an anchor view.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final View contentView;
    private int popupGravity = Gravity.CENTER;
    private boolean outSideDismiss = true;
    private boolean outSideTouchable;
    private boolean backPressEnable = true;
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public BasePopupWindow(Context context) {
        this.context = context;
        // The window exists before the content, so onCreateContentView may already size it.
        popupWindow = new PopupWindow(null, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView = onCreateContentView();
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                if (onOutSideTouch()) dismiss();
                return true;
            }
            return false;
        });
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
    }

    /** Creates the view the popup shows; called once, from the constructor. */
    public abstract View onCreateContentView();

    /** Inflates a layout as the content view, in a frame so its own layout params stay in force. */
    public View createPopupById(int layoutId) {
        FrameLayout frame = new FrameLayout(context);
        View view = LayoutInflater.from(context).inflate(layoutId, frame, false);
        frame.addView(view);
        return frame;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    // ---- settings ----

    public BasePopupWindow setPopupGravity(int gravity) {
        this.popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setWidth(int width) {
        popupWindow.setWidth(width);
        return this;
    }

    public BasePopupWindow setHeight(int height) {
        popupWindow.setHeight(height);
        return this;
    }

    /** Lets the popup's background start at the anchor instead of covering it. */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        popupWindow.setClippingEnabled(!alignBackground);
        return this;
    }

    /** Whether a touch outside the popup closes it. */
    public BasePopupWindow setOutSideDismiss(boolean dismiss) {
        this.outSideDismiss = dismiss;
        return this;
    }

    /** Whether touches outside the popup reach the views beneath it. */
    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        this.outSideTouchable = touchable;
        popupWindow.setFocusable(backPressEnable && !outSideTouchable);
        return this;
    }

    /** Whether the back key closes the popup: only a popup holding the focus gets the key. */
    public BasePopupWindow setBackPressEnable(boolean enable) {
        this.backPressEnable = enable;
        popupWindow.setFocusable(backPressEnable && !outSideTouchable);
        return this;
    }

    public BasePopupWindow setBackground(int drawableId) {
        Drawable drawable = drawableId == 0 ? null : context.getResources().getDrawable(drawableId);
        popupWindow.setBackgroundDrawable(drawable != null ? drawable : new ColorDrawable(0));
        return this;
    }

    public BasePopupWindow setBackgroundColor(int color) {
        popupWindow.setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    /** Resizes the window's content when the soft keyboard opens. */
    public BasePopupWindow setAdjustInputMethod(boolean adjust) {
        popupWindow.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    // ---- show and dismiss ----

    /** Shows the popup in the activity's window at the popup gravity, on the main thread when called from another. */
    public void showPopupWindow() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::showPopupWindow);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) return;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), popupGravity, 0, 0);
        startShowAnimation();
    }

    /** Shows the popup just below an anchor view. */
    public void showPopupWindow(View anchorView) {
        if (anchorView == null) {
            showPopupWindow();
            return;
        }
        popupWindow.showAsDropDown(anchorView);
        startShowAnimation();
    }

    private void startShowAnimation() {
        Animation animation = onCreateShowAnimation();
        if (animation != null && contentView != null) contentView.startAnimation(animation);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        dismiss(true);
    }

    /** Closes the popup, after its dismiss animation when animate is true and it has one. */
    public void dismiss(boolean animate) {
        if (!popupWindow.isShowing()) return;
        Animation animation = animate ? onCreateDismissAnimation() : null;
        if (animation == null || contentView == null) {
            popupWindow.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    /** Called on a touch outside the popup; returning true closes it. */
    public boolean onOutSideTouch() {
        return outSideDismiss;
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** A fade in (true) or out (false). */
    protected Animation getDefaultAlphaAnimation(boolean in) {
        AlphaAnimation animation = in ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        return animation;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
