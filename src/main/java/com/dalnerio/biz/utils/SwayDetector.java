/*
 * Turns orientation-sensor roll readings into a tilt angle for a listener, and builds a turn
 * sample once the device has swung past a threshold one way, then the other way, and then past the
 * angle limit. The callback that start registers smooths each offset from a baseline reading,
 * first with an exponential average and then with a three-value moving average. It drops small or
 * too-frequent updates and reports the result through onAngle, clamped to the limit. Producing a
 * sample sets stopped, which halts processing until reset; release unregisters the sensor.
 */
package com.dalnerio.biz.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.util.Log;

import com.dalnerio.core.sensor.model.SensorSample;

import java.util.ArrayDeque;
import java.util.Queue;

public class SwayDetector {

    private Context context;
    private Vibrator vibrator;
    private SwayListener listener;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private Sensor sensor;
    /**
     * While no baseline exists, the count runs from 1 to 4, so the first three callbacks are
     * discarded.
     */
    private int warmupCount = 1;
    /**
     * -361 means no baseline reading has been taken yet; the callback compares it with == and
     * reset restores it.
     */
    private float lastReading = -361;
    private double angleLimit;
    /**
     * This is set on the first usable reading and moved forward while the offset stays under 5, so
     * it ends up marking when the last large movement began; the sample stores it.
     */
    private long motionStartTime = 0;
    /**
     * This is set by stop or dispatchSample. The callback ignores events while it is true, and
     * vibrate acts only while it is true.
     */
    private boolean stopped;

    private boolean thresholdReached = false;
    private boolean leaningRight;
    private boolean sustainedTilt = false;
    private long lastEventTime = 0;  // 上一次有效触发时间
    private static final int MIN_EVENT_INTERVAL_MS = 40; // 最小触发间隔
    private float smoothedDelta = 0; // 平滑后的变化量
    private static final float DELTA_MIN_THRESHOLD = 35f; // 视为趋势判定的最小delta
    private static final float SMOOTHING_ALPHA = 0.15f; // 平滑系数 (越小越平滑
    private final Queue<Float> recentValues = new ArrayDeque<>(3);
    private static final int MOVING_AVG_WINDOW = 3;
    private float lastSmoothed = 0;
    private static final float NOISE_THRESHOLD = 0.5f; // 微小变化忽略阈值

    public SwayDetector(Context context, double angleLimit, SwayListener swayListener) {
        this.context = context;
        this.angleLimit = angleLimit;
        this.listener = swayListener;
    }

    /**
     * Scales by 24/13 and keeps results from 12 to 48, otherwise returns 24: 13 gives 24, 6.5
     * gives 12, and 30 gives about 55.4, which falls back to 24.
     */
    public static double clampHours(double hours) {
        double result = hours / 13 * 24;
        if (result >= 12 && result <= 48) {
            return result;
        }
        return 24;
    }

    /**
     * 指数加权平均
     */
    private float smooth(float newValue, float lastValue) {
        // With alpha 0.15, a steady delta of 100 gives 15, 27.75 and then 38.6, so the 35
        // threshold is crossed only on the third step.
        return lastValue + SMOOTHING_ALPHA * (newValue - lastValue);
    }

    /**
     * The vibrator exists only if start ran with VIBRATE granted. The pattern {200, 300} with
     * repeat -1 plays once: 200 ms off, then 300 ms on.
     */
    public void vibrate() {
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (vibrator != null && stopped) {
            vibrator.vibrate(new long[]{200, 300}, -1);
        }
    }

    public void stop() {
        stopped = true;
    }


    public void start() {
        sensorListener = new SensorEventListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onSensorChanged(SensorEvent event) {

                if (stopped) return;
                if (warmupCount <= 3 && lastReading == -361) {
                    warmupCount++;
                    return;
                }

                try {
                    float[] vales;
                    vales = event.values;
                    Sensor sensor = event.sensor;
                    int type = sensor.getType();
                    if (type != Sensor.TYPE_ORIENTATION) {
                        return;
                    }
                    // For the orientation sensor, values[2] is roll in degrees; a reading of
                    // exactly 0 is treated as no data.
                    float thisReading = vales[2];
                    if (thisReading == 0) {
                        return;
                    }
                    if (motionStartTime == 0) {
                        motionStartTime = System.currentTimeMillis();
                    }
                    float limitValue = getAngleLimit();
                    // Only the first usable reading becomes the baseline. lastReading is not
                    // updated later, so delta measures the offset from that baseline, not the
                    // change since the previous event.
                    if (lastReading == -361) {
                        lastReading = thisReading;
                        return;
                    }
                    float delta = lastReading - thisReading;

                    // Offsets under 5 keep moving the start time forward, so it records when the
                    // device last left that band.
                    if (Math.abs(delta) < 5f) {
                        motionStartTime = System.currentTimeMillis();
                    }

                    // ---- 平滑变化量（滤噪）----
                    smoothedDelta = smooth(delta, smoothedDelta);

                    // The first large smoothed offset fixes the initial direction; a positive
                    // value, meaning roll fell below the baseline, counts as leaningRight.
                    if (!thresholdReached && Math.abs(smoothedDelta) >= DELTA_MIN_THRESHOLD) {
                        thresholdReached = true;
                        leaningRight = smoothedDelta > 0;
                    }

                    // ---- sustainedTilt 判定 ----
                    if (!sustainedTilt && ((leaningRight && smoothedDelta <= -DELTA_MIN_THRESHOLD)
                            || (!leaningRight && smoothedDelta >= DELTA_MIN_THRESHOLD))) {
                        // This needs the smoothed offset to reach 35 in the direction opposite the
                        // first one, e.g. +40 and later -36. Only after that can crossing the
                        // limit produce a sample.
                        sustainedTilt = true;
                    }

                    // ---- moving average smoothing ----
                    float avgValue = pushAndAverage(smoothedDelta);

                    //微小变化跳过
                    if (Math.abs(avgValue - lastSmoothed) < NOISE_THRESHOLD && Math.abs(avgValue) < 0.8f * limitValue) {
                        // Changes under 0.5 are dropped unless the average is at least 80% of the
                        // limit (19.2 with limit 24). A dropped event leaves lastEventTime and
                        // lastSmoothed as they were.
                        return;
                    }

                    long now = System.currentTimeMillis();
                    //大角度保留
                    if (now - lastEventTime < MIN_EVENT_INTERVAL_MS && Math.abs(avgValue) < 0.9f * limitValue) {
                        // An event arriving within 40 ms of the last reported one is dropped
                        // unless the average is at least 90% of the limit (21.6 with limit 24).
                        return;
                    }

                    // From here the event counts as reported, whichever branch follows.
                    lastEventTime = now;
                    lastSmoothed = avgValue;
                    // ---- 判定是否超出阈值 ----
                    if (Math.abs(avgValue) <= limitValue) {
                        // Within the limit the averaged value is passed on unchanged, and no
                        // sample is produced.
                        if (listener != null) {
                            listener.onAngle(avgValue);
                        }
                        return;
                    }

                    // ---- 超过最大角度 ----
                    if (avgValue > limitValue) {
                        // Beyond the limit the listener gets exactly ±limit; e.g. an average of 30
                        // with limit 24 reports 24.
                        if (listener != null) {
                            listener.onAngle(getAngleLimit());
                        }
                        if (sustainedTilt) {
                            // The sample holds the current raw roll cut to an int and the motion
                            // start time. dispatchSample then sets stopped, so each start/reset
                            // cycle yields at most one sample.
                            SensorSample sample = new SensorSample();
                            sample.setTurn(0, 0, (int) thisReading, motionStartTime);
                            dispatchSample(sample);
                        }
                    } else {
                        // 负方向超过
                        if (listener != null) {
                            listener.onAngle(-getAngleLimit());
                        }
                        if (sustainedTilt) {
                            SensorSample sample0 = new SensorSample();
                            sample0.setTurn(0, 0, (int) thisReading, motionStartTime);
                            dispatchSample(sample0);
                        }
                    }

                } catch (Exception e) {
                    Log.e("SwayUtils", "Sensor processing error", e);
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };

        // The sensor manager and vibrator are fetched only when missing, so they are kept across
        // start calls until release clears them.
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        if (context.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            if (vibrator == null) {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }

        // Registers with SENSOR_DELAY_UI and a maximum report latency of 100_000 µs (100 ms),
        // which allows the system to batch events.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(sensorListener, sensor,
                SensorManager.SENSOR_DELAY_UI, 100_000);

    }

    /**
     * Clears the detection state, including stopped, so a new gesture can be detected. The
     * registration and lastEventTime are kept. leaningRight is left as it is, but it is rewritten
     * before the sustained-tilt check can use it.
     */
    public void reset() {
        lastReading = -361;
        warmupCount = 1;
        motionStartTime = 0;
        stopped = false;
        thresholdReached = false;
        sustainedTilt = false;
        smoothedDelta = 0f;
        recentValues.clear();
        lastSmoothed = 0f;
    }

    /**
     * start can be called again afterwards, because the sensor manager is fetched again. Apart
     * from the moving-average window, the detection state is not reset here.
     */
    public void release() {
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener, sensor);
        }
        sensorManager = null;
        sensorListener = null;
        sensor = null;
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        recentValues.clear();
    }

    /**
     * Keeps the last three values, dropping the oldest first; e.g. 10, 20, 30 average 20, and then
     * adding 60 gives (20+30+60)/3 = 36.67.
     */
    private float pushAndAverage(float newValue) {
        if (recentValues.size() >= MOVING_AVG_WINDOW) {
            recentValues.poll();
        }
        recentValues.offer(newValue);
        float sum = 0;
        for (Float value : recentValues) {
            sum += value;
        }
        return sum / recentValues.size();
    }

    private void dispatchSample(SensorSample sample) {
        stopped = true;
        if (listener != null) {
            listener.onSample(sample);
        }
    }

    /**
     * Falls back to 24 when angleLimit is zero or negative.
     */
    public float getAngleLimit() {
        if (angleLimit > 0) {
            return (float) angleLimit;
        }
        return 24F;
    }

    /**
     * onAngle receives values from -limit to limit, and onSample is called at most once per
     * start/reset cycle.
     */
    public interface SwayListener {
        void onAngle(float angle);

        void onSample(SensorSample sample);
    }

}
