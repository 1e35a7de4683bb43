package com.brivono.core;

import java.util.ArrayList;
import java.util.List;

public final class GeoUtil {
    /**
     * Each scan's mac becomes the key and its rssi the weight, and the list replaces the B side of
     * ScoreCache. A null or empty list returns early, so the previous entries stay.
     */
    public synchronized static void pushScans(List<GsmCellData> scans) {
        if (scans == null || scans.isEmpty()) return;
        List<KeyWeight> records = new ArrayList<>(scans.size());
        for (GsmCellData scan : scans) {
            LongIntRecord record = new LongIntRecord(scan.mac, scan.rssi);
            records.add(record);
        }
        ScoreCache cache = ScoreCache.getInstance();
        cache.swapB(records);
    }

    /**
     * Only the four listed types are kept, and any other CellData is dropped. If nothing matches,
     * converted is empty and swapA leaves the A side unchanged.
     */
    public static synchronized void pushRecords(List<CellData> records) {
        if (records == null || records.isEmpty()) return;
        List<KeyWeight> converted = new ArrayList<>(records.size());
        for (CellData rec : records) {
            IntPairRecord pair = null;
            if (rec instanceof CellPayload) {
                CellPayload gsm = (CellPayload) rec;
                pair = new IntPairRecord(gsm.areaCode, gsm.cellId, gsm.signalStrength);
            } else if (rec instanceof LteCellData) {
                LteCellData lte = (LteCellData) rec;
                pair = new IntPairRecord(lte.areaCode, lte.cellId, lte.signalStrength);
            } else if (rec instanceof NeighborPayload) {
                NeighborPayload nb = (NeighborPayload) rec;
                pair = new IntPairRecord(nb.areaCode, nb.cellId, nb.signalStrength);
            } else if (rec instanceof CdmaCellData) {
                CdmaCellData cdma = (CdmaCellData) rec;
                // Here the key packs cellId and stationId, where the other types pack areaCode and
                // cellId.
                pair = new IntPairRecord(cdma.cellId, cdma.stationId, cdma.signalStrength);
            }
            if (pair != null) {
                converted.add(pair);
            }
        }
        ScoreCache cache = ScoreCache.getInstance();
        cache.swapA(converted);
    }

    /**
     * hi fills the upper 32 bits and lo the lower 32. Masking stops a negative lo from setting the
     * upper bits. Example: packInts(1, -1) = 0x00000001FFFFFFFF.
     */
    public static long packInts(int hi, int lo) {
        return ((long)(hi & 0xFFFFFFFFL) << 32) | (lo & 0xFFFFFFFFL);
    }

    /**
     * Returns 0 when id is not in the active B map. It shares GeoUtil's class lock with the push
     * methods.
     */
    public synchronized static short querySecondary(long id) {
        ScoreCache cache = ScoreCache.getInstance();
        return cache.getScoreB(id);
    }

    public synchronized static short queryPrimary(long id) {
        ScoreCache cache = ScoreCache.getInstance();
        return cache.getScoreA(id);
    }

    public static final class LongIntRecord implements KeyWeight {
        private long key;
        private int weight;

        LongIntRecord(long id, int value) {
            this.key = id;
            this.weight = value;
        }

        @Override
        public final long getKey() {
            return key;
        }

        @Override
        public final int getWeight() {
            return weight;
        }
    }

    public static final class IntPairRecord implements KeyWeight {
        private int first;
        private int second;
        private int weight;

        IntPairRecord(int a, int b, int value) {
            this.first = a;
            this.second = b;
            this.weight = value;
        }

        @Override
        public final long getKey() {
            // Distinct (first, second) pairs always give distinct keys, since each fills its own
            // 32 bits.
            return packInts(first, second);
        }

        @Override
        public final int getWeight() {
            return weight;
        }
    }
}
