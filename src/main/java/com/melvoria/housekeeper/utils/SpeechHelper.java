/*
 * Speaks text through Android TextToSpeech in Chinese, buffering requests made before the engine
 * finishes starting. The constructor starts the engine with this object as its init listener.
 * Until onInit reports success and the language is accepted, speak queues the text; after that it
 * speaks directly. onInit replays the queue under the same lock that speak uses, so no text can
 * arrive between setting ready and the flush. After shutdown clears the flag, speak only queues.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import cn.taldalix.xdroidmvp.log.Logger2;

public class SpeechHelper implements TextToSpeech.OnInitListener {
    private final TextToSpeech tts;
    private Context context;
    private boolean ready;
    /**
     * Holds the strings added by speak until onInit drains them.
     */
    private final ConcurrentLinkedQueue pendingQueue;

    public SpeechHelper(Context context) {
        this.context = context;
        pendingQueue = new ConcurrentLinkedQueue();
        tts = new TextToSpeech(this.context, this);
    }

    private void speakNow(String text) {
        Logger2.d(text);
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_STREAM, "STREAM_NOTIFICATION");
       // QUEUE_ADD appends to whatever is already playing, and the 100 ms silence after each text
       // separates consecutive announcements.
       tts.speak(text, TextToSpeech.QUEUE_ADD, map );
       tts.playSilence(100, TextToSpeech.QUEUE_ADD, map);
    }

    public void speak(String text) {
        synchronized (this) {
            if (ready) {
                speakNow(text);
            } else {
                pendingQueue.add(text);
            }
        }
    }

    public void shutdown() {
        synchronized (this) {
            tts.shutdown();
            ready = false;
        }
    }

    @Override
    public void onInit(int status) {
        Logger2.d("onInit: " + String.valueOf(status));
        if (status == TextToSpeech.SUCCESS) {
            int resut = tts.setLanguage(Locale.CHINA);
                // If Chinese is unavailable, ready never becomes true, so every later speak call
                // only adds to the queue.
                if (resut == TextToSpeech.LANG_MISSING_DATA|| resut == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Toast.makeText(context, "不支持语音朗读", Toast.LENGTH_SHORT).show();
                    Logger2.d("不支持语音朗读");
                    return;
                }
            synchronized (this){
                ready = true;
                // Items are spoken in insertion order, each one queued behind the previous with
                // QUEUE_ADD.
                Iterator iterator = pendingQueue.iterator();
                while (iterator.hasNext()) {
                    Object o = iterator.next();
                    speakNow(String.valueOf(o));
                }
                // Clearing after the loop empties the queue, so a later onInit will not replay
                // these texts.
                pendingQueue.clear();
            }


        } else {
            Logger2.d("status = " + status);
        }
    }
}
