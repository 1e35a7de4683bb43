/*
 * Sends ad card events, cards, card updates and a clear notice through a Bridge, each under its
 * own method id in the 1241xx range. Each method fills a new BundleKeys by slot index and ignores
 * the value the bridge returns.
 */
package com.bytedance.sdk.openadsdk.bridge.sender;

import com.bykv.common.bridge.value.builder.BundleKeys;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.proto.value.model.AdCardModel;

/**
 * 通过 Bridge 转发卡片事件的发送类
 */
public class AdCardSender {

    private final Bridge bridge;

    public AdCardSender(Bridge bridge) {
        // A null bridge is replaced with the default one, so later calls do not fail on null.
        this.bridge = bridge != null ? bridge : BundleKeys.DEFAULT_BRIDGE;
    }

    /**
     * 发送事件类型与事件数据
     *
     * @param eventType 事件类型
     * @param data      事件数据
     */
    public void sendCardEvent(int eventType, String data) {
        // Two slots are used: the event type at 0 and the data string at 1.
        BundleKeys keys = BundleKeys.create(2);
        keys.putInt(0, eventType);
        keys.putString(1, data);
        bridge.call(124101, keys.build(), Void.class);
    }

    /**
     * 发送卡片更新
     *
     * @param card 卡片信息
     */
    public void sendCardUpdate(AdCardModel card) {
        BundleKeys keys = BundleKeys.create(1);
        keys.putObject(0, card);
        // The layout is the same as in sendCard; only id 124103 tells the receiver that this is an
        // update.
        bridge.call(124103, keys.build(), Void.class);
    }

    /**
     * 发送卡片
     *
     * @param card 卡片信息
     */
    public void sendCard(AdCardModel card) {
        BundleKeys keys = BundleKeys.create(1);
        keys.putObject(0, card);
        bridge.call(124102, keys.build(), Void.class);
    }

    /**
     * 发送不带参数的清除通知
     */
    public void sendCardClear() {
        // The key set is empty, so the id alone identifies the clear.
        BundleKeys keys = BundleKeys.create(0);
        bridge.call(124104, keys.build(), Void.class);
    }
}
