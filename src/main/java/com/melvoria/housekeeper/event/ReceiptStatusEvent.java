/*
 * An immutable pair of receipt id and new status, read through the getters by subscribers that
 * match on the id.
 */
package com.melvoria.housekeeper.event;

/**
 * Posted when a receipt's status switch changes, so open receipt screens update that receipt.
 */
public class ReceiptStatusEvent {

    private int id;
    private int status;

    public ReceiptStatusEvent(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
