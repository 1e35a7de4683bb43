/*
 * Adapts a service lifecycle onto an ApsServiceCore built from the application context. onBind
 * passes the intent to the core and exposes the core's handler through a Messenger binder.
 * onCreateService initializes statics, stamps the start times and starts the core. sendStopMessage
 * posts message 11 to the same handler. Failures in create and stop are logged, not thrown.
 */
package com.brivono.core;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

public final class ApsService {
    ApsServiceCore core = null;
    Context appContext = null;
    Messenger messenger = null;

    public ApsService(Context ctx) {
        this.appContext = ctx.getApplicationContext();
        this.core = new ApsServiceCore(this.appContext);
    }

    public final IBinder onBind(Intent intent) {
        this.core.prepareIntent(intent);
        this.core.attachIntent(intent);
        this.messenger = new Messenger(this.core.getHandler());
        return this.messenger.getBinder();
    }

    public final void onCreateService() {
        try {
            ApsServiceCore.initStatics();

            long now = LocationUtil.currentTimeMillis();
            this.core.startMillis = now;
            this.core.startUtcMillis = LocationUtil.currentUtcMillis();

            this.core.start();
        } catch (Throwable t) {
            ErrorLogger.logError(t, "ApsServiceCore", "onCreate");
        }
    }

    /**
     * Returns 2 only when the core exists and its self-start controller reports the feature
     * disabled; otherwise returns 0.
     */
    public final int checkSelfStart() {
        if (this.core != null) {
            if (!this.core.selfStartController.isSelfStartServiceEnable()) {
                return 2;
            }
        }
        return 0;
    }

    public final void sendStopMessage() {
        try {
            final ApsServiceCore core = this.core;
            if (core != null) {
                core.getHandler().sendEmptyMessage(11);
            }
        } catch (Throwable t) {
            ErrorLogger.logError(t, "ApsServiceCore", "onDestroy");
        }
    }
}
