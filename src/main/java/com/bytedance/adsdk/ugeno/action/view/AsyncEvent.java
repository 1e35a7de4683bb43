/*
 * Links a widget's event to a named channel in the host's registry: dispatch subscribes to an
 * existing channel stored under nodeId, and that channel's later result runs the event's handlers.
 */
package com.bytedance.adsdk.ugeno.action.view;

import android.content.Context;

import ui.channel.Channel;
import ui.channel.ChannelRegistry;
import ui.channel.EventListener;
import ui.channel.ListChannel;

public class AsyncEvent extends BaseEvent implements EventListener {
    private Channel pendingRequest;

    public AsyncEvent(Context context) {
        super(context);
    }

    @Override
    public boolean dispatch(Object... param) {
        ChannelRegistry channelRegistry = host.getChannelRegistry();
        if (channelRegistry != null) {
            pendingRequest = channelRegistry.obtainChannel(nodeId);
            if (pendingRequest != null) {
                pendingRequest.subscribe(this);
            } else {
                // When no channel exists yet, an empty ListChannel is registered under the same
                // nodeId, and no subscription is made on this call.
                channelRegistry.putChannel(nodeId, new ListChannel());
            }
        }
        return false;
    }

    @Override
    public void onResult(String data) {
        // The result string is ignored; only the bound handlers run.
        listener.dispatch(host, nodeId, eventModel.getHandlers());
    }
}
