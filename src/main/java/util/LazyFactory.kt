package util

object LazyFactory {
    /** A value built by [initializer] on first read and kept. */
    fun <T> create(initializer: () -> T): Lazy<T> = lazy(initializer)
}
