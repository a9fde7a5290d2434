package core;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * Encodes fields as hex: the id byte, the type byte, then the value in the form of its type.
 */
public class FieldCollector {
    /**
     * Types: 4 one byte, 5 UTF-8 text (length byte and at most 255 bytes), 6 four bytes, 7 the
     * eight bytes of a double, 8 hex digits (length byte in bytes). Types 1 and 2 (booleans) carry
     * no value. A null value is sent as type 0 with no value.
     */
    public void add(List<String> fields, FieldEntry entry) {
        Object value = entry.value;
        int type = value == null ? 0 : entry.type;
        String data = "";
        switch (type) {
            case 4:
                data = Hex.byteHex(((Number) value).intValue());
                break;
            case 5:
                byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
                StringBuilder text = new StringBuilder(Hex.byteHex(Math.min(bytes.length, 255)));
                for (int index = 0; index < bytes.length && index < 255; index++) {
                    text.append(Hex.byteHex(bytes[index]));
                }
                data = text.toString();
                break;
            case 6:
                data = Hex.toHex(((Number) value).intValue(), 4);
                break;
            case 7:
                data = String.format(Locale.ROOT, "%016x", Double.doubleToLongBits(((Number) value).doubleValue()));
                break;
            case 8:
                data = Hex.byteHex(((String) value).length() / 2) + value;
                break;
            default:
                break;
        }
        fields.add(Hex.byteHex(entry.id) + Hex.byteHex(type) + data);
    }

    public PackedFields pack(String[] fields) {
        return new PackedFields(String.join("", fields), fields.length);
    }
}
