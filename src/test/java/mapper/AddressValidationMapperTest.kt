/*
 * AddressValidationMapper turns an AddressValidateResponse into a match accuracy, a normalized
 * address and suggested addresses. With no accuracy in the answer it derives one: invalid fields
 * give NO_MATCH_FOUND, suggestions give APPROXIMATE_MATCH_FOUND, and neither gives MATCH_FOUND. An
 * accuracy or verification status sent by the service is kept as sent.
 */
package mapper

import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateResponse
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidationInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AddressValidationMapperTest {
    private val mapper = AddressValidationMapper()
    /**
     * Entered in lower case, with only the first line, city, postal code and state set.
     */
    private val entered = AddressValidationInfo("12 elm st", "springfield", "62701", stateProvinceCode = "il")
    /**
     * A suggestion with a blank second line, used to check that blank lines are dropped.
     */
    private val suggested = AddressValidationInfo("12 Elm St", "Springfield", "62701", addressLine2 = " ", stateProvinceCode = "IL")

    @Test
    fun invalidFieldsWithoutAccuracyMeanNoMatch() {
        // One invalid field and no suggestions or accuracy.
        val result = mapper.map(AddressValidateResponse(normalizedAddress = entered, invalidFields = listOf("zipCode")))

        assertEquals("NO_MATCH_FOUND", result.matchAccuracy)
        // The normalized address is marked NOT_VERIFIED and no suggestions come back.
        assertEquals("NOT_VERIFIED", result.normalizedAddress.verificationStatus)
        assertTrue(result.suggestedAddresses.isEmpty())
    }

    @Test
    fun suggestionsWithoutAccuracyMeanApproximateMatchAndAreVerified() {
        val result = mapper.map(AddressValidateResponse(normalizedAddress = entered, suggestedAddresses = listOf(suggested)))

        assertEquals("APPROXIMATE_MATCH_FOUND", result.matchAccuracy)
        val first = result.suggestedAddresses.single()
        // Suggested addresses are marked VERIFIED and keep their state code.
        assertEquals("VERIFIED", first.verificationStatus)
        assertEquals("IL", first.stateProvinceCode)
        // A blank second line is no second line.
        assertNull(first.addressLine2)
    }

    @Test
    fun cleanAnswerIsAMatchAndTheServiceWordsWin() {
        // No invalid fields and no suggestions give MATCH_FOUND. The supplied DPV_CONFIRMED status
        // is kept, not replaced.
        val matched = mapper.map(AddressValidateResponse(normalizedAddress = entered.copy(verificationStatus = "DPV_CONFIRMED")))
        assertEquals("MATCH_FOUND", matched.matchAccuracy)
        assertEquals("DPV_CONFIRMED", matched.normalizedAddress.verificationStatus)

        // A supplied accuracy passes through as sent.
        val named = mapper.map(AddressValidateResponse(matchAccuracy = "LAST_LINE_SUGGESTIONS_FOUND"))
        assertEquals("LAST_LINE_SUGGESTIONS_FOUND", named.matchAccuracy)
        // No normalized address in the answer: an empty one, not verified.
        assertEquals("", named.normalizedAddress.addressLine1)
        assertEquals("NOT_VERIFIED", named.normalizedAddress.verificationStatus)
    }
}
