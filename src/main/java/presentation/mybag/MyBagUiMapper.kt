/*
 * Turns cart domain data into the ordered list of bag UI rows, plus a separate totals row built
 * from a bag total model. buildAllItems drives the flow: it appends the savings header, an
 * optional scarcity banner, then the shipping, pickup and out-of-stock sections, then the
 * recommended header, promo rewards, points conversion, saved items, recommendations and an
 * optional promo card. Two constructor flags shape the sections: isOOSFindSimilarEnabled moves
 * out-of-stock items out of shipping and pickup into their own section, and isBagCornPriceEnabled
 * switches to the price-corn section and card types. Runtime flags on sharedFeatureFlagsHelper
 * choose the totals layout and the get-it-by date text. Every string lookup goes through the
 * weakly held context.
 */
package presentation.mybag

import android.content.Context
import app.ui.widget.AppConfig
import bagui.BaseMyBagUiMapper
import bagui.MyBagCardPromoMapper
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.cart.mapper.CartItemMapper
import com.valvirex.bronga.domain.home.buy.cart.model.CartData
import com.valvirex.bronga.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.bronga.domain.home.buy.cart.model.RecommendationInfo
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel
import featureflags.SharedFeatureFlagsHelper
import app.ui.PriceFormatter
import formatting.StoreNameFormatter
import app.ui.underlineText
import bag.cart.CartItemGrouper
import java.lang.ref.WeakReference
import kotlin.math.abs
import app.bag.card.GetItByDateTextFormatter
import app.bag.card.MyBagProductCardMapper
import promo.PromoRewardsUiMapper
import resources.StringResources
import app.bag.checkout.RewardsItemFactory
import text.spans.SpannableTextBuilder
import app.image.TextFormatter
import app.image.TextStyle

/**
 * North Star UI mapper for bag adapter.
 *
 * Responsibilities:
 * - Section headers (shipping/pickup)
 * - Shipping items + banner
 * - Pickup items grouped by store + store header
 * - Out of stock items section
 * - Saved items, rewards, recommendations and promo card
 * - Total row
 */
class MyBagUiMapper(
    context: Context,
    shippingBannerMapper: ShippingBannerTextMapper,
    private val productTypeMapperHelper: CartItemGrouper,
    private val myBagNorthStarProductCardUIMapper: MyBagProductCardMapper,
    private val promoRewardsUiMapper: PromoRewardsUiMapper,
    private val pointsConversionMapper: RewardsItemFactory,
    private val cartItemMapper: CartItemMapper,
    private val orderSummaryGetItByDateUIMapper: GetItByDateTextFormatter,
    private val isOOSFindSimilarEnabled: Boolean,
    private val sharedFeatureFlagsHelper: SharedFeatureFlagsHelper,
    private val isBagCornPriceEnabled: Boolean,
    private val savingsCalculatorCallback: ((String) -> Unit)?
) : BaseMyBagUiMapper(context, productTypeMapperHelper, shippingBannerMapper, AppConfig.config.brand) {

    /**
     * The context is held weakly so the mapper does not keep it alive. Every lookup must allow
     * get() to return null; buildHeaderSavingsSection and the authenticated points item both
     * handle that case.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    // region Totals
    private fun formatPromoCount(promoCount: Int): String? = if (promoCount != 0) {
        StringResources.getFormattedString(contextRef, R.string.bag_total_num_of_promos, promoCount)
    } else {
        null
    }

    /**
     * Negates before formatting so savings read as a deduction: 12.5 becomes formatPrice(-12.5).
     * An input that is already negative prints as a positive amount, and exactly 0.0 gives null.
     */
    private fun formatSavings(savings: Double): String? = if (savings != 0.0) {
        PriceFormatter.formatPrice(-savings)
    } else {
        null
    }

    /**
     * Formats the shipping cost into a user-friendly string.
     * Returns the free shipping text for 0.00 shipping cost, null for null, or formatted price otherwise.
     */
    private fun formatShippingCost(shippingCost: Double?): String? = when {
        // Three cases: null stays null, exactly 0.0 shows the free-shipping string, and any other
        // value such as 5.99 goes to formatPrice(5.99).
        shippingCost != null -> if (shippingCost == 0.0) {
            StringResources.getString(contextRef, R.string.bag_shipping_free)
        } else {
            PriceFormatter.formatPrice(shippingCost)
        }
        else -> null
    }

    /**
     * The shipping-date flag is passed through, so the formatter decides whether any date text
     * appears. A null result is turned into an empty string by buildTotal.
     */
    private fun formatGetItByDate(shippingGetItByDate: String?): String? = orderSummaryGetItByDateUIMapper.formatGetItByDateText(
        shippingGetItByDate = shippingGetItByDate,
        getItByDateEnabled = sharedFeatureFlagsHelper.isShippingDateFeatureEnabled
    )

    /**
     * Picks one of two total models from the savings-breakdown flag. Both share the raw amounts,
     * item count text, shipping description, cost and date; they differ only in how savings are
     * split.
     */
    override fun buildTotal(myBagTotal: MyBagModel.MyBagTotal): MyBagUIModel.MyBagUITotal {
        // A null shipping option is treated as empty, which sends it to the generic estimate
        // string below.
        val shippingOption = myBagTotal.shippingOption ?: ""
        // The option name is shown only when the shipping-date feature is off and an option
        // exists. With the date feature on, the date text takes that role and the generic estimate
        // label is used.
        val shippingDisplayOption = if (!sharedFeatureFlagsHelper.isShippingDateFeatureEnabled && shippingOption.isNotEmpty()) {
            StringResources.getFormattedString(contextRef, R.string.bag_shipping_option_estimate_2, shippingOption)
        } else {
            StringResources.getString(contextRef, R.string.bag_shipping_option_estimate)
        }
        // The item count text uses estimatedTotalCount, not a sum computed from the cart lines.
        val numBagItemsString = StringResources.getFormattedString(
            contextRef,
            R.string.bag_total_num_of_item,
            myBagTotal.estimatedTotalCount
        )

        val shippingCostString = formatShippingCost(myBagTotal.shippingCost)
        val getItByDateString = formatGetItByDate(myBagTotal.shippingGetItByDate) ?: ""

        // The breakdown model reports total savings, markdown savings, promo count, promo savings
        // and reward savings as separate values. Each one is null when its amount is zero.
        return if (sharedFeatureFlagsHelper.isSavingsBreakdownEnabled()) {
            MyBagUIModel.MyBagUITotalWithSavingsBreakdown(
                subtotal = myBagTotal.subtotal,
                savings = myBagTotal.savings,
                shippingCost = myBagTotal.shippingCost,
                estimatedTotal = myBagTotal.estimatedTotal,
                estimatedTotalCount = myBagTotal.estimatedTotalCount,
                afterpayCopyState = myBagTotal.afterpayCopyState,
                itemTotalDescription = numBagItemsString,
                itemTotal = PriceFormatter.formatPrice(myBagTotal.subtotal),
                savingsValue = formatSavings(myBagTotal.savings),
                discountPricing = formatSavings(myBagTotal.savingsSummary.markdownSavings),
                promosDescription = formatPromoCount(myBagTotal.savingsSummary.promoCount),
                promosValue = formatSavings(myBagTotal.savingsSummary.promoSavings),
                rewardsValue = formatSavings(myBagTotal.savingsSummary.rewardSavings),
                shippingDescription = shippingDisplayOption,
                shippingCostValue = shippingCostString,
                shippingGetItByDateDescription = getItByDateString,
                totalCost = PriceFormatter.formatPrice(myBagTotal.estimatedTotal)
            )
        } else {
            // Without the breakdown, markdown and promo savings are merged into one value:
            // markdown 5.0 plus promo 3.0 gives formatSavings(8.0), which is formatPrice(-8.0).
            // Reward savings stay separate.
            MyBagUIModel.MyBagEnhancementsUITotal(
                subtotal = myBagTotal.subtotal,
                savings = myBagTotal.savings,
                shippingCost = myBagTotal.shippingCost,
                estimatedTotal = myBagTotal.estimatedTotal,
                estimatedTotalCount = myBagTotal.estimatedTotalCount,
                afterpayCopyState = myBagTotal.afterpayCopyState,
                itemTotalDescription = numBagItemsString,
                itemTotal = PriceFormatter.formatPrice(myBagTotal.subtotal),
                savingsValue = formatSavings(myBagTotal.savingsSummary.markdownSavings + myBagTotal.savingsSummary.promoSavings),
                rewardsValue = formatSavings(myBagTotal.savingsSummary.rewardSavings),
                shippingDescription = shippingDisplayOption,
                shippingCostValue = shippingCostString,
                shippingGetItByDateDescription = getItByDateString,
                totalCost = PriceFormatter.formatPrice(myBagTotal.estimatedTotal)
            )
        }
    }

    // endregion

    fun buildShippingItems(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel> {
        val shippingItems = mutableListOf<MyBagUIModel>()
        // When the flag is on, out-of-stock items are left out here and shown only by
        // buildOutOfStockItems. That method returns nothing when the flag is off, so the shared
        // flag keeps each item in exactly one section.
        val rawShippingItems = if (isOOSFindSimilarEnabled) {
            productTypeMapperHelper.getShipToHomeItemsExcludingOutOfStock(
                cartDomainData.cartData,
                cartDomainData.storesMap
            )
        } else {
            productTypeMapperHelper.getShipToHomeItems(
                cartDomainData.cartData,
                cartDomainData.storesMap
            )
        }

        // The count sums quantities, not lines. A line with quantity 3 plus a line with quantity 1
        // gives 4, and 4 is both the plural selector and the number shown.
        val shippingBagCounts = countBagItemsInList(rawShippingItems)
        val shippingBagItemCountsString = StringResources.getQuantityString(
            contextRef,
            R.plurals.product_listing_products_count,
            shippingBagCounts,
            shippingBagCounts
        )

        // With no ship-to-home items the section is omitted entirely: no header and no banner row.
        if (rawShippingItems.isNotEmpty()) {
            shippingItems += MyBagUIModel.MyBagNorthStarHeaderItem(
                header = "Shipping",
                itemCountText = shippingBagItemCountsString
            )
            // The count above uses the raw list, while the cards below are built from the result
            // of filterBagItems.
            val groupedItems = productTypeMapperHelper.filterBagItems(rawShippingItems)

            // Create appropriate shipping item based on feature flag
            if (isBagCornPriceEnabled) {
                // Both branches emit one section row that carries the banner text, falling back to
                // an empty string, and one card per grouped item. Only the section type and the
                // card factory differ.
                shippingItems += MyBagUIModel.MyBagNorthStarBagPriceCornItem(
                    shippingHeader = buildShippingBanner(cartDomainData.shippingHeaderInfo).bannerText
                        ?: "",
                    items = groupedItems.map { item ->
                        myBagNorthStarProductCardUIMapper.toBagPriceCornCard(
                            myBagItem = item,
                            outOfStockItems = cartDomainData.outOfStockItems,
                            storeInfoMap = cartDomainData.storesMap,
                            isSingleBrandedBagAndMatchesWithCurrentBrand = cartDomainData.isSingleBrandedBagAndMatchesWithCurrentBrand,
                            cardmemberExclusiveItems = cartDomainData.cardmemberExclusiveItems
                        )
                    }
                )
            } else {
                shippingItems += MyBagUIModel.MyBagNorthStarShippingItem(
                    shippingHeader = buildShippingBanner(cartDomainData.shippingHeaderInfo).bannerText
                        ?: "",
                    items = groupedItems.map { item ->
                        myBagNorthStarProductCardUIMapper.toShippingCard(
                            myBagItem = item,
                            outOfStockItems = cartDomainData.outOfStockItems,
                            storeInfoMap = cartDomainData.storesMap,
                            isSingleBrandedBagAndMatchesWithCurrentBrand = cartDomainData.isSingleBrandedBagAndMatchesWithCurrentBrand,
                            cardmemberExclusiveItems = cartDomainData.cardmemberExclusiveItems
                        )
                    }
                )
            }
        }
        return shippingItems
    }

    /**
     * Flattens the per-store lists and sums MyBagItem quantities, skipping other row types. Two
     * stores holding quantities [2, 1] and [3] give 6.
     */
    private fun countBagItems(lists: Collection<List<MyBagModel>>): Int {
        return lists.asSequence()
            .flatten()
            .filterIsInstance<MyBagModel.MyBagItem>()
            .sumOf { it.quantity }
    }

    /**
     * Same sum as countBagItems, but over a single list.
     */
    private fun countBagItemsInList(items: List<MyBagModel>): Int {
        return items.asSequence()
            .filterIsInstance<MyBagModel.MyBagItem>()
            .sumOf { it.quantity }
    }

    override fun buildOutOfStockItems(cartDataComposedWithNewData: CartDataComposedWithNewData): List<MyBagUIModel> {
        val outOfStockItems = mutableListOf<MyBagUIModel>()
        // With the flag off, the method returns an empty list right away, because those items stay
        // in the shipping and pickup sections.
        val oosList = if (isOOSFindSimilarEnabled) {
            cartDataComposedWithNewData.cartData.outOfStockItems?.let { productTypeMapperHelper.mapOutOfStockItems(it) }
        } else {
            return emptyList()
        }
        // A null out-of-stock list from the cart and an empty mapped list are handled the same
        // way: no section is added.
        if (oosList != null && oosList.isNotEmpty()) {
            val headerText = StringResources.getString(contextRef, R.string.bag_out_of_stock_item)
            // Only the GAP brand applies brand casing to the header; other brands use the resource
            // text unchanged.
            val formattedOOSHeaderText =
                if (AppConfig.config.brand == Brand.GAP) TextFormatter.applyBrandCase(headerText) else headerText

            // Create a single out of stock section with the specific factory method
            outOfStockItems += MyBagUIModel.MyBagNorthStarOutOfStockItem(
                header = formattedOOSHeaderText,
                items = oosList.map { item ->
                    myBagNorthStarProductCardUIMapper.toOutOfStockCard(
                        myBagItem = item,
                        outOfStockItems = oosList,
                        storeInfoMap = cartDataComposedWithNewData.storesMap,
                        cardmemberExclusiveItems = cartDataComposedWithNewData.cardmemberExclusiveItems
                    )
                }
            )
        }
        return outOfStockItems
    }

    /**
     * Builds the header row with the item count and the total savings
     */
    fun buildHeaderSavingsSection(cartData: CartData): MyBagUIModel.MyBagNorthStarHeaderSavingsSections {
        // If the context has been collected, the row comes back with two empty strings instead of
        // failing.
        val context = contextRef.get()
        context ?: return MyBagUIModel.MyBagNorthStarHeaderSavingsSections(
            textBagCounts = "",
            textSavings = ""
        )

        // Calculate total savings from cart adjustments
        val savings = abs(cartData.totalAdjustments)
        val itemTotalCount = cartData.itemTotalCount

        val mainitemsCount =
            String.format(
                context.getString(R.string.count_item),
                context.resources?.getQuantityString(
                    R.plurals.product_listing_products_count,
                    itemTotalCount,
                    itemTotalCount
                )
            )
        // The savings text is empty when savings are exactly zero, so only the count text is
        // filled in.
        val savingsText =
            if (savings != 0.0) String.format(
                context.getString(R.string.bag_you_saving_duplicate), PriceFormatter.formatPrice(savings)
            ) else ""

        return MyBagUIModel.MyBagNorthStarHeaderSavingsSections(
            textBagCounts = mainitemsCount,
            textSavings = savingsText

        )
    }

    /**
     * Build all items for bag display
     */
    override fun buildAllItems(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel> {
        // Rows are appended in a fixed sequence, and the returned list keeps that sequence. The
        // savings header is always first, and the scarcity banner is added only when the cart
        // carries a message.
        val allItems = mutableListOf<MyBagUIModel>()

        // Header savings section at the top
        allItems.add(buildHeaderSavingsSection(cartDomainData.cartData))

        cartDomainData.cartData.scarcityBannerMessage?.let { message ->
            allItems.add(buildScarcityBanner(message))
        }

        // Add shipping items
        allItems.addAll(buildShippingItems(cartDomainData))

        // Add pickup items
        allItems.addAll(buildPickupItems(cartDomainData))

        // Add out of stock items
        allItems.addAll(buildOutOfStockItems(cartDomainData))

        // Add recommended header
        allItems.add(buildRecommendedHeader())

        // Add promo rewards
        allItems.add(
            promoRewardsUiMapper.buildPromoRewards(
                cartData = cartDomainData.cartData,
                wallet = cartDomainData.wallet,
                mtlOffers = cartDomainData.mtlOffers
            )
        )

        // Add points conversion item
        val pointsConversionList = cartDomainData.pointsConversionList ?: ConversionListItems()

        // Signed-in users get a rewards item built from active points and the conversion list,
        // which falls back to an empty ConversionListItems. That item needs a live context, so
        // nothing is added if the context is gone. Guests get a potential-rewards item from cart
        // points, which needs no context.
        if (cartDomainData.isAuthenticated) {
            contextRef.get()?.let {
                val pointConversionItem = pointsConversionMapper.createRewardsItem(
                    cartData = cartDomainData.cartData,
                    activePoints = cartDomainData.activePoints,
                    conversionListResponse = pointsConversionList,
                    context = it
                )
                allItems.add(pointConversionItem)
            }
        } else allItems.add(
            pointsConversionMapper.createPotentialRewardsItem(
                points = cartDomainData.cartData.points
            )
        )

        // Add saved items header
        allItems.add(buildSavedItemsHeader())

        // Add saved items
        allItems.add(buildSavedItemsSection(cartDomainData))

        // Add recommendations
        cartDomainData.cartData.recommendationsInfo?.let {
            // Recommendations are added only when recommendationsInfo is present, and the promo
            // card only when promoCard is present. Both are appended after the saved items.
            allItems.addAll(buildRecommendationItems(it))
        }

        // Add promo card
        cartDomainData.cartData.promoCard?.let {
            // The promo card receives the weak reference itself, not a resolved context, along
            // with the optional savings callback.
            allItems.add(
                MyBagCardPromoMapper.createPromoCard(
                    promoCard = MyBagCardPromoMapper.fromPromoCard(it),
                    context = contextRef,
                    savingsCalculatorCallback = savingsCalculatorCallback,
                    promoterCardTextId = R.string.amase,
                    textBuilder = SpannableTextBuilder()
                )
            )
        }
        return allItems
    }

    /**
     * Returns an empty list when there are no saved items. Saved cards are checked against the
     * saved-items out-of-stock list, not the cart's out-of-stock list, and are built with the
     * shipping card factory.
     */
    override fun buildSavedItems(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel> {
        val savedItems = mutableListOf<MyBagUIModel>()

        // Convert domain items to UI items using the mapper
        val savedItemsList = cartItemMapper.mapToItemDomainModels(cartDomainData.cartData.savedItems)
        if (savedItemsList.isNotEmpty()) {
            val savedOutOfStockItems = productTypeMapperHelper.getSavedOutOfStockItems(
                cartDomainData.cartData
            )
            savedItemsList
                .forEach { item ->
                    val savedItemUI = myBagNorthStarProductCardUIMapper.toShippingCard(
                        myBagItem = item,
                        outOfStockItems = savedOutOfStockItems,
                        storeInfoMap = cartDomainData.storesMap,
                        cardmemberExclusiveItems = cartDomainData.cardmemberExclusiveItems
                    )
                    savedItems.add(savedItemUI)
                }
        }

        return savedItems
    }

    /**
     * The saved items header carries no item count, unlike the shipping and pickup headers, and
     * its text is put into sentence case.
     */
    fun buildSavedItemsHeader(): MyBagUIModel.MyBagNorthStarHeaderItem {
        val headerText = StringResources.getString(contextRef, R.string.bag_saved_items_title)
        return MyBagUIModel.MyBagNorthStarHeaderItem(
            TextFormatter.applyTextStyle(
                headerText,
                TextStyle.SENTENCE
            )
        )
    }

    /**
     * Wraps the single recommendation row in a list so buildAllItems can append it with addAll.
     */
    fun buildRecommendationItems(
        recommendationInfo: RecommendationInfo
    ): List<MyBagUIModel> {
        return listOf(buildRecommendationItem(recommendationInfo))
    }

    fun buildPickupItems(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel> {
        val pickupItems = mutableListOf<MyBagUIModel>()

        // Groups cart items by fulfilment node key. With the flag on, out-of-stock items are left
        // out so they appear only in the out-of-stock section.
        val mapOfNodeIdsToCartItems = if (isOOSFindSimilarEnabled) {
            productTypeMapperHelper.groupCartItemsExcludingOutOfStock(
                cartDomainData.cartData
            )
        } else {
            productTypeMapperHelper.groupCartItemsByNode(
                cartDomainData.cartData
            )
        }

        // An empty grouping produces no pickup header and no store rows.
        if (mapOfNodeIdsToCartItems.isNotEmpty()) {
            // The header count sums quantities across every store group.
            val pickupBagItemsCounts = countBagItems(mapOfNodeIdsToCartItems.values)
            val pickupBagItemCountsString = StringResources.getQuantityString(
                contextRef,
                R.plurals.product_listing_products_count,
                pickupBagItemsCounts,
                pickupBagItemsCounts
            )

            pickupItems += MyBagUIModel.MyBagNorthStarHeaderItem(
                header = "Pickup",
                itemCountText = pickupBagItemCountsString
            )

            if (isBagCornPriceEnabled) {
                // Keys are sorted as plain strings, so "1042" comes before "205". The value lookup
                // after sorting cannot miss, since every key comes from the map itself.
                mapOfNodeIdsToCartItems.keys.sortedWith(PickupStoreKeyComparator()).forEach { key ->
                    mapOfNodeIdsToCartItems[key]?.let {
                        val pickupItemsList = productTypeMapperHelper.filterBagItems(it)
                        // Requires filterBagItems to return at least one item for each store,
                        // because first() throws on an empty list. The store brand label is taken
                        // from that first item.
                        val brandName = pickupItemsList.first().brand.brandName
                        // A store missing from storesMap formats an empty name. The name is
                        // lowercased before formatting.
                        val pickupStreetAddress = StoreNameFormatter.formatStoreName(
                            cartDomainData.storesMap[key]?.storeName?.lowercase()
                                ?: ""
                        ).let { storeName ->
                            if (AppConfig.config.brand != Brand.OldNavy) {
                                // The store name is underlined for every brand except OldNavy.
                                storeName.underlineText()
                            } else {
                                storeName
                            }
                        }

                        // One price-corn row per store, with the brand label, the formatted store
                        // name, the edit action text and price-corn cards.
                        pickupItems += MyBagUIModel.MyBagNorthStarPickupBagPriceCornItem(
                            storeBrand = StringResources.getFormattedString(
                                contextRef,
                                R.string.bag_pickup_in_store,
                                brandName
                            ),
                            storeName = pickupStreetAddress,
                            message = StringResources.getString(contextRef, R.string.action_edit),
                            items = pickupItemsList.map { item ->
                                myBagNorthStarProductCardUIMapper.toBagPriceCornCard(
                                    myBagItem = item,
                                    outOfStockItems = cartDomainData.outOfStockItems,
                                    storeInfoMap = cartDomainData.storesMap,
                                    isSingleBrandedBagAndMatchesWithCurrentBrand = cartDomainData.isSingleBrandedBagAndMatchesWithCurrentBrand,
                                    cardmemberExclusiveItems = cartDomainData.cardmemberExclusiveItems
                                )
                            }
                        )
                    }
                }
            } else {
                // Same per-store flow as the price-corn branch. The only differences are the row
                // type, MyBagNorthStarPickupItem, and the shipping card factory.
                mapOfNodeIdsToCartItems.keys.sortedWith(PickupStoreKeyComparatorAlt()).forEach { key ->
                    mapOfNodeIdsToCartItems[key]?.let {
                        val pickupItemsList = productTypeMapperHelper.filterBagItems(it)
                        val brandName = pickupItemsList.first().brand.brandName
                        val pickupStreetAddress = StoreNameFormatter.formatStoreName(
                            cartDomainData.storesMap[key]?.storeName?.lowercase()
                                ?: ""
                        ).let { storeName ->
                            if (AppConfig.config.brand != Brand.OldNavy) {
                                storeName.underlineText()
                            } else {
                                storeName
                            }
                        }

                        pickupItems += MyBagUIModel.MyBagNorthStarPickupItem(
                            storeBrand = StringResources.getFormattedString(
                                contextRef,
                                R.string.bag_pickup_in_store,
                                brandName
                            ),
                            storeName = pickupStreetAddress,
                            message = StringResources.getString(contextRef, R.string.action_edit),
                            items = pickupItemsList.map { item ->
                                myBagNorthStarProductCardUIMapper.toShippingCard(
                                    myBagItem = item,
                                    outOfStockItems = cartDomainData.outOfStockItems,
                                    storeInfoMap = cartDomainData.storesMap,
                                    isSingleBrandedBagAndMatchesWithCurrentBrand = cartDomainData.isSingleBrandedBagAndMatchesWithCurrentBrand,
                                    cardmemberExclusiveItems = cartDomainData.cardmemberExclusiveItems
                                )
                            }
                        )
                    }
                }
            }
        }

        return pickupItems
    }

    /**
     * Orders store keys by natural string order through compareValues.
     */
    private class PickupStoreKeyComparator : Comparator<String> {
        override fun compare(a: String, b: String): Int = compareValues(a, b)
    }

    /**
     * Also orders keys by natural string order; used by the non-price-corn pickup branch.
     */
    private class PickupStoreKeyComparatorAlt : Comparator<String> {
        override fun compare(a: String, b: String): Int = compareValues(a, b)
    }

    /**
     * Header row with title text only and no item count.
     */
    fun buildRecommendedHeader(): MyBagUIModel.MyBagNorthStarHeaderItem =
        MyBagUIModel.MyBagNorthStarHeaderItem(
            header = StringResources.getString(
                contextRef,
                R.string.bag_recommended_header_title
            )
        )
}
