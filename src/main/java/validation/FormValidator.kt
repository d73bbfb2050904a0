package validation

import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * Validation of the card forms' fields. Each field type has its checks, in order; a field's text
 * is valid when it passes them all, else the first failing check gives the message. An implementer
 * keeps [fieldStates] (view id -> valid) and the form is complete when every field is valid.
 */
interface FormValidator {
    val fieldStates: MutableMap<Int, Boolean>

    /** The checks of [type], each given as the [Validation] it yields when the text fails it. */
    fun getValidations(type: FieldType): List<Validation> = FieldChecks.of(type).map { it.failure }

    /**
     * Runs [fieldType]'s checks on [text] and records the verdict for [viewId]. A field type that
     * shows no errors (an optional phone) still records its verdict but yields no message.
     */
    fun validateField(text: String?, fieldType: FieldType, viewId: Int): ValidationResult {
        val value = text?.trim().orEmpty()
        val failed = getValidations(fieldType).firstOrNull { validation ->
            FieldChecks.of(fieldType).firstOrNull { it.failure == validation }?.passes?.invoke(value) == false
        }
        fieldStates[viewId] = failed == null
        return when {
            failed == null -> ValidationResult(true)
            fieldType.isDisplayErrorEnable() -> ValidationResult(false, failed.validationErrorMessage)
            else -> ValidationResult(false)
        }
    }

    /** Whether every field of the form is valid. */
    fun isFormValid(): Boolean = fieldStates.values.all { it }
}

/** One check: what it says when failed, and the test a field's trimmed text must pass. */
internal class FieldCheck(val failure: Validation, val passes: (String) -> Boolean)

internal object FieldChecks {
    private val email = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    private val name = Regex("^[A-Za-z][A-Za-z' .-]*$")

    private fun check(message: Int, passes: (String) -> Boolean) =
        FieldCheck(Validation(isValid = false, defaultErrorMessage = message), passes)

    private val required = check(R.string.field_error_required) { it.isNotEmpty() }

    /** The password rule that its message states: at least 8 characters, with letters and numbers. */
    fun isPassword(value: String): Boolean = value.length >= 8 && value.any(Char::isDigit) && value.any(Char::isLetter)

    private fun digits(value: String) = value.filter { it.isDigit() }

    private fun luhn(number: String): Boolean = number.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun expiry(value: String): Boolean {
        val match = Regex("^(\\d{2})/(\\d{2})$").matchEntire(value) ?: return false
        return match.groupValues[1].toInt() in 1..12
    }

    fun of(type: FieldType): List<FieldCheck> = when (type) {
        FieldType.EMAIL -> listOf(required, check(R.string.field_error_email) { email.matches(it) })
        FieldType.PASSWORD, FieldType.MATCH_PASSWORD -> listOf(required,
            check(R.string.field_error_password, ::isPassword))
        FieldType.FIRST_NAME, FieldType.FIRST_NAME_REGISTER, FieldType.LAST_NAME ->
            listOf(required, check(R.string.field_error_name) { name.matches(it) })
        FieldType.ZIP_CODE -> listOf(required, check(R.string.field_error_zip_code) { Regex("^\\d{5}(-\\d{4})?$").matches(it) })
        FieldType.DAY_PHONE -> listOf(required, check(R.string.field_error_phone) { digits(it).length == 10 })
        FieldType.OPTIONAL_DAY_PHONE -> listOf(check(R.string.field_error_phone) { it.isEmpty() || digits(it).length == 10 })
        FieldType.PAYMENT_CARD -> listOf(required,
            check(R.string.field_error_card_number) { digits(it).length in 13..19 && it.all { c -> c.isDigit() || c == ' ' } && luhn(digits(it)) })
        FieldType.PAYMENT_CARD_DATE -> listOf(required, check(R.string.field_error_card_date) { expiry(it) })
        FieldType.PAYMENT_CARD_CVV -> listOf(required, check(R.string.field_error_card_cvv) { Regex("^\\d{3,4}$").matches(it) })
        FieldType.ADDRESS_LINE_1, FieldType.CITY, FieldType.STATE, FieldType.PAYMENT_CARD_ADDRESS -> listOf(required)
    }
}
