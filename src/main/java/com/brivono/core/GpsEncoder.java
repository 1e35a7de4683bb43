package com.brivono.core;

/**
 * Writes a table of int fields into a {@link BufferBuilder}.
 */
public final class GpsEncoder extends BufferHelperBase {

    private static void writeSlot0(BufferBuilder b, int v) { b.addIntField(0, v); }
    private static void writeSlot1(BufferBuilder b, int v) { b.addIntField(1, v); }
    private static void writeSlot2(BufferBuilder b, int v) { b.addIntField(2, v); }
    private static void writeSlot3(BufferBuilder b, int v) { b.addIntField(3, v); }
    private static void writeSlot4(BufferBuilder b, int v) { b.addIntField(4, v); }
    private static void writeSlot5(BufferBuilder b, int v) { b.addIntField(5, v); }
    private static void writeSlot6(BufferBuilder b, int v) { b.addIntField(6, v); }

    private static int finish(BufferBuilder b) { return b.endObject(); }

    /**
     * Writes slots from 5 down to 0, the reverse of the parameter order; the same order is kept in
     * encode7.
     */
    public static int encode6(BufferBuilder b,
            int timestamp, int lat, int lon,
            int altitude, int accuracy, int speed) {
        // Seven slots are reserved even though only six are written, so these tables share
        // encode7's layout with slot 6 (bearing) left unset.
        b.startObject(7);
        writeSlot5(b, speed);
        writeSlot4(b, accuracy);
        writeSlot3(b, altitude);
        writeSlot2(b, lon);
        writeSlot1(b, lat);
        writeSlot0(b, timestamp);
        return finish(b);
    }

    public static int encode7(BufferBuilder b,
            int timestamp, int lat, int lon,
            int altitude, int accuracy, int speed, int bearing) {
        b.startObject(7);
        writeSlot6(b, bearing);
        writeSlot5(b, speed);
        writeSlot4(b, accuracy);
        writeSlot3(b, altitude);
        writeSlot2(b, lon);
        writeSlot1(b, lat);
        writeSlot0(b, timestamp);
        return finish(b);
    }
}
