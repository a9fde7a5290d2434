/*
 * Loads the app's first install and last update times from the package manager, turns them from
 * milliseconds into nanoseconds and stores the pair in the reader's timings, then releases the
 * reader's lock.
 */
package io.castle.highwind.android;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The background block that loads reader.timings (first install and last update, in nanoseconds)
 * and then frees reader.lock.
 */
final class TimingLoader implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PackageReader reader;

    TimingLoader(PackageReader reader) {
        this.reader = reader;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            PackageInfo info = reader.context.getPackageManager().getPackageInfo(reader.context.getPackageName(), 0);
            // Example: a first install at 1,500 ms is stored as 1,500,000,000 ns.
            reader.timings = new Pair<>(TimeUnit.MILLISECONDS.toNanos(info.firstInstallTime),
                    TimeUnit.MILLISECONDS.toNanos(info.lastUpdateTime));
        } catch (PackageManager.NameNotFoundException ignored) {
            // The timings stay as they were.
        } finally {
            // Runs in finally so the lock is released even when the lookup fails; unlocking a
            // mutex that is not held throws.
            reader.lock.unlock(null);
        }
        return Unit.INSTANCE;
    }
}
