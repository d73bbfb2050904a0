/*
 * Turns a user's wallet offers into the rows of a bonus cash screen. Expired offers are dropped,
 * the screen type picks one of two brands, and the result is a summary row followed by one row per
 * offer produced by OffersWalletItemMapper. The summary's total comes from
 * BonusCashHelper.sumDiscountForBrand over the same unexpired list. Its colors and header text are
 * resolved through a weakly held Context, so building rows does not keep that Context alive.
 */
package domain.wallet.bonuscash

import android.content.Context
import androidx.core.content.ContextCompat
import app.wallet.OffersWalletItemMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.bronga.presentation.home.profile.wallet.cash.model.WalletBonusCashItem
import resources.StringResources
import java.lang.ref.WeakReference

class WalletBonusCashMapper(
    private val cashOfferRewardsMapper: OffersWalletItemMapper,
    private val bonusCashHelper: BonusCashHelper,
    context: Context,
) {
    /**
     * Held weakly so the mapper does not keep the Context alive; resolveColor falls back to 0 once
     * it has been collected.
     */
    private val contextRef = WeakReference(context)

    private fun resolveColor(colorId: Int): Int =
        contextRef.get()?.let { ContextCompat.getColor(it, colorId) } ?: 0

    private fun buildBrandOneList(
        offers: List<OffersWallet>,
        userName: String,
        onPromoCodeTapped: (String) -> Unit,
    ): List<WalletBonusCashItem> {
        val specialValue =
            bonusCashHelper.sumDiscountForBrand(offers, "1")
        val headerText = StringResources.getString(contextRef, R.string.bonus_cash_header_one)
        // The summary row is always added first, ahead of the per-offer rows, even when no offer
        // of this brand remains and its total is 0.0.
        return buildList {
            add(
                WalletBonusCashItem.BonusCashSummaryItem(
                    amountColor = resolveColor(R.color.gapOneBonusCashTitle),
                    taglineColor = resolveColor(R.color.gapBonusCashHeaderBackgroundColor),
                    userName = userName,
                    specialValue = specialValue,
                    bonusHeaderText = headerText
                )
            )
            addAll(
                buildBonusCashItems(
                    offers,
                    "1",
                    onPromoCodeTapped
                )
            )
        }
    }

    /**
     * Copies six fields of each mapped offer into BonusCashItem by position, so the argument order
     * must follow that constructor; the brand id is passed through to mapOffers unchanged.
     */
    private fun buildBonusCashItems(
        offers: List<OffersWallet>,
        brandId: String,
        onPromoCodeTapped: (String) -> Unit,
    ) = cashOfferRewardsMapper.mapOffers(
        offers = offers,
        brandId = brandId,
        onPromoCodeTapped = onPromoCodeTapped,
    ).map { item ->
        WalletBonusCashItem.BonusCashItem(
            item.title,
            item.description,
            item.amountText,
            item.promoCode,
            item.expiryDate,
            item.subtitle
        )
    }

    private fun buildBrandThreeList(
        offers: List<OffersWallet>,
        userName: String,
        onPromoCodeTapped: (String) -> Unit,
    ): List<WalletBonusCashItem> {
        val specialValue =
            bonusCashHelper.sumDiscountForBrand(offers, "3")
        val headerText = StringResources.getString(contextRef, R.string.bonus_cash_header_three)
        return buildList {
            add(
                WalletBonusCashItem.BonusCashSummaryItem(
                    amountColor = resolveColor(R.color.gapThreeBonusCashTitle),
                    taglineColor = resolveColor(R.color.gapBonusCashHeaderBackgroundColor),
                    userName = userName,
                    specialValue = specialValue,
                    bonusHeaderText = headerText
                )
            )
            addAll(
                buildBonusCashItems(
                    offers,
                    "3",
                    onPromoCodeTapped
                )
            )
        }
    }

    /**
     * Type 5 builds the brand "1" list, type 6 builds the brand "3" list, and any other value
     * yields an empty list. For example, type 6 with unexpired brand "3" offers of 10.0 and 5.5
     * plus a brand "1" offer of 4.0 gives a summary with specialValue 15.5, followed by the rows
     * mapOffers returns.
     */
    fun getBonusCashItems(
        offers: List<OffersWallet>,
        userName: String,
        type: Int,
        onPromoCodeTapped: (String) -> Unit,
    ): List<WalletBonusCashItem> {
        // Expiry is filtered once here, so both the summary total and the per-offer rows only see
        // unexpired offers.
        val unexpired = bonusCashHelper.filterUnexpired(offers)
        return when (type) {
            5 -> buildBrandOneList(
                unexpired,
                userName,
                onPromoCodeTapped
            )

            6 -> buildBrandThreeList(
                unexpired,
                userName,
                onPromoCodeTapped
            )

            else -> emptyList()
        }
    }
}
