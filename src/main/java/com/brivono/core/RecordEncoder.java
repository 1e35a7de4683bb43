/*
 * Builds one 13-slot record in a BufferBuilder from a long timestamp, two bytes and eleven offset
 * values, and returns the int that endObject yields for it.
 */
package com.brivono.core;

public final class RecordEncoder extends BufferHelperBase {
    private static void encodeField5(BufferBuilder builder, int field) {
        builder.addOffsetField(5, field);
    }

    private static int finish(BufferBuilder builder) {
        return builder.endObject();
    }

    /**
     * Parameter names do not match slots: b1 goes to slot 0, fieldOffset1 to 1, fieldOffset2 to 2,
     * b2 to 3, f5 to 4, f6 to 5, f7 to 6, f9 to 7, timestamp to 8, f11 to 9, f10 to 10, f12 to 11
     * and f13 to 12.
     */
    public static int encode(BufferBuilder builder, byte b1, int fieldOffset1, int fieldOffset2, byte b2,
                             int f5, int f6, int f7, int f9,
                             long timestamp, int f11, int f10, int f12, int f13) {
        // Opens a record with 13 slots, numbered 0 to 12; the calls below fill each one exactly
        // once before finish closes it.
        builder.startObject(13);
        // Values are added from widest to narrowest: the 8-byte long first, then the offsets, then
        // the two single bytes.
        encodeLong8(builder, timestamp);
        encodeField12(builder, f13);
        encodeField11(builder, f12);
        encodeField10(builder, f10);
        encodeField9(builder, f11);
        encodeField7(builder, f9);
        encodeField6(builder, f7);
        encodeField5(builder, f6);
        encodeField4(builder, f5);
        encodeField2(builder, fieldOffset2);
        encodeField1(builder, fieldOffset1);
        encodeByte3(builder, b2);
        encodeByte0(builder, b1);
        return finish(builder);
    }

    private static void encodeByte0(BufferBuilder builder, byte b) {
        builder.addByteField(0, b);
    }

    private static void encodeField1(BufferBuilder builder, int field) {
        builder.addOffsetField(1, field);
    }

    private static void encodeByte3(BufferBuilder builder, byte value) {
        builder.addByteField(3, value);
    }

    private static void encodeLong8(BufferBuilder builder, long value) {
        builder.addLongField(8, value);
    }

    private static void encodeField2(BufferBuilder builder, int field) {
        builder.addOffsetField(2, field);
    }

    private static void encodeField4(BufferBuilder builder, int field) {
        builder.addOffsetField(4, field);
    }

    private static void encodeField6(BufferBuilder builder, int field) {
        builder.addOffsetField(6, field);
    }

    private static void encodeField7(BufferBuilder builder, int field) {
        builder.addOffsetField(7, field);
    }

    private static void encodeField9(BufferBuilder builder, int field) {
        builder.addOffsetField(9, field);
    }

    private static void encodeField11(BufferBuilder builder, int field) {
        builder.addOffsetField(11, field);
    }

    private static void encodeField10(BufferBuilder builder, int field) {
        builder.addOffsetField(10, field);
    }

    private static void encodeField12(BufferBuilder builder, int field) {
        builder.addOffsetField(12, field);
    }
}
