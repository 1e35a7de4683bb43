/*
 * Forwards each content-change callback to at most one listener, logging every change on the way.
 * The observed URI and the callback thread are fixed by whoever registers it and by the Handler
 * given to the constructor. With no listener set, a change is only logged.
 */
package com.melvoria.housekeeper.receiver;

import android.database.ContentObserver;
import android.os.Handler;

import cn.taldalix.xdroidmvp.log.Logger2;

/**
 * @desc 内容变化时通知监听者 <p>
 */
public class SettingsObserver extends ContentObserver {
    SettingsChangeListener listener;
    public interface  SettingsChangeListener{
        void onSettingsChanged();
    }

    public void setListener(SettingsChangeListener settingsChangeListener){
        listener=settingsChangeListener;
    }
    /**
     * onChange is dispatched on this handler's thread, so the listener runs there too.
     */
    public SettingsObserver(Handler handler) {
        super(handler);
    }
    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Logger2.d("setting onChange");
        // The listener is optional and may be replaced at any time through setListener.
        if (listener!=null){
            listener.onSettingsChanged();
        }
    }
}
