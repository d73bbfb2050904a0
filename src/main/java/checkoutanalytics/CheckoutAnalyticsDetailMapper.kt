package checkoutanalytics

import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutAnalyticsDetailParcelable
import kotlin.math.roundToLong

/** A line's prices for checkout analytics: the sale price (else the list price) less its line adjustments. */
class CheckoutAnalyticsDetailMapper {
    fun map(price: Double, salePrice: Double?, adjustments: List<Adjustment>): CheckoutAnalyticsDetailParcelable {
        val charged = salePrice ?: price
        val lineDiscount = adjustments.filterNot { it.orderLevel }.sumOf { kotlin.math.abs(it.amount) }
        val discounted = (((charged - lineDiscount).coerceAtLeast(0.0)) * 100).roundToLong() / 100.0
        return CheckoutAnalyticsDetailParcelable(price, charged, discounted)
    }
}
