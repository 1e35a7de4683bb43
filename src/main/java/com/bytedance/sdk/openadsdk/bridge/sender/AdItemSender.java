/*
 * Sends item statistics and item lists through a Bridge under method ids 153101 and 153102. It
 * fills slots by index and ignores the result.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.proto.value.model.AdItemModel;

import java.util.List;

/**
 * 通过 Bridge 转发广告项的发送类
 */
public class AdItemSender {

    private final Bridge bridge;

    public AdItemSender(Bridge bridge) {
        // A null bridge is replaced by the default bridge.
        this.bridge = bridge != null ? bridge : BundleKeys.DEFAULT_BRIDGE;
    }

    /**
     * 发送事件类型与事件数据
     *
     * @param eventType 事件类型
     * @param data      事件数据
     */
    public void sendItemStat(int eventType, String data) {
        // Slot 0 holds the int type and slot 1 the string.
        BundleKeys keys = BundleKeys.create(2);
        keys.putInt(0, eventType);
        keys.putString(1, data);
        bridge.call(153101, keys.build(), Void.class);
    }

    /**
     * 发送广告项列表
     *
     * @param itemList 广告项列表
     */
    public void sendItemList(List<AdItemModel> itemList) {
        BundleKeys keys = BundleKeys.create(1);
        // The whole list is stored as a single object in slot 0.
        keys.putObject(0, itemList);
        bridge.call(153102, keys.build(), Void.class);
    }
}
