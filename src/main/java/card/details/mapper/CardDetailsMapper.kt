package card.details.mapper

import com.valvirex.wallet.barclays.data.card.provisioning.model.CardEligibilityResponse
import com.valvirex.wallet.barclays.domain.card.provisioning.model.EligibilityStatus

/** Turns the issuer's eligibility answer into the advice and token the wallet button needs. */
class CardDetailsMapper {
    fun toEligibilityStatus(response: CardEligibilityResponse): EligibilityStatus =
        EligibilityStatus(response.advice, response.eligibilityToken)
}
