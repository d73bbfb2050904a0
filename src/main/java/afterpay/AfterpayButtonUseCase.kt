package afterpay

import checkoututils.CheckoutUtils
import com.valvirex.bronga.domain.home.buy.checkout.afterpay.model.AfterpayButtonState
import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState

/**
 * The Afterpay button of a checkout: hidden when the order can't be paid with it (not eligible, no
 * Afterpay offer for the amount, a card-member exclusive item in the bag); shown disabled while the
 * amount is below Afterpay's minimum or a line is on backorder; enabled otherwise.
 */
class AfterpayButtonUseCase {
    fun getAfterpayButtonState(
        checkout: Checkout,
        afterpayCopyState: AfterpayCopyState,
        hasBackorderItem: Boolean,
        hasCardMemberExclusiveItem: Boolean,
    ): AfterpayButtonState = when {
        hasCardMemberExclusiveItem || !CheckoutUtils.isAfterpayEligible(checkout) -> AfterpayButtonState.HideAfterpayButton
        afterpayCopyState is AfterpayCopyState.HideAfterpayCopy -> AfterpayButtonState.HideAfterpayButton
        hasBackorderItem || afterpayCopyState is AfterpayCopyState.AfterpayCopyBelowThreshold -> AfterpayButtonState.ShowDisabledAfterpayButton
        else -> AfterpayButtonState.ShowEnabledAfterpayButton
    }
}
