/*
 * Declares a synchronous check of whether notifications are enabled.
 */
package app.flags

interface NotificationsRepository{
    fun isEnabled() : Boolean
}
