/*
 * Builds an opaque, URL-safe token string from device, app-state and sensor readings. The
 * constructor fixes per-instance values (hex prefix and tail, the device id without hyphens, a
 * hash of the app id). It also creates one SensorMonitor that is shared with the
 * DeviceDataCollector, and starts it only once the publishable key passes its check. Each
 * buildToken call gathers numbered FieldEntry values into two lists and packs each list through
 * its collector. It then appends a sensor statistics block and runs the result through Encoder
 * twice: first keyed by a timestamp-derived key with a random salt digit, then keyed by the device
 * id. Finally it XORs every hex digit with a random key and returns it scrambled and
 * Base64-encoded.
 */
package io.castle.highwind.android;

import core.AccuracyCodes;
import core.AppStateCollector;
import core.Bisector;
import core.Bytes;
import core.FieldEntry;
import core.GeoGrid;
import core.Hex;
import core.LocaleFormatter;
import core.PackedFields;
import core.SampleStats;
import core.SensorMonitor;
import core.SensorSample;
import core.SensorType;

import numbers.IntCodec;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class TokenBuilder {
    public final String appIdHash;
    public final String deviceId;
    public final String publishableKey;
    public final DeviceDataCollector collector;
    public final SensorMonitor sensors;
    public final AppStateCollector appState;
    /**
     * Hex of byte 10; it opens every token body.
     */
    public final String prefix;
    /**
     * Hex of byte 255; it always closes the payload that goes through the first Encoder pass.
     */
    public final String tail;

    /**
     * Every field, including the started-or-not SensorMonitor, is assigned before the key check,
     * so an invalid key throws only after the monitor and both collectors exist.
     */
    public TokenBuilder(String deviceUuid, Context context, String appId, String secret, String publishableKey, int sessionTime) {
        this.prefix = Hex.byteHex(10);
        this.tail = Hex.byteHex(255);
        this.publishableKey = publishableKey;
        this.deviceId = StringsKt.replace(deviceUuid, "-", "", false);
        this.appIdHash = Hasher.Companion.hash(appId);
        this.sensors = new SensorMonitor(context);
        this.collector = new DeviceDataCollector(context, secret, this.sensors, sessionTime);
        this.appState = new AppStateCollector(context);
        // The key must begin with "pk_" and be exactly 35 characters long; buildToken later drops
        // those three characters and hex-encodes the remaining 32.
        if (StringsKt.startsWith(publishableKey, "pk_", false) && publishableKey.length() == 35) {
            this.sensors.start();
            return;
        }
        throw new IllegalArgumentException("Invalid publishable key");
    }

    public final String buildToken() {
        // Timestamps in the token are seconds relative to 1535000000.
        int timestamp = (int) (new Date().getTime() / 1000L - 1535000000L);
        // nextInt(255) yields 0 to 254, so the XOR key is the hex of one random byte; its length,
        // not a fixed number, drives the wrap-around in the final loop.
        String xorKey = Hex.byteHex(new Random().nextInt(255));
        // One of the 16 hex digits is chosen at random as the salt passed to both Encoder.encode
        // calls for the encryption key.
        int saltIndex = new Random().nextInt(16);
        String saltDigit = String.valueOf(Hex.DIGITS[saltIndex & 0xf]);

        DeviceDataCollector collector = this.collector;
        ArrayList<String> fields = new ArrayList<>();
        // Only bit 2 of the application flags survives, so this field is either 0 or 4.
        Integer flags = collector.appInfo.flags() & 4;
        // The third FieldEntry argument is a kind code; in this method strings use 5, doubles 7,
        // integers 4 or 6, and the screen, digest and time codes plus deviceHash and abiList use
        // 8.
        collector.add(fields, new FieldEntry(0, flags, 4));
        String model = collector.deviceInfo.model;
        collector.add(fields, new FieldEntry(1, model, 5));
        String locale = LocaleFormatter.format(Locale.getDefault());
        collector.add(fields, new FieldEntry(2, locale, 5));

        DeviceInfo memoryInfo = collector.deviceInfo;
        String memInfo = memoryInfo.readFile("/proc/meminfo");
        Matcher memMatcher = memoryInfo.memTotalPattern.matcher(memInfo);
        String memGroup;
        Number memKb;
        double memoryGb;
        // The first memTotalPattern match in /proc/meminfo is read as kilobytes and divided twice
        // by 1024, so 3,906,250 kB becomes about 3.73; a missing match or a non-numeric group
        // gives 0.0.
        if (memMatcher.find() && (memGroup = memMatcher.group(1)) != null && (memKb = StringsKt.toLongOrNull(memGroup)) != null) {
            memoryGb = memKb.longValue() / 1024.0 / 1024.0;
        } else {
            memoryGb = 0.0;
        }
        collector.add(fields, new FieldEntry(3, memoryGb, 7));

        DeviceInfo screenInfo = collector.deviceInfo;
        ScreenInfo.Companion screen = ScreenInfo.Companion;
        DisplayMetrics metrics = screen.metrics(screenInfo.context);
        // Pixels are divided by density to get density-independent units and masked to 15 bits;
        // for example, 1080 px at density 2.75 gives 392.
        int width = (int) (metrics.widthPixels / metrics.density) & 0x7fff;
        DisplayMetrics heightMetrics = screen.metrics(screenInfo.context);
        int height = (int) (heightMetrics.heightPixels / heightMetrics.density) & 0x7fff;
        // Bit 15 is set on each dimension before writing it with length 2, so 392 is written as
        // 0x8188, and height follows width.
        String screenSize = Hex.toHex(width | 0x8000, 2) + Hex.toHex(height | 0x8000, 2);
        collector.add(fields, new FieldEntry(4, screenSize, 8));

        DeviceInfo cpuInfo = collector.deviceInfo;
        String cpuText = cpuInfo.readFile("/proc/cpuinfo");
        Matcher processorMatcher = cpuInfo.processorPattern.matcher(cpuText);
        int processorCount = 0;
        // Counts every processorPattern match in /proc/cpuinfo; if nothing matches, the field is
        // 0.
        while (processorMatcher.find()) {
            processorCount++;
        }
        collector.add(fields, new FieldEntry(5, processorCount, 6));
        Integer apiLevel = collector.deviceInfo.apiLevel;
        collector.add(fields, new FieldEntry(6, apiLevel, 6));
        Double density = (double) ScreenInfo.Companion.metrics(collector.deviceInfo.context).density;
        collector.add(fields, new FieldEntry(7, density, 7));
        String deviceHash = collector.appInfo.deviceHash;
        collector.add(fields, new FieldEntry(8, deviceHash, 8));
        String product = collector.deviceInfo.product;
        collector.add(fields, new FieldEntry(9, product, 5));
        String abiList = collector.deviceInfo.abiList();
        collector.add(fields, new FieldEntry(10, abiList, 8));
        String release = Build.VERSION.RELEASE;
        collector.add(fields, new FieldEntry(11, release, 5));
        collector.add(fields, new FieldEntry(12, "Android", 5));
        // The "phone" system service is the TelephonyManager, and the operator name is sent as it
        // is reported.
        String networkOperatorName = ((TelephonyManager) collector.appInfo.context.getSystemService("phone")).getNetworkOperatorName();
        collector.add(fields, new FieldEntry(13, networkOperatorName, 5));
        TelephonyManager telephony = (TelephonyManager) collector.appInfo.context.getSystemService("phone");
        // The network country is read only on GSM phones; on any other phone type the field is
        // null.
        String countryIso = telephony.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM ? telephony.getNetworkCountryIso() : null;
        collector.add(fields, new FieldEntry(14, countryIso, 5));

        PackageReader labelReader = collector.appInfo;
        PackageManager packageManager = labelReader.context.getPackageManager();
        ApplicationInfo applicationInfo;
        // Not finding the app's own package is treated as impossible, so it becomes an
        // AssertionError that aborts the whole token build.
        try {
            applicationInfo = packageManager.getApplicationInfo(labelReader.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            String message = "Package not found: " + labelReader.context.getPackageName();
            throw new AssertionError(message);
        }
        String appLabel = packageManager.getApplicationLabel(applicationInfo).toString();
        collector.add(fields, new FieldEntry(15, appLabel, 5));

        PackageReader versionReader = collector.appInfo;
        PackageManager versionManager = versionReader.context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Same lookup pattern as the label, and the same AssertionError on failure; field 16
            // is never added in this method.
            packageInfo = versionManager.getPackageInfo(versionReader.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            String message = "Package not found: " + versionReader.context.getPackageName();
            throw new AssertionError(message);
        }
        String versionName = packageInfo.versionName;
        collector.add(fields, new FieldEntry(17, versionName, 5));

        DeviceInfo batteryInfo = collector.deviceInfo;
        IntentFilter batteryFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // Registering a null receiver for the sticky BATTERY_CHANGED broadcast just returns its
        // latest intent without subscribing to anything.
        Intent batteryIntent = batteryInfo.context.registerReceiver(null, batteryFilter);
        // The level-to-scale ratio is computed in float, times 100 and then truncated, so level 57
        // of scale 100 gives 57; with no intent both values are -1, which yields 100.
        Integer batteryLevel = (int) ((float) (batteryIntent != null ? batteryIntent.getIntExtra("level", -1) : -1)
                / (batteryIntent != null ? batteryIntent.getIntExtra("scale", -1) : -1) * 100);
        collector.add(fields, new FieldEntry(18, batteryLevel, 6));

        DeviceInfo chargeInfo = collector.deviceInfo;
        IntentFilter chargeFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent chargeIntent = chargeInfo.context.registerReceiver(null, chargeFilter);
        int status;
        if (chargeIntent != null) {
            status = chargeIntent.getIntExtra("status", -1);
        } else {
            status = -1;
        }
        int chargeState;
        // Charging or full gives 1 and unknown gives 0; any other status, including -1 when there
        // is no intent, gives 3 if the plugged extra is 0 and 0 otherwise.
        if (status != BatteryManager.BATTERY_STATUS_CHARGING && status != BatteryManager.BATTERY_STATUS_FULL) {
            if (status != BatteryManager.BATTERY_STATUS_UNKNOWN) {
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    chargeState = 1;
                } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                    chargeState = 2;
                } else if ((chargeIntent != null ? chargeIntent.getIntExtra("plugged", -1) : -1) == 0) {
                    chargeState = 3;
                } else {
                    chargeState = 0;
                }
            } else {
                chargeState = 0;
            }
        } else {
            chargeState = 1;
        }
        // Only two bits are kept for this field.
        Integer charging = chargeState & 3;
        collector.add(fields, new FieldEntry(19, charging, 4));

        Integer[] digest = Digest.Companion.compute(collector.secret, 512);
        int remainingLength = digest.length;
        int lengthBytes = 0;
        // Counts how many bytes are needed to hold the digest length; for example, 64 entries need
        // one byte, and an empty digest needs zero.
        while (remainingLength != 0) {
            remainingLength >>= 8;
            lengthBytes++;
        }
        // Layout is the byte count, then the length in that many bytes, then the entries; for 64
        // entries that starts with byteHex(1) followed by 64 written in one byte.
        String digestCode = Hex.byteHex(lengthBytes) + Hex.toHex(digest.length, lengthBytes) + Hex.arrayHex(digest);
        collector.add(fields, new FieldEntry(24, digestCode, 8));

        // Fields 20 to 22 are added only for sensors the monitor reports as available, so the
        // packed field numbers are not always contiguous.
        if (collector.sensors.isAvailable(SensorType.ROTATION)) {
            Double rotation = collector.sensors.readValue(SensorType.ROTATION);
            collector.add(fields, new FieldEntry(20, rotation, 7));
        }
        if (collector.sensors.isAvailable(SensorType.USER_ACCELERATION)) {
            Double acceleration = collector.sensors.readValue(SensorType.USER_ACCELERATION);
            collector.add(fields, new FieldEntry(21, acceleration, 7));
        }
        if (collector.sensors.isAvailable(SensorType.MAGNETIC)) {
            Double magnetic = collector.sensors.readValue(SensorType.MAGNETIC);
            collector.add(fields, new FieldEntry(22, magnetic, 7));
        }

        Location location = collector.sensors.lastLocation;
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            Integer accuracy;
            // An accuracy of exactly 0 is treated as unknown, which selects the one-byte header
            // below.
            if (location.getAccuracy() != 0.0F) {
                accuracy = (int) Math.ceil(location.getAccuracy());
            } else {
                accuracy = null;
            }
            String provider = location.getProvider();
            Integer providerCode = null;
            if (provider != null) {
                // Only the four listed provider names get codes 0 to 3; any other name, or a null
                // provider, leaves the code null, which becomes 15 in the header.
                switch (provider) {
                    case "gps":
                        providerCode = 0;
                        break;
                    case "fused":
                        providerCode = 1;
                        break;
                    case "network":
                        providerCode = 2;
                        break;
                    case "passive":
                        providerCode = 3;
                        break;
                    default:
                        break;
                }
            }
            Integer[] header;
            if (accuracy == null) {
                // Without accuracy, the header is a single byte; with accuracy, it is two bytes:
                // 160 followed by a code from AccuracyCodes.
                header = new Integer[]{176};
            } else {
                header = new Integer[2];
                for (int index = 0; index < 2; index++) {
                    int code;
                    if (index == 0) {
                        code = 160;
                    } else {
                        // An exact table hit is used directly; otherwise the value is rounded
                        // first and then looked up again.
                        Integer exactCode = AccuracyCodes.CODES.get(accuracy);
                        if (exactCode == null) {
                            // Round to one significant digit, clamped to the table's range.
                            int rounded = accuracy;
                            if (rounded < 0) {
                                rounded = 255;
                            } else if (rounded == 0) {
                                rounded = 1;
                            } else if (rounded > 10) {
                                if (rounded > 10000000) {
                                    rounded = 10000000;
                                } else {
                                    // The exponent is the digit count minus one. For example,
                                    // 4,700 gives exponent 3, then 4.7 rounds to 5, giving 5000;
                                    // since rint rounds half to even, 25 gives 2.5, which becomes
                                    // 2, so 20.
                                    double exponent = String.valueOf(rounded).length() - 1;
                                    double mantissa = Math.rint((float) rounded / Math.pow(10.0, exponent));
                                    rounded = (int) (Math.pow(10.0, exponent) * mantissa);
                                }
                            }
                            code = AccuracyCodes.CODES.get(rounded);
                        } else {
                            code = exactCode;
                        }
                    }
                    header[index] = code;
                }
            }
            // The high nibble of the first header byte is kept and the low nibble is replaced by
            // the provider code, or 15 when there is none.
            header[0] = header[0].intValue() & 0xf0 | (providerCode == null ? 15 : providerCode.intValue() & 0xf);
            Double[] longitudeBounds = GeoGrid.LONGITUDE_BOUNDS;
            Double[] latitudeBounds = GeoGrid.LATITUDE_BOUNDS;
            Integer[] cells = new Integer[5];
            // Five rounds each split the current latitude and longitude bounds around the point;
            // each round continues from the narrowed bounds the previous one returned, and packs
            // latitude bits times 16 plus longitude bits into one cell.
            for (int index = 0; index < 5; index++) {
                Bisector bisector = GeoGrid.BISECTOR;
                Object[] latitudeStep = bisector.split(latitudeBounds, latitude);
                int latitudeBits = (Integer) latitudeStep[0];
                latitudeBounds = (Double[]) latitudeStep[1];
                Object[] longitudeStep = bisector.split(longitudeBounds, longitude);
                int longitudeBits = (Integer) longitudeStep[0];
                longitudeBounds = (Double[]) longitudeStep[1];
                cells[index] = latitudeBits * 16 + longitudeBits;
            }
            // The header bytes and the five cells are encoded URL-safe, without wrapping or padding.
            byte[] encodedLocation = Base64.encode(Bytes.fromInts(kotlin.collections.ArraysKt.plus(header, cells)),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            String locationCode = new String(encodedLocation, Charsets.UTF_8);
            collector.add(fields, new FieldEntry(23, locationCode, 5));
            // Location time uses the same epoch offset as the token timestamp and is clamped to 0
            // through 268435455, then written as byte-hex pieces from shifts of 24, 16, 8 and 0.
            int locationTime = (int) (location.getTime() / 1000L - 1535000000L);
            int clampedLocationTime = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.ranges.RangesKt.coerceAtMost(locationTime, 268435455), 0);
            String locationTimeCode = Hex.byteHex(clampedLocationTime >> 24) + Hex.byteHex(locationTime >> 16)
                    + Hex.byteHex(clampedLocationTime >> 8) + Hex.byteHex(locationTime);
            collector.add(fields, new FieldEntry(28, locationTimeCode, 8));
        }

        Integer sessionTime = collector.sessionTime;
        collector.add(fields, new FieldEntry(25, sessionTime, 4));
        String installerName = collector.appInfo.installerName;
        collector.add(fields, new FieldEntry(26, installerName, 5));
        String signatureDigest = collector.appInfo.signatureDigest(collector.context);
        collector.add(fields, new FieldEntry(27, signatureDigest, 5));
        // Boot time is the current wall-clock time minus the time elapsed since boot, expressed in
        // the same offset seconds and four-piece layout as field 28.
        int bootTime = (int) ((System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000L - 1535000000L);
        int clampedBootTime = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.ranges.RangesKt.coerceAtMost(bootTime, 268435455), 0);
        String bootTimeCode = Hex.byteHex(clampedBootTime >> 24) + Hex.byteHex(bootTime >> 16)
                + Hex.byteHex(clampedBootTime >> 8) + Hex.byteHex(bootTime);
        collector.add(fields, new FieldEntry(31, bootTimeCode, 8));
        PackedFields deviceFields = collector.pack(fields.toArray(new String[0]));
        String deviceData = deviceFields.data;
        // Only the low five bits of the field count are kept and 0x40 is set, so 30 fields give
        // 0x5e; the app-state header uses 0xc0 instead.
        String deviceHeader = Hex.byteHex(deviceFields.count & 0x1f | 0x40);
        // The "pk_" prefix that the constructor checked is dropped before the key is hex-encoded.
        String keyCode = Hex.keyHex(publishableKey.substring(3));

        SensorMonitor monitor = sensors;
        double uptime = SystemClock.uptimeMillis() / 1000.0;
        // All four ranges are taken at the same uptime, so the statistics describe one common time
        // window; the first element of each pair feeds the means and the second feeds the
        // deviations.
        Pair<SensorSample, SensorSample> magnetic = SensorMonitor.sampleRange(monitor, uptime, SensorType.MAGNETIC);
        Pair<SensorSample, SensorSample> rotation = SensorMonitor.sampleRange(monitor, uptime, SensorType.ROTATION);
        Pair<SensorSample, SensorSample> gravity = SensorMonitor.sampleRange(monitor, uptime, SensorType.GRAVITY);
        Pair<SensorSample, SensorSample> acceleration = SensorMonitor.sampleRange(monitor, uptime, SensorType.USER_ACCELERATION);
        List<Double> sensorValues = new ArrayList<>();
        List<Double> usedValues = sensorValues;
        // The order is fixed: four mean lists, then four deviation lists, each in magnetic,
        // rotation, gravity, acceleration order, and that order sets each value's position in the
        // block.
        sensorValues.addAll(SampleStats.means(magnetic.getFirst()));
        sensorValues.addAll(SampleStats.means(rotation.getFirst()));
        sensorValues.addAll(SampleStats.means(gravity.getFirst()));
        sensorValues.addAll(SampleStats.means(acceleration.getFirst()));
        sensorValues.addAll(SampleStats.deviations(magnetic.getSecond()));
        sensorValues.addAll(SampleStats.deviations(rotation.getSecond()));
        sensorValues.addAll(SampleStats.deviations(gravity.getSecond()));
        sensorValues.addAll(SampleStats.deviations(acceleration.getSecond()));
        // Sensor values are only sent when at least one of them is non-zero.
        boolean hasSignal = false;
        for (double value : sensorValues) {
            if (value != 0.0) {
                hasSignal = true;
                break;
            }
        }
        if (!hasSignal) {
            // When every value is zero, the block still carries its header and a count byte of 0,
            // but no data.
            usedValues = CollectionsKt.emptyList();
        }
        String sensorHeader = Hex.byteHex(32);
        String sensorCount = Hex.byteHex(usedValues.size());
        String sensorData = "";
        for (double value : usedValues) {
            // Each value is scaled by 100000 and rounded half to even, kept within int range,
            // passed through IntCodec.encode and written with length 4; for example, 0.123456
            // becomes 12346 before encoding.
            sensorData = sensorData + Hex.toHex(IntCodec.encode(Math.max(Integer.MIN_VALUE,
                    Math.min(Integer.MAX_VALUE, (int) Math.rint(value * 100000)))),
                    4);
        }
        String sensorBlock = sensorHeader + sensorCount + sensorData;

        Encoder.Companion encoder = Encoder.Companion;
        // The timestamp is clamped to 0 through 268435455 and written as four byte-hex pieces,
        // then salted through Encoder.encode.
        int clampedTimestamp = kotlin.ranges.RangesKt.coerceAtLeast(kotlin.ranges.RangesKt.coerceAtMost(timestamp, 268435455), 0);
        String timestampCode = encoder.encode(Hex.byteHex(clampedTimestamp >> 24) + Hex.byteHex(timestamp >> 16)
                + Hex.byteHex(clampedTimestamp >> 8) + Hex.byteHex(timestamp), saltDigit);
        String timestampText = String.valueOf(timestamp);
        // The last three decimal digits of the timestamp are appended as a two-byte value, so
        // 123456789 contributes 789; the decimal text must have at least three characters for the
        // substring to work.
        String encryptionKey = timestampCode + encoder.encode(Hex.toHex(Integer.parseInt(StringsKt.substring(timestampText,
                kotlin.ranges.RangesKt.until(timestampText.length() - 3, timestampText.length()))), 2), saltDigit);

        AppStateCollector appState = this.appState;
        ArrayList<String> stateFields = new ArrayList<>();
        // Whole minutes since boot; 7,260,000 ms gives 121.
        String uptimeMinutes = String.valueOf((int) (SystemClock.elapsedRealtime() / 1000L / 60));
        appState.add(stateFields, new FieldEntry(0, uptimeMinutes, 5));
        PackageReader reader = appState.packageReader;
        // Loading starts only if the lock is free, and it runs in the background; this method does
        // not wait for it, so fields 1 and 2 stay null until some call finds timings already set.
        if (reader.lock.tryLock(null)) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new TimingLoader(reader));
        }
        Pair<Long, Long> timings = reader.timings;
        // Field 1 is the second timing and field 2 the first, each divided by 1,000,000 with
        // integer division, so 2,500,000,000 gives 2500.
        String secondTiming = timings != null ? String.valueOf(timings.getSecond() / 1000000) : null;
        appState.add(stateFields, new FieldEntry(1, secondTiming, 5));
        Pair<Long, Long> firstTimings = appState.packageReader.timings;
        String firstTiming = firstTimings != null ? String.valueOf(firstTimings.getFirst() / 1000000) : null;
        appState.add(stateFields, new FieldEntry(2, firstTiming, 5));

        DeviceInfo stateMemoryInfo = appState.deviceInfo;
        String stateMemInfo = stateMemoryInfo.readFile("/proc/meminfo");
        Matcher freeMatcher = stateMemoryInfo.memFreePattern.matcher(stateMemInfo);
        String freeGroup;
        Number freeKb;
        String freeMemory;
        // The MemFree kilobytes are divided by 1024 with integer division; a missing or
        // non-numeric match sends the text "0".
        if (freeMatcher.find() && (freeGroup = freeMatcher.group(1)) != null && (freeKb = StringsKt.toLongOrNull(freeGroup)) != null) {
            freeMemory = String.valueOf(freeKb.longValue() / 1024);
        } else {
            freeMemory = "0";
        }
        appState.add(stateFields, new FieldEntry(3, freeMemory, 5));

        int orientation = appState.deviceInfo.context.getResources().getConfiguration().orientation;
        int health;
        int orientationCode;
        // Portrait gives 1, landscape gives 4 and any other orientation gives 0; health is preset
        // to 2 here, and the switch below keeps that value when the battery reports health 2.
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            health = 2;
            orientationCode = orientation != Configuration.ORIENTATION_LANDSCAPE ? 0 : 4;
        } else {
            health = 2;
            orientationCode = 1;
        }
        appState.add(stateFields, new FieldEntry(4, orientationCode, 4));

        DeviceInfo temperatureInfo = appState.deviceInfo;
        IntentFilter temperatureFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent temperatureIntent = temperatureInfo.context.registerReceiver(null, temperatureFilter);
        // The temperature extra is divided by 10 and truncated, so 312 gives 31; with no battery
        // intent the field is 0.
        Integer temperature = (int) ((temperatureIntent != null ? temperatureIntent.getIntExtra("temperature", 0) : 0) / 10.0);
        appState.add(stateFields, new FieldEntry(5, temperature, 6));

        DeviceInfo voltageInfo = appState.deviceInfo;
        IntentFilter voltageFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent voltageIntent = voltageInfo.context.registerReceiver(null, voltageFilter);
        Integer voltage = voltageIntent != null ? voltageIntent.getIntExtra("voltage", 0) : 0;
        appState.add(stateFields, new FieldEntry(6, voltage, 6));

        DeviceInfo technologyInfo = appState.deviceInfo;
        IntentFilter technologyFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent technologyIntent = technologyInfo.context.registerReceiver(null, technologyFilter);
        String technology = technologyIntent != null ? technologyIntent.getStringExtra("technology") : null;
        appState.add(stateFields, new FieldEntry(7, technology, 5));

        DeviceInfo healthInfo = appState.deviceInfo;
        IntentFilter healthFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        Intent healthIntent = healthInfo.context.registerReceiver(null, healthFilter);
        // Health values 1 to 7 pass through unchanged, and any other value, including a missing
        // intent, becomes 0.
        switch (healthIntent != null ? healthIntent.getIntExtra("health", 0) : 0) {
            case 1:
                health = 1;
                break;
            case 2:
                break;
            case 3:
                health = 3;
                break;
            case 4:
                health = 4;
                break;
            case 5:
                health = 5;
                break;
            case 6:
                health = 6;
                break;
            case 7:
                health = 7;
                break;
            default:
                health = 0;
                break;
        }
        appState.add(stateFields, new FieldEntry(8, health, 6));
        Integer batteryCapacity = appState.deviceInfo.batteryCapacity();
        appState.add(stateFields, new FieldEntry(9, batteryCapacity, 6));

        DeviceInfo brightnessInfo = appState.deviceInfo;
        int brightness = -1;
        try {
            brightness = Settings.System.getInt(brightnessInfo.context.getContentResolver(), "screen_brightness");
        } catch (Exception ignored) {
            // Brightness stays -1 when it cannot be read.
        }
        appState.add(stateFields, new FieldEntry(10, brightness, 6));

        boolean debuggable = appState.packageReader.isDebuggable();
        // The kind code for each boolean field comes from booleanType applied to the value itself,
        // so it is recomputed for every field rather than fixed.
        int debuggableType = appState.booleanType(debuggable);
        appState.add(stateFields, new FieldEntry(11, debuggable, debuggableType));
        String bootloader = appState.packageReader.bootloader();
        appState.add(stateFields, new FieldEntry(12, bootloader, 5));
        String vmVersion = System.getProperty("java.vm.version");
        appState.add(stateFields, new FieldEntry(13, vmVersion, 5));
        boolean adbEnabled = appState.packageReader.isAdbEnabled(appState.context);
        int adbEnabledType = appState.booleanType(adbEnabled);
        appState.add(stateFields, new FieldEntry(14, adbEnabled, adbEnabledType));
        // These readers return boxed Booleans, so whatever they return, including null, is passed
        // as is to both booleanType and the FieldEntry.
        Boolean developerMode = appState.packageReader.isDeveloperModeEnabled(appState.context);
        int developerModeType = appState.booleanType(developerMode);
        appState.add(stateFields, new FieldEntry(15, developerMode, developerModeType));
        Boolean accessibility = appState.packageReader.isAccessibilityEnabled(appState.context);
        int accessibilityType = appState.booleanType(accessibility);
        appState.add(stateFields, new FieldEntry(16, accessibility, accessibilityType));
        String inputMethod = appState.packageReader.defaultInputMethod(appState.context);
        appState.add(stateFields, new FieldEntry(17, inputMethod, 5));
        String kernelName = appState.packageReader.kernelName();
        appState.add(stateFields, new FieldEntry(18, kernelName, 5));
        String radioVersion = appState.packageReader.radioVersion();
        appState.add(stateFields, new FieldEntry(19, radioVersion, 5));

        int keyIndex = 0;
        PackedFields stateData = appState.pack(stateFields.toArray(new String[0]));
        String statePayload = stateData.data;
        // Payload order is device header, device fields, app-state header, app-state fields,
        // sensor block and then tail.
        String payload = deviceHeader + deviceData + Hex.byteHex(stateData.count & 0x1f | 0xc0) + statePayload + sensorBlock + tail;
        // The first pass is keyed by the timestamp-derived key, which must have at least four
        // characters because its fourth character is also passed in.
        String encryptedPayload = encoder.encrypt(encryptionKey, 4, encryptionKey.toCharArray()[3], payload);
        String deviceId = this.deviceId;
        // The second pass covers the encryption key plus the already-encoded payload; the
        // hyphen-free device id must have at least ten characters because its tenth character is
        // passed in.
        String encryptedBody = encoder.encrypt(deviceId, 8, deviceId.toCharArray()[9], encryptionKey + encryptedPayload);
        String body = prefix + keyCode + this.appIdHash + this.deviceId + encryptedBody;
        // The body length is appended as byte hex after the body, so it is part of what gets
        // XORed.
        String bodyWithLength = body + Hex.byteHex(body.length());
        StringBuilder builder = new StringBuilder(bodyWithLength.length());
        int keyLength = xorKey.length();
        int bodyLength = bodyWithLength.length();
        // XOR every hex digit with the matching digit of the random key.
        for (int index = 0; index < bodyLength; index++) {
            // Every character of the body and of the key must be a hex digit; for example, digit a
            // (10) XOR key digit f (15) gives 5, and the key index wraps back to the start at the
            // key's length.
            int digit = Hex.digitValue(bodyWithLength.charAt(index)) ^ Hex.digitValue(xorKey.charAt(keyIndex));
            builder.append(Hex.DIGITS[digit]);
            keyIndex++;
            keyIndex %= keyLength;
        }
        // The XOR key goes out in front of the XORed digits so the receiver can reverse them.
        return Base64.encodeToString(Hex.scramble(xorKey + builder.toString()).getBytes(Charsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
