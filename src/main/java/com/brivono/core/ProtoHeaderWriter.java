/*
 * Writes the top-level three-slot message; callers call beginMessage, then the offset writers for
 * slots 0 to 2, then finish, whose result is the message offset.
 */
package com.brivono.core;

public final class ProtoHeaderWriter extends BufferHelperBase {
    public static void beginMessage(BufferBuilder builder) {
        builder.startObject(3);
    }

    public static void writeInt0(BufferBuilder builder, int offset) {
        builder.addOffsetField(0, offset);
    }

    public static int finish(BufferBuilder builder) {
        return builder.endObject();
    }

    public static void writeInt1(BufferBuilder builder, int offset) {
        builder.addOffsetField(1, offset);
    }

    public static void writeInt2(BufferBuilder builder, int offset) {
        builder.addOffsetField(2, offset);
    }
}
