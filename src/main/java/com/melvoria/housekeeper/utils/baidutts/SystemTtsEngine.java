/*
 * Lazily creates one process-wide wrapper around the platform TextToSpeech engine. Initialisation
 * is asynchronous: the constructor starts the engine, and the onInit callback sets a Chinese
 * locale, normal pitch and rate. It marks the engine ready only when that language is usable.
 * speak appends text to the engine's queue once ready, and shutdown stops the engine and clears
 * the singleton, so the next getInstance builds a fresh one.
 */
package com.melvoria.housekeeper.utils.baidutts;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.LogUtils;

import java.util.Locale;

public class SystemTtsEngine extends UtteranceProgressListener {
    private Context appContext;
    private static SystemTtsEngine instance;
    private TextToSpeech tts;
    /**
     * Stays false until onInit succeeds with a usable language, so speak calls made before then
     * are rejected with a toast.
     */
    private boolean ready = false;

    private SystemTtsEngine(Context context){
        appContext = context.getApplicationContext();
        tts = new TextToSpeech(appContext,new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Any status other than SUCCESS leaves ready false.
                if (status == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.CHINA);
                    tts.setPitch(1.0f);
                    tts.setSpeechRate(1.0f);
                    tts.setOnUtteranceProgressListener(SystemTtsEngine.this);
                    // Results other than these two, such as LANG_AVAILABLE, count as ready.
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        ready = false;
                    }else{
                        ready = true;
                    }
                }
                LogUtils.i("TextToSpeech 初始化完成 status：" + status + ",isSuccess = "+ready);
            }
        });
    }

    /**
     * The context is only used on first creation, and only its application context is kept.
     */
    public static SystemTtsEngine getInstance(Context context) {
        if(instance == null){
            synchronized (SystemTtsEngine.class){
                if(instance == null){
                    instance = new SystemTtsEngine(context);
                }
            }
        }
        return instance;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void speak(String value){
        if(!ready) {
            Toast.makeText(appContext, "系统不支持中文播报,请在系统设置中选择或安装支持中文的语音引擎.", Toast.LENGTH_SHORT).show();
            LogUtils.i("系统不支持中文播报,请在系统设置中选择或安装支持中文的语音引擎.");
            return;
        }
        if(tts != null) {
            // QUEUE_ADD plays after any pending utterances instead of interrupting them; no params
            // or utterance id are passed.
            tts.speak(value, TextToSpeech.QUEUE_ADD, null, null);
        }else {
            Toast.makeText(appContext,"语音引擎未初始化成功，请关闭app重试.",Toast.LENGTH_SHORT).show();
            LogUtils.i("语音引擎未初始化成功，请关闭app重试.");
        }
    }

    public boolean isReady(){
        return ready;
    }

    @Override
    public void onStart(String utteranceId) {

    }

    @Override
    public void onDone(String utteranceId) {

    }
    @Override
    public void onError(String utteranceId) {
    }

    public void shutdown(){
        if(tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
        synchronized (SystemTtsEngine.class){
            // The singleton is cleared only if it still refers to this object, so a newer instance
            // created meanwhile is kept.
            if(instance == this){
                instance = null;
            }
        }
    }
}
