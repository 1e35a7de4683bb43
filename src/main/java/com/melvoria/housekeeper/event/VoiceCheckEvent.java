/*
 * Carries one public flag, isCheck, set at construction but still writable.
 */
package com.melvoria.housekeeper.event;

/**
 * description：声音开关
 */
public class VoiceCheckEvent {
    public boolean isCheck;

    public VoiceCheckEvent(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
