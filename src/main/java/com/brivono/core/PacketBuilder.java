/*
 * Serializes one GPS fix with optional cell and Wi-Fi scans into a byte array through the
 * inherited builder. encode resets the builder, then builds the GPS object, the cell block and the
 * Wi-Fi list, each finished and kept as an offset before the top-level message is started and
 * those offsets are written into its slots. Before encoding, cells receive grid codes and Wi-Fi
 * entries a freshness value from GeoUtil lookups. Any failure is logged and yields null.
 */
package com.brivono.core;

import android.os.SystemClock;

import java.util.List;

public final class PacketBuilder extends ProtoPacket {
    public PacketBuilder() {
        super(2048);
    }

    /**
     * Returns the offset of the encoded Wi-Fi list, or -1 for an empty list.
     */
    private int encodeWifiScan(long connectedMac, List<GsmCellData> wifis) {
        // Fills each entry's freshness from GeoUtil before it is read below.
        assignChannels(wifis);
        int wifiCount = wifis.size();
        if (wifiCount > 0) {
            int[] wifiOffsets = new int[wifiCount];
            for (int i = 0; i < wifiCount; i++) {
                GsmCellData wifi = wifis.get(i);
                // The SSID string is created before its Wi-Fi object, since WifiEncoder takes the
                // string's offset.
                int ssidOffset = builder.createString(wifi.ssid);
                // A mac of -1 is never flagged connected, even when connectedMac is also -1.
                boolean isConnected = wifi.mac == connectedMac && wifi.mac != -1;
                long mac = wifi.mac;
                int rssi = wifi.rssi;
                int freshness = wifi.freshness;
                int frequency = wifi.frequency;
                // rssi and frequency are cast to short, keeping only their low 16 bits.
                wifiOffsets[i] = WifiEncoder.encode(builder, isConnected, mac, (short) rssi, ssidOffset, freshness, (short) frequency);
            }
            // The per-network offsets are written as a vector, and writeIntField's result is the
            // offset returned to encode.
            int wifiVector = BufferWriter.createIntVector(builder, wifiOffsets);
            return BufferWriter.writeIntField(builder, wifiVector);
        }
        return -1;
    }

    /**
     * Returns the offset of the cell block holding operator, radio, current cells and history, or
     * -1 if any current cell is of an unhandled type.
     */
    private int encodeLocation(LocationData.Request2 request) {
        assignGridCodes(request.cells);
        int cellCount = request.cells.size();
        int[] cellOffsets = new int[cellCount];
        for (int i = 0; i < cellCount; i++) {
            CellData cell = request.cells.get(i);
            int cellOffset = -1;
            int type = 0;
            // Type codes written with each cell: 1 for CellPayload, 3 for LteCellData, 2 for
            // CdmaCellData, 4 for NeighborPayload.
            if (cell instanceof CellPayload) {
                CellPayload cellPayload = (CellPayload) cell;
                type = 1;
                // Serving cells carry MCC, MNC, ARFCN, BSIC and extra; others carry only area, id,
                // signal and PSC.
                cellOffset = !cellPayload.serving ? CellEncoderA.encode4(builder, cellPayload.lac, cellPayload.cid, cellPayload.signal, cellPayload.psc) :
                        CellEncoderA.encode9(builder, cellPayload.getMcc(), cellPayload.getMnc(), cellPayload.lac, cellPayload.cid, cellPayload.signal, cellPayload.arfcn, cellPayload.bsic, cellPayload.extra, cellPayload.psc);
            } else if (cell instanceof LteCellData) {
                LteCellData lteCellData = (LteCellData) cell;
                type = 3;
                cellOffset = CellEncoder.encode(builder, lteCellData.getMcc(), lteCellData.getMnc(), lteCellData.tac, lteCellData.eci, lteCellData.pci, lteCellData.signal, lteCellData.earfcn, lteCellData.extra);
            } else if (cell instanceof CdmaCellData) {
                CdmaCellData cdmaCellData = (CdmaCellData) cell;
                type = 2;
                // Serving CDMA cells additionally carry extra.
                cellOffset = !cdmaCellData.serving ? GpsEncoder.encode6(builder, cdmaCellData.sid, cdmaCellData.nid, cdmaCellData.bid, cdmaCellData.latitude, cdmaCellData.longitude, cdmaCellData.signal) :
                        GpsEncoder.encode7(builder, cdmaCellData.sid, cdmaCellData.nid, cdmaCellData.bid, cdmaCellData.latitude, cdmaCellData.longitude, cdmaCellData.signal, cdmaCellData.extra);
            } else if (cell instanceof NeighborPayload) {
                NeighborPayload neighborPayload = (NeighborPayload) cell;
                type = 4;
                cellOffset = NeighborEncoder.encode(builder, neighborPayload.getMcc(), neighborPayload.getMnc(), neighborPayload.lac, neighborPayload.cid, neighborPayload.psc, neighborPayload.signal,
                        neighborPayload.arfcn, neighborPayload.extra);
            }

            // An unhandled cell type leaves -1 and aborts the whole cell block; encode then leaves
            // that slot out.
            if (cellOffset == -1) {
                return -1;
            }
            // Each cell is wrapped with primary and serving flags, its grid code narrowed to short
            // and its type code.
            cellOffsets[i] = SensorEncoder.encode(builder, (byte) (cell.primary ? 1 : 0), (byte) (cell.serving ? 1 : 0), (short) cell.gridCode, (byte) type, cellOffset);
        }

        int operatorOffset = builder.createString(request.operator);
        int cellListOffset = ListEncoder.encodeCells(builder, cellOffsets);
        int historyCount = request.historyMainCellList.size();
        int[] historyOffsets = new int[historyCount];
        for (int i = 0; i < historyCount; i++) {
            CellData cellData = request.historyMainCellList.get(i);
            int historyOffset = 0;
            int historyType = 0;
            // Age in seconds on the elapsedRealtime clock, so timestamp must use that clock; over
            // 32767 or negative it is pinned to 32767 to fit a short, e.g. 40000 s becomes 32767.
            long age = (SystemClock.elapsedRealtime() - cellData.timestamp) / 1000L;
            if (age > 32767L || age < 0) {
                age = 32767;
            }
            // History keeps only identifiers and age: type 1 for GSM, LTE and neighbor cells as an
            // area and id pair, type 2 for CDMA with SID, NID and BID.
            if (cellData instanceof CellPayload) {
                CellPayload cellPayload = (CellPayload) cellData;
                historyType = 1;
                historyOffset = ProtoFieldWriter.encode(builder, cellPayload.lac, cellPayload.cid, (short) age);
            } else if (cellData instanceof LteCellData) {
                LteCellData lteCellData = (LteCellData) cellData;
                historyType = 1;
                historyOffset = ProtoFieldWriter.encode(builder, lteCellData.tac, lteCellData.eci, (short) age);
            } else if (cellData instanceof CdmaCellData) {
                CdmaCellData cdmaCellData = (CdmaCellData) cellData;
                historyType = 2;
                historyOffset = TimeEncoder.encode(builder, cdmaCellData.sid, cdmaCellData.nid, cdmaCellData.bid, (short) age);
            } else if (cellData instanceof NeighborPayload) {
                NeighborPayload neighborPayload = (NeighborPayload) cellData;
                historyType = 1;
                historyOffset = ProtoFieldWriter.encode(builder, neighborPayload.lac, neighborPayload.cid, (short) age);
            }
            // An unhandled history cell is written with type 0 and offset 0.
            historyOffsets[i] = SegmentEncoder.encodeByteInt(builder, (byte) historyType, historyOffset);
        }
        int historyListOffset = ListEncoder.encodeTimes(builder, historyOffsets);
        return ListEncoder.encode(builder, operatorOffset, request.radio, cellListOffset, historyListOffset);
    }

    /**
     * Latitude and longitude become integer millionths of a degree by truncation, e.g. a longitude
     * of 12.5 gives 12500000; altitude, bearing and accuracy drop fractions and speed is cast to
     * short.
     */
    private int encodeGps(GpsRecord2 gpsRecord) {
        long lastSeen = gpsRecord.lastSeen;
        long gpsTime = gpsRecord.gpsTime;
        int longitude = (int) (gpsRecord.lon * 1E06);
        int latitude = (int) (gpsRecord.lat * 1E06);
        int altitude = (int) gpsRecord.altitude;
        int bearing = (int) gpsRecord.bearing;
        int accuracy = (int) gpsRecord.accuracy;
        return LocationEncoder.encode10(builder, gpsTime, lastSeen, longitude, latitude, altitude, bearing, accuracy, (short) (int) gpsRecord.speed, gpsRecord.gpsFlag);
    }

    /**
     * Sets gridCode from GeoUtil.queryPrimary using the cell's two identifying ints packed into a
     * long; CDMA uses NID and BID, and cells of other types keep their grid code.
     */
    private static void assignGridCodes(List<CellData> cells) {
        if (cells == null || cells.size() == 0) {
            return;
        }
        for (CellData cell : cells) {
            long key;
            if (cell instanceof CellPayload) {
                CellPayload cellPayload = (CellPayload) cell;
                key = GeoUtil.packInts(cellPayload.lac, cellPayload.cid);
            } else if (cell instanceof LteCellData) {
                LteCellData lteCellData = (LteCellData) cell;
                key = GeoUtil.packInts(lteCellData.tac, lteCellData.eci);
            } else if (cell instanceof NeighborPayload) {
                NeighborPayload neighborPayload = (NeighborPayload) cell;
                key = GeoUtil.packInts(neighborPayload.lac, neighborPayload.cid);
            } else if (cell instanceof CdmaCellData) {
                CdmaCellData cdmaCellData = (CdmaCellData) cell;
                key = GeoUtil.packInts(cdmaCellData.nid, cdmaCellData.bid);
            } else {
                continue;
            }
            cell.gridCode = GeoUtil.queryPrimary(key);
        }
    }

    /**
     * Each Wi-Fi entry gets its freshness from GeoUtil.querySecondary keyed by its MAC.
     */
    private static void assignChannels(List<GsmCellData> wifis) {
        for (GsmCellData wifi : wifis) {
            wifi.freshness = GeoUtil.querySecondary(wifi.mac);
        }
    }

    /**
     * gps is required; request and wifiData may be null or empty, in which case those parts are
     * omitted.
     */
    public final byte[] encode(GpsRecord2 gps, LocationData.Request2 request, long connectedMac, List<GsmCellData> wifiData) {
        // Clears the previous packet so offsets start fresh for this message.
        reset();
        try {
            int gpsOffset = encodeGps(gps);

            int locationOffset = -1;
            if (request != null && request.cells != null && request.cells.size() > 0) {
                locationOffset = encodeLocation(request);
            }

            int wifiOffset = -1;
            if (wifiData != null && wifiData.size() > 0) {
                wifiOffset = encodeWifiScan(connectedMac, wifiData);
            }
            // Slot 0 always holds the GPS fix, slot 1 the Wi-Fi list and slot 2 the cell block;
            // the two optional slots are written only for positive offsets.
            ProtoHeaderWriter.beginMessage(builder);
            ProtoHeaderWriter.writeInt0(builder, gpsOffset);
            if (locationOffset > 0) {
                ProtoHeaderWriter.writeInt2(builder, locationOffset);
            }

            if (wifiOffset > 0) {
                ProtoHeaderWriter.writeInt1(builder, wifiOffset);
            }

            int messageOffset = ProtoHeaderWriter.finish(builder);
            builder.finish(messageOffset);
            return builder.toByteArray();
        } catch (Throwable e) {
            ErrorReporter.log(e);
            return null;
        }
    }
}
