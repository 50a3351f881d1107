package app.common

/** How the app was opened; a push launch may carry a campaign whose store config is loaded. */
enum class LaunchType { PUSH }
