package core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Keeps the recent readings of the motion sensors and the last known location.
 */
public final class SensorMonitor implements SensorEventListener, LocationListener {
    // Readings are kept for WINDOW seconds; the means use the last MEAN_WINDOW seconds of them.
    private static final double WINDOW = 10.0;
    private static final double MEAN_WINDOW = 1.0;
    private final SensorManager sensorManager;
    private final LocationManager locationManager;
    // Per sensor: {uptime in seconds, x, y, z}, oldest first.
    private final Map<SensorType, ArrayDeque<double[]>> readings = new EnumMap<>(SensorType.class);
    public volatile Location lastLocation;

    public SensorMonitor(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Listens to every available sensor and, with location permission, to passive location updates. */
    public void start() {
        for (SensorType type : SensorType.values()) {
            if (isAvailable(type)) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(type.sensorType),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
        try {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0L, 0f, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            // No location permission: lastLocation stays null.
        }
    }

    public boolean isAvailable(SensorType type) {
        return sensorManager.getDefaultSensor(type.sensorType) != null;
    }

    /** The magnitude of the latest reading, or null before the first one. */
    public Double readValue(SensorType type) {
        synchronized (readings) {
            ArrayDeque<double[]> list = readings.get(type);
            if (list == null) {
                return null;
            }
            double[] last = list.getLast();
            return Math.sqrt(last[1] * last[1] + last[2] * last[2] + last[3] * last[3]);
        }
    }

    /** The readings of the last MEAN_WINDOW seconds before now (for the means) and of the last WINDOW seconds. */
    public static Pair<SensorSample, SensorSample> sampleRange(SensorMonitor monitor, double now, SensorType type) {
        return new Pair<>(monitor.since(type, now - MEAN_WINDOW), monitor.since(type, now - WINDOW));
    }

    private SensorSample since(SensorType type, double start) {
        List<double[]> values = new ArrayList<>();
        synchronized (readings) {
            for (double[] reading : readings.getOrDefault(type, new ArrayDeque<>())) {
                if (reading[0] >= start) {
                    values.add(Arrays.copyOfRange(reading, 1, 4));
                }
            }
        }
        return new SensorSample(values);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        double now = SystemClock.uptimeMillis() / 1000.0;
        for (SensorType type : SensorType.values()) {
            if (type.sensorType == event.sensor.getType()) {
                synchronized (readings) {
                    ArrayDeque<double[]> list = readings.computeIfAbsent(type, key -> new ArrayDeque<>());
                    list.addLast(new double[]{now, event.values[0], event.values[1], event.values[2]});
                    while (list.getFirst()[0] < now - WINDOW) {
                        list.removeFirst();
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }
}
