package core;

/**
 * One field: its id, its value (may be null) and its type code.
 */
public final class FieldEntry {
    public final int id;
    public final Object value;
    public final int type;

    public FieldEntry(int id, Object value, int type) {
        this.id = id;
        this.value = value;
        this.type = type;
    }
}
