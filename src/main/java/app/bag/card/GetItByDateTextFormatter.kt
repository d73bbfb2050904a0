/*
 * Turns a raw get-it-by date into display text: blank input or a disabled flag gives null,
 * otherwise OrderSummaryGetItByDateFormatter parses it and its day name, month name and day number
 * fill the injected string resource.
 */
package app.bag.card

import android.content.Context
import androidx.annotation.StringRes
import com.valvirex.bronga.domain.home.buy.cart.mapper.OrderSummaryGetItByDateFormatter
import resources.formatString
import java.lang.ref.WeakReference

class GetItByDateTextFormatter(
    context: Context,
    @param:StringRes private val stringResourceId: Int,
    private val getItByDateFormatter: OrderSummaryGetItByDateFormatter,
) {

    private val contextRef: WeakReference<Context> = WeakReference(context)

    fun formatGetItByDateText(
        shippingGetItByDate: String?,
        getItByDateEnabled: Boolean
    ): String? {
        if (shippingGetItByDate.isNullOrBlank() || !getItByDateEnabled) {
            return null
        }
        // A null from the parser also ends in null rather than a partly filled string.
        val data = getItByDateFormatter.formatGetItByDate(shippingGetItByDate) ?: return null
        return contextRef.formatString(stringResourceId, data.dayName, data.monthName, data.dayNumber)
    }
}
