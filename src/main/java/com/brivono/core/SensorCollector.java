/*
 * Collects pressure, rotation-vector and accelerometer events and keeps derived values for the
 * getters. These are altitude from air pressure against the 1013.25 hPa standard, azimuth in whole
 * degrees, and the mean linear-acceleration magnitude over batches of samples. The constructor
 * looks up the three sensors once. register attaches this listener to each sensor found, with
 * callbacks on the handler, and unregister or destroy detach it. onSensorChanged routes each event
 * by sensor type to its update method and swallows any exception.
 */
package com.brivono.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

public final class SensorCollector implements SensorEventListener {
    private Context context = null;
    SensorManager sensorManager = null;
    Sensor pressureSensor = null;
    Sensor rotationSensor = null;
    Sensor accelerometerSensor = null;
    /**
     * Guards register and unregister so that repeated calls do nothing. It is set before
     * registering, so a failed registration is not retried until unregister.
     */
    public boolean registered = false;

    public double altitude = 0.0D;
    public float pressure = 0.0F;
    private float seaLevelPressure = 1013.25F;

    private float azimuth = 0.0F;
    /**
     * Handler() binds to the constructing thread's Looper, so building this object on a thread
     * without one throws before the constructor's try blocks run.
     */
    Handler handler = new Handler();

    double deltaX = 0.0D;
    double deltaY = 0.0D;
    double deltaZ = 0.0D;
    /**
     * Mean magnitude from the last completed batch of 30 samples; it stays 0 until the first batch
     * completes.
     */
    double averageAcceleration = 0.0D;

    final int sampleIntervalMs = 100;
    final int sampleCountLimit = 30;
    volatile double accelerationSum = 0.0D;

    long lastSampleTime = 0L;

    /**
     * Low-pass gravity estimate starting at zero. A steady 9.81 reading first gives gravity 0.2 *
     * 9.81 = 1.96 and a delta of 7.85, and the delta shrinks by a factor of 0.8 per event.
     */
    double[] gravity = new double[3];

    long sampleCount = 0L;

    public SensorCollector(Context ctx) {

        try {
            this.context = ctx;
            if (this.sensorManager == null) {
                this.sensorManager = (SensorManager) this.context.getSystemService("sensor");
            }
        } catch (Throwable t) {
            // If the sensor manager cannot be obtained, every sensor stays null, and register and
            // onSensorChanged do nothing.
            ErrorLogger.logError(t, "AMapSensorManager", "<init>");
            return;
        }


        // Separate try blocks keep one failed lookup from losing the others; types 6, 11 and 1 are
        // Android's pressure, rotation-vector and accelerometer constants.
        try {
            this.pressureSensor = this.sensorManager.getDefaultSensor(6);
        } catch (Throwable t) {
        }


        try {
            this.rotationSensor = this.sensorManager.getDefaultSensor(11);
        } catch (Throwable t) {
        }


        try {
            this.accelerometerSensor = this.sensorManager.getDefaultSensor(1);
        } catch (Throwable t) {
        }
    }

    private void updateGravity(float[] values) {
        // Low-pass filter isolates gravity; the remainder is the linear acceleration
        final float alpha = 0.19999999F;
        float sa = 0.8F;

        this.gravity[0] = alpha * values[0] + sa * this.gravity[0];
        this.gravity[1] = alpha * values[1] + sa * this.gravity[1];
        this.gravity[2] = alpha * values[2] + sa * this.gravity[2];

        this.deltaX = (double)values[0] - this.gravity[0];
        this.deltaY = (double)values[1] - this.gravity[1];
        this.deltaZ = (double)values[2] - this.gravity[2];

        final long nowMs = System.currentTimeMillis();
        // Gravity and deltas update on every event, but a magnitude is added at most once per 100
        // ms, so a batch of 30 spans at least about 3 s.
        if (nowMs - this.lastSampleTime < 100L) {
            return;
        }

        double mag = Math.sqrt(this.deltaX * this.deltaX + this.deltaY * this.deltaY + this.deltaZ * this.deltaZ);
        ++this.sampleCount;
        this.lastSampleTime = nowMs;

        this.accelerationSum += mag;

        if (this.sampleCount >= 30L) {
            this.averageAcceleration = this.accelerationSum / (double)this.sampleCount;
            this.accelerationSum = 0.0D;
            this.sampleCount = 0L;
        }
    }

    private void updateAltitude(float[] pressureHpa) {
        if (pressureHpa == null) {
            return;
        }
        float p0  = this.seaLevelPressure;   // 海平面标准气压（hPa）
        float p   = pressureHpa[0];          // 本次气压（hPa）

        // SensorManager.getAltitude returns meters from the two pressures in hPa; a reading equal
        // to 1013.25 gives 0 m.
        float alt = SensorManager.getAltitude(p0, p);

        this.altitude = LocationUtil.round(alt);
    }

    private void updateAzimuth(float[] rv) {
        if (rv == null) {
            return;
        }
        final float[] rotMat = new float[9];
        SensorManager.getRotationMatrixFromVector(rotMat, rv);


        final float[] orienAngles = new float[3];
        SensorManager.getOrientation(rotMat, orienAngles);

        float azimuthDegrees = (float)Math.toDegrees(orienAngles[0]);
        this.azimuth = azimuthDegrees;

        // getOrientation gives an azimuth in radians within ±π. Non-positive degrees get 360
        // added, so the range is (0, 360] before flooring: -90.4 becomes 269.6 and then 269, while
        // exactly 0 becomes 360.
        if (!(azimuthDegrees > 0.0F)) {
            azimuthDegrees += 360.0F;
            this.azimuth = azimuthDegrees;
        }
        float floored = (float)Math.floor(azimuthDegrees);
        this.azimuth = floored;
    }

    public final void destroy() {
        try {
            // unregister runs first because it needs sensorManager to still be non-null to detach
            // the listener.
            unregister();
            this.pressureSensor = null;
            this.rotationSensor = null;
            this.sensorManager = null;
            this.accelerometerSensor = null;
            this.registered = false;
        } catch (Throwable t) {
            ErrorLogger.logError(t, "AMapSensorManager", "destroy");
        }
    }

    public final void register() {
        if (this.sensorManager != null && !this.registered) {
            this.registered = true;

            try {
                Sensor s = this.pressureSensor;
                if (s != null) {
                    // Delay 3 is SENSOR_DELAY_NORMAL; events arrive on the handler's thread.
                    this.sensorManager.registerListener(this, s, 3, this.handler);
                }
            } catch (Throwable t) {
                ErrorLogger.logError(t, "AMapSensorManager", "registerListener mPressure");
            }


            try {
                Sensor s = this.rotationSensor;
                if (s != null) {
                    this.sensorManager.registerListener(this, s, 3, this.handler);
                }
            } catch (Throwable t) {
                ErrorLogger.logError(t, "AMapSensorManager", "registerListener mRotationVector");
            }


            try {
                Sensor s = this.accelerometerSensor;
                if (s != null) {
                    this.sensorManager.registerListener(this, s, 3, this.handler);
                }
            } catch (Throwable t) {
                ErrorLogger.logError(t, "AMapSensorManager", "registerListener mAcceleroMeterVector");
            }
        }
    }

    public final void unregister() {
        if (this.sensorManager != null && this.registered) {
            // The flag is cleared first, and any failure to detach a sensor is ignored.
            this.registered = false;


            try {
                Sensor s = this.pressureSensor;
                if (s != null) {
                    this.sensorManager.unregisterListener(this, s);
                }
            } catch (Throwable ignored) {
            }


            try {
                Sensor s = this.rotationSensor;
                if (s != null) {
                    this.sensorManager.unregisterListener(this, s);
                }
            } catch (Throwable ignored) {

            }


            try {
                Sensor s = this.accelerometerSensor;
                if (s != null) {
                    this.sensorManager.unregisterListener(this, s);
                }
            } catch (Throwable ignored) {

            }
        }
    }

    public final double getAltitude() {
        return this.altitude;
    }

    public final float getAzimuth() {
        return this.azimuth;
    }

    public final double getAverageAcceleration() {
        return this.averageAcceleration;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        try {
            if (event == null) {
                return;
            }
            final Sensor s = event.sensor;
            final int type = s.getType();

            if (type != 1) {
                if (type != 6) {
                    if (type != 11) {
                        return;
                    }
                    // Events for a sensor whose field is null, such as after destroy, are ignored.
                    if (this.rotationSensor == null) {
                        return;
                    }

                    // Values are copied before processing, so the updates work on a private array.
                    final float[] rv = (float[]) event.values.clone();
                    this.updateAzimuth(rv);
                } else {
                    if (this.pressureSensor == null) {
                        return;
                    }

                    final float[] values = (float[]) event.values.clone();
                    this.pressure = values[0];

                    this.updateAltitude(values);
                }

            } else {
                if (this.accelerometerSensor == null) {
                    return;
                }

                final float[] g = (float[]) event.values.clone();
                this.updateGravity(g);
            }
        } catch (Throwable ignored) {
        }
    }
}
