package core;

/**
 * Hex text helpers: every part of the token body is lowercase hex digits.
 */
public final class Hex {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /** The low byte of the value as two digits. */
    public static String byteHex(int value) {
        return new String(new char[]{DIGITS[value >> 4 & 0xf], DIGITS[value & 0xf]});
    }

    /** The low [bytes] bytes of the value, high byte first. */
    public static String toHex(int value, int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int index = bytes - 1; index >= 0; index--) {
            hex.append(byteHex(value >> 8 * index));
        }
        return hex.toString();
    }

    /** One byte per entry. */
    public static String arrayHex(Integer[] values) {
        StringBuilder hex = new StringBuilder();
        for (Integer value : values) {
            hex.append(byteHex(value));
        }
        return hex.toString();
    }

    /** One byte (the character code) per key character. */
    public static String keyHex(String key) {
        StringBuilder hex = new StringBuilder();
        for (char c : key.toCharArray()) {
            hex.append(byteHex(c));
        }
        return hex.toString();
    }

    public static int digitValue(char digit) {
        return Character.digit(digit, 16);
    }

    /** The characters at even positions, then those at odd positions; the receiver interleaves them back. */
    public static String scramble(String text) {
        StringBuilder scrambled = new StringBuilder(text.length());
        for (int start = 0; start < 2; start++) {
            for (int index = start; index < text.length(); index += 2) {
                scrambled.append(text.charAt(index));
            }
        }
        return scrambled.toString();
    }
}
