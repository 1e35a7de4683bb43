/*
 * A plain holder for one location report: a source id, a timestamp and cell info, each bound to a
 * column of table "c" through the annotations, plus an AMapLocation object. The setters and
 * getters only store and return the fields, with no checks.
 */
package com.brivono.core;

import com.amap.api.location.AMapLocation;

/**
 * Location record persisted through the table and column annotations.
 */
@Table(name = "c")
public class LocationPayload {
    @Column(name = "a2", type = 6)
    private String sourceId;

    @Column(name = "a3", type = 5)
    private long timestamp;

    @Column(name = "a4", type = 6)
    private String cellInfo;

    /**
     * Has no column annotation, unlike the three fields above it.
     */
    private AMapLocation location;

    public final AMapLocation getLocation() {
        return location;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setLocation(AMapLocation location) {
        this.location = location;
    }

    public final void setCellInfo(String cellInfo) {
        this.cellInfo = cellInfo;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final String getCellInfo() {
        return cellInfo;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
