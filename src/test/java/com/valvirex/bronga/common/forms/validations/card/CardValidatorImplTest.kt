/*
 * Checks that CardValidatorImpl accepts one sixteen-digit number and rejects another with the same
 * first six digits that differs only in digits seven and eight.
 */
package com.valvirex.bronga.common.forms.validations.card

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CardValidatorImplTest {
    @Test
    fun aPromoNumberOfTheSplitRangeIsAcceptedAndOtherNumbersOfItsBinAreNot() {
        assertTrue(CardValidatorImpl().isValidCardNumber("5527360812345678"))
        assertFalse(CardValidatorImpl().isValidCardNumber("5527365012345678"))
    }
}
