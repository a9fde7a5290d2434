/*
 * Holds the context, secret, sensor monitor and session time that TokenBuilder reads while filling
 * device fields, and builds one DeviceInfo and one PackageReader from that same context when it is
 * constructed.
 */
package io.castle.highwind.android;

import android.content.Context;

import core.FieldCollector;
import core.SensorMonitor;

public final class DeviceDataCollector extends FieldCollector {
    public final SensorMonitor sensors;
    public final Context context;
    public final int sessionTime;
    public final String secret;
    public final DeviceInfo deviceInfo;
    public final PackageReader appInfo;

    public DeviceDataCollector(Context context, String secret, SensorMonitor sensors, int sessionTime) {
        this.context = context;
        this.secret = secret;
        this.sensors = sensors;
        this.sessionTime = sessionTime;
        this.deviceInfo = new DeviceInfo(context);
        this.appInfo = new PackageReader(context);
    }
}
