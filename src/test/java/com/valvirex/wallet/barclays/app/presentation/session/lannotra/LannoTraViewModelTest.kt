/*
 * Drives LannoTraViewModel directly, with one registered field id. The test feeds text through
 * onFieldChanged, then idles the main looper before reading fieldData, formValid and fieldStates.
 * The empty observeForever calls keep both LiveData values observed for the whole test.
 * validateField is also called on its own with other field types, and its returned result is
 * checked without going through the form state.
 */
package com.valvirex.wallet.barclays.app.presentation.session.lannotra

import android.app.Application
import android.os.Looper
import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The email step of the card sign-in: the field is checked as it is typed and Continue follows it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LannoTraViewModelTest {
    /**
     * This is the only id passed to the constructor, and fieldStates is keyed by it.
     */
    private val emailField = 7
    private val viewModel = LannoTraViewModel(listOf(emailField)).also {
        it.fieldData.observeForever { }
        it.formValid.observeForever { }
    }

    private fun type(text: String) {
        viewModel.onFieldChanged(emailField, FieldType.EMAIL, text)
        // Results are delivered through the main looper, so idling it lets the next read see this
        // input.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anEmailIsCheckedAsItIsTypedAndContinueFollowsIt() {
        // Empty input gets the required-field message, not the email format message.
        type("")
        assertEquals(R.string.field_error_required, viewModel.fieldData.value!!.validationResult.errorMessageRes)
        type("pat@example")
        assertEquals(R.string.field_error_email, viewModel.fieldData.value!!.validationResult.errorMessageRes)
        assertFalse(viewModel.formValid.value!!)
        assertFalse(viewModel.fieldStates[emailField]!!)

        // Leading and trailing spaces do not make the email invalid, and a valid value leaves no
        // message.
        type(" pat@example.test ")
        assertTrue(viewModel.formValid.value!!)
        assertNull(viewModel.fieldData.value!!.validationResult.errorMessageRes)
        assertTrue(viewModel.fieldStates[emailField]!!)
    }

    @Test
    fun anOptionalPhoneShowsNoMessageAndCardChecksFollowTheirRules() {
        // An optional phone can be invalid yet carry no message, while empty input passes.
        val phone = viewModel.validateField("12345", FieldType.OPTIONAL_DAY_PHONE, 8)
        assertFalse(phone.isValid())
        assertNull(phone.errorMessageRes)
        assertTrue(viewModel.validateField("", FieldType.OPTIONAL_DAY_PHONE, 8).isValid())
        // The two card numbers differ only in their last digit. The first passes, and the second
        // is rejected with the card-number message.
        assertTrue(viewModel.validateField("4111 1111 1111 1111", FieldType.PAYMENT_CARD, 9).isValid())
        assertEquals(R.string.field_error_card_number, viewModel.validateField("4111 1111 1111 1112", FieldType.PAYMENT_CARD, 9).errorMessageRes)
        assertEquals(R.string.field_error_card_date, viewModel.validateField("13/27", FieldType.PAYMENT_CARD_DATE, 10).errorMessageRes)
    }
}
