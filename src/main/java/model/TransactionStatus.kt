/*
 * Lists four transaction states; the enum itself enforces no order or transitions between them.
 */
package model

enum class TransactionStatus {
    INITIATED, PROCESSING, COMPLETED, FAILURE
}
