/*
 * Exception that carries only a message, with no cause or extra fields.
 */
package app.actions

class AmsException(message: String) : Exception(message)
