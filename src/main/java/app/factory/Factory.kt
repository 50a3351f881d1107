package app.factory

/** Builds a T from positional arguments; a repository's companion checks their types. */
abstract class Factory<T> {
    /**
     * Array<out Any?> also accepts arrays of narrower types, such as Array<String>.
     */
    abstract fun create(args: Array<out Any?>): T
}
