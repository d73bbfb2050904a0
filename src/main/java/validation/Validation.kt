/*
 * Holds a validation outcome; validationErrorMessage takes the custom message, or the default one
 * when the custom message is null.
 */
package validation

data class Validation(
    val isValid: Boolean = false,
    val customErrorMessage: Int? = null,
    val defaultErrorMessage: Int? = null,
    val validationErrorMessage: Int? = customErrorMessage ?: defaultErrorMessage,
    val validationMessageParameters: Any? = null
)
