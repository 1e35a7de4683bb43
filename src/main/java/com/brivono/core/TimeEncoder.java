/*
 * Builds a five-slot record in a BufferBuilder. Slot 0 always holds the byte 2, slots 1 to 3 hold
 * t1 to t3 as ints, and slot 4 holds t4 as a short; encode returns endObject's result.
 */
package com.brivono.core;

public final class TimeEncoder extends BufferHelperBase {
    public static int encode(BufferBuilder builder, int t1, int t2, int t3, short t4) {
        // The ints go in first, then the short, then the fixed byte, from widest to narrowest.
        builder.startObject(5);
        encodeField3(builder, t3);
        encodeField2(builder, t2);
        encodeField1(builder, t1);
        encodeShortField4(builder, t4);
        encodeHeader(builder);
        return finish(builder);
    }

    private static void encodeHeader(BufferBuilder builder) {
        builder.addByteField(0, (byte) 2);
    }

    private static void encodeField1(BufferBuilder builder, int v) {
        builder.addIntField(1, v);
    }

    private static void encodeShortField4(BufferBuilder builder, short v) {
        builder.addShortField(4, v);
    }

    private static void encodeField2(BufferBuilder builder, int v) {
        builder.addIntField(2, v);
    }

    private static int finish(BufferBuilder builder) {
        return builder.endObject();
    }

    private static void encodeField3(BufferBuilder builder, int v) {
        builder.addIntField(3, v);
    }
}
