package com.brivono.core;

public final class SegmentEncoder extends BufferHelperBase {

    private static void writeByteSlot0(BufferBuilder b, byte v) { b.addByteField(0, v); }
    private static void writeIntSlot1(BufferBuilder b, int v) { b.addOffsetField(1, v); }

    private static int finish(BufferBuilder b) { return b.endObject(); }

    /**
     * Slot 0 gets tag as a byte; slot 1 gets payloadOffset through addOffsetField, not as a plain
     * int.
     */
    public static int encodeByteInt(BufferBuilder b, byte tag, int payloadOffset) {
        b.startObject(2);
        writeIntSlot1(b, payloadOffset);
        writeByteSlot0(b, tag);
        return finish(b);
    }
}
