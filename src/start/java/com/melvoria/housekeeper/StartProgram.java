/*
 * Runs the app from SplashActivity under Robolectric and walks from screen to screen: after each
 * screen settles it prints the screen's visible texts, then builds the activity that screen
 * started, stopping when none was started or after ten screens. On the login screen it types the
 * credentials from start.login once and prints any toast the attempt raises.
 */
package com.melvoria.housekeeper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvoria.housekeeper.ui.activity.spalsh.SplashActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the launcher under Robolectric, against the merchant-server stand-in on
 * 127.0.0.1, printing each screen it reaches with its visible texts. With -Dstart.login=user:password
 * it logs in on the login screen and goes on.
 * <p>
 * mvn -B -q test -Dtest=StartProgram -Dstart.login=demo:demo1234
 */
public class StartProgram extends AppTest {

    @Test
    public void run() {
        // Empty by default, so without the property no login is tried.
        String login = System.getProperty("start.login", "");
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int step = 0; step < 10 && screen != null; step++) {
            settle();
            print(screen);
            if (screen instanceof LoginActivity && login.contains(":")) {
                // Split at the first colon, so demo:a:b logs in as demo with password a:b.
                type(screen, R.id.et_username, login.substring(0, login.indexOf(':')));
                type(screen, R.id.et_pwd, login.substring(login.indexOf(':') + 1));
                click(screen, R.id.cb_agree);
                click(screen, R.id.btn_login);
                // Cleared so a second visit to the login screen is only printed.
                login = "";
                settle();
                if (lastToast() != null) {
                    System.out.println("  toast: " + lastToast());
                }
            }
            // Each started activity is built with its own intent so its extras reach it; the loop
            // ends when the screen started nothing.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            try {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets requests answer and the main looper run for a while. */
    private static void settle() {
        // Idles for a set 1.5 s instead of waiting on a condition, polling every 20 ms; an
        // interrupt ends it early.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen: " + screen.getClass().getSimpleName() + " " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
