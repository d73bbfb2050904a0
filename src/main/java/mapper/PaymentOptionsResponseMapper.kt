package mapper

import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import com.valvirex.wallet.barclays.app.presentation.card.payment.single.DateItem
import com.valvirex.wallet.barclays.app.presentation.card.payment.single.MakePaymentItem
import com.valvirex.wallet.barclays.domain.card.payment.options.model.PaymentOptionsResponse

/** The payment options answer as the one-time payment screen shows it. */
class PaymentOptionsResponseMapper {
    fun mapToMakePaymentItem(response: PaymentOptionsResponse): MakePaymentItem {
        val amounts = response.data.amountOptions
        return MakePaymentItem(amounts?.currentBalance, amounts?.statementBalance, amounts?.minimumDue, response.data.dateOptions.dueDate)
    }

    /** The due date is the one date offered; nothing when nothing is due. */
    fun mapToDateItems(dueDate: String?): List<DateItem> = listOfNotNull(dueDate?.let { DateItem(it, isDueDate = true) })

    /** The first bank account comes selected. */
    fun mapToPaymentOptionsItems(response: PaymentOptionsResponse): List<PaymentOptionsItemsModel> =
        response.data.bankAccounts.mapIndexed { index, account ->
            PaymentOptionsItemsModel(
                bankAccountId = account.bankAccountId,
                nameMethod = account.nickname.orEmpty(),
                accountNumber = account.lastFour.orEmpty(),
                isSelected = index == 0,
            )
        }
}
