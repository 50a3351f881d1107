package app.factory

/** Builds a T from positional arguments; a repository's companion checks their types. */
abstract class InstanceFactory<T> {
    /**
     * Vararg: callers list arguments directly, or spread an existing array with *.
     */
    abstract fun create(vararg args: Any?): T
}
