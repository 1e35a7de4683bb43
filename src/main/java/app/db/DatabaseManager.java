/*
 * Process-wide singleton that stores and removes log entries in a SQLite database opened through
 * LogDbHelper, passing each call on to an OooO0O0_2 store. Call init first: until the store
 * exists, saveLog does nothing and removeLog returns false.
 */
package app.db;

import app.log.LogEntry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.dk.yp.la.OooOO0_2;
import com.bytedance.dk.yp.yp.yp.OooO0O0_2;

public class DatabaseManager {

    private static volatile DatabaseManager instance;

    private SQLiteDatabase database;
    private OooO0O0_2 store;

    private DatabaseManager() {

    }

    /**
     * Double-checked locking: the volatile field lets other threads see the finished instance, and
     * the lock ensures only one is built.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    public synchronized void saveLog(LogEntry logEntry) {
        if (store != null) {
            store.insert(database, logEntry);
        }
    }

    public void init(Context context) {
        try {
            LogDbHelper logDbHelper = new LogDbHelper(context);
            database = logDbHelper.getWritableDatabase();
        } catch (Throwable e) {
            OooOO0_2.OooO0OO(e);
        }
        // The store is created even when opening the database threw, so later calls then pass a
        // null database to it.
        store = new OooO0O0_2();
    }

    public synchronized boolean removeLog(String eventId) {
        if (store != null) {
            return store.OooO0o0(database, eventId);
        }
        return false;
    }
}
