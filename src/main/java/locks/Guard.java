package locks;

import kotlinx.coroutines.sync.Mutex;

/**
 * Lock calls handed on to kotlinx.coroutines' Mutex.
 */
public final class Guard {
    public static final class Defaults {
        /** Mask bit 1, as in Kotlin's default-argument bridges, leaves the owner at its default (null). */
        public static boolean tryLock(Mutex mutex, Object owner, int mask, Object marker) {
            return mutex.tryLock((mask & 1) != 0 ? null : owner);
        }
    }
}
