package com.brivono.core;

public final class LocationEncoder extends BufferHelperBase {

    private static void writeSlot2(BufferBuilder b, int v) { b.addIntField(2, v); }
    private static void writeSlot3(BufferBuilder b, int v) { b.addIntField(3, v); }
    private static void writeSlot4(BufferBuilder b, int v) { b.addIntField(4, v); }
    private static void writeSlot5(BufferBuilder b, int v) { b.addIntField(5, v); }
    private static void writeSlot6(BufferBuilder b, int v) { b.addIntField(6, v); }

    private static int finish(BufferBuilder b) { return b.endObject(); }

    /**
     * Ten slots are reserved but only 0 to 8 are written, so slot 9 stays unset. Writes go by
     * value width, not by slot number: the two longs first, then the five ints, the short and
     * finally the byte.
     */
    public static int encode10(BufferBuilder b,
            long timestamp, long duration,
            int cellEvents, int cellCount, int wifiCount,
            int networkType, int status, short signalSummary, byte networkFlag) {
        b.startObject(10);
        writeLongSlot1(b, duration);
        writeLongSlot0(b, timestamp);
        writeSlot6(b, status);
        writeSlot5(b, networkType);
        writeSlot4(b, wifiCount);
        writeSlot3(b, cellCount);
        writeSlot2(b, cellEvents);
        writeShortSlot7(b, signalSummary);
        writeByteSlot8(b, networkFlag);
        return finish(b);
    }

    private static void writeByteSlot8(BufferBuilder b, byte v) { b.addByteField(8, v); }
    private static void writeShortSlot7(BufferBuilder b, short v) { b.addShortField(7, v); }
    private static void writeLongSlot0(BufferBuilder b, long v) { b.addLongField(0, v); }
    private static void writeLongSlot1(BufferBuilder b, long v) { b.addLongField(1, v); }
}
