/*
 * Carries four package-private values with no getters, so code outside this package can read them
 * through toString's text.
 */
package com.melvoria.housekeeper.event;

public class PayCodeEvent {
    String type;
    int orderStatus;
    String tradeTime;
    String pageId;

    public PayCodeEvent(String type, int orderStatus, String tradeTime, String pageId) {
        this.type = type;
        this.orderStatus = orderStatus;
        this.tradeTime = tradeTime;
        this.pageId = pageId;
    }

    @Override
    public String toString() {
        // For example, type "a", status 2, time "t" and page "p" print as PayCodeEvent{type='a',
        // orderStatus=2, tradeTime='t', pageId='p'}.
        return "PayCodeEvent{" +
                "type='" + type + '\'' +
                ", orderStatus=" + orderStatus +
                ", tradeTime='" + tradeTime + '\'' +
                ", pageId='" + pageId + '\'' +
                '}';
    }
}
