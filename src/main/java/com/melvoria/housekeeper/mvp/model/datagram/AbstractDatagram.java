/*
 * Base of the outgoing datagrams: subclasses inherit these two fields, which can be set here but
 * have no getters in this class.
 */
package com.melvoria.housekeeper.mvp.model.datagram;

/**
 * Common part of the datagrams: the time stamp and the app version they were made with.
 */
public abstract class AbstractDatagram {

    /**
     * Both values are kept as strings, and this class enforces no format on either.
     */
    private String timestamp;
    private String version;

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
