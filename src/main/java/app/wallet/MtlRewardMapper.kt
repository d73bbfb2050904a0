/*
 * Maps every loyalty reward to a bonus-cash card, with no filtering, unlike the offers mappers.
 * Each reward's expiry string is parsed once. The parsed date feeds both the date label, which has
 * no start date, and the expiry field. The expired flag is computed from the raw string.
 */
package app.wallet

import android.content.Context
import app.resources.getString
import app.ui.formatPrice
import app.ui.text.createLink
import app.ui.text.createPromoCodeSpannable
import app.ui.text.formatDateRange
import app.ui.text.getBrandName
import app.ui.text.isBurnEndNotPassed
import app.ui.text.parseSlashDate
import app.wallet.model.BonusCashOffer
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyReward
import java.lang.ref.WeakReference

/**
 * Maps MultiTenderLoyaltyReward items to BonusCashOffer view models.
 */
class MtlRewardMapper(context: Context) {

    private val contextRef = WeakReference(context)

    /**
     * Tapping the terms link hands the brand name for the captured context to the caller's action.
     */
    private fun invokeTermsAction(viewTermsAction: (String) -> Unit, context: Context?) {
        viewTermsAction(getBrandName(context))
    }

    fun mapMtlRewards(
        mtlRewards: List<MultiTenderLoyaltyReward>,
        viewTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): List<BonusCashOffer> = mtlRewards.map { reward ->
        val expiryDate = parseSlashDate(reward.expiryDate)

        // The context is read once per reward and may be null. The same value is passed to the
        // date, link and promo code helpers and is captured by the terms callback.
        val context = contextRef.get()
        BonusCashOffer(
            title = contextRef.getString(R.string.title_multi_tender_loyalty),
            priceLabel = reward.amount.formatPrice(),
            dateLabel = formatDateRange(context, startDate = null, endDate = expiryDate),
            expiryDate = expiryDate,
            bonusPrice = null,
            isCapOne = false,
            isExpired = !isBurnEndNotPassed(reward.expiryDate),
            termsText = createLink(context, R.string.multi_tender_loyalty_terms) {
                invokeTermsAction(viewTermsAction, context)
            },
            promoCodeLabel = createPromoCodeSpannable(
                context,
                reward.promotionCode,
                onPromoCodeTapped
            ),
            promoCode = reward.promotionCode,
            barcode = reward.barCode,
            promotionId = reward.promotionId
        )
    }
}
