/*
 * Narrows each value to its low eight bits, so 255 becomes byte -1 and 256 becomes 0.
 */
package core;

/**
 * Byte array helpers.
 */
public final class Bytes {
    public static byte[] fromInts(Integer[] values) {
        byte[] bytes = new byte[values.length];
        for (int index = 0; index < values.length; index++) {
            bytes[index] = (byte) values[index].intValue();
        }
        return bytes;
    }
}
