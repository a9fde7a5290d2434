package tasks;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatchers tasks run on.
 */
public final class TaskDispatchers {
    public static CoroutineDispatcher background() {
        return Dispatchers.getIO();
    }
}
