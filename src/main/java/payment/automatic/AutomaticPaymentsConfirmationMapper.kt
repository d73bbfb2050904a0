/*
 * Turns the status string of a subscription create or modify response into a confirmation model.
 * The outcome is denied, challenge, or success carrying the account nickname, amount and days
 * left, with the success case tagged by operation type.
 */
package payment.automatic

import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfirmationModel
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.wallet.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse

class AutomaticPaymentsConfirmationMapper {

    fun mapCreateSubscription(
        response: CreateSubscriptionResponse,
        bankAccountNick: String?,
        daysLeftForPayment: String
    ): AutomaticPaymentsConfirmationModel {
        // Only the exact uppercase "SUCCESS" gives a success model, and any other value, such as
        // "PENDING" or lowercase "success", falls to Denied. The amount is null when
        // subscriptionDetails is missing.
        return when(response.data.status) {
            "DENIED" -> AutomaticPaymentsConfirmationModel.Denied
            "CHALLENGE" -> AutomaticPaymentsConfirmationModel.Challenge
            "SUCCESS" -> AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess(
                bankAccountNick,
                response.data.subscriptionDetails?.amount,
                daysLeftForPayment,
                "CREATE")
            else -> AutomaticPaymentsConfirmationModel.Denied
        }
    }

    fun mapModifySubscription(
        response: ModifySubscriptionResponse,
        bankAccountNick: String?,
        daysLeftForPayment: String
    ): AutomaticPaymentsConfirmationModel {
        // Same status mapping as mapCreateSubscription, but the success model is tagged "UPDATE"
        // instead of "CREATE".
        return when(response.data.status) {
            "DENIED" -> AutomaticPaymentsConfirmationModel.Denied
            "CHALLENGE" -> AutomaticPaymentsConfirmationModel.Challenge
            "SUCCESS" -> AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess(
                bankAccountNick,
                response.data.subscriptionDetails?.amount,
                daysLeftForPayment,
                "UPDATE")
            else -> AutomaticPaymentsConfirmationModel.Denied
        }
    }
}
