package com.brivono.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.util.Arrays;

/**
 * Builds a FlatBuffers-style little-endian buffer from the end toward the front. space counts the
 * unused bytes at the front, and every write moves it down.
 */
public class BufferBuilder {

    // 表明是否运行断言，assertionsoff本身是true
    private static final boolean assertionsOff;

    //使用utf8编码
    static final Charset UTF8 = Charset.forName("UTF-8");

    ByteBuffer bb;

    int space;

    /**
     * Largest alignment requested so far. finish aligns the whole buffer to it.
     */
    int minAlign = 1;

    int[] vtable = null;

    // 当前对象使用的字段数
    int fieldCount = 0;

    boolean nested = false;

    boolean finished = false;

    int objectStart;

    int[] vtables = new int[16]; // Offsets of the vtables written so far.

    int vtableCount = 0; // Number of entries in vtables in use.

    int vectorNumElems = 0; // For the current vector being built.

    boolean forceDefaults = false; // False omits default values from the serialized data

    // An encoder for converting from unicode Strings to UTF_8 bytes.
    CharsetEncoder charsetEncoder = UTF8.newEncoder();

    ByteBuffer encodeBuffer;

    //创建一个大小为1024的BufferBuilder
    private BufferBuilder() {
        space = 1024;
        bb = allocateBuffer(1024);
    }

    public BufferBuilder(ByteBuffer existing_bb) {
        init(existing_bb);
    }

    private void prependLong(long x) {
        bb.putLong(space -= 8, x);
    }

    private void prependShort(short x) {
        bb.putShort(space -= 2, x);
    }

    private static ByteBuffer growByteBuffer(ByteBuffer bb) {
        int old_buf_size = bb.capacity();
        // Doubling a capacity of 2^30 or more would overflow int, so growth stops there.
        if ((old_buf_size & 0xC0000000) != 0) // Ensure we don't grow beyond what fits in an int.
            throw new AssertionError("FlatBuffers: cannot grow buffer beyond 2 gigabytes.");
        int new_buf_size = old_buf_size << 1;

        ((Buffer) bb).position(0);
        ByteBuffer nbb = allocateBuffer(new_buf_size);
        //byte buffer的容量是原来容量的两倍，所以position需要从新的大小减去原来的大小开始
        ((Buffer) nbb).position(new_buf_size - old_buf_size);
        nbb.put(bb);
        return nbb;
    }

    // Prepend a byte.
    private void prependByte(byte x) {
        bb.put(--space, x);
    }

    // Prepend a long to the buffer.
    private void addLong(long x) {
        prep(8, 0);
        prependLong(x);
    }

    // Prepare to write an element of `size` after `additional_bytes`
    // have been written, e.g. if you write a string, you need to align
    // such the int length field is aligned to SIZEOF_INT, and the string
    // data follows it directly.
    // If all you need to do is align, `additional_bytes` will be 0.
    private void prep(int size, int additional_bytes) {
        // Track the biggest thing we've ever aligned to.
        if (size > minAlign)
            minAlign = size;
        // Find the amount of alignment needed such that `size` is properly
        // aligned after `additional_bytes`
        int align_size = ((~(bb.capacity() - space + additional_bytes)) + 1) & (size - 1);
        // Reallocate the buffer if needed.
        while (space < align_size + size + additional_bytes) {
            int old_buf_size = bb.capacity();
            bb = growByteBuffer(bb);
            // space grows by exactly the bytes added at the front.
            space += bb.capacity() - old_buf_size;
        }
        // Pads so that bytes written plus additional_bytes become a multiple of size. For example,
        // 5 written with size 4 adds 3 zero bytes.
        pad(align_size);
    }

    private void prependBoolean(boolean x) {
        bb.put(--space, (byte) (x ? 1 : 0));
    }

    private void addShort(short x) {
        prep(2, 0);
        prependShort(x);
    }

    private int createByteVector(ByteBuffer data) {
        int length = data.remaining();
        // Written first, so the zero byte ends up after the string data once the vector is
        // complete.
        addByte((byte) 0); // null terminator
        startVector(1, length, 1);
        ((Buffer) bb).position(space -= length);
        bb.put(data);
        return endVector();
    }

    // Prepend a boolean to the Builder.
    private void addBoolean(boolean x) {
        prep(1, 0);
        prependBoolean(x);
    }

    // Returns the number of bytes that have been written to this point that may be used for
    // alignment purposes.
    private int offset() {

        return bb.capacity() - space;
    }

    // A utility function to copy and return the ByteBuffer data as a byte[].
    private byte[] copyBytes(int start, int size) {

        assertFinished();
        byte[] copy = new byte[size];
        ((Buffer) bb).position(start);
        bb.get(copy);
        return copy;
    }

    private static ByteBuffer allocateBuffer(int size) {

        ByteBuffer allocated = ByteBuffer.allocate(size);
        allocated.order(ByteOrder.LITTLE_ENDIAN);
        return allocated;
    }

    private void assertFinished() {

        if (!finished)
            throw new AssertionError("FlatBuffers: you can only access the serialized buffer after it has been"
                    + " finished by FlatBufferBuilder.finish().");
    }

    private void pad(int byte_size) {

        for (int i = 0; i < byte_size; i++) {
            bb.put(--space, (byte) 0);
        }
    }

    private void trackField(int voffset) {

        // vtable_slot must be below the numFields passed to startObject, or the array index fails.
        vtable[voffset] = offset();
    }

    private void assertNotNested() {

        if (nested)
            throw new AssertionError("FlatBuffers: object serialization must not be nested.");
    }

    private void prependInt(int x) {
        bb.putInt(space -= SIZEOF_INT, x);
    }

    //一个byte是8位，1个integer数据长度为32位
    static final int PUSH_LEN_INT = 4;

    static final int SIZEOF_SHORT = 2;

    static final int SIZEOF_INT = 4;

    static {
        assertionsOff = true;
    }


    // Add an int to the buffer, backing up the space pointer.
    private void addInt(int x) {
        prep(SIZEOF_INT, 0);
        prependInt(x);
    }

    /**
     * 注册一个long类型字段
     *
     * @param vtable_slot 字段的虚拟偏移量ID
     * @param data        要写入的值
     */
    public final void addLongField(int vtable_slot, long data) {

        // A zero value is omitted unless forceDefaults is set, and its slot stays 0 (absent).
        if (forceDefaults || data != 0L) {
            addLong(data);
            trackField(vtable_slot);
        }
    }

    // 结束构建vector，返回vector数据的相对偏移量
    public final int endVector() {
        if (!nested) {
            throw new AssertionError("FlatBuffers: endVector called without startVector");
        }
        nested = false;
        // we already made space for this, so write without Prependint
        prependInt(vectorNumElems);
        // Vector offsets are counted from the end of the buffer.
        return offset();
    }

    // Reuses the given ByteBuffer and resets the builder state.
    public final BufferBuilder init(ByteBuffer existing_bb) {
        // Reuse provided ByteBuffer
        bb = existing_bb;
        ((Buffer) bb).clear();
        bb.order(ByteOrder.LITTLE_ENDIAN);
        minAlign = 1;
        // Writing restarts at the end of the supplied buffer's capacity.
        space = bb.capacity();

        // Reset state
        fieldCount = 0;
        nested = false;
        finished = false;
        objectStart = 0;
        vtableCount = 0;
        vectorNumElems = 0;

        return this;
    }

    // Prepend a byte to the buffer.
    public final void addByte(byte x) {
        prep(1, 0);
        prependByte(x);
    }

    /**
     * 将byte字段注册到缓冲区
     *
     * @param vtable_slot 字段的虚拟偏移量ID
     * @param data        要写入的值
     */
    public final void addByteField(int vtable_slot, byte data) {
        if (forceDefaults || data != 0) {
            addByte(data);
            trackField(vtable_slot);
        }
    }

    /**
     * Prepend an offset, relative to the current position, to the Builder.
     *
     * @param off The offset to refer to.
     */
    public final void addOffset(int off) {
        prep(PUSH_LEN_INT, 0); // Ensure alignment is already done.
        if (!assertionsOff && off > offset()) {
            throw new AssertionError();
        }
        // Stores the forward distance from the int's own position. With offset() 20 and off 8, the
        // int sits at 24, so 16 is stored.
        prependInt((offset() - off + PUSH_LEN_INT));
    }

    /**
     * 注册一个int类型字段
     *
     * @param vtable_slot 字段的虚拟偏移量ID
     * @param data        要写入的值
     */
    public final void addIntField(int vtable_slot, int data) {
        if (forceDefaults || data != 0) {
            addInt(data);
            trackField(vtable_slot);
        }
    }

    public final void startVector(int elem_size, int num_elems, int alignment) {
        assertNotNested();
        vectorNumElems = num_elems;
        // Reserves and aligns the length int to follow the element bytes. Fails if an object or
        // vector is already open.
        prep(PUSH_LEN_INT, elem_size * num_elems);
        prep(alignment, elem_size * num_elems); // Just in case alignment > int.
        nested = true;
    }

    public final void addShortField(int vtable_slot, short data) {

        if (forceDefaults || data != 0) {
            addShort(data);
            trackField(vtable_slot);
        }
    }

    public final int endObject() {
        if (vtable == null || !nested) {
            throw new AssertionError("FlatBuffers: endObject called without startObject");
        }

        // Placeholder for the offset to the vtable, filled in below.
        addInt(0);
        // Offset of the table start. Field offsets and the vtable link are relative to it.
        int vtableloc = offset();
        // Write out the current vtable.
        for (int i = fieldCount - 1; i >= 0; i--) {
            // Offset relative to the start of the table.
            short off = (short) (vtable[i] != 0 ? vtableloc - vtable[i] : 0);
            // Slots are written in reverse so slot 0 comes first. A 0 entry marks an absent field.
            addShort(off);
        }

        // The two metadata fields are written last.

        // First, store the object bytesize:"table + data"
        short object_size = (short) (vtableloc - objectStart);
        addShort(object_size);

        // Second, store the vtable bytesize
        short vtable_size = (short) ((fieldCount + 2) * SIZEOF_SHORT);
        // Counts the two header shorts plus one per field, so 3 fields give 10 bytes.
        addShort(vtable_size);

        // Next, look for an identical vtable that was already written.
        int existing_vtable = 0;
        outer_loop:
        for (int i = 0; i < vtableCount; i++) {
            // Find the other vtable, which is associated with `i`.
            int vt1 = space;
            int vt2_offset = vtables[i];
            int vt2 = bb.capacity() - vt2_offset;

            // Compare the other vtable to the one under consideration.
            // If they are equal, store the offset.
            short vt1_size = bb.getShort(vt1);
            // Compare the vtable sizes first
            if (vt1_size != bb.getShort(vt2))
                continue;
            // Starts past the size short, which was already compared.
            for (int j = SIZEOF_SHORT; j < vt1_size; j += SIZEOF_SHORT) {
                if (bb.getShort(vt1 + j) != bb.getShort(vt2 + j)) {
                    // not exist this vtable
                    continue outer_loop;
                }
            }
            existing_vtable = vt2_offset;
            break;
        }

        // On a match the fresh vtable is dropped by moving space back to the table start, and the
        // table's first int points at the older vtable.
        if (existing_vtable != 0) {
            // Found a match:
            // Remove the current vtable.
            space = bb.capacity() - vtableloc;
            // Point table to existing vtable.
            bb.putInt(space, existing_vtable - vtableloc); // 复用现有的vtable
        } else {

            // Need to add new vtable.
            if (vtableCount == vtables.length) {
                // Doubles the record of written vtables, for example 16 to 32.
                vtables = Arrays.copyOf(vtables, vtableCount * 2);
            }
            // Record the vtable to avoid duplicates.
            vtables[vtableCount++] = offset();
            // Point table to the new vtable.
            bb.putInt(bb.capacity() - vtableloc, offset() - vtableloc);
        }

        nested = false;
        return vtableloc;
    }

    public int createString(CharSequence s) {
        int length = s.length();
        // Worst-case encoded size. For UTF-8, 10 chars estimate 30 bytes, and the buffer is at
        // least 128.
        int estimatedDstSize = (int) (length * charsetEncoder.maxBytesPerChar());

        if (encodeBuffer == null || encodeBuffer.capacity() < estimatedDstSize)
            encodeBuffer = ByteBuffer.allocate(Math.max(128, estimatedDstSize));

        ((Buffer) encodeBuffer).clear();

        CharBuffer sBuffer_ = s instanceof CharBuffer ? (CharBuffer) s : CharBuffer.wrap(s);
        CoderResult res = charsetEncoder.encode(sBuffer_, encodeBuffer, true);

        if (!res.isError())
            ((Buffer) encodeBuffer).flip();
        else
            try {
                res.throwException();
            } catch (CharacterCodingException e) {
                // Unencodable input, such as an unpaired surrogate, surfaces as an Error.
                throw new Error(e);
            }

        return createByteVector(encodeBuffer);
    }

    // 写入boolean字段，固定记录在第0个字段槽
    public final void addBooleanField(boolean x) {
        if (forceDefaults || x) {
            addBoolean(x);
            trackField(0);
        }
    }

    /**
     * Add an offset field to a slot.
     *
     * @param vtable_slot The index of the destination slot.
     * @param data        The offset of the element to add.
     */
    public final void addOffsetField(int vtable_slot, int data) {
        if (forceDefaults || data != 0) {
            addOffset(data);
            trackField(vtable_slot);
        }
    }

    public final void startObject(int numFields) {
        assertNotNested();
        // The vtable array is reused when large enough. Only the first numFields entries are
        // cleared.
        if (vtable == null || vtable.length < numFields) vtable = new int[numFields];

        fieldCount = numFields;
        Arrays.fill(vtable, 0, fieldCount, 0);

        nested = true;
        objectStart = offset();
    }

    public final void finish(int root_table) {
        // Finish the buffer by writing the root offset.
        prep(minAlign, SIZEOF_INT);
        addOffset(root_table);
        ((Buffer) bb).position(space);

        finished = true;
    }

    /**
     * 获取完成生成的“缓冲区”
     *
     * @return byte []
     */
    public final byte[] toByteArray() {
        // Valid only after finish. Copies from space to the end of the buffer.
        return copyBytes(space, bb.capacity() - space);
    }

}
