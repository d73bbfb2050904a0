/*
 * Turns payment history records from the domain layer into display items for a list. Each record
 * yields a title built from its status, a line built from the bank account nickname, a reformatted
 * date, a formatted amount and an indicator color. Both the title wording and the color come from
 * comparing the raw status string with each PaymentHistoryStatus's serviceStatus, so the two
 * when-blocks must list the same statuses to stay consistent. Colors are resolved through a weakly
 * held Context.
 */
package paymenthistory

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.util.formatFloatCurrency
import app.util.reformatDate
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.app.presentation.card.payment.history.PaymentHistoryItem
import com.valvirex.wallet.barclays.domain.card.payment.history.model.HistoryResponseData
import com.valvirex.wallet.barclays.domain.card.payment.history.model.PaymentHistoryStatus
import java.lang.ref.WeakReference

class PaymentHistoryMapper(context: Context) {

    /**
     * Held weakly so the mapper does not keep the Context alive. Once the Context is collected,
     * every color resolves to 0.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    private fun getStatusColor(paymentStatus: String): Int {
        return when {
            // Failed and Returned share the failure color. Every other status gets the default
            // color, including strings that match no known status.
            paymentStatus == PaymentHistoryStatus.Failed.serviceStatus ||
                    paymentStatus == PaymentHistoryStatus.Returned.serviceStatus -> {
                getColor(R.color.colorFailed)
            }

            else -> {
                getColor(R.color.colorDefault)
            }
        }
    }

    private fun getColor(
        @ColorRes colorId: Int
    ): Int {
        // A color int of 0 is fully transparent, so a lost Context leaves the indicator invisible
        // instead of throwing.
        val context = contextRef.get() ?: return 0
        return ContextCompat.getColor(context, colorId)
    }

    private fun toUiStatus(paymentStatus: String): String {
        // Returned is shown with the Failed wording. Any status that matches none of these values
        // also falls back to Failed.
        return when {
            paymentStatus == PaymentHistoryStatus.Failed.serviceStatus ||
                    paymentStatus == PaymentHistoryStatus.Returned.serviceStatus -> {
                PaymentHistoryStatus.Failed.uiStatus
            }
            paymentStatus == PaymentHistoryStatus.Pending.serviceStatus
            -> {
                PaymentHistoryStatus.Pending.uiStatus
            }
            paymentStatus == PaymentHistoryStatus.Scheduled.serviceStatus
            -> {
                PaymentHistoryStatus.Scheduled.uiStatus
            }
            paymentStatus == PaymentHistoryStatus.Processing.serviceStatus ->
                PaymentHistoryStatus.Processing.uiStatus
            paymentStatus == PaymentHistoryStatus.Completed.serviceStatus ->
                PaymentHistoryStatus.Completed.uiStatus
            else -> PaymentHistoryStatus.Failed.uiStatus
        }
    }

    /**
     * Keeps the input order and produces one item per record, so an empty list yields an empty
     * list. For example, a Pending record gets the title "Payment " plus Pending's uiStatus and
     * the default color, and its yyyy-MM-dd date is shown as MM/dd/yy.
     */
    fun map(payments: List<HistoryResponseData>): List<PaymentHistoryItem> {
        val paymentUi = mutableListOf<PaymentHistoryItem>()
        payments.forEach { history ->
            paymentUi.add(
                PaymentHistoryItem(
                    concept = String.format("Payment %s", toUiStatus(history.status)),
                    location = String.format("from %s", history.bankAccountNickname),
                    time = reformatDate(history.paymentDate, "yyyy-MM-dd", "MM/dd/yy"),
                    price = history.amount.amount.formatFloatCurrency(),
                    color = getStatusColor(history.status)
                )
            )
        }

        return paymentUi
    }
}
