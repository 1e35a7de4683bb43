/*
 * Sends list events and list items through a Bridge under method ids 164101 and 164102. It fills
 * slots by index and discards the bridge's return value.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.proto.value.model.AdListItem;

import java.util.List;

/**
 * 通过 Bridge 转发广告列表项的发送类
 */
public class AdListSender {

    private final Bridge bridge;

    public AdListSender(Bridge bridge) {
        // A null bridge falls back to the default bridge.
        this.bridge = bridge != null ? bridge : BundleKeys.DEFAULT_BRIDGE;
    }

    /**
     * 发送事件类型与事件数据
     *
     * @param eventType 事件类型
     * @param data      事件数据
     */
    public void sendListEvent(int eventType, String data) {
        BundleKeys keys = BundleKeys.create(2);
        // The event type goes in slot 0 and the data string in slot 1.
        keys.putInt(0, eventType);
        keys.putString(1, data);
        bridge.call(164101, keys.build(), Void.class);
    }

    /**
     * 发送广告列表项
     *
     * @param listItemList 列表项信息
     */
    public void sendListItems(List<AdListItem> listItemList) {
        BundleKeys keys = BundleKeys.create(1);
        // The list travels as one object in slot 0.
        keys.putObject(0, listItemList);
        bridge.call(164102, keys.build(), Void.class);
    }
}
