/*
 * Turns authorization and transaction responses into lists of transaction row models, one row per
 * record, in the response's order. Text, dates and amounts become display strings, and each row is
 * tagged with a background color and a row type. The context is held weakly and read again for
 * every string, date and color lookup.
 */
package card.transactions.mapping

import android.content.Context
import androidx.core.content.ContextCompat
import app.R
import app.util.formatFloatCurrency
import app.util.formatRelativeDate
import app.util.getStringOrEmpty
import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionType
import com.valvirex.wallet.barclays.app.presentation.card.transactions.model.TransactionUiModel
import com.valvirex.wallet.barclays.data.card.transactions.model.AuthTransactionsResponse
import com.valvirex.wallet.barclays.data.card.transactions.model.TransactionsResponse
import java.lang.ref.WeakReference

class TransactionUiMapper(context: Context) {
    /**
     * A weak reference keeps the mapper from holding the context alive, so every lookup below has
     * to cope with get() returning null.
     */
    private val contextRef = WeakReference(context)

    private fun resolveColor(colorId: Int): Int {
        // If the context has been collected, the color falls back to 0 instead of throwing.
        val context = contextRef.get() ?: return 0
        return ContextCompat.getColor(context, colorId)
    }

    /**
     * For authorizations, the location comes from a fixed string resource rather than from the
     * record. The time is formatted from the authorization date alone, with null passed where a
     * time of day would go.
     */
    fun mapAuthorizations(response: AuthTransactionsResponse): List<TransactionUiModel.TransactionItemUiModel> {
        return response.data.authorizations.map { dto ->
            TransactionUiModel.TransactionItemUiModel(
                concept = dto.authTransInfo.merchantName ?: "",
                location = contextRef.getStringOrEmpty(R.string.txns_item_auth_city),
                time = dto.authTransInfo.dateAuth.formatRelativeDate(
                    "yyyy-MM-dd",
                    "M/d/yyyy",
                    null,
                    contextRef.get()
                ),
                price = dto.authTransInfo.amount.amount.formatFloatCurrency(),
                colorBackground = resolveColor(R.color.amount_in_auth_list),
                transactionType = TransactionType.AUTHORIZED
            )
        }
    }

    fun mapTransactions(response: TransactionsResponse): List<TransactionUiModel.TransactionItemUiModel> {
        // Posted transactions may lack a merchant, a posting date or an amount. Each missing value
        // becomes an empty string, so one incomplete record doesn't stop the mapping.
        return response.data.transactions.map { dto ->
            TransactionUiModel.TransactionItemUiModel(
                concept = dto.merchantName ?:"",
                location = dto.merchantCity ?: "",
                time = dto.postingDate
                    ?.let {
                        // The posting time is passed along as an empty string when it is null.
                        it.formatRelativeDate(
                            "yyyy-MM-dd",
                            "M/d/yyyy",
                            dto.postingTime.orEmpty(),
                            contextRef.get()
                        )
                    }
                    ?: "",
                price = dto.transactionAmount
                    ?.let { it.amount.formatFloatCurrency() }
                    ?: "",
                colorBackground = resolveColor(R.color.amount_in_list),
                transactionType = TransactionType.TRANSACTION
            )
        }
    }
}
