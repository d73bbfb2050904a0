package forms

/**
 * Represents the different types of fields in forms.
 */
enum class FormField {
    FIRST_NAME_FIELD,
    LAST_NAME_FIELD,
    PASSWORD_FIELD,
    PHONE_NUMBER_FIELD,
    /**
     * Kept as a separate constant from PASSWORD_FIELD, so the two can be handled differently.
     */
    PASSWORD_SIGN_IN_FIELD,
    EMAIL_FIELD
}
