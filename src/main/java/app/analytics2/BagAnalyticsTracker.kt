/*
 * Turns shopping-bag UI actions and bag contents into analytics events and sends each one to the
 * injected AnalyticsService. Most BagEvents go through trackBagEvent, which stamps a brand-scoped
 * event name on them before sending; screen events, experiment events and ad-hoc named events are
 * sent without renaming. trackMyBagItems flattens the bag into many per-item string lists, built
 * by small private helpers, and packs them into one MyBagItems event. The brand code read at
 * construction is the only state the methods share.
 */
package app.analytics2

import app.analytics.events.ScreenEvent
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.domain.home.shared.rewards.model.RewardType
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import result.ApiError
import events.BagEvent
import experimentevents.ExperimentEvent
import events.ScreenEvents
import experiments.ExperimentVariation
import itemanalytics.Analytics
import itemanalytics.ItemAnalyticsMapper
import kotlin.math.abs
import brand.ProductBrand
import analytics.AnalyticsService

class BagAnalyticsTracker(
    private val analyticsService: AnalyticsService
) : baganalytics.AnalyticsTracker {

    /**
     * Three string lists built by buildDiscounts. Each adjustment adds one entry to all three
     * lists, or one "0" to each list for an item with no adjustments, so the lists always have
     * equal length.
     */
    data class Discounts(
        val lineAndBrandLevelDiscount: List<String>,
        val orderLevelDiscount: List<String>,
        val plccLevelDiscount: List<String>
    )

    /**
     * Read once when the tracker is built, so every event it sends carries the same brand code for
     * the tracker's lifetime.
     */
    private val brandIds = AppConfig.Companion.getInstance().brand()

    private fun trackBagEvent(event: BagEvent) {
        val analytics = analyticsService
        /**
         * Overwrites any name the event already had, so every BagEvent sent through here shares
         * one name per brand and is told apart only by its own fields.
         */
        event.eventName = "${brandIds.code}:buy:ShoppingBag"
        analytics.track(event)
    }

    private fun trackEvent(event: ScreenEvent) {
        val analytics = analyticsService
        analytics.track(event)
    }

    /**
     * Uses the sale price when it is set and falls back to the regular price otherwise.
     */
    private fun priceString(item: MyBagUIModel.MyBagUIProductItem): String {
        return (item.salePrice ?: item.price).toString()
    }

    /**
     * A null or unlisted reward type is reported as Point.
     */
    private fun mapRewardType(rewardsType: RewardType?) = when (rewardsType) {
        RewardType.SUPER_CASH -> BagEvent.RewardSource.SuperCash
        RewardType.GAP_CASH -> BagEvent.RewardSource.GapCash
        RewardType.MTL -> BagEvent.RewardSource.LoyaltyRewards
        else -> BagEvent.RewardSource.Point
    }

    override fun trackRedeemRewardsCancelTapped(screen: String, rewardsType: RewardType?) {
        trackBagEvent(BagEvent.RedeemRewardsCancelTapped(mapRewardType(rewardsType), screen))
    }

    override fun trackCodeEntered(code: String, screen: String) {
        trackBagEvent(BagEvent.CodeEntered(code, screen))
    }

    override fun trackRedeemRewardsTapped(screen: String, rewardType: RewardType?) {
        trackBagEvent(BagEvent.RedeemRewardsTapped(mapRewardType(rewardType), screen))
    }

    override fun trackCodeError(code: String, errorCode: String, errorMessage: String?, screen: String) {
        // A null server message is replaced by a fixed fallback text, so the event always carries
        // a message.
        val trackingMessage = errorMessage ?: "We are unable to apply this code right now."
        trackBagEvent(BagEvent.CodeError(code, errorCode, trackingMessage, screen))
    }

    override fun trackRewardsRedemptionSuccess(screen: String, rewardsType: RewardType?) {
        trackBagEvent(BagEvent.RewardsRedemptionSuccess(mapRewardType(rewardsType), screen))
    }

    /**
     * The experiment, screen-closed and custom events below call analyticsService directly, so
     * trackBagEvent never renames them.
     */
    override fun trackExperimentViewed(experimentIdVariationId: ExperimentVariation) {
        analyticsService.track(ExperimentEvent.ExperimentViewed(brandIds.code, experimentIdVariationId))
    }

    override fun trackExperimentImpression(experimentIdVariationId: ExperimentVariation) {
        analyticsService.track(ExperimentEvent.ExperimentImpression(brandIds.code, experimentIdVariationId))
    }

    override fun trackRewardsRedemptionFailure(screen: String, error: ApiError, rewardsType: RewardType?) {
        // As in trackCodeError, a missing error message falls back to the same fixed text; the
        // error code is sent as its string form.
        val message = error.message ?: "We are unable to apply this code right now."
        trackBagEvent(
            BagEvent.RewardsRedemptionFailure(error.code.toString(), message, screen, mapRewardType(rewardsType))
        )
    }

    override fun trackPageView(
        pageType: String,
        pageName: String,
        preApproved: Boolean,
        assetSiteCode: String
    ) {
        // The preApproved flag becomes the label "PreApproved" or "Generic".
        trackEvent(
            ScreenEvent.PageView(
                pageType,
                pageName,
                if (preApproved) "PreApproved" else "Generic",
                assetSiteCode
            )
        )
    }

    override suspend fun trackSavingsAmountShown(savingsAmount: String, preApproved: Boolean) {
        trackEvent(
            ScreenEvent.SavingsAmountShown(
                "Bag",
                savingsAmount,
                if (preApproved) "PreApproved" else "Generic"
            )
        )

    }

    /**
     * This when expression has no else branch, so it compiles only while it covers every
     * ProductBrand value. Four values map to Brand codes and the other two to literal codes.
     */
    private fun brandCode(item: MyBagUIModel.MyBagUIProductItem) = when (item.brand) {
        ProductBrand.BrandAbbreviationDefault -> Brand.GAP.code
        ProductBrand.BrandAbbreviationA -> Brand.Athleta.code
        ProductBrand.BrandAbbreviationB -> Brand.BananaRepublic.code
        ProductBrand.BrandAbbreviationFallback -> Brand.OldNavy.code
        ProductBrand.BrandAbbreviationGapFs -> "GAPFS"
        ProductBrand.BrandAbbreviationBrFs -> "BRFS"
    }

    /**
     * Gives one entry per display message, not per item. For example, an item with no flags adds
     * "In-Stock", while an item whose one flag has the messages "Low Stock" and "Ships soon" adds
     * "Low Stock" and then "In-Stock". An item whose flags have no messages adds nothing. "Out of
     * Stock" is tested before "Low Stock".
     */
    private fun stockStatuses(items: List<MyBagUIModel.MyBagUIProductItem>) = buildList {
        items.forEach { item ->
            val productFlags = item.productFlags
            if (productFlags.isNullOrEmpty()) {
                add("In-Stock")
            } else {
                productFlags.forEach { flag ->
                    flag.displayMessages.forEach { message ->
                        when {
                            "Out of Stock" in message -> add("Out of Stock")
                            "Low Stock" in message -> add("Low Stock")
                            else -> add("In-Stock")
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives exactly one "True" or "False" per item, depending on whether any flag message contains
     * the given text as a substring.
     */
    private fun flagMatches(items: List<MyBagUIModel.MyBagUIProductItem>, flag: String) = items.map { item ->
        val match = item.productFlags?.find { productFlag ->
            productFlag.displayMessages.any{ message -> flag in message }
        }
        if(match == null) "False" else "True"
    }

    private fun vendorNameFlags(items: List<MyBagUIModel.MyBagUIProductItem>) = items.map { item ->
        if(item.vendorName == null) "False" else "True"
    }

    /**
     * For example, an item with no adjustments adds "0" to each list. An item with one adjustment
     * of -5 that is marked only lineAndBrand adds the absolute value to the first list and "0" to
     * the other two. An adjustment marked in several categories puts its amount into each of those
     * lists.
     */
    private fun buildDiscounts(items: List<MyBagUIModel.MyBagUIProductItem>): Discounts {
        val lineAndBrandDiscounts = mutableListOf<String>()
        val orderLevelDiscounts = mutableListOf<String>()
        val plccDiscounts = mutableListOf<String>()

        items.forEach { item ->
            if(item.adjustments.isEmpty()) {
                lineAndBrandDiscounts.add("0")
                orderLevelDiscounts.add("0")
                plccDiscounts.add("0")
            } else {
                item.adjustments.forEach { adjustment ->
                    if(adjustment.lineAndBrand) {
                        lineAndBrandDiscounts.add(abs(adjustment.amount).toString())
                    } else {
                        lineAndBrandDiscounts.add("0")
                    }

                    if(adjustment.orderLevel) {
                        orderLevelDiscounts.add(abs(adjustment.amount).toString())
                    } else {
                        orderLevelDiscounts.add("0")
                    }

                    if(adjustment.plcc) {
                        plccDiscounts.add(abs(adjustment.amount).toString())
                    } else {
                        plccDiscounts.add("0")
                    }
                }
            }
        }

        return Discounts(
            lineAndBrandLevelDiscount = lineAndBrandDiscounts,
            orderLevelDiscount = orderLevelDiscounts,
            plccLevelDiscount = plccDiscounts
        )
    }

    /**
     * Any item with a shipping node is labeled "BOPIS"; every other item is labeled "Ship".
     */
    private fun shippingTypes(myBagItems: List<MyBagUIModel.MyBagUIProductItem>) = myBagItems.map {
        if(it.shippingNode != null) "BOPIS" else "Ship"
    }

    override fun trackMyBagItems(
        items: List<MyBagUIModel.MyBagUIProductItem>,
        bagType: String,
        isBagEmpty: Boolean
    ) {
        // Each list below follows item order. Most have one entry per item, but stockStatuses and
        // the discount lists can hold more or fewer entries than there are items.
        val names = items.map { it.name }
        val brandCodes = items.map { brandCode(it) }
        val buyFromPrices = items.map { item -> priceString(item) }
        val colors = items.map { it.colorName }
        // A missing style id becomes an empty string, which keeps this list the same length as
        // items.
        val styleIds = items.map { it.styleId ?: "" }
        val sizes = items.map { it.size }
        val prices = items.map { it.isBopisEnabled.toString() }
        val skuIds = items.map { it.skuId }
        val quantities = items.map { it.quantity.toString() }
        val shippingTypes = shippingTypes(items)
        val stockStatuses = stockStatuses(items)
        val vendorNameFlags = vendorNameFlags(items)
        val finalSaleFlags = flagMatches(items, "Final Sale")
        val madeToOrderFlags = flagMatches(items, "Made-To-Order")
        // When an item has no vendor name, its brand's name is used instead.
        val vendorNames = items.map { it.vendorName ?: it.brand.brand  }
        val vendorIds = items.map { it.vendorId ?: "" }
        val discounts = buildDiscounts(items)

        // Each discount list gets at least one entry per item, so takeIf sends null only when
        // items is empty.
        trackBagEvent(
            BagEvent
                .MyBagItems(
                    bagType,
                    prices,
                    brandCodes,
                    names,
                    buyFromPrices,
                    colors,
                    sizes.filterNotNull(),
                    styleIds,
                    sizes.filterNotNull(),
                    quantities,
                    skuIds,
                    discounts.lineAndBrandLevelDiscount.takeIf { it.isNotEmpty() },
                    discounts.orderLevelDiscount.takeIf { it.isNotEmpty() },
                    discounts.plccLevelDiscount.takeIf { it.isNotEmpty() },
                    shippingTypes,
                    stockStatuses,
                    vendorNameFlags,
                    finalSaleFlags,
                    madeToOrderFlags,
                    vendorNames,
                    vendorIds,
                    isBagEmpty
                )
        )
    }

    override fun trackExperimentSelected(experimentIdVariationId: ExperimentVariation) {
        analyticsService.track(BagEvent.ExperimentSelected(experimentIdVariationId))
    }

    override fun trackScreenClosed() {
        analyticsService.track(
            ScreenEvents.ScreenClosed(brandIds.code)
        )
    }

    override fun trackMyBagItemTapped(item: MyBagUIModel.MyBagUIProductItem) {
        val name = item.name

        // The mapper supplies the category, department and class values that the bag-wide event
        // does not send.
        val analyticsItem: Analytics = ItemAnalyticsMapper.toAnalytics(item)
        val analyticsBrand = brandCode(item)

        // Each field is a one-element list, matching the list layout of MyBagItems. listOfNotNull
        // gives an empty list when the size is null.
        trackBagEvent(
            BagEvent.BagItemEvent.MyBagItemTapped(
                listOf(item.isBopisEnabled.toString()),
                listOf(analyticsBrand),
                listOf(name),
                listOf(priceString(item)),
                listOf(item.colorName),
                listOfNotNull(item.size),
                listOf(item.styleId ?: ""),
                listOfNotNull(item.size),
                listOf(item.quantity.toString()),
               listOf(item.skuId),
                analyticsItem.productCategory(),
                analyticsItem.productDepartment(),
                analyticsItem.productClass()
            )
        )
    }

    override fun trackScreenOpened() {
        trackBagEvent(
            BagEvent.ScreenOpened
        )
    }

    /**
     * Trims the code and keeps at most its first two characters. For example, "  AB123 " gives
     * "AB", "A" gives "A" and a blank code gives an empty string.
     */
    override fun getCodePrefix(code: String): String = code.trim().take(2)

    override fun trackCandSEvent(event: String) {
        // An anonymous event with the caller's name and no properties. It is sent directly, so
        // trackBagEvent does not rename it.
        analyticsService.track(object : analytics.AnalyticsEvent {
            override val name: String = event
            override val properties: Map<String, Any?> = emptyMap()
        })
    }
}
