/*
 * Robolectric tests for how JPush notifications reach the app. A payment push is read aloud, first
 * from MP3 clips in assets and later by TextToSpeech, it posts a NoticeEvent, and tapping it opens
 * MainActivity. A type 81 push opens the limit tip, the old main screen reports its registration
 * id, and an uncaught exception is written to a cache file and uploaded by LogIntentService. The
 * tests call JPushInterface.notificationArrived and notificationOpened with messages built by
 * push(). Playback is recorded through ShadowMediaPlayer's media info provider and speech through
 * ShadowTextToSpeech.
 */
package com.melvoria.housekeeper.notices;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.event.NoticeEvent;
import com.melvoria.housekeeper.service.LogIntentService;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.home.ActivityLimitTipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.crash.CrashHandler;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.taldalix.utils.CacheFileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Payment pushes spoken aloud, a tap on one, a limit push, and crash reports. */
public class PushTest extends AppTest {

    /**
     * Collects every NoticeEvent posted on the default EventBus while it is registered. The
     * payment test registers it around two pushes and unregisters it before the tap.
     */
    public static class Notices {
        final List<NoticeEvent> received = new ArrayList<>();

        @Subscribe
        public void on(NoticeEvent event) {
            received.add(event);
        }
    }

    /**
     * The extras hold JSON whose extendKey value is a second JSON document stored as a string,
     * hence the doubled escaping. For voice 1, type 1 and money 12.50, extendKey parses to voice
     * 1, mode 收款, money 12.50 and type 1, and the content becomes 收款12.50元. An empty money gives
     * 收款元.
     */
    static NotificationMessage push(String voice, String type, String money) {
        NotificationMessage message = new NotificationMessage();
        message.notificationContent = "收款" + money + "元";
        message.notificationExtras = "{\"extendKey\":\"{\\\"voice\\\":\\\"" + voice + "\\\",\\\"mode\\\":\\\"收款\\\",\\\"money\\\":\\\""
                + money + "\\\",\\\"type\\\":\\\"" + type + "\\\"}\"}";
        return message;
    }

    /** The first payment starts the speech engine and is played from the clips; the next one is spoken. */
    @Test
    public void paymentIsAnnouncedAndTapOpensTheMainScreen() throws Exception {
        loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        List<DataSource> played = new ArrayList<>();
        // Records every data source the media player is given and describes each clip as 100 ms
        // long with no preparation delay, so each clip finishes quickly once time advances.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // Marks the Chinese locale as available, so speech can be used once the engine reports it
        // has started.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        Notices notices = new Notices();
        EventBus.getDefault().register(notices);

        JPushInterface.notificationArrived(app, push("1", "1", "12.50"));
        List<DataSource> clips = new ArrayList<>();
        // For 12.50 the test expects received, ten, 2, dot, 5, yuan in that order: the leading 1
        // is heard only as ten and the zero after the point is not voiced.
        for (String clip : new String[]{"received", "ten", "2", "dot", "5", "yuan"}) {
            clips.add(DataSource.toDataSource(app, Uri.parse("asset:///voice/" + clip + ".mp3")));
            // Opening each asset checks that the clip really ships with the app.
            app.getAssets().open("voice/" + clip + ".mp3").close();
        }
        waitUntil(() -> {
            // Advancing the clock one second per poll lets each 100 ms clip complete so the next
            // one starts.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return played.size() == clips.size();
        });
        // List equality checks the order of the clips as well as which clips played.
        assertEquals(clips, played);

        // The first push created this engine, and its init listener is what the app waits on
        // before it switches to speaking.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);  // the engine has started
        JPushInterface.notificationArrived(app, push("1", "1", "8.00"));
        // Once the engine has started, the notification content itself is spoken and no clips are
        // used.
        assertEquals("收款8.00元", shadowOf(tts).getLastSpokenText());
        // Each push posts one NoticeEvent, whichever way it was read aloud.
        assertEquals(2, notices.received.size());
        EventBus.getDefault().unregister(notices);

        JPushInterface.notificationOpened(app, push("1", "1", "8.00"));
        // The tap starts MainActivity from the application context.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void limitPushOpensTheTip() {
        OldMainActivity main = oldMain();
        // Type 81 with an empty amount is the limit push, and it must open the tip screen from the
        // main screen.
        JPushInterface.notificationArrived(main, push("0", "81", ""));
        next(main, ActivityLimitTipActivity.class);
    }

    /** The old main screen starts JPush and reports its id, again 500 ms later while JPush hasn't handed one back. */
    @Test
    public void oldMainScreenReportsThePushIdJPushHandsBack() {
        OldMainActivity main = oldMain();
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The server keeps reported ids under registrationId, so polling ends once the id that
            // JPush returns in tests is stored.
            return server.store.find("pushIds", "registrationId", JPushInterface.getRegistrationID(main)) != null;
        });
    }

    @Test
    public void crashIsWrittenAndUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app installs CrashHandler as the default handler, and the rest of this test depends
        // on it.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // The handler is called directly on the test thread instead of throwing, so the test keeps
        // running.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // The handler only starts LogIntentService, and Robolectric does not run services, so the
        // test builds the service from that intent and runs handleIntent itself.
        Robolectric.buildIntentService(LogIntentService.class, shadowOf(app).getNextStartedService()).handleIntent();
        // the report is written to a cache file, uploaded from it, and the file deleted once the stand-in has it
        waitUntil(() -> server.files.entrySet().stream().anyMatch(f -> f.getKey().startsWith("oss/Android/WPGJ/")
                && new String(f.getValue(), StandardCharsets.UTF_8).contains("IllegalStateException: boom")));
        waitUntil(() -> CacheFileUtils.getCacheDirectory(app).listFiles((dir, name) -> name.endsWith(".txt")).length == 0);
    }
}
