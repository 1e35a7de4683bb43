/*
 * Stabilizes successive location results with two independent, stateful filters. filterJump keeps
 * the previous reference fix when a new AMapLocation lies farther away than speed, elapsed time
 * and accuracy allow. filterLocation decides whether a new LocationRecord replaces the stored one:
 * it switches on a GPS provider, a floor or building change, or better accuracy, and otherwise
 * returns the stored record through adjustLocationType. reset clears both filters' records and
 * timers but not lastCacheTime or fallbackLocationType.
 */
package com.brivono.core;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

public final class LocationFilter {
    private boolean fixEnabled = true;
    /**
     * Location type of the latest record that reached the accuracy checks in filterLocation;
     * adjustLocationType writes it onto the kept record.
     */
    int fallbackLocationType = 0;
    long lastCacheTime = 0L;
    AMapLocation lastJumpLocation = null;
    LocationRecord lastLocation = null;
    long lastFixTime = 0L;
    long lastJumpTime = 0L;
    /**
     * Start of a run of poor-accuracy records; 0 means none is pending.
     */
    long pendingSwitchTime = 0L;

    /**
     * Mutates and returns the given record. Invalid records pass unchanged. With fixing enabled
     * and the record time inside ConfigUtil's window, types 5 and 6 become 4 and other types stay.
     * In every other case, including when fixing is disabled, the type becomes
     * fallbackLocationType.
     */
    private LocationRecord adjustLocationType(LocationRecord record) {
        if (!LocationUtil.isValidRecord(record)) {
            return record;
        }

        int locationType = this.fallbackLocationType;
        if (this.fixEnabled && ConfigUtil.isWithinWindow(record.getTime())) {
            if (record.getLocationType() == 5 || record.getLocationType() == 6) {
                locationType = 4;
            } else {
                return record;
            }
        }

        record.setLocationType(locationType);
        return record;
    }

    public final AMapLocation filterJump(AMapLocation location) {
        if (!LocationUtil.isValidLocation(location)) {
            return location;
        }

        // lastJumpTime advances on every valid call, so a gap of over 5 s returns the fix without
        // making it the new reference.
        long deltaMs = LocationUtil.currentTimeMillis() - this.lastJumpTime;
        this.lastJumpTime = LocationUtil.currentTimeMillis();
        if (deltaMs > 5000L) {
            return location;
        }

        if (this.lastJumpLocation == null) {
            this.lastJumpLocation = location;
            return this.lastJumpLocation;
        }

        // Only a previous fix of type 1 or from the gps provider is used as a reference; otherwise
        // the new fix is accepted.
        if (1 != this.lastJumpLocation.getLocationType() && !"gps".equalsIgnoreCase(this.lastJumpLocation.getProvider())) {
            this.lastJumpLocation = location;
            return this.lastJumpLocation;
        }

        if (this.lastJumpLocation.getAltitude() == location.getAltitude() && this.lastJumpLocation.getLongitude() == location.getLongitude()) {
            this.lastJumpLocation = location;
            return this.lastJumpLocation;
        }

        long timeDiffMs = Math.abs(location.getTime() - this.lastJumpLocation.getTime());
        if (30000L < timeDiffMs) {
            this.lastJumpLocation = location;
            return this.lastJumpLocation;
        }

        // Keep the previous fix when the new one lies farther away than speed, elapsed time and accuracy allow
        float speed = this.lastJumpLocation.getSpeed() + location.getSpeed();
        // Example: speeds of 10 and 10 m/s with 4000 ms between fixes give 20 * 4000 / 2000 = 40
        // m. Accuracies of 20 and 30 add 100, so the fix is rejected beyond 40 + 100 + 3000 = 3140
        // m.
        float maxMove = speed * (float) timeDiffMs / 2000.0F;
        float distance = LocationUtil.distanceBetween(location, this.lastJumpLocation);
        float accuracySum = this.lastJumpLocation.getAccuracy() + location.getAccuracy();

        if (distance > maxMove + accuracySum * 2.0F + 3000.0F) {
            return this.lastJumpLocation;
        }

        this.lastJumpLocation = location;
        return this.lastJumpLocation;
    }

    public final LocationRecord filterLocation(LocationRecord record) {
        LocationRecord current = record;

        long now = LocationUtil.currentTimeMillis();
        // After more than 30 s without a call, the record is accepted without touching
        // lastFixTime.
        if (now - this.lastCacheTime > 30000L) {
            this.lastLocation = current;
            this.lastCacheTime = LocationUtil.currentTimeMillis();
            return this.lastLocation;
        }

        this.lastCacheTime = LocationUtil.currentTimeMillis();
        boolean hasLast = LocationUtil.isValidRecord(this.lastLocation);
        boolean hasCur  = LocationUtil.isValidRecord(current);
        if (!hasLast || !hasCur) {
            this.lastFixTime = LocationUtil.currentTimeMillis();
            this.lastLocation = current;
            return this.lastLocation;
        }

        if (current.getTime() == this.lastLocation.getTime() && current.getAccuracy() < 300.0F) {
            return current;
        }

        if ("gps".equals(current.getProvider())) {
            this.lastFixTime = LocationUtil.currentTimeMillis();
            this.lastLocation = current;
            return this.lastLocation;
        }

        if (current.getFloorLevel() != this.lastLocation.getFloorLevel()) {
            this.lastFixTime = LocationUtil.currentTimeMillis();
            this.lastLocation = current;
            return this.lastLocation;
        }

        if (current.getBuildingId() != null
                && !current.getBuildingId().equals(this.lastLocation.getBuildingId())
                && !TextUtils.isEmpty(current.getBuildingId())) {
            this.lastFixTime = LocationUtil.currentTimeMillis();
            this.lastLocation = current;
            return this.lastLocation;
        }

        this.fallbackLocationType = current.getLocationType();

        float dist        = LocationUtil.distanceBetween(current, this.lastLocation);
        float lastAcc     = this.lastLocation.getAccuracy();
        float curAcc      = current.getAccuracy();
        float accDiff     = curAcc - lastAcc;
        long  nowTs       = LocationUtil.currentTimeMillis();
        long  fixGap      = nowTs - this.lastFixTime;

        // Both flags mean the current accuracy is above 299 m. A previous accuracy between 100 and
        // 299 m sets neither flag, so such records go through the normal checks below.
        boolean badJumpFromHigh = (lastAcc <= 100.0F)     && (curAcc > 299.0F);
        boolean badJumpFromLow  = (lastAcc > 299.0F)      && (curAcc > 299.0F);

        if (!badJumpFromHigh && !badJumpFromLow) {
            if (curAcc < 100.0F && lastAcc > 299.0F) {
                this.lastFixTime = nowTs;
                this.lastLocation = current;
                this.pendingSwitchTime = 0L;
                return this.lastLocation;
            }

            if (curAcc <= 299.0F) {
                this.pendingSwitchTime = 0L;
            }

            // Moves between 0.1 and 10 m keep the old record unless accuracy improved by more than
            // 300 m and at least halved. For example, previous 800 and current 200 give a
            // difference of -600 and a ratio of 4, so the new record is accepted.
            boolean converge = (dist < 10.0F) && (dist > 0.1D) && (curAcc > 5.0F);
            if (converge) {
                if (accDiff < -300.0F && lastAcc / curAcc >= 2.0F) {
                    this.lastFixTime = nowTs;
                    this.lastLocation = current;
                    return this.lastLocation;
                }
                this.lastLocation = adjustLocationType(this.lastLocation);
                return this.lastLocation;
            }

            // Example: previous 150 m and current 500 m differ by 350, so the old record is kept
            // unless 30 s have passed since the last accepted one.
            if (accDiff >= 300.0F) {
                if (fixGap >= 30000L) {
                    this.lastFixTime = LocationUtil.currentTimeMillis();
                    this.lastLocation = current;
                    return this.lastLocation;
                }
                this.lastLocation = adjustLocationType(this.lastLocation);
                return this.lastLocation;
            }

            this.lastFixTime = LocationUtil.currentTimeMillis();
            this.lastLocation = current;
            return this.lastLocation;
        }

        // Accept a poor fix only after poor accuracy has lasted more than 30 seconds
        if (this.pendingSwitchTime == 0L) {
            // pendingSwitchTime is reset when a record of 299 m or better reaches the accuracy
            // checks, so the 30 s counts from the first poor record after that.
            this.pendingSwitchTime = nowTs;
        } else if (nowTs - this.pendingSwitchTime > 30000L) {
            this.lastFixTime = nowTs;
            this.lastLocation = current;
            this.pendingSwitchTime = 0L;
            return this.lastLocation;
        }

        this.lastLocation = adjustLocationType(this.lastLocation);
        return this.lastLocation;
    }

    public final void reset() {
        this.lastLocation = null;
        this.lastFixTime = 0L;
        this.pendingSwitchTime = 0L;
        this.lastJumpLocation = null;
        this.lastJumpTime = 0L;
    }
    public final void setFixEnabled(boolean e) { this.fixEnabled = e; }
}
