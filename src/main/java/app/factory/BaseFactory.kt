package app.factory

/** Builds a T from positional arguments; a repository's companion checks their types. */
abstract class BaseFactory<T> {
    /**
     * Callers pass an Array<Any?>; an Array<String> does not fit, as arrays are invariant.
     */
    abstract fun create(args: Array<Any?>): T
}
