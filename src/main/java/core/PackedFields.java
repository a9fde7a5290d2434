package core;

/**
 * The encoded fields joined together, and how many there are.
 */
public final class PackedFields {
    public final String data;
    public final int count;

    public PackedFields(String data, int count) {
        this.data = data;
        this.count = count;
    }
}
