/*
 * Turns loyalty wallet figures, bonus cash offers, purchase histories and personalization data
 * into UI models for the account screen: greeting headers, a summary of points, tier and bonus
 * cash, and a short list of active orders. Text is resolved through a weakly held Context, and
 * several paths fall back to a default or empty text once that reference is cleared. Loyalty
 * figures come from the LoyaltyProgressCalculator and bonus cash from BonusCashUiMapper.
 * updateWallet and setOffers pass data to the same objects that loyaltyInfo later queries. The
 * brand decides capitalisation, underlining, bold spans and a trailing exclamation mark.
 */
package app.account.loyalty

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.ui.LocaleProvider
import app.ui.PriceFormatter
import app.image.TextFormatter
import app.ui.convertDateFormat
import app.ui.text.LinkTextUtils
import bonuscash.BonusCashUiMapper
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.bronga.domain.home.profile.account.myorders.model.PurchaseHistoryGroupProduct
import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.ActiveOrderProductImage
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.LoyaltyStep
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation.AccountRedesignBonusCashUiInfo
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation.AccountRedesignLoyaltyUiModel
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation.AccountRedesignPointsUiInfo
import com.valvirex.bronga.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation.AccountRedesignTierTrackerUiInfo
import com.valvirex.bronga.presentation.home.profile.wallet.model.ProgressBarValues
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import items.OrderHeaderItem
import items.OrderListItem
import myorders.mapper.OrderStatusMapper
import resources.StringResources
import spannable.SpannableStringProvider
import wallet.loyalty.LoyaltyProgressCalculator
import java.lang.ref.WeakReference

class AccountUiMapper(
    private val loyaltyInfoUiMapper: LoyaltyProgressCalculator,
    private val bonusCashUiMapper: BonusCashUiMapper,
    private val spannableStringProvider: SpannableStringProvider,
    private val myOrdersStatusUiMapper: OrderStatusMapper,
    context: Context
) {
    /**
     * Held weakly so the mapper does not keep the Context alive. greetingForHour returns "Welcome"
     * and brandLoyaltyLabel returns an empty string when get() yields null.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    /**
     * Values of 1000 and above get locale grouping, for example 12345 becomes "12,345" where the
     * separator is a comma. Smaller values, including negatives, use plain toString.
     */
    private val Int.formatPoints: String
        get() = if (this >= 1000) String.format(LocaleProvider.getLocale(), "%,d", this) else this.toString()

    // PROGRAMMATIC ADDITION OF "!" to exlaimify the greeting
    private fun String.addExclamation(currentBrand: Brand) =
        when (currentBrand.code) {
            // Only these two brands get "!" appended. Every other brand returns the text
            // unchanged.
            Brand.GAP.code, Brand.OldNavy.code -> "$this!"
            else -> this
        }

    /**
     * A null result from getBonusCashInfos becomes an empty list. onEach changes each info in
     * place by attaching a tappable promo code spannable, and the current context, possibly null,
     * is passed along.
     */
    private fun bonusCashInfos(currentBrand: Brand, onPromoCodeTapped: (String) -> Unit): List<AccountRedesignBonusCashUiInfo> {
        return bonusCashUiMapper.getBonusCashInfos(currentBrand)?.onEach {
            it.setPromoCodeWithTitle(
                LinkTextUtils.createPromoCodeSpannable(contextRef.get(), it.promoCode, onPromoCodeTapped)
            )
        }.orEmpty()
    }

    /**
     * Collapses one status group's products into a single display image and a total quantity.
     */
    private fun productImagesAndQuantity(products: List<PurchaseHistoryGroupProduct>):
        Pair<ActiveOrderProductImage, Int> {
            var imageUrl = ""
            var brandImagePlaceholder = 0
            var quantity = 0
            // The placeholder is overwritten on every pass, so the last product's brand wins. The
            // image URL is the first non-empty one, and the quantities add up. Example: ("ON", qty
            // 2, no image) then ("BR", qty 1, image x) gives x, the Banana Republic logo and 3. An
            // empty list gives "", 0 and 0.
            products.forEach {
                // "GAPFS" and any unrecognised code both map to the Gap logo.
                brandImagePlaceholder = when (it.brand) {
                    "AT" -> R.drawable.ic_athleta_logo
                    "ON" -> R.drawable.ic_oldnavy_logo
                    "BR", "BRFS" -> R.drawable.ic_bananarepublic_logo
                    "GAPFS" -> R.drawable.gap_logo
                    else -> R.drawable.gap_logo
                }
                quantity += it.quantity
                if (imageUrl.isEmpty()) imageUrl = it.imageUrl ?: ""
            }

            return Pair(
                ActiveOrderProductImage(imageUrl, brandImagePlaceholder),
                quantity
            )
        }

    /**
     * Projects a future milestone by adding incrementalValue to the active amount and
     * incrementalValue times getIncrementalValue2() to the rounded points. Example: amount 5,
     * points 500, step 100, incrementalValue 2 gives amount 7 and 700 points. These milestones use
     * the theme's milestoneStepColor.
     */
    private fun loyaltyStep(incrementalValue: Int): LoyaltyStep {
        val amount =
            PriceFormatter.formatAmount(loyaltyInfoUiMapper.getActiveAmountAsInt() + incrementalValue)
        val points =
            loyaltyInfoUiMapper.getRoundedPoints() + (loyaltyInfoUiMapper.getIncrementalValue2() * incrementalValue)
        return LoyaltyStep(
            amount,
            formatPointsText(points),
            StringResources.getThemeColor(contextRef, R.attr.milestoneStepColor)
        )
    }

    /**
     * The current position, as opposed to the projected steps, uses the calculator's progress
     * colour.
     */
    private fun baseLoyaltyStep(): LoyaltyStep {
        val loyaltyPoints = loyaltyInfoUiMapper.getRoundedPoints()
        val amount = loyaltyInfoUiMapper.getActiveAmountAsInt()
        return LoyaltyStep(
            PriceFormatter.formatAmount(amount),
            formatPointsText(loyaltyPoints),
            loyaltyInfoUiMapper.getProgressColor()
        )
    }

    /**
     * Hours 6..11 map to morning and 12..17 to afternoon. Everything else goes to evening,
     * including 0..5 and out-of-range values such as -1 or 25. The literal "Welcome" returned
     * without a context is the value greetingText and greetingSpannable check for.
     */
    fun greetingForHour(hour: Int): String =
        if (contextRef.get() == null) "Welcome" else when (hour) {
            in 6..11 -> StringResources.getString(contextRef, R.string.good_morning)
            in 12..17 -> StringResources.getString(contextRef, R.string.good_afternoon)
            else -> StringResources.getString(contextRef, R.string.good_evening)
        }

    /**
     * Athleta and Banana Republic show the label uppercased. Without a context the label is empty.
     */
    private fun brandLoyaltyLabel(currentBrand: Brand): String =
        contextRef.get()?.let {
            when (currentBrand.code) {
                Brand.Athleta.code,
                Brand.BananaRepublic.code -> it.getString(R.string.gap_cash).uppercase()
                else -> it.getString(R.string.gap_cash)
            }
        }.orEmpty()

    /**
     * The progress bar is scaled against a fixed maximum of 100, with the base step followed by
     * the steps for one and two increments.
     */
    private fun pointsInfo(currentBrand: Brand): AccountRedesignPointsUiInfo {
        return AccountRedesignPointsUiInfo(
            brandLoyaltyLabel(currentBrand),
            loyaltyInfoUiMapper.getActivePoints2().formatPoints,
            loyaltyInfoUiMapper.getFormattedActiveAmount(),
            baseLoyaltyStep(),
            loyaltyStep(1),
            loyaltyStep(2),
            ProgressBarValues(loyaltyInfoUiMapper.getFillProgress(), 100)
        )
    }

    /**
     * Expects createdAt as yyyy-MM-dd and reformats it to an abbreviated month, day and year
     * inside the ordered_on template.
     */
    private fun formatOrderDate(orderDate: String) =
        StringResources.getFormattedString(
            contextRef,
            R.string.ordered_on,
            orderDate.convertDateFormat("yyyy-MM-dd", "MMM d, yyyy")
        )

    /**
     * The plural word is chosen by the count and lowercased. It becomes empty when the context is
     * gone.
     */
    private fun quantityText(quantity: Int) =
        StringResources.getFormattedString(
            contextRef,
            R.string.quantity_format,
            quantity,
            contextRef.get()?.resources?.getQuantityString(R.plurals.quantity, quantity)?.lowercase()
                .orEmpty()
        )

    private fun formatPointsText(value: Int) =
        StringResources.getFormattedString(
            contextRef,
            R.string.points_bold_format,
            value.formatPoints
        )

    /**
     * Matched case-insensitively against each group's status. The set is rebuilt on every call.
     */
    private fun setOfStatusToExclude() =
        setOf("CANCELLED", "PARTIALLY_CANCELLED", "BACKORDERED", "RETURNED")

    /**
     * Each grouped status becomes one ActiveOrder unless its status is excluded. All resulting
     * items share the order's id, creation date and purchase type. Store orders take their label
     * from mapStatusLabel, and other orders take it from mapStatus.
     */
    private fun orderItems(
        myOrder: PurchaseHistory,
        currentBrand: Brand,
        storeOrder: Boolean
    ): List<OrderListItem> =
        myOrder.groupedStatuses.let { myOrderGroupedStatuses ->
            myOrderGroupedStatuses.mapNotNull {
                if (setOfStatusToExclude().any { status ->
                        status.equals(
                            it.status,
                            true
                        )
                    }) null
                else {
                    val productsProperties =
                        productImagesAndQuantity(it.products)
                    OrderListItem.ActiveOrder(
                        myOrder.id,
                        productsProperties.first,
                        if (storeOrder)
                            myOrdersStatusUiMapper.mapStatusLabel(it.statusDescription, contextRef).first
                        else
                            myOrdersStatusUiMapper.mapStatus(it.statusDescription).orderStatus.status,
                        formatOrderDate(myOrder.createdAt),
                        it.trackingUrl,
                        underlinedText(R.string.tracking, currentBrand),
                        quantityText(productsProperties.second),
                        myOrder.orderPurchaseType
                    )
                }
            }
        }

    /**
     * Gathers at most five active orders across histories, in list order, with each history's
     * items run through HistoryDateComparator.
     */
    fun buildOrderItems(
        myOrders: List<PurchaseHistory>,
        currentBrand: Brand
    ): List<OrderListItem> {
        val shopItems = mutableListOf<OrderListItem>()
        myOrders.forEach { history ->
            val purchases =
                orderItems(history, currentBrand, history.isStoreOrder()).sortedWith(
                    HistoryDateComparator(
                        history
                    )
                )
            // The test is strictly greater than 5. Histories of 3 and then 4 items fill up to 5
            // and return at once, without the view-all entry. Histories of 3 and then 2 reach
            // exactly 5 and continue.
            if (shopItems.size + purchases.size > 5) {
                shopItems.addAll(purchases.take(5 - shopItems.size))
                return shopItems
            } else shopItems.addAll(purchases)
        }
        // The view-all link appears only when two or more orders are listed and the early return
        // was not taken. For example, 3 plus 2 orders yields 5 orders plus this link.
        if (shopItems.size > 1)
            shopItems.add(
                OrderListItem.ViewAllOrders(
                    underlinedText(R.string.view_all_my_orders, currentBrand)
                )
            )
        return shopItems
    }

    /**
     * Only reached without a customer name. Athleta and Banana Republic get word capitalisation
     * unless the text is the "Welcome" fallback.
     */
    private fun greetingText(greetingTime: String, currentBrand: Brand) =
        if (
            !greetingTime.equals("Welcome", true) &&
            currentBrand in listOf(Brand.Athleta, Brand.BananaRepublic)
        ) {
            TextFormatter.capitalizeWords(greetingTime)
        } else {
            greetingTime
        }

    /**
     * Old Navy keeps plain text. Every other brand underlines the whole string.
     */
    private fun underlinedText(resId: Int, currentBrand: Brand) =
        spannableStringProvider.getSpannableString(StringResources.getString(contextRef, resId)).apply {
            when (currentBrand) {
                Brand.OldNavy -> {}
                else -> setSpan(
                    UnderlineSpan(),
                    0,
                    this.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

    /**
     * A tier labelled "ICON", in any case, gets no tracker, and the model carries null.
     */
    private fun tierTrackerInfo(currentBrand: Brand): AccountRedesignTierTrackerUiInfo? {
        if (loyaltyInfoUiMapper.getTierLabel().equals("ICON", true)) {
            return null
        }
        return AccountRedesignTierTrackerUiInfo(
            StringResources.getFormattedString(
                contextRef,
                R.string.achieved_tier,
                TextFormatter.capitalizeWords(loyaltyInfoUiMapper.getHigherTier())
            ),
            StringResources.getFormattedString(
                contextRef,
                R.string.until_higher_tier,
                loyaltyInfoUiMapper.getGoalSpendToHigherTierText()
            ),
            underlinedText(
                R.string.learn_more_about,
                currentBrand
            ),
            loyaltyInfoUiMapper.getGoalSpendProgress()
        )
    }

    /**
     * Without a name the offset stays 0, so any bold span covers the whole greeting. With a name
     * the offset is the text length minus the name length. Example: "Good morning" and "ana" give
     * "Good morning,\nAna" of length 17, and the offset is 14.
     */
    private fun greetingSpannable(greetingTime: String, name: String?, currentBrand: Brand) : Spannable {
        return greetingTime
            .let { greetingTimeV ->
                var boldTextOffset = 0
                val text = if (name.isNullOrEmpty()) {
                    boldTextOffset = 0
                    greetingText(greetingTimeV, currentBrand)
                } else {
                    val greeting = "$greetingTimeV,\n${TextFormatter.capitalizeWords(name)}"
                    // The offset uses the raw name's length, so the bold span starts at the name
                    // only if capitalizeWords keeps its length.
                    boldTextOffset = greeting.length - name.length
                    greeting
                }
                // The span runs to this.length, so the "!" added for Gap and Old Navy is bolded
                // too.
                spannableStringProvider.getSpannableString(text.addExclamation(currentBrand)).apply {
                when (currentBrand) {
                    // Banana Republic never bolds. Athleta bolds unless the text is "Welcome", and
                    // all other brands always bold.
                    Brand.BananaRepublic -> {}
                    Brand.Athleta -> {
                        if (text.equals("Welcome", true)) {
                        } else {
                            setSpan(
                                StyleSpan(Typeface.BOLD),
                                boldTextOffset,
                                this.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    else -> setSpan(
                        StyleSpan(Typeface.BOLD),
                        boldTextOffset,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            }
    }

    /**
     * A guest header has no name, so its bold span, where one applies, covers the whole title.
     * Athleta's title is uppercased first.
     */
    fun greetingHeader(brandCode: Brand): OrderHeaderItem {
        val welcome = when (brandCode) {
            Brand.Athleta -> StringResources.getString(contextRef, R.string.user_title).uppercase()
            else -> StringResources.getString(contextRef, R.string.user_title)
        }.let {
            greetingSpannable(it, null, brandCode)
        }
        return OrderHeaderItem.Guest(
            welcome,
            StringResources.getString(contextRef, R.string.traditions_all_begin_here)
        )
    }

    /**
     * Forwards offers to the same bonus cash mapper that bonusCashInfos reads.
     */
    fun setOffers(offers : List<OffersWallet>) {
        bonusCashUiMapper.setOffers(offers)
    }

    /**
     * When bonus cash display is off, the field is null rather than an empty list.
     */
    fun loyaltyInfo(currentBrand: Brand, shouldDisplayBonusCashInfo: Boolean, onPromoCodeTapped: (String) -> Unit): OnAccountRedesignLoyaltyInformation =
        AccountRedesignLoyaltyUiModel(
            pointsInfo(currentBrand),
            tierTrackerInfo(currentBrand),
            if(shouldDisplayBonusCashInfo) bonusCashInfos(currentBrand, onPromoCodeTapped) else null
        )

    /**
     * The greeting comes from the hour and the customer's first name.
     */
    fun personalizedHeader(personalizationInformation: PersonalizationInfo, hour : Int, currentBrand: Brand) : OrderHeaderItem {
        val welcome = greetingForHour(hour).let {
            greetingSpannable(it, personalizationInformation.customer.firstName, currentBrand)
        }
        val achievedTierValue = personalizationInformation.customer.attributes.tier
        // An Unknown tier gives an empty line, which becomes null below. totalRewards is floored
        // before formatting, so 12.9 is shown as 12. A missing context also gives null.
        val everyTimeFormat = if(achievedTierValue is PersonalizationInfo.Tier.Unknown) "" else {
            TextFormatter.capitalizeWords(achievedTierValue.toString()).let { achievedTier ->
                PriceFormatter.formatPercentage(Math.floor(personalizationInformation.customer.attributes.totalRewards)).let { percentage ->
                    contextRef.get()?.getString(R.string.traditions_level_format, achievedTier, percentage).orEmpty()
                }
            }
        }
        return OrderHeaderItem.Personalized(
            welcome,
            everyTimeFormat.ifEmpty { null }
        )
    }

    /**
     * Forwards the wallet to the calculator that the loyalty getters query.
     */
    fun updateWallet(wallet: Wallet) {
        loyaltyInfoUiMapper.updateWallet(wallet)
    }

}
