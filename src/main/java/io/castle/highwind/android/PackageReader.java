package io.castle.highwind.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import kotlin.Pair;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Reads this app's package facts and the device settings sent in the app-state fields.
 */
public final class PackageReader {
    public final Context context;
    /** Held while a TimingLoader runs, so at most one load runs at a time. */
    public final Mutex lock = MutexKt.Mutex(false);
    /** First install and last update time in nanoseconds; null until a TimingLoader has run. */
    public volatile Pair<Long, Long> timings;
    public final String installerName;
    public final String deviceHash = Hasher.Companion.hash(Build.FINGERPRINT);

    public PackageReader(Context context) {
        this.context = context;
        this.installerName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public int flags() {
        return context.getApplicationInfo().flags;
    }

    public boolean isDebuggable() {
        return (flags() & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The hash of the first signing certificate, or null when there is none. */
    public String signatureDigest(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return signatures == null || signatures.length == 0 ? null : Hasher.Companion.hash(signatures[0].toCharsString());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public String bootloader() {
        return Build.BOOTLOADER;
    }

    public boolean isAdbEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public Boolean isDeveloperModeEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
    }

    public Boolean isAccessibilityEnabled(Context context) {
        return ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isEnabled();
    }

    public String defaultInputMethod(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    public String kernelName() {
        return System.getProperty("os.name");
    }

    public String radioVersion() {
        return Build.getRadioVersion();
    }
}
