package validation.rules

import app.ui.isNotExpired
import com.valvirex.bronga.R
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import validation.Validation

/** One check a field's text must pass; a form's field type lists its rules in order. */
interface ValidationRule {
    /** The verdict on [value], the field's trimmed text. */
    fun validate(value: String): Validation
}

private fun verdict(valid: Boolean, message: Int) =
    if (valid) Validation(isValid = true) else Validation(defaultErrorMessage = message)

/** The card number's digits: the " - " group separators, spaces and dashes taken out. */
private fun CardValidatorImpl.digitsOf(value: String) = stripSeparators(value).filterNot { it == ' ' || it == '-' }

/** A required field: its text may not be blank. */
class EmptyValidationRule : ValidationRule {
    override fun validate(value: String) = verdict(value.isNotBlank(), R.string.error_msg_field_cannot_be_empty)
}

/**
 * A store card (a known PLCC or CBCC bin) is not taken in the card number field, except for a
 * promo number; any other number passes this rule.
 */
class SynchronyValidationRule(private val cardValidator: CardValidatorImpl) : ValidationRule {
    override fun validate(value: String) =
        verdict(cardValidator.isValidCardNumber(cardValidator.digitsOf(value)), R.string.form_payment_card_number_error)
}

/** The number must be of a known card type, of that type's length, and pass the Luhn checksum. */
class CardNumberValidationRule(private val cardValidator: CardValidatorImpl) : ValidationRule {
    override fun validate(value: String): Validation {
        val digits = cardValidator.digitsOf(value)
        return verdict(digits.all(Char::isDigit) && cardValidator.isValidCardNumber2(digits), R.string.form_payment_card_number_error)
    }
}

/**
 * MM/YY, a month 01 to 12, not before this month. A store card (the last number checked is a PLCC
 * card) has no expiration date to enter, so it passes.
 */
class ExpirationDateValidationRule(private val cardValidator: CardValidatorImpl) : ValidationRule {
    override fun validate(value: String) =
        verdict(cardValidator.isPlccCard() || (EXPIRY.matches(value) && isNotExpired(value)), R.string.checkout_update_exp_date_invalid)

    private companion object {
        val EXPIRY = Regex("^\\d{2}/\\d{2}$")
    }
}

/**
 * Exactly [length] digits (4 for Amex, else 3). A SYPI store card or a promo number (the last
 * number analyzed) asks for no CVV, so it passes.
 */
class CvvValidationRule(private val length: Int, private val cardValidator: CardValidatorImpl) : ValidationRule {
    override fun validate(value: String) =
        verdict(cardValidator.isSypiPlccOrPromo() || (value.length == length && value.all(Char::isDigit)), R.string.cvv_length_error)
}
