/*
 * Computes the mean and population deviation of each of the three axes of a sample; deviations
 * calls means first.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Per-axis statistics of a sensor sample; an empty sample gives zeros.
 */
public final class SampleStats {
    public static List<Double> means(SensorSample sample) {
        List<Double> means = new ArrayList<>();
        for (int axis = 0; axis < 3; axis++) {
            double sum = 0;
            for (double[] value : sample.values) {
                sum += value[axis];
            }
            // Dividing by at least 1 keeps an empty sample's mean at 0 instead of NaN.
            means.add(sum / Math.max(1, sample.values.size()));
        }
        return means;
    }

    /** Population standard deviations. */
    public static List<Double> deviations(SensorSample sample) {
        List<Double> means = means(sample);
        List<Double> deviations = new ArrayList<>();
        for (int axis = 0; axis < 3; axis++) {
            double sum = 0;
            for (double[] value : sample.values) {
                // For axis values 1 and 3 the mean is 2, the squared gaps sum to 2, and the
                // deviation is sqrt(2 / 2) = 1.
                sum += Math.pow(value[axis] - means.get(axis), 2);
            }
            deviations.add(Math.sqrt(sum / Math.max(1, sample.values.size())));
        }
        return deviations;
    }
}
