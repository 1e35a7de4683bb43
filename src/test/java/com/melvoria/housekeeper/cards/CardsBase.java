package com.melvoria.housekeeper.cards;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What the coupon, member card and receipt tests share: the demo login and finding shown texts. */
public abstract class CardsBase extends AppTest {

    /** Logs in as demo; the main screen the router opens is not started. */
    static void loginDemo() {
        MainActivity main = next(next(login("demo", "demo1234"), UsersActivity.class), MainActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the router's choice of main screen
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown view whose text contains the given text, or null. */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && (root.isShown() || root.getWindowToken() == null)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest toast's text, also when the toast shows it in its own view (utilcode's ToastUtils). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return lastToast();
        }
        View text = find(toast.getView(), "");
        return text == null ? null : ((TextView) text).getText().toString();
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Waits for a dialog with a button that reads the given text, and taps it. */
    static void clickDialog(String button) {
        View[] found = new View[1];
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && (found[0] = find(dialog.getWindow().getDecorView(), button)) != null;
        });
        found[0].performClick();
        waitUntil(() -> true);
    }
}
