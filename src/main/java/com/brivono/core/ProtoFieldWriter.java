/*
 * Writes one four-slot object for a history cell: a constant flag of 1 in slot 0, area code in
 * slot 1, cell id in slot 2 and age in seconds in slot 3, returning its offset.
 */
package com.brivono.core;

public final class ProtoFieldWriter extends BufferHelperBase {
    /**
     * PacketBuilder passes LAC and CID, or TAC and ECI for LTE cells.
     */
    public static int encode(BufferBuilder builder, int areaCode, int cellId, short age) {
        builder.startObject(4);
        writeInt2(builder, cellId);
        writeInt1(builder, areaCode);
        writeShort3(builder, age);
        writeFlag(builder);
        return finish(builder);
    }

    private static void writeFlag(BufferBuilder builder) {
        builder.addByteField(0, (byte) 1);
    }

    private static void writeInt1(BufferBuilder builder, int value) {
        builder.addIntField(1, value);
    }

    private static void writeShort3(BufferBuilder builder, short value) {
        builder.addShortField(3, value);
    }

    private static void writeInt2(BufferBuilder builder, int value) {
        builder.addIntField(2, value);
    }

    private static int finish(BufferBuilder builder) {
        return builder.endObject();
    }
}
