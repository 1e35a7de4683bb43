/*
 * Builds a fixed list of scheduled tasks sharing one handler and starts them together through
 * executeAll.
 */
package com.bytedance.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.dk.yp.log.NpthLog;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleTaskManager {
    private List<ScheduledTask> tasks;

    private ScheduleTaskManager(Handler handler, Context context) {
        tasks = new ArrayList<>(3);
        // Runs at once (delay 0) and, while no id is found, retries every 1000 * 15 = 15000 ms.
        tasks.add(new DeviceIdTask(handler, 0, 1000 * 15));   // did ->15
    }

    public static ScheduleTaskManager create(Handler handler, Context context) {
        return new ScheduleTaskManager(handler, context);
    }

    /**
     * Each call posts every task again, so calling it twice starts two parallel chains.
     */
    public void executeAll() {
        NpthLog.logInfo("[ScheduleTaskManager] execute, task size=" + tasks.size());
        for (ScheduledTask task : tasks) {
            try {
                // A throw from one task is swallowed so the remaining tasks still get scheduled.
                task.schedule();
            } catch (Throwable ignore) {
            }
        }
    }
}
