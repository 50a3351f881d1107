package app.service

/** Builds a T from positional arguments; a repository's companion checks their types. */
abstract class ServiceFactory<T> {
    abstract fun create(vararg args: Any): T
}
