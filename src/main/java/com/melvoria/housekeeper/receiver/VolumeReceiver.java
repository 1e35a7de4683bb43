/*
 * Turns two system audio broadcasts into one listener callback: a volume change on the music
 * stream, or any ringer-mode change. Volume changes on other streams, and intents with any other
 * action, are ignored. Both cases call the same onVolumeChanged, so the listener cannot tell which
 * event fired or read the new level from this class.
 */
package com.melvoria.housekeeper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import cn.taldalix.xdroidmvp.log.Logger2;

/**
 * @desc 音量改变监听<p>
 */
public class VolumeReceiver extends BroadcastReceiver {
    /**
     * These raw strings are compared against the incoming intent's action and extras.
     */
    public final static String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
    public final static String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    public final static String ACTION_RINGER_MODE_CHANGED = "android.media.RINGER_MODE_CHANGED";

    VolumeChangeListener listener;

    public void setListener(VolumeChangeListener volumeChangeListener) {
        listener = volumeChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_VOLUME_CHANGED.equals(intent.getAction())) {
            // A missing stream-type extra gives -1, which matches no case and is dropped.
            int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
            // Only STREAM_MUSIC reaches the listener; ring, alarm and call volume changes fall
            // through silently.
            switch (streamType) {
                case AudioManager.STREAM_MUSIC://(手机媒体的声音，铃声除外)
                    Logger2.d("setting onChange 音量");
                    if (listener != null) {
                        listener.onVolumeChanged();
                    }
                    break;
            }
        } else if (ACTION_RINGER_MODE_CHANGED.equals(intent.getAction())) {
            // A ringer-mode switch, for example to silent or vibrate, reports through the same
            // callback as a volume change.
            Logger2.d("setting onChange 模式");
            if (listener != null) {
                listener.onVolumeChanged();
            }
        }

    }

    public interface VolumeChangeListener {
        void onVolumeChanged();
    }

}
