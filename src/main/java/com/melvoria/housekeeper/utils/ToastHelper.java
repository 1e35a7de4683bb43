/*
 * Every show call goes through show, which moves to the main thread via runOnMain, cancels the
 * current toast and makes a new one. The last toast and the placement set by showAtGravity are
 * static and shared by all callers until changed.
 */
package com.melvoria.housekeeper.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melvoria.housekeeper.MyApplication;

/**
 * Shows toasts with the application context. Calls may come from any thread; the toast is always
 * made and shown on the main thread. A new toast replaces the one still showing.
 */
public class ToastHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside runOnMain actions, so always on the main thread.
     */
    private static Toast toast;
    // Set by showAtGravity; -1 keeps the system's default position.
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    private ToastHelper() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(MyApplication.getContext().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(MyApplication.getContext().getText(resId), Toast.LENGTH_LONG);
    }

    /**
     * Places the toasts shown after this call, e.g. Gravity.CENTER with offsets 0, 0.
     */
    public static void showAtGravity(int gravity, int xOffset, int yOffset) {
        ToastHelper.gravity = gravity;
        ToastHelper.xOffset = xOffset;
        ToastHelper.yOffset = yOffset;
    }

    public static void cancelToast() {
        runOnMain(() -> {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        });
    }

    private static void show(CharSequence text, int duration) {
        runOnMain(() -> {
            // Cancelling before replacing keeps quick successive messages from queuing behind each
            // other.
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(MyApplication.getContext(), text, duration);
            // Placement is read when the toast is made, so a showAtGravity call applies only to
            // later toasts.
            if (gravity != -1) {
                toast.setGravity(gravity, xOffset, yOffset);
            }
            toast.show();
        });
    }

    private static void runOnMain(Runnable action) {
        // On the main thread the action runs at once and keeps call order. Elsewhere it is posted
        // to the main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
