package com.melvoria.housekeeper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.kongzue.dialog.v3.WaitDialog;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.spalsh.SplashActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.melvoria.housekeeper.utils.PreferenceStore;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.common.AppConfig;
import app.common.LoginSession;
import merchantserver.MerchantServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app runs under Robolectric against the merchant-server stand-in on
 * 127.0.0.1, started once and set back to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static MerchantServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = new MerchantServer().start(0);
            System.setProperty(AppConfig.SERVER_PROPERTY, server.url());
        }
        server.store.reset();
        // Each test has fresh preferences, but the session's login data is kept in a static.
        LoginSession.clearLoginData();
        // utilcode keeps the first test's Application (and its activity stack) in statics; each
        // test has its own, so ActivityUtils would start screens from a finished test's activity.
        Utils.init(RuntimeEnvironment.getApplication());
        // FileProvider keeps the folders of the first test's app in a static (an app has one data folder); each test has its own.
        Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
        fileProviderRoots.setAccessible(true);
        ((Map<?, ?>) fileProviderRoots.get(null)).clear();
        // Screens of finished tests stay registered on the default EventBus and would answer this test's events.
        Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
        eventBus.setAccessible(true);
        eventBus.set(null, null);
        // A wait dialog that a finished test left on screen belongs to that test's looper; dismissing it in this one throws.
        Field waitDialog = WaitDialog.class.getDeclaredField("current");
        waitDialog.setAccessible(true);
        waitDialog.set(null, null);
    }

    /**
     * A request that a test left running would answer on the main looper after Robolectric has
     * reset it, while the next test sets up and has no application; the test waits for it instead.
     */
    @After
    public void awaitRequests() throws Exception {
        Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) ((Retrofit) retrofit.get(RetrofitClient.getInstance())).callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 5000;
        // quiet three times running: an answer that lands may start another request
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs the main looper until the condition holds (requests run on worker threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the activity to start another one, and starts that one. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue("started " + started[0].getComponent(), started[0].getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The view of the screen, laid out first so that lists have their rows. */
    public static View find(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return root.findViewById(id);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) find(activity, id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drags a finger up over the view, as a pull-up for the next page does. */
    public static void pullUp(View view) {
        long at = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 100}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, e[0], 100, e[1], 0));
        }
    }

    /** Lays the list out so that its rows exist, and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view of the tree that shows the text, or null. */
    public static View find(View root, String text) {
        return find(root, v -> text.contentEquals(v.getText()));
    }

    /** Whether a shown view of the screen has a text containing the given text. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), v -> v.getText().toString().contains(text)
                && (v.isShown() || v.getWindowToken() == null)) != null;
    }

    private static View find(View root, Predicate<TextView> match) {
        if (root instanceof TextView && match.test((TextView) root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a dialog with a view that shows the text, and taps it. */
    public static void clickDialog(String text) {
        View[] found = new View[1];
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (found[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)) != null);
        found[0].performClick();
        waitUntil(() -> true);
    }

    /** The text of the latest toast, also when it shows its own view (utilcode's ToastUtils). */
    public static String lastToast() {
        if (ShadowToast.getTextOfLatestToast() != null || ShadowToast.getLatestToast() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : (TextView) find(view, v -> true);
        return text == null ? null : text.getText().toString();
    }

    /** Runs the call on a thread of its own, as WebView runs the page's bridge; what it throws fails the test. */
    public static void onThread(Runnable call) throws InterruptedException {
        Throwable[] thrown = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        thread.start();
        thread.join();
        if (thrown[0] != null) {
            throw new AssertionError(thrown[0]);
        }
    }

    /** A 40 x 30 PNG among the app's files (the app copies picks into its cache), as the camera or album gives one. */
    public static File picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the photo button, picks 拍照, and the camera writes picture() behind the Uri it was given (in the cache dir). */
    public static void takePhoto(Activity screen, int button) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(screen, button);
        clickDialog("拍照");
        Intent[] camera = new Intent[1];
        waitUntil(() -> (camera[0] = shadowOf(screen).getNextStartedActivity()) != null);
        Uri output = camera[0].getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture().toPath(), new File(screen.getCacheDir(), output.getLastPathSegment()).toPath());
        shadowOf(screen).receiveResult(camera[0], Activity.RESULT_OK, new Intent());
    }

    /** Logs in with the account and password, from the launcher; returns the login screen. */
    public static LoginActivity login(String username, String password) {
        SplashActivity splash = start(SplashActivity.class);
        LoginActivity login = next(splash, LoginActivity.class);
        type(login, R.id.et_username, username);
        type(login, R.id.et_pwd, password);
        click(login, R.id.cb_agree);
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs in with a single-merchant account; the main screen it leads to is left aside. */
    public static void loggedIn(String username, String password) {
        UsersActivity users = next(login(username, password), UsersActivity.class);
        waitUntil(() -> shadowOf(users).getNextStartedActivity() != null);
    }

    /** Logs in as demo, the single account of merchant M100001. */
    public static void loggedIn() {
        loggedIn("demo", "demo1234");
    }

    /** Logs in as demo and reaches the old main screen (the H5 side has set showVersion to old). */
    public static OldMainActivity oldMain() {
        PreferenceStore.putPreference("showVersion", "old");
        UsersActivity users = next(login("demo", "demo1234"), UsersActivity.class);
        return next(next(users, MainActivity.class), OldMainActivity.class);
    }

    /** Logs in as chain and picks its second merchant, M100002, on the old main screen. */
    public static OldMainActivity chainOldMain() {
        PreferenceStore.putPreference("showVersion", "old");
        UsersActivity users = next(login("chain", "chain1234"), UsersActivity.class);
        RecyclerView list = users.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);  // the search header and two accounts
        row(list, 2).performClick();
        return next(next(users, MainActivity.class), OldMainActivity.class);
    }
}
