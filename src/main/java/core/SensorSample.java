package core;

import java.util.List;

/**
 * A run of sensor readings, each an x, y, z triple.
 */
public final class SensorSample {
    public final List<double[]> values;

    public SensorSample(List<double[]> values) {
        this.values = values;
    }
}
