// Stand-in for com.baidu.tts.client.SpeechError (Baidu TTS SDK): an error code and its description.
package com.baidu.tts.client;

public class SpeechError {

    public int code;
    public String description;

    @Override
    public String toString() {
        return "(" + code + ")" + description;
    }
}
