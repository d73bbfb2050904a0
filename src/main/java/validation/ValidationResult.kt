package validation

/**
 * The verdict on one form field: valid, or invalid with the string resource of the message to
 * show under it ([errorMessageRes] null when valid or when the field should show no message).
 */
class ValidationResult(private val valid: Boolean, val errorMessageRes: Int? = null) {
    fun isValid(): Boolean = valid

    override fun equals(other: Any?) = other is ValidationResult && other.valid == valid && other.errorMessageRes == errorMessageRes

    override fun hashCode() = 31 * valid.hashCode() + (errorMessageRes ?: 0)

    override fun toString() = "ValidationResult(valid=$valid, errorMessageRes=$errorMessageRes)"
}
