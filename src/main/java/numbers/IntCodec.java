package numbers;

/**
 * Zigzag encoding: values near zero, negative or positive, become small unsigned values.
 */
public final class IntCodec {
    public static int encode(int value) {
        return value << 1 ^ value >> 31;
    }
}
