/*
 * String keys for failure, success, status and response-time metric values.
 */
package app.config

enum class MetricKey(val key: String) {
  FAILURE("failure"),
  SUCCESS("success"),
  STATUS("status"),
  RESPONSE_TIME("responseTime")
}
