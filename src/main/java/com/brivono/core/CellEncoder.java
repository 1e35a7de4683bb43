/*
 * Writes one table of eight int fields into a BufferBuilder and returns the reference that
 * endObject produces. Callers pass all eight values at once. Field order inside the object is
 * fixed by slot number, not by call order.
 */
package com.brivono.core;

/**
 * 数据编码器（FlatBuffers）
 */
public final class CellEncoder extends BufferHelperBase {

    /**
     * startObject(8) reserves slots 0 to 7, matching the writeFieldN helpers. Values are added
     * from slot 7 down to slot 0, but each still lands in the slot numbered like its parameter.
     */
    public static int encode(BufferBuilder builder, int f0, int f1, int f2, int f3, int f4, int f5, int f6, int f7) {
        builder.startObject(8);
        writeField7(builder, f7);
        writeField6(builder, f6);
        writeField5(builder, f5);
        writeField4(builder, f4);
        writeField3(builder, f3);
        writeField2(builder, f2);
        writeField1(builder, f1);
        writeField0(builder, f0);
        return finish(builder);
    }

    private static void writeField0(BufferBuilder builder, int value) {
        builder.addIntField(0, value);
    }

    private static void writeField1(BufferBuilder builder, int value) {
        builder.addIntField(1, value);
    }

    private static void writeField2(BufferBuilder builder, int value) {
        builder.addIntField(2, value);
    }

    private static void writeField3(BufferBuilder builder, int value) {
        builder.addIntField(3, value);
    }

    private static void writeField4(BufferBuilder builder, int value) {
        builder.addIntField(4, value);
    }

    private static void writeField5(BufferBuilder builder, int value) {
        builder.addIntField(5, value);
    }

    private static void writeField6(BufferBuilder builder, int value) {
        builder.addIntField(6, value);
    }

    private static void writeField7(BufferBuilder builder, int value) {
        builder.addIntField(7, value);
    }

    /**
     * Closes the table opened in encode. The returned int is the offset callers keep to refer to
     * this object.
     */
    private static int finish(BufferBuilder builder) {
        return builder.endObject();
    }
}
