/*
 * Channel that delivers each published message to every subscribed listener in subscription order,
 * on the publisher's thread.
 */
package ui.channel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListChannel implements Channel {
    /**
     * Copy-on-write list: publish iterates a snapshot, so subscribing during delivery is allowed,
     * but the new listener misses that message.
     */
    private List<EventListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void subscribe(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void publish(String message) {
        if (!listeners.isEmpty()) {
            for (EventListener listener : listeners) {
                listener.onResult(message);
            }
        }
    }
}
