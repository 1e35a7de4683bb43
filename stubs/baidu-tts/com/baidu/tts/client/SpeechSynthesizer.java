// Stand-in for com.baidu.tts.client.SpeechSynthesizer (Baidu TTS SDK). It synthesizes no audio: speak
// reports the text it was asked to speak through the listener, as the utterance id of each callback.
// There is no licence server to check the app's credentials against, so auth reports failure.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.auth.AuthInfo;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String PARAM_AUTH_SN = "auth_sn";

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener listener;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setAppId(String appId) {
    }

    public void setApiKey(String apiKey, String secretKey) {
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(false);
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int setStereoVolume(float left, float right) {
        return 0;
    }

    /** Reports text on the main thread: synthesis start and finish, then speech start, progress and finish. */
    public int speak(String text) {
        SpeechSynthesizerListener l = listener;
        if (l != null) {
            handler.post(() -> {
                l.onSynthesizeStart(text);
                l.onSynthesizeFinish(text);
                l.onSpeechStart(text);
                l.onSpeechProgressChanged(text, text.length());
                l.onSpeechFinish(text);
            });
        }
        return 0;
    }

    /** Drops what speak has not reported yet. */
    public int stop() {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }
}
