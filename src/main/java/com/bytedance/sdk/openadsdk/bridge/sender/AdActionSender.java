/*
 * Packs ad action notifications into ValueSets and sends each one to a single Bridge under a fixed
 * method id in the 1321xx range. Receivers such as the listener bridges unpack these by id and
 * slot. Every method builds its keys, calls the bridge with Void.class and discards the result.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.proto.value.model.AdActionModel;

/**
 * 通过 Bridge 转发广告行为的发送类
 */
public class AdActionSender {

    private final Bridge bridge;

    public AdActionSender(Bridge bridge) {
        // Falling back to the default bridge keeps every send method free of null checks.
        this.bridge = bridge != null ? bridge : BundleKeys.DEFAULT_BRIDGE;
    }

    /**
     * 发送事件类型与事件数据
     *
     * @param eventType 事件类型
     * @param data      事件数据
     */
    public void sendEvent(int eventType, String data) {
        // create is given the number of slots filled below: slot 0 holds the int type and slot 1
        // the string.
        BundleKeys keys = BundleKeys.create(2);
        keys.putInt(0, eventType);
        keys.putString(1, data);
        bridge.call(132101, keys.build(), Void.class);
    }

    /**
     * 发送事件行为更新
     *
     * @param action 事件行为
     */
    public void sendActionUpdate(AdActionModel action) {
        BundleKeys keys = BundleKeys.create(1);
        keys.putObject(0, action);
        // Update and plain send use the same one-slot layout and differ only in method id, 132103
        // versus 132102.
        bridge.call(132103, keys.build(), Void.class);
    }

    /**
     * 发送事件行为
     *
     * @param action 事件行为
     */
    public void sendAction(AdActionModel action) {
        BundleKeys keys = BundleKeys.create(1);
        keys.putObject(0, action);
        bridge.call(132102, keys.build(), Void.class);
    }

    /**
     * 发送不带参数的通知
     */
    public void sendSignal() {
        // With zero slots, the method id alone carries the signal.
        BundleKeys keys = BundleKeys.create(0);
        bridge.call(132104, keys.build(), Void.class);
    }
}
