/*
 * Static helpers that write into a BufferBuilder either a one-field object holding an int or a
 * vector of ints, each returning the offset from the builder's end call.
 */
package com.brivono.core;

public final class BufferWriter extends BufferHelperBase {
    public static int writeIntField(BufferBuilder bb, int x) {
        bb.startObject(1);
        putInt(bb, x);
        return finishWriting(bb);
    }

    private static void putInt(BufferBuilder bb, int x) {
        bb.addOffsetField(0, x);
    }

    private static int finishWriting(BufferBuilder bb) {
        int offset = bb.endObject();
        return offset;
    }

    public static int createIntVector(BufferBuilder bb, int[] list) {
        // Element size and alignment are both 4 bytes; elements are added last to first.
        bb.startVector(Integer.BYTES, list.length, Integer.BYTES);
        for (int i = list.length - 1; i >= 0; i--) {
            bb.addOffset(list[i]);
        }
        return bb.endVector();
    }
}
