package com.brivono.core;

public final class CellEncoderA extends BufferHelperBase {

    private static void writeSlot0(BufferBuilder b, int v) { b.addIntField(0, v); }
    private static void writeSlot1(BufferBuilder b, int v) { b.addIntField(1, v); }
    private static void writeSlot2(BufferBuilder b, int v) { b.addIntField(2, v); }
    private static void writeSlot3(BufferBuilder b, int v) { b.addIntField(3, v); }
    private static void writeSlot4(BufferBuilder b, int v) { b.addIntField(4, v); }
    private static void writeSlot5(BufferBuilder b, int v) { b.addIntField(5, v); }
    private static void writeSlot6(BufferBuilder b, int v) { b.addIntField(6, v); }
    private static void writeSlot7(BufferBuilder b, int v) { b.addIntField(7, v); }
    private static void writeSlot8(BufferBuilder b, int v) { b.addIntField(8, v); }

    private static int finish(BufferBuilder b) { return b.endObject(); }

    /**
     * Only slots 2, 3, 4 and 8 are written; slots 0, 1, 5, 6 and 7 stay unset. Parameters cid, lac
     * and rssi land in slots 2, 3 and 4, and rawCid in slot 8.
     */
    public static int encode4(BufferBuilder b,
            int cid, int lac, int rssi, int rawCid) {
        // Reserves nine slots, as encode9 does, so both methods yield the same table shape.
        b.startObject(9);
        writeSlot4(b, rssi);
        writeSlot3(b, lac);
        writeSlot2(b, cid);
        writeSlot8(b, rawCid);
        return finish(b);
    }

    /**
     * Parameter slotN goes to slot N; writes run from slot 8 down to slot 0.
     */
    public static int encode9(BufferBuilder b,
            int slot0, int slot1, int slot2, int slot3, int slot4,
            int slot5, int slot6, int slot7, int slot8) {
        b.startObject(9);
        writeSlot8(b, slot8);
        writeSlot7(b, slot7);
        writeSlot6(b, slot6);
        writeSlot5(b, slot5);
        writeSlot4(b, slot4);
        writeSlot3(b, slot3);
        writeSlot2(b, slot2);
        writeSlot1(b, slot1);
        writeSlot0(b, slot0);
        return finish(b);
    }
}
