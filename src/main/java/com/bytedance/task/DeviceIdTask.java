/*
 * Polls a device id provider from a handler thread and passes the first usable id to a receiver;
 * until one appears it re-posts itself after its interval.
 */
package com.bytedance.task;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.npth.DeviceHelper;
import com.bytedance.dk.yp.log.NpthLog;

public class DeviceIdTask extends ScheduledTask {

    DeviceIdTask(Handler handler, long initialDelay, long interval) {
        super(handler, initialDelay, interval);
    }

    @Override
    public void run() {
        String did = DeviceHelper.getDeviceIdProvider().getDeviceId();
        // A null or empty id, or the literal "0", is treated as not yet available.
        if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
            DeviceHelper.getDeviceIdReceiver().setDeviceId(did);
            NpthLog.logInfo("[DeviceIdTask] did is " + did);
        } else {
            // no device id yet, check again after the interval
            scheduleDelayed(getInterval());
            NpthLog.logInfo("[DeviceIdTask] did is null, continue check.");
        }

    }
}
