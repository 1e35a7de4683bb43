/*
 * Writes one five-field table: three byte slots, one short slot and one slot holding an offset to
 * other data in the builder.
 */
package com.brivono.core;

/**
 * 数据编码器（FlatBuffers）
 */
public final class SensorEncoder extends BufferHelperBase {

    /**
     * Slots are written in the order 4, 2, 3, 1, 0, yet each value lands in its own numbered slot.
     * f4 goes through addOffsetField, so it is treated as a reference rather than a plain number.
     */
    public static int encode(BufferBuilder builder, byte f0, byte f1, short f2, byte f3, int f4) {
        builder.startObject(5);
        writeField4(builder, f4);
        writeField2(builder, f2);
        writeField3(builder, f3);
        writeField1(builder, f1);
        writeField0(builder, f0);
        return finish(builder);
    }

    private static void writeField0(BufferBuilder builder, byte value) {
        builder.addByteField(0, value);
    }

    private static void writeField1(BufferBuilder builder, byte value) {
        builder.addByteField(1, value);
    }

    private static void writeField2(BufferBuilder builder, short value) {
        builder.addShortField(2, value);
    }

    private static void writeField3(BufferBuilder builder, byte value) {
        builder.addByteField(3, value);
    }

    private static void writeField4(BufferBuilder builder, int value) {
        builder.addOffsetField(4, value);
    }

    /**
     * Closes the table and returns its offset for the caller to link into an enclosing object.
     */
    private static int finish(BufferBuilder builder) {
        return builder.endObject();
    }
}
