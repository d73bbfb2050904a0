/*
 * Checks FieldValidator over three plain view ids. Each onTextChanged validates one field by its
 * FieldType and publishes that field's result through getFieldChanges. It also updates form
 * validity, read through getValidityLiveData or isFormValid.
 */
package app.fieldvalidation

import android.app.Application
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import validation.FieldType

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class FieldValidatorTest {

    /**
     * The validator knows fields only by these ids, so any distinct ints matching its list will
     * do.
     */
    private val email = 1
    private val card = 2
    private val phone = 3
    private val validator = FieldValidator(listOf(email, card, phone))

    @Test
    fun `an email without a domain is refused with the email message and a valid one is accepted`() {
        // An address with no dot in its domain part is refused with email_error_message.
        validator.onTextChanged(email, FieldType.EMAIL, "shopper@example")
        val refused = validator.getFieldChanges().value!!
        assertEquals(email, refused.viewId)
        assertFalse(refused.validationResult.isValid)
        assertEquals(R.string.email_error_message, refused.validationResult.validationErrorMessage)
        assertFalse(validator.getValidityLiveData().value!!)

        // Leading and trailing spaces do not make a well-formed address fail.
        validator.onTextChanged(email, FieldType.EMAIL, " shopper@example.com ")
        assertTrue(validator.getFieldChanges().value!!.validationResult.isValid)
        assertTrue(validator.getValidityLiveData().value!!)
    }

    @Test
    fun `a card number must pass its checksum and the form is valid only once every field is`() {
        // Differs from the number below only in its last digit, which breaks the checksum; spaces
        // between the digit groups are accepted.
        validator.onTextChanged(card, FieldType.PAYMENT_CARD, "4111 1111 1111 1112")
        assertFalse(validator.getFieldChanges().value!!.validationResult.isValid)

        validator.onTextChanged(card, FieldType.PAYMENT_CARD, "4111 1111 1111 1111")
        validator.onTextChanged(email, FieldType.EMAIL, "shopper@example.com")
        // Card and email now pass, but the phone has not been entered yet, so the form is still
        // invalid.
        assertFalse(validator.isFormValid())

        // An optional phone may stay empty; a required one may not.
        validator.onTextChanged(phone, FieldType.OPTIONAL_DAY_PHONE, "")
        // An empty optional phone passes, with no error message.
        assertNull(validator.getFieldChanges().value!!.validationResult.validationErrorMessage)
        assertTrue(validator.isFormValid())
        // Same id, now typed DAY_PHONE: the new result replaces the phone's earlier one, and the
        // form turns invalid again.
        validator.onTextChanged(phone, FieldType.DAY_PHONE, "")
        assertEquals(R.string.error_msg_field_cannot_be_empty, validator.getFieldChanges().value!!.validationResult.validationErrorMessage)
        assertFalse(validator.isFormValid())
    }
}
