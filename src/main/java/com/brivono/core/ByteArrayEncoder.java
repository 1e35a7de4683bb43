package com.brivono.core;

public final class ByteArrayEncoder extends BufferHelperBase {

    private static void writeByteSlot0(BufferBuilder b, byte v) { b.addByteField(0, v); }
    private static void writeIntSlot1(BufferBuilder b, int v) { b.addOffsetField(1, v); }

    private static int finish(BufferBuilder b) { return b.endObject(); }

    /**
     * Same two-slot layout as SegmentEncoder: tag in slot 0 as a byte, payloadOffset in slot 1 as
     * an offset.
     */
    public static int encodeByteInt(BufferBuilder b, byte tag, int payloadOffset) {
        b.startObject(2);
        writeIntSlot1(b, payloadOffset);
        writeByteSlot0(b, tag);
        return finish(b);
    }

    // Bytes are added back to front, as the builder grows downwards.
    public static int encodeByteArray(BufferBuilder b, byte[] data) {
        // A null array throws NullPointerException at data.length; an empty one adds no bytes
        // before endVector.
        b.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) {
            b.addByte(data[i]);
        }
        return b.endVector();
    }
}
