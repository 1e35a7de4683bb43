package com.melvoria.housekeeper.home;

import android.widget.TextView;

import com.melvoria.housekeeper.AppTest;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.activity.OldMainActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;
import com.melvoria.housekeeper.utils.PreferenceStore;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The merchant home tab and the statistics tab of the old main screen. */
public class HomeTest extends AppTest {

    /** Logs in as demo and reaches the old main screen (the H5 side has set showVersion to old). */
    static OldMainActivity oldMain() {
        PreferenceStore.putPreference("showVersion", "old");
        UsersActivity users = next(login("demo", "demo1234"), UsersActivity.class);
        return next(next(users, MainActivity.class), OldMainActivity.class);
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTodaysTakings() {
        OldMainActivity main = oldMain();
        waitUntil(() -> !text(main, R.id.tv_today_order_amt).isEmpty());
        assertEquals("125.50", text(main, R.id.tv_today_order_amt));
        assertEquals("今日交易2笔", text(main, R.id.tv_today_order_count));
        assertEquals("2", text(main, R.id.tv_today_client_count));
    }
}
