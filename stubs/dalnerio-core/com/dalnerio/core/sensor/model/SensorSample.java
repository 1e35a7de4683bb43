// Stand-in for the core of the ad SDK renamed com.dalnerio in the tree (not served): one sensor reading of an
// interaction: type 1 holds peak accelerations, type 5 a turn.
package com.dalnerio.core.sensor.model;

public class SensorSample {

    private int type;
    private float accMaxX;
    private float accMaxY;
    private float accMaxZ;
    private int turnX;
    private int turnY;
    private int turnZ;
    private long turnTime;

    public void setTurn(int x, int y, int z, long time) {
        type = 5;
        turnX = x;
        turnY = y;
        turnZ = z;
        turnTime = time;
    }

    public int getType() {
        return type;
    }

    public float getAccMaxX() {
        return accMaxX;
    }

    public float getAccMaxY() {
        return accMaxY;
    }

    public float getAccMaxZ() {
        return accMaxZ;
    }

    public int getTurnX() {
        return turnX;
    }

    public int getTurnY() {
        return turnY;
    }

    public int getTurnZ() {
        return turnZ;
    }

    public long getTurnTime() {
        return turnTime;
    }
}
