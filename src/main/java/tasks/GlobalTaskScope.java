package tasks;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

/**
 * The application-wide coroutine scope.
 */
public final class GlobalTaskScope {
    public static final CoroutineScope instance = GlobalScope.INSTANCE;
}
