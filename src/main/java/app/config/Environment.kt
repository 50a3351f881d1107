/*
 * Staging and production environments, each with a lowercase string key.
 */
package app.config

enum class Environment(val key: String) {
  STAGING("staging"),
  PRODUCTION("production");
}
