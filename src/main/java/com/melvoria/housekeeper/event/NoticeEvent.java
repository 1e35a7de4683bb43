/*
 * A plain holder carried on EventBus; subscribers read the public fields or getContent for the
 * text to show.
 */
package com.melvoria.housekeeper.event;

/**
 * Posted by PushService for a pushed notice. type is the push type, message the notice text and
 * time the push time as sent (never null).
 */
public class NoticeEvent {

    public String type;
    public String message;
    public String time;

    public NoticeEvent(String type, String message, String time) {
        this.type = type;
        this.message = message;
        this.time = time;
    }

    /**
     * The text shown as the home tip: the message, followed by three spaces and the time when a
     * time was sent.
     */
    public String getContent() {
        if (time == null || time.isEmpty()) {
            return message;
        }
        // Example: message "Order paid" and time "10:30" give "Order paid   10:30"; a null or
        // empty time gives the message alone.
        return message + "   " + time;
    }
}
