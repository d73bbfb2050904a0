package app.savings

import app.bag.MyBagCardPromoService
import app.bag.flags.CheckoutFeatureFlags
import result.Success

/**
 * Whether checkout offers the store card: the card acquisition flag is on and the shopper is
 * pre-approved for the card (the card offer's answer for the session's bag says so).
 */
class CardAcquisitionAmsUseCase(
    private val checkoutFeatureFlags: CheckoutFeatureFlags,
    private val cardPromoService: MyBagCardPromoService,
    private val sessionHeaders: () -> Map<String, String>,
) {
    suspend fun shouldOfferCard(): Boolean {
        if (!checkoutFeatureFlags.isCheckoutCardAcquisitionEnabled()) return false
        val result = cardPromoService.fetchCardPromo(sessionHeaders())
        return (result as? Success)?.value?.cardPromo?.isPreApproved == true
    }
}
