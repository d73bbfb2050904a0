package app.payment.subscription

import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfiguration
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.model.CustomRange
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.wallet.barclays.domain.card.payment.options.model.PaymentOptionsResponse

/** The account's payment options as the automatic payment form offers them. */
class SubscriptionOptionsMapper {

    /** One entry per bank account on file, the first one selected; a missing name shows the last digits. */
    fun toPaymentOptionsItems(response: PaymentOptionsResponse): List<PaymentOptionsItemsModel> =
        response.data.bankAccounts.mapIndexed { index, bank ->
            PaymentOptionsItemsModel(
                bankAccountId = bank.bankAccountId,
                nameMethod = bank.nickname ?: bank.lastFour.orEmpty(),
                accountNumber = bank.lastFour.orEmpty(),
                isSelected = index == 0,
            )
        }

    /** The day range the issuer allows (on the due date only when it serves none). */
    fun toAutomaticPaymentsConfiguration(response: PaymentOptionsResponse): AutomaticPaymentsConfiguration {
        val range = response.data.daysBeforeDueRange
        return AutomaticPaymentsConfiguration(
            daysBeforeDueDate = CustomRange(range?.minimum ?: 0, range?.maximum ?: 0),
            statementBalance = response.data.amountOptions?.statementBalance,
            minimumDue = response.data.amountOptions?.minimumDue,
            dueDate = response.data.dateOptions.dueDate,
        )
    }
}
