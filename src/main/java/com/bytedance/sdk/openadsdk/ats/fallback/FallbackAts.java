/*
 * Serves string, number and flag lookups from a primary store. Only when that store was
 * unavailable at construction does it answer from a backup store for values the primary leaves
 * missing.
 */
package com.bytedance.sdk.openadsdk.ats.fallback;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.ats.AtsService;

/**
 * Reads values from the primary source and, when that source was unavailable at creation,
 * falls back to the backup source for missing values.
 */
public class FallbackAts implements AtsService {

    private PrimaryAts base;
    private BackupAts backup;
    /**
     * Fixed at construction: if the primary starts unavailable, backup lookups stay on even after
     * it becomes available, and if it starts available they never happen.
     */
    private boolean useBackup;

    public FallbackAts() {
        base = new PrimaryAts();
        backup = new BackupAts();
        useBackup = !base.isAvailable();
    }

    @ATSMethod(1)
    @Override
    public String getString(String flag) {
        // An empty string counts as missing, so an empty primary value also triggers the backup
        // when useBackup is set.
        String result = "";
        if(base.isAvailable())
        {
            result = base.getString(flag);
        }

        if(useBackup && TextUtils.isEmpty(result))
        {
            return backup.getString(flag);
        }

        return result;
    }

    @ATSMethod(4)
    @Override
    public boolean getBoolean(String flag) {
        // False counts as missing, so with useBackup set a false from the primary is read again
        // from the backup.
        boolean result = false;
        if(base.isAvailable())
        {
           result = base.getBoolean(flag);
        }

        if(useBackup && !result)
        {
            return backup.getBoolean(flag);
        }

        return result;
    }

    @ATSMethod(3)
    @Override
    public long getLong(String flag) {
        // Both Integer.MAX_VALUE and Long.MAX_VALUE count as missing, so a primary answer of
        // 2147483647 is also replaced by the backup's value.
        long result = Long.MAX_VALUE;
        if(base.isAvailable())
        {
            result = base.getLong(flag);
        }

        if(useBackup && (result == Integer.MAX_VALUE || result == Long.MAX_VALUE))
        {
            return backup.getLong(flag);
        }

        return result;
    }

    @ATSMethod(2)
    @Override
    public int getInt(String flag) {
        int result = Integer.MAX_VALUE;
        if(base.isAvailable())
        {
            result = base.getInt(flag);
        }

        if(useBackup && result == Integer.MAX_VALUE)
        {
            return backup.getInt(flag);
        }

        return result;
    }

    @ATSMethod(5)
    @Override
    public void putString(String flag, String content) {
        // Writes go only to the primary; when it is unavailable the value is dropped and the
        // backup is never written.
        if(base.isAvailable())
        {
            base.putString(flag , content);
        }
    }
}
