/*
 * Turns a Wallet, optional card data and brand name into ordered WalletItem lists for the wallet
 * and shop-and-earn screens. Each public builder starts with the card section, then appends rows
 * made by private factory methods. The factories resolve strings, colors and theme attributes
 * through a weakly held Context, so rows lose text and tint once that Context is collected. Reward
 * rows get their amounts by summing unexpired offer discounts per brand code ("1" or "3"). Their
 * subtitles come from the burn window of that brand's offer that ends first.
 */
package app.wallet3

import android.content.Context
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.rewards.RewardTier
import app.ui.LocaleProvider
import app.ui.PriceFormatter
import app.ui.getBurnEndTimeLabel
import app.ui.getThemeColor
import app.ui.highlightAndLink
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.bronga.presentation.home.shared.model.BarclaysCardsModel
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import text.LinkSpannableBuilder
import resources.StringResources
import wallet.barclays.BarclaysCardItemMapper
import wallet2.OffersWalletCalculator

/**
 * Holds the Context only weakly. Every resource lookup falls back to "" for strings, 0 for colors
 * or null for the theme color once the Context is gone.
 */
class WalletItemsBuilder(
    context: Context,
    private val onItemClick: ((position: Int, walletItem: WalletItem?) -> Unit)? = null,
    private val barclaysCardUiMapper: BarclaysCardItemMapper
) {
    private val contextRef = WeakReference(context)

    /**
     * Shared pattern used to turn burn-date labels back into Date values for comparison, not for
     * display.
     */
    private val expiryDateFormat = SimpleDateFormat("yyyy/MM/dd", LocaleProvider.locale())
    private val expiryDateParser: (String) -> Date = { s -> parseExpiryDate(s) }
    private val expiredPredicate: (Date) -> Boolean = { date -> isExpired(date) }

    private val tierResolver = OffersWalletCalculator()

    private fun getStringResource(@StringRes resId: Int): String = contextRef.get()?.getString(resId) ?: ""

    /**
     * Uses <= against the current time, so an end date equal to now already counts as expired.
     */
    private fun isExpired(expirationDate: Date): Boolean = expirationDate <= Date()

    /**
     * A null result from parse becomes the current time. Because of that, such a date also
     * satisfies isExpired.
     */
    private fun parseExpiryDate(expiryDate: String): Date =
        expiryDateFormat.parse(expiryDate) ?: Date()

    private fun addManageCardsOption(walletItems: MutableList<WalletItem>) {
        walletItems.add(createManageCardsOption())
    }

    private fun createSimpleOption(): WalletItem.SimpleOption =
        WalletItem.SimpleOption(
            title = getStringResource(R.string.offers_wallet_help_section),
            position = 11
        )

    private fun createFirstBrandPointsOption(
        subtitle: String?,
        amount: String?
    ): WalletItem.RewardOption =
        createRewardOption(
            title = getStringResource(R.string.wallet_title_option_points),
            subtitle = subtitle,
            amount = amount
        )

    private fun createFirstBrandCashOption(
        subtitle: String?,
        amount: String?
    ): WalletItem.RewardOption =
        createRewardOption(
            title = getStringResource(R.string.wallet_title_option_cash),
            subtitle = subtitle,
            amount = amount
        )

    /**
     * Shared by the first-brand cash and points rows. A null subtitle becomes the no-rewards
     * label, and both rows get position 5 and the green tint.
     */
    private fun createRewardOption(
        title: String,
        subtitle: String?,
        amount: String?
    ): WalletItem.RewardOption {
        val resolvedSubtitle = subtitle ?: getStringResource(R.string.wallet_no_rewards_expire_label)
        val iconTint = getColorOrDefault(R.color.color_green)

        return WalletItem.RewardOption(
            title = title,
            subtitleDate = resolvedSubtitle,
            subtitleIconTint = iconTint,
            amount = amount,
            position = 5
        )
    }

    private fun createManageCardsOption(): WalletItem =
        WalletItem.ManageGapIncCardsOption(
            position = 13
        )

    /**
     * A null or unrecognised tier falls back to the default tier name and the bronze drawable. The
     * tier name is then formatted into one of two strings, chosen by whether the wallet has cards.
     */
    private fun createLoyaltyTierOption(wallet: Wallet): WalletItem {
        val tierData: RewardTier? = tierResolver.parseTier(wallet.mtl.tierStatus?.tier)

        val tierName = getStringResource(tierData?.tierName ?: R.string.MTL_Loyalty_Tier_Default)
        val cardsTitleResId = getCardsTitleResId(wallet)
        val title = StringResources.resolveString(contextRef, R.string.wallet_title_option_loyalty)
        val subtitle = StringResources.resolveFormattedString(contextRef, cardsTitleResId, tierName)

        return WalletItem.SimpleOption(
            title = title,
            subtitle = subtitle,
            suffixImageResource = tierData?.tierIconColored ?: R.drawable.ic_gapmtl_bronze,
            position = 9
        )
    }

    /**
     * Chooses one of three titles. If the theme color is missing (no Context) or the subtitle is
     * empty, it is plain text. On the OldNavy brand only the resolved points label is highlighted
     * and linked. Otherwise the whole subtitle becomes one link.
     */
    private fun createShopAndEarnOption(): WalletItem.ShopAndEarnOption {
        val orangeColor = getShopAndEarnIconId()
        val baseTitle = getShopAndEarnSubtitle()

        val finalTitle = if (orangeColor == null || baseTitle.isEmpty()) {
            SpannableString(baseTitle)
        } else if (AppConfig.BrandConfigCompanion.instance().brand == Brand.OldNavy) {
            val highlightWord = StringResources.resolveText(contextRef, R.string.shop_and_earn_title_points_label).toString()

            baseTitle.highlightAndLink(
                highlight = highlightWord,
                linkColor = orangeColor,
                callback = { onShopAndEarnOldNavyClick() }
            )
        } else {
            LinkSpannableBuilder.build(
                text = baseTitle,
                color = orangeColor,
                onClicks = arrayOf({ onShopAndEarnClick() })
            )
        }

        return WalletItem.ShopAndEarnOption(
            title = finalTitle,
            titleIconResource = R.drawable.ic_points_rewards,
            descriptionTextResource = R.string.shop_and_earn_description_points,

            cashTitle = R.drawable.ic_cash_rewards,
            cashDescriptionTextResource = R.string.shop_and_earn_description_cash_first_brand,

            tyTitleIconResource = R.drawable.ic_cash_rewards_tertiary,
            cashTyDescriptionTextResource = R.string.shop_and_earn_description_cash_third_brand,
            position = 8
        )
    }

    /**
     * Both link callbacks report index 7 with a null item, so the listener cannot tell which brand
     * branch produced the click.
     */
    private fun onShopAndEarnOldNavyClick() {
        onItemClick?.invoke(7, null)
    }

    private fun onShopAndEarnClick() {
        onItemClick?.invoke(7, null)
    }

    private fun createThirdBrandPointsOption(
        subtitle: String?,
        amount: String?
    ): WalletItem.RewardOption =
        createThirdBrandRewardOption(
            title = getStringResource(R.string.wallet_title_option_points_tertiary),
            subtitle = subtitle,
            amount = amount
        )

    private fun createThirdBrandCashOption(
        subtitle: String?,
        amount: String?
    ): WalletItem.RewardOption =
        createThirdBrandRewardOption(
            title = getStringResource(R.string.wallet_title_option_cash_third_brand),
            subtitle = subtitle,
            amount = amount
        )

    /**
     * Mirrors createRewardOption for brand "3", with its own empty-date label, the secondary green
     * tint and position 6.
     */
    private fun createThirdBrandRewardOption(
        title: String,
        subtitle: String?,
        amount: String?
    ): WalletItem.RewardOption {
        val resolvedSubtitle = subtitle ?: getStringResource(R.string.third_brand_rewards_empty_expire_date)
        val iconTint = getColorOrDefault(R.color.color_green_secondary)

        return WalletItem.RewardOption(
            title = title,
            subtitleDate = resolvedSubtitle,
            subtitleIconTint = iconTint,
            amount = amount,
            position = 6
        )
    }

    private fun createHelpOption(): WalletItem =
        WalletItem.SimpleOption(
            title = getStringResource(R.string.offers_wallet_custom_help),
            position = 10
        )

    /**
     * Skips offers flagged isExpired and matches the brand code exactly. Example: brand "1" offers
     * of 5.0 and 10.0, with the 10.0 one expired, sum to 5.0. No match gives 0.0.
     */
    private fun sumDiscountForBrand(wallet: Wallet, filterBrand: String): Double =
        wallet.offers
            .filter { offer -> !offer.isExpired && offer.brand == filterBrand }
            .sumOf { it.discountAmount }

    /**
     * Returns the placeholder when the Context is gone, when the brand has no offers, or when its
     * earliest-ending offer has ended. Offers flagged isExpired are not filtered here, unlike in
     * sumDiscountForBrand.
     */
    private fun getExpiryMessage(
        wallet: Wallet,
        filterBrand: String,
        placeholderString: String
    ): String {
        val context = contextRef.get() ?: return placeholderString

        // Offer of this brand whose burn period ends first
        val earliestOffer = wallet.offers
            .filter { offer -> offer.brand == filterBrand }
            .minByWithNull { offer -> expiryDateParser(getBurnEndTimeLabel(offer.burnEndDate)) }

        // Only the single earliest offer is checked. If it has ended, the placeholder is returned
        // even when later offers of the brand are still running.
        if (earliestOffer == null || expiredPredicate(expiryDateParser(getBurnEndTimeLabel(earliestOffer.burnEndDate)))) {
            return placeholderString
        }

        val now = Date()
        val startDate = expiryDateParser(getBurnEndTimeLabel(earliestOffer.burnStartDate))
        val endDate = expiryDateParser(getBurnEndTimeLabel(earliestOffer.burnEndDate))

        val dateFormat = SimpleDateFormat("MMM dd, yyyy", LocaleProvider.locale())

        // The range is inclusive at both ends. Example: start 2/01, end 2/10, now 2/05 gives the
        // expire-date text with the end date. Now 1/20 falls before start, so it gives the
        // valid-until text formatted with the start date.
        return if (now in startDate..endDate) {
            context.getString(R.string.wallet_loyalty_points_expire_date, dateFormat.format(endDate))
        } else {
            context.getString(R.string.wallet_loyalty_points_valid_until, dateFormat.format(startDate))
        }
    }

    /**
     * Returns null for an empty iterable and calls the selector once per element. The strict >
     * comparison keeps the first element among equal keys.
     */
    private fun Iterable<OffersWallet>.minByWithNull(selector: (OffersWallet) -> Date): OffersWallet? =
        iterator().run {
            if (!hasNext()) null else {
                var min = next()
                var minKey = selector(min)
                while (hasNext()) {
                    val candidate = next()
                    val candidateKey = selector(candidate)
                    // Replaces the current minimum only when the candidate's date is strictly
                    // earlier.
                    if (minKey > candidateKey) {
                        min = candidate
                        minKey = candidateKey
                    }
                }
                min
            }
        }

    private fun getShopAndEarnIconId(): Int? =
        contextRef.get()?.let { context ->
            context.getThemeColor(R.attr.colorTertiary)
        }

    private fun getColorOrDefault(@ColorRes colorResId: Int): Int =
        contextRef.get()?.let { context ->
            ContextCompat.getColor(context, colorResId)
        } ?: 0

    /**
     * Chooses the format string that receives the tier name in createLoyaltyTierOption.
     */
    private fun getCardsTitleResId(wallet: Wallet): Int =
        if (wallet.hasCards) {
            R.string.points_label_plural
        } else {
            R.string.wallet_exchange_points_label
        }
    private fun getShopAndEarnSubtitle(): CharSequence =
        StringResources.resolveText(contextRef, R.string.shop_and_earn_subtitle)

    /**
     * Row order is the card section with its separator, then, for loyalty members only, a header,
     * tier (9), help (10), help section (11) and a separator. After that come the general header
     * and both cash rows.
     */
    fun buildWalletItems(
        wallet: Wallet,
        barclaysCardsModel: BarclaysCardsModel?,
        isBarclaysTokenEmpty: Boolean,
        brandName: String
    ): List<WalletItem> {
        val list = mutableListOf<WalletItem>()

        addBarclaysSection(list, barclaysCardsModel, isBarclaysTokenEmpty, brandName)

        if (wallet.isLoyaltyMember) {
            list.add(WalletItem.GeneralHeader(getStringResource(R.string.home_title_offers_wallet_help)))
            list.add(createLoyaltyTierOption(wallet))
            list.add(createHelpOption())
            list.add(createSimpleOption())
            list.add(WalletItem.WalletSeparator)
        }

        list.add(WalletItem.GeneralHeader(getStringResource(R.string.wallet_general_header)))
        // Both cash rows are always added, even when a sum is 0.0; getRewardOptions instead drops
        // zero sums.
        list.add(createFirstBrandCashOption(
            getExpiryMessage(wallet, "1", getStringResource(R.string.wallet_no_rewards_expire_label)),
            PriceFormatter.format(sumDiscountForBrand(wallet, "1"))
        ))
        list.add(createThirdBrandCashOption(
            getExpiryMessage(wallet, "3", getStringResource(R.string.third_brand_rewards_empty_expire_date)),
            PriceFormatter.format(sumDiscountForBrand(wallet, "3"))
        ))
        return list
    }

    /**
     * Reuses the same card section, so both screens begin with identical card rows and a
     * separator.
     */
    fun buildShopAndEarnItems(
        barclaysCardsModel: BarclaysCardsModel?,
        isBarclaysTokenEmpty: Boolean,
        brandName: String
    ): List<WalletItem> {
        val list = mutableListOf<WalletItem>()
        addBarclaysSection(list, barclaysCardsModel, isBarclaysTokenEmpty, brandName)
        list.add(createShopAndEarnOption())
        return list
    }

    /**
     * An empty token replaces all mapped card rows with the single manage-cards row (position 13).
     * Otherwise the mapper receives the model, which may be null. A separator is appended in
     * either case.
     */
    fun addBarclaysSection(walletItems: MutableList<WalletItem>, barclaysCardsModel: BarclaysCardsModel?, isBarclaysTokenEmpty: Boolean, brandName: String) {

        if (isBarclaysTokenEmpty) {
            addManageCardsOption(walletItems)
        } else {
            walletItems.addAll(barclaysCardUiMapper.buildCardItems(barclaysCardsModel, brandName))
        }

        walletItems.add(WalletItem.WalletSeparator)
    }

    /**
     * Builds points-titled rows from the same per-brand cash sums. A brand is included only when
     * its unexpired total is above zero, so the result can be empty.
     */
    fun getRewardOptions(wallet: Wallet): List<WalletItem.RewardOption> {
        val rewardOptions = mutableListOf<WalletItem.RewardOption>()

        // Opción para primera marca
        val cashFirstBrand = sumDiscountForBrand(wallet, "1")
        if (cashFirstBrand > 0) {
            rewardOptions.add(
                createFirstBrandPointsOption(
                    getExpiryMessage(wallet, "1", getStringResource(R.string.wallet_no_rewards_expire_label)),
                    PriceFormatter.format(cashFirstBrand)
                )
            )
        }

        // Opción para tercera marca
        val cashThirdBrand = sumDiscountForBrand(wallet, "3")
        if (cashThirdBrand > 0) {
            rewardOptions.add(
                createThirdBrandPointsOption(
                    getExpiryMessage(wallet, "3", getStringResource(R.string.third_brand_rewards_empty_expire_date)),
                    PriceFormatter.format(cashThirdBrand)
                )
            )
        }

        return rewardOptions
    }
}
