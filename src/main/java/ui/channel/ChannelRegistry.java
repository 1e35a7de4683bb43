/*
 * Hands out shared channels by name, creating a ListChannel on first request; both methods lock
 * the registry, so the check and the insert happen as one step across threads.
 */
package ui.channel;

import java.util.HashMap;
import java.util.Map;

public class ChannelRegistry {

    private volatile Map<String, Channel> channels = new HashMap<>();

    /**
     * A name mapped to null counts as absent and gets a new ListChannel.
     */
    public synchronized Channel obtainChannel(String name) {
        if (channels.containsKey(name) && channels.get(name) != null) {
            return channels.get(name);
        }
        ListChannel channel = new ListChannel();
        channels.put(name, channel);
        return channel;
    }

    /**
     * Never replaces an existing non-null channel; the argument is then ignored.
     */
    public synchronized void putChannel(String name, Channel channel) {
        if (channels.containsKey(name) && channels.get(name) != null) {
            return;
        }
        channels.put(name, channel);
    }
}
