// Stand-in for com.baidu.tts.client.TtsMode (Baidu TTS SDK).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
