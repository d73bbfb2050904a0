package mapper

import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidateResponse
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidationInfo
import com.valvirex.bronga.domain.home.profile.account.address.form.model.AddressValidationResult
import com.valvirex.bronga.domain.home.profile.account.address.form.model.ValidatedAddress

/**
 * Turns the verification answer into what the address form decides on. When the service names no
 * match accuracy it is read from the answer: invalid fields mean no match, suggestions mean an
 * approximate match, neither means the address matched.
 */
class AddressValidationMapper {
    fun map(response: AddressValidateResponse): AddressValidationResult {
        val suggestions = response.suggestedAddresses.orEmpty().map { toValidated(it, VERIFIED) }
        val accuracy = response.matchAccuracy ?: when {
            !response.invalidFields.isNullOrEmpty() -> NO_MATCH_FOUND
            suggestions.isNotEmpty() -> APPROXIMATE_MATCH_FOUND
            else -> MATCH_FOUND
        }
        val normalizedStatus = if (accuracy == MATCH_FOUND) VERIFIED else NOT_VERIFIED
        val normalized = response.normalizedAddress?.let { toValidated(it, normalizedStatus) }
            ?: ValidatedAddress("", "", "", "", null, normalizedStatus)
        return AddressValidationResult(accuracy, normalized, suggestions)
    }

    private fun toValidated(info: AddressValidationInfo, defaultStatus: String) = ValidatedAddress(
        addressLine1 = info.addressLine1,
        cityName = info.cityName,
        stateProvinceCode = info.stateProvinceCode,
        postalCode = info.postalCode,
        addressLine2 = info.addressLine2?.takeIf { it.isNotBlank() },
        verificationStatus = info.verificationStatus ?: defaultStatus
    )

    companion object {
        const val MATCH_FOUND = "MATCH_FOUND"
        const val APPROXIMATE_MATCH_FOUND = "APPROXIMATE_MATCH_FOUND"
        const val NO_MATCH_FOUND = "NO_MATCH_FOUND"
        const val VERIFIED = "VERIFIED"
        const val NOT_VERIFIED = "NOT_VERIFIED"
    }
}
