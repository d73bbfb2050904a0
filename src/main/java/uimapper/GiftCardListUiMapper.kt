/*
 * Turns a possibly null list of applied gift cards into detail rows, one per card in the same
 * order. Each row formats its amount and, if there is one, its balance with PriceFormatter.
 */
package uimapper

import android.content.Context
import app.ui.PriceFormatter
import com.valvirex.bronga.domain.home.buy.checkout.model.AppliedGiftCards
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.giftcard.models.GiftCardItem
import java.lang.ref.WeakReference

/** The checkout's applied gift cards as rows of its gift card list (amounts formatted as prices). */
class GiftCardListUiMapper(context: Context) {
    private val context = WeakReference(context)

    /**
     * A null list gives an empty list.
     */
    fun toGiftCardItems(giftCards: List<AppliedGiftCards>?): List<GiftCardItem.DetailGiftCardItem> =
        giftCards.orEmpty().map {
            // A null balance stays null instead of being formatted.
            GiftCardItem.DetailGiftCardItem(
                id = it.id,
                lastFour = it.lastFour,
                amount = PriceFormatter.formatPrice(it.amount),
                balance = it.balance?.let(PriceFormatter::formatPrice),
            )
        }
}
