/*
 * Opens a SQLite database at schema version 1 through SQLiteOpenHelper, wrapping the given context
 * in a dk_2 first. On first creation the new database is handed to OooO0O0_2.OooO0OO, and
 * onUpgrade is empty, so there is no migration step.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.dk.yp.yp.yp.OooO0O0_2;
import com.bytedance.sdk.openadsdk.api.plugin.dk_2;

public class LogDbHelper extends SQLiteOpenHelper {

    public LogDbHelper(@Nullable Context context) {
        super(new dk_2(context), "npth_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        OooO0O0_2 logStore = new OooO0O0_2();
        logStore.OooO0OO(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
