package core;

import java.util.LinkedHashMap;

/**
 * Location accuracy in metres (rounded to one significant digit) to its one-byte code: 1 to 10,
 * then d * 10^k up to 10000000, numbered in order from 0; 255, which stands for a negative
 * accuracy, keeps code 255.
 */
public final class AccuracyCodes {
    public static final LinkedHashMap<Integer, Integer> CODES = new LinkedHashMap<>();

    static {
        for (int value = 1; value <= 10000000; value += value < 10 ? 1 : (int) Math.pow(10, String.valueOf(value).length() - 1)) {
            CODES.put(value, CODES.size());
        }
        CODES.put(255, 255);
    }
}
