/*
 * Result of a reservation claim: only a nullable status and message.
 */
package app.reservation

data class ReservationClaimResponse(val status: String?, val message: String?)
