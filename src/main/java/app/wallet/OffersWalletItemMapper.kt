/*
 * Builds bonus-cash cards for one brand. Offers are filtered by exact brand match and their dates
 * are parsed. Each card carries a formatted price, a date range, an expired flag, and tap links
 * for the terms and the promo code. Optional resource ids control the title and the terms link,
 * and a missing id gives empty text.
 */
package app.wallet

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import app.resources.getString
import app.ui.formatPrice
import app.ui.getBurnEndTimeLabel
import app.ui.text.createLink
import app.ui.text.createPromoCodeSpannable
import app.ui.text.formatDateRange
import app.ui.text.isBurnActive
import app.ui.text.parseSlashDateTime
import app.wallet.model.BonusCashOffer
import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import java.lang.ref.WeakReference

/**
 * Maps OffersWallet items of the given brand to BonusCashOffer view models.
 *
 * Handles:
 * - Date parsing and date range formatting
 * - Price formatting
 * - Terms link creation for "View Terms" action
 * - Promo code link creation for tap actions
 */
class OffersWalletItemMapper(context: Context) {

    private val contextRef = WeakReference(context)

    fun mapOffers(
        offers: List<OffersWallet>,
        brandId: String,
        titleTextRes: Int? = null,
        actionTextRes: Int? = null,
        urlTextRes: Int? = null,
        viewTermsAction: ((String) -> Unit)? = null,
        onPromoCodeTapped: (String) -> Unit
    ): List<BonusCashOffer> = offers
        .filter { it.brand == brandId }
        .map { offer ->
            val startDate = parseSlashDateTime(offer.burnStartDate)
            // The end date is parsed from what getBurnEndTimeLabel returns for the raw burn end,
            // not from the raw string. The same parsed value becomes the card's expiry date.
            val endDate = parseSlashDateTime(getBurnEndTimeLabel(offer.burnEndDate))

            val context = contextRef.get()
            // isExpired negates isBurnActive on the raw start and end strings, so any offer that
            // helper reports as inactive counts as expired.
            BonusCashOffer(
                title = titleTextRes?.let { contextRef.getString(it) }.orEmpty(),
                priceLabel = offer.discountAmount.formatPrice(),
                dateLabel = formatDateRange(context, startDate, endDate),
                expiryDate = endDate,
                bonusPrice = null,
                isCapOne = false,
                isExpired = !isBurnActive(offer.burnStartDate, offer.burnEndDate),
                termsText = createTermsText(viewTermsAction, actionTextRes, urlTextRes),
                promoCodeLabel = createPromoCodeSpannable(
                    context,
                    offer.promotionCode,
                    onPromoCodeTapped
                ),
                promoCode = offer.promotionCode,
                barcode = offer.barCode,
                promotionId = offer.promotionId
            )
        }

    /**
     * Without actionTextRes, the terms text is an empty spannable. With it, a tap passes the
     * urlTextRes string to viewTermsAction. That string is resolved at tap time, or is empty if
     * absent. The tap does nothing when no action was given.
     */
    private fun createTermsText(
        viewTermsAction: ((String) -> Unit)?,
        actionTextRes: Int?,
        urlTextRes: Int?
    ): Spannable {
        val context = contextRef.get()
        return actionTextRes?.let { resId ->
            createLink(context, resId) {
                viewTermsAction?.invoke(urlTextRes?.let { contextRef.getString(it) }.orEmpty())
            }
        } ?: SpannableString("")
    }
}
