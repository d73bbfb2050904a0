/*
 * Wraps a checkout into its parcelable form and unwraps it back, and copies bundled points
 * conversion entries into domain items.
 */
package app.checkout.mapping

import com.valvirex.bronga.domain.home.buy.checkout.model.Checkout
import com.valvirex.bronga.presentation.home.buy.checkout.model.CheckoutParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.PointsConversionItemListParcelable
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem

/** Between the checkout and its bundle form. */
class CheckoutParcelableMapper {
    fun toCheckoutParcelable(checkout: Checkout): CheckoutParcelable = CheckoutParcelable(checkout)

    fun toCheckout(checkoutParcelable: CheckoutParcelable): Checkout = checkoutParcelable.checkout

    /**
     * A null list or null items give null; otherwise each entry is copied field by field, and an
     * empty list stays empty.
     */
    fun toPointsConversionItems(list: PointsConversionItemListParcelable?): List<PointsConversionItem>? =
        list?.items?.map { PointsConversionItem(it.points, it.amount, it.label) }
}
