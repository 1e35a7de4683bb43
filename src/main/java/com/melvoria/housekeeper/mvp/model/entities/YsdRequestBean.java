/*
 * Bundles a timestamp, unId, channel, sign and two String lists, filled by the constructor with no
 * getters. The lists are stored as passed in, so the bean shares them with the caller.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class YsdRequestBean {
    String timestamp;
    String unId;
    String channel;
    String sign;
    List<String> wxmchidList;
    List<String> zfbmchidList;

    public YsdRequestBean(String timestamp, String unId, String channel, String sign,
            List<String> wxmchidList, List<String> zfbmchidList) {
        this.timestamp = timestamp;
        this.unId = unId;
        this.channel = channel;
        this.sign = sign;
        this.wxmchidList = wxmchidList;
        this.zfbmchidList = zfbmchidList;
    }
}
