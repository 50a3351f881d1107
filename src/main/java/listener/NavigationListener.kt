package listener

/** Told to open a screen, given its navigation parameters (type, value, name...). */
interface NavigationListener {
    /**
     * The caller's map itself is passed, so changes a listener makes to it are seen by the caller.
     */
    fun onNavigate(parameters: HashMap<String, String>)
}
