package core;

import android.hardware.Sensor;

/**
 * The motion sensors that are sampled, with their Android sensor type.
 */
public enum SensorType {
    ROTATION(Sensor.TYPE_GYROSCOPE),
    USER_ACCELERATION(Sensor.TYPE_LINEAR_ACCELERATION),
    GRAVITY(Sensor.TYPE_GRAVITY),
    MAGNETIC(Sensor.TYPE_MAGNETIC_FIELD);

    public final int sensorType;

    SensorType(int sensorType) {
        this.sensorType = sensorType;
    }
}
