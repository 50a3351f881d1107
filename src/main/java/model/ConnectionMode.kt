/*
 * Defines a fixed set of two connection modes with no data or behaviour attached.
 */
package model

enum class ConnectionMode {
    BLYNK, DEFAULT
}
