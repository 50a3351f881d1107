package helpers

/** The add-on services the app logs calls to. */
object IntegrationConstants {
    enum class Integration(val value: String) {
        /**
         * value is the string logged for the service, kept apart from the enum's name.
         */
        GROWAVE("growave")
    }
}
