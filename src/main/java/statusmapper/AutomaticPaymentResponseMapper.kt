/*
 * Turns a payment subscription response into the automatic payment status, picking one
 * subscription and filling absent details with defaults.
 */
package statusmapper

import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.SubscriptionPaymentAmount
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsStatus
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse

/**
 * The account's active automatic payment, or null when it has none. An option type the app does
 * not know reads as a custom amount.
 */
class AutomaticPaymentResponseMapper {
    fun map(response: PaymentSubscriptionResponse): AutomaticPaymentsStatus? {
        // The first match in response order wins, and a subscription with no status counts as
        // active; for statuses [CANCELLED, null, ACTIVE] the null one at index 1 is picked.
        val subscription = response.data.subscriptions
            .firstOrNull { it.status == null || it.status == ACTIVE } ?: return null
        val details = subscription.subscriptionDetails
        // Missing details give a null amount, 0 days and an empty bank account id; the option type
        // must equal an enum constant's name exactly (case-sensitive), so a null value falls to
        // CUSTOM.
        return AutomaticPaymentsStatus(
            subscriptionId = subscription.subscriptionId,
            amount = details?.amount,
            repeatPayOptionType = SubscriptionPaymentAmount.values()
                .firstOrNull { it.name == details?.repeatPayOptionType } ?: SubscriptionPaymentAmount.CUSTOM,
            daysBeforeDueDateToProcess = details?.daysBeforeDueToProcess ?: 0,
            bankAccountId = details?.bankAccountId.orEmpty(),
        )
    }

    private companion object {
        const val ACTIVE = "ACTIVE"
    }
}
