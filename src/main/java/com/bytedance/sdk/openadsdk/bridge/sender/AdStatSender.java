/*
 * Sends single statistics and statistic lists through a Bridge under method ids 143101 and 143102.
 * It fills slots by index and discards the return value.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.proto.value.model.AdStatItem;

import java.util.List;

/**
 * 通过 Bridge 转发事件的发送类
 */
public class AdStatSender {

    private final Bridge bridge;

    public AdStatSender(Bridge bridge) {
        // A null bridge falls back to the default bridge.
        this.bridge = bridge != null ? bridge : BundleKeys.DEFAULT_BRIDGE;
    }

    /**
     * 发送事件类型与事件数据
     *
     * @param eventType 事件类型
     * @param data      事件数据
     */
    public void sendStat(int eventType, String data) {
        BundleKeys keys = BundleKeys.create(2);
        // The event type goes in slot 0 and the data string in slot 1.
        keys.putInt(0, eventType);
        keys.putString(1, data);
        bridge.call(143101, keys.build(), Void.class);
    }

    /**
     * 发送事件列表
     *
     * @param statList 事件列表
     */
    public void sendStatList(List<AdStatItem> statList) {
        BundleKeys keys = BundleKeys.create(1);
        // The list is stored whole as one object in slot 0.
        keys.putObject(0, statList);
        bridge.call(143102, keys.build(), Void.class);
    }
}
