/*
 * Declares two severity levels, with ERROR first and WARNING second.
 */
package app.analytics

enum class Severity {
    ERROR, WARNING
}
