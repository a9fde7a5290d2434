package core;

import android.content.Context;

import io.castle.highwind.android.DeviceInfo;
import io.castle.highwind.android.PackageReader;

/**
 * Holds the sources for the app-state fields.
 */
public final class AppStateCollector extends FieldCollector {
    public final Context context;
    public final DeviceInfo deviceInfo;
    public final PackageReader packageReader;

    public AppStateCollector(Context context) {
        this.context = context;
        this.deviceInfo = new DeviceInfo(context);
        this.packageReader = new PackageReader(context);
    }

    /** A boolean is sent as its type alone: 1 for true, 2 for false. */
    public int booleanType(boolean value) {
        return value ? 1 : 2;
    }
}
