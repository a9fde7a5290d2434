package io.castle.highwind.android;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

import core.Hex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Reads the device facts: build values, /proc files, ABIs and battery capacity.
 */
public final class DeviceInfo {
    // Bit i of abiList() is set when ABIS[i] is supported.
    private static final List<String> ABIS = Arrays.asList("armeabi", "armeabi-v7a", "arm64-v8a", "x86", "x86_64", "riscv64");
    public final Context context;
    public final String model = Build.MODEL;
    public final String product = Build.PRODUCT;
    public final Integer apiLevel = Build.VERSION.SDK_INT;
    public final Pattern memTotalPattern = Pattern.compile("MemTotal:\\s+(\\d+)");
    public final Pattern memFreePattern = Pattern.compile("MemFree:\\s+(\\d+)");
    public final Pattern processorPattern = Pattern.compile("^processor\\s*:", Pattern.MULTILINE);

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /** The file's text, or "" when it cannot be read. */
    public String readFile(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** The supported ABIs as a one-byte mask, in hex. */
    public String abiList() {
        int mask = 0;
        for (String abi : Build.SUPPORTED_ABIS) {
            int bit = ABIS.indexOf(abi);
            if (bit >= 0) {
                mask |= 1 << bit;
            }
        }
        return Hex.byteHex(mask);
    }

    public Integer batteryCapacity() {
        return ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE))
                .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }
}
