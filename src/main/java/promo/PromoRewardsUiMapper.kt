package promo

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.View
import app.ui.formatPrice
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

/**
 * Maps the bag's or checkout's adjustments to the promos section: the codes applied with what each takes
 * off, and the bonus cash offers still available. Remembers the adjustments it mapped last, which
 * [isPromosAppliedHeadlineVisible] and [getDiscountAmount] read.
 */
class PromoRewardsUiMapper(private val context: Context) {

    private var lastAdjustments: List<Adjustment> = emptyList()

    /** The code as a tappable span; a tap hands the code to [onPromoCodeTapped]. */
    fun getPromoCodeSpannable(promoCode: String, onPromoCodeTapped: (String) -> Unit): Spannable =
        SpannableString(promoCode).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onPromoCodeTapped(promoCode)
            }, 0, promoCode.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    fun getDefaultErrorMessage(): String = context.getString(R.string.invalid_promo_code)

    /** What the applied codes take off together, as a negative price ("-$5.00"). */
    fun getAppliedValue(adjustments: List<Adjustment>): String =
        "-" + promoAdjustments(adjustments).sumOf { kotlin.math.abs(it.amount) }.formatPrice()

    fun isContentPromoCodeVisible(adjustments: List<Adjustment>): Boolean = promoAdjustments(adjustments).isNotEmpty()

    /** One row per applied code; a code from the shopper's wallet offers is marked as loyalty reward. */
    fun mapAppliedPromos(adjustments: List<Adjustment>, wallet: Wallet?): List<PromoRewardsModel> {
        lastAdjustments = promoAdjustments(adjustments)
        val walletCodes = wallet?.offers.orEmpty().map { it.promotionCode.uppercase() }.toSet()
        return lastAdjustments.map { adjustment ->
            val code = adjustment.code.orEmpty()
            PromoRewardsModel.PromoRewardsItem(
                id = adjustment.id,
                code = code,
                value = "-" + kotlin.math.abs(adjustment.amount).formatPrice(),
                type = if (code.uppercase() in walletCodes) RewardType.MTL else null,
                associate = adjustment.associate
            )
        }
    }

    /**
     * The loyalty offers (multi-tender, [RewardType.MTL]) whose code is not applied yet; none when the shopper is adding an expired cash
     * code, where only that code counts.
     */
    fun mapAvailableBonusCash(
        adjustments: List<Adjustment>,
        wallet: Wallet?,
        multiTenderOffers: List<MultiTenderOffersModel>?,
        scenario: PromoRewardsScenario
    ): List<PromoRewardsModel> {
        if (scenario == PromoRewardsScenario.PROMO_ADD_EXPIRED_CASH_CODE) return emptyList()
        val applied = promoAdjustments(adjustments).mapNotNull { it.code?.uppercase() }.toSet()
        return multiTenderOffers.orEmpty()
            .filter { it.promotionCode.isNotBlank() && it.promotionCode.uppercase() !in applied }
            .map { PromoRewardsModel.PromoBonusCashItem(it.promotionName, it.promotionCode, it.promotionDescription, type = RewardType.MTL) }
    }

    /** Whether the last mapped adjustments held any applied code. */
    fun isPromosAppliedHeadlineVisible(): Boolean = lastAdjustments.isNotEmpty()

    fun isContentOfferCarouselVisible(scenario: PromoRewardsScenario): Boolean =
        scenario != PromoRewardsScenario.PROMO_ADD_EXPIRED_CASH_CODE

    fun getPromoValueStyle(isContentPromoCodeVisible: Boolean): Int =
        if (isContentPromoCodeVisible) R.style.Body1 else R.style.Body2

    /**
     * What the last mapped adjustment with id [productId] takes off; without one, what all the last
     * mapped codes take off.
     */
    fun getDiscountAmount(productId: String?): String {
        val matching = lastAdjustments.filter { productId != null && it.id == productId }.ifEmpty { lastAdjustments }
        return matching.sumOf { kotlin.math.abs(it.amount) }.formatPrice()
    }

    /** The bag's promos row: its applied codes, the total saved, and the loyalty offers still available. */
    fun buildPromoRewards(
        cartData: CartData,
        wallet: Wallet?,
        mtlOffers: List<MultiTenderOffersModel>?
    ): MyBagUIModel.MyBagPromosAndBonusCashItem {
        val applied = cartData.promoCodes.map { PromoRewardsModel.PromoRewardsItem(id = it, code = it, value = "") }
        val bonusCash = multiTenderBonusCash(cartData.promoCodes, mtlOffers)
        return MyBagUIModel.MyBagPromosAndBonusCashItem(
            appliedPromos = applied,
            appliedPromosQuantity = applied.size.toString(),
            availableBonusCash = bonusCash,
            totalSavingsQuantity = cartData.discount.formatPrice(),
            isEnterPromoButtonUnderlined = applied.isEmpty(),
            // The answer names the codes and the one discount they give; it goes with the first code.
            promoCodes = cartData.promoCodes.mapIndexed { index, code ->
                Adjustment(code, if (index == 0) cartData.discount else 0.0, code, false, false, true, false, false, code, null, emptyList())
            },
            longestProductBonusCashName = bonusCash.map { it.name }.maxByOrNull { it.length },
            isThereProductBonusCashImage = bonusCash.any { it.imageUrl != null }
        )
    }

    private fun multiTenderBonusCash(appliedCodes: List<String>, offers: List<MultiTenderOffersModel>?) =
        offers.orEmpty()
            .filter { offer -> offer.promotionCode.isNotBlank() && appliedCodes.none { it.equals(offer.promotionCode, true) } }
            .map { PromoRewardsModel.PromoBonusCashItem(it.promotionName, it.promotionCode, it.promotionDescription) }

    /**
     * The checkout review's promos row: how many codes are applied, what they take off, the order's total
     * savings, and Edit (Add when no code is applied) on its button.
     */
    fun toPromoAcceleratedItem(adjustments: List<Adjustment>, totalSavings: Double, wallet: Wallet?): MelteNexItem.PromoAcceleratedItem {
        val applied = mapAppliedPromos(adjustments, wallet)
        return MelteNexItem.PromoAcceleratedItem(
            isThereAnyAppliedPromos = applied.isNotEmpty(),
            appliedPromosQuantity = applied.size.toString(),
            totalPromoDiscount = getAppliedValue(adjustments),
            totalSavings = totalSavings.formatPrice(),
            buttonText = context.getString(if (applied.isEmpty()) R.string.string_add_label else R.string.string_edit_button),
        )
    }

    /** Adjustments that come from a code (not automatic markdowns or employee discounts). */
    private fun promoAdjustments(adjustments: List<Adjustment>): List<Adjustment> =
        adjustments.filter { !it.code.isNullOrBlank() && !it.automatic }
}
