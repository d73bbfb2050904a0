package validation.rules

import com.valvirex.bronga.R
import validation.FieldChecks
import validation.FieldType
import validation.Validation

/**
 * The field rules of the app's forms: each field type's text is checked against its rule, and the
 * result is recorded per view id in [fieldValidity], so a form is valid once all its fields are.
 */
interface CardFieldValidator {

    val fieldValidity: MutableMap<Int, Boolean>

    fun validateField(value: String?, fieldType: FieldType, viewId: Int): Validation {
        val text = value?.trim().orEmpty()
        val result = when {
            text.isEmpty() && !fieldType.isRequired -> Validation(isValid = true)
            text.isEmpty() -> Validation(defaultErrorMessage = R.string.error_msg_field_cannot_be_empty)
            else -> when (fieldType) {
                FieldType.EMAIL -> check(EMAIL.matches(text), R.string.email_error_message)
                FieldType.FIRST_NAME, FieldType.FIRST_NAME_REGISTER, FieldType.LAST_NAME ->
                    check(NAME.matches(text), R.string.first_last_name_error_message)
                FieldType.PASSWORD, FieldType.MATCH_PASSWORD -> check(FieldChecks.isPassword(text), R.string.field_error_password)
                FieldType.ZIP_CODE -> check(ZIP.matches(text))
                FieldType.DAY_PHONE, FieldType.OPTIONAL_DAY_PHONE -> check(text.count(Char::isDigit) == PHONE_DIGITS)
                FieldType.PAYMENT_CARD, FieldType.PAYMENT_CARD_SYNCHRONY -> check(isCardNumber(text))
                FieldType.PAYMENT_CARD_DATE -> check(isExpiry(text))
                FieldType.PAYMENT_CARD_CVV -> check(CVV.matches(text), R.string.cvv_length_error)
                FieldType.SMS_CODE -> check(SMS.matches(text))
                FieldType.ADDRESS_LINE_1, FieldType.CITY, FieldType.STATE, FieldType.PAYMENT_CARD_ADDRESS ->
                    Validation(isValid = true)
            }
        }
        fieldValidity[viewId] = result.isValid
        return result
    }

    /** Whether every field of the form has passed its rule. */
    fun isFormValid(): Boolean = fieldValidity.values.all { it }

    /** The rules [fieldType]'s text must pass, in order; none (the default) means [validateField]'s check. */
    fun validationRulesFor(fieldType: FieldType): List<ValidationRule> = emptyList()

    /**
     * Runs [fieldType]'s rules on [value]: the first failing rule's verdict stands, else the text is
     * valid. The verdict is recorded for [viewId].
     */
    fun validateFieldValue(value: String?, fieldType: FieldType, viewId: Int): Validation {
        val rules = validationRulesFor(fieldType)
        if (rules.isEmpty()) return validateField(value, fieldType, viewId)
        val text = value?.trim().orEmpty()
        val result = rules.asSequence().map { it.validate(text) }.firstOrNull { !it.isValid } ?: Validation(isValid = true)
        fieldValidity[viewId] = result.isValid
        return result
    }

    /** Whether text of [textLength] characters has reached a field's [fullLength]. */
    fun isFullLength(textLength: Int, fullLength: Int): Boolean = textLength >= fullLength

    /** Whether text of [textLength] characters is exactly [length] long. */
    fun isLengthOf(textLength: Int, length: Int): Boolean = textLength == length

    /** Whether every required field of the form has passed its rules. */
    fun hasRequiredFields(): Boolean = isFormValid()

    private fun check(valid: Boolean, message: Int = R.string.error_msg_field_cannot_be_empty) =
        if (valid) Validation(isValid = true) else Validation(defaultErrorMessage = message)

    private fun isCardNumber(text: String): Boolean {
        val digits = text.filterNot { it == ' ' || it == '-' }
        if (digits.length !in 13..19 || !digits.all(Char::isDigit)) return false
        // Luhn checksum: every second digit from the right is doubled.
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    private fun isExpiry(text: String): Boolean {
        val match = EXPIRY.matchEntire(text) ?: return false
        return match.groupValues[1].toInt() in 1..12
    }

    /** Password rules shown one by one beside a new password field. */
    fun validateLengthPassword(text: String): Boolean = text.length >= MIN_PASSWORD_LENGTH

    fun validateContainsNumber(text: String): Boolean = text.any(Char::isDigit)

    fun validateContainsLower(text: String): Boolean = text.any(Char::isLowerCase)

    fun validateContainsUpper(text: String): Boolean = text.any(Char::isUpperCase)

    fun validateContainsSpecialCharacter(text: String): Boolean = text.any { !it.isLetterOrDigit() && !it.isWhitespace() }

    /** Whether the text holds none of the characters a password may not have. */
    fun validateNoForbiddenCharacters(text: String): Boolean = text.none { it in FORBIDDEN_PASSWORD_CHARACTERS || it.isWhitespace() }
}

private const val MIN_PASSWORD_LENGTH = 8
private const val PHONE_DIGITS = 10
private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
private val NAME = Regex("^[\\p{L} .'-]+$")
private val ZIP = Regex("^\\d{5}(-\\d{4})?$")
private val CVV = Regex("^\\d{3,4}$")
private val SMS = Regex("^\\d{6}$")
private val EXPIRY = Regex("^(\\d{2})/?(\\d{2})$")
private const val FORBIDDEN_PASSWORD_CHARACTERS = "<>\"'&"
