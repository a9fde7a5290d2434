package core;

/**
 * Halves bounds four times around a value.
 */
public final class Bisector {
    /** Returns {the four bits chosen (1 = upper half, first halving highest), the narrowed bounds}. */
    public Object[] split(Double[] bounds, double value) {
        double low = bounds[0];
        double high = bounds[1];
        int bits = 0;
        for (int index = 0; index < 4; index++) {
            double middle = (low + high) / 2;
            bits <<= 1;
            if (value >= middle) {
                bits |= 1;
                low = middle;
            } else {
                high = middle;
            }
        }
        return new Object[]{bits, new Double[]{low, high}};
    }
}
