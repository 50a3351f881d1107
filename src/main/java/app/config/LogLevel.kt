/*
 * Five severity levels; RegistrationViewModel passes ERROR when it logs reward-point failures.
 */
package app.config

enum class LogLevel {
  DEBUG,
  INFO,
  ERROR,
  WARNING,
  VERBOSE
}
