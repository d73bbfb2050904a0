/*
 * Turns a bag item into one of three card UI models: a bag price corn shipping card, an
 * out-of-stock card or a plain shipping card. Each public builder follows the same path. It looks
 * up the ZIP code from the store map and picks the image and the brand badge. It builds the
 * sold-by, size and price strings, then adds savings, notifications and menu options, and finally
 * copies the raw item fields across. The private formatters share only the constructor's
 * collaborators, the two feature flags and the weakly held context. They keep no mutable state, so
 * the builders can be called in any order.
 */
package app.bag.card

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import brand2.Brand
import brand.BrandResolver
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.ItemSavings
import com.valvirex.bronga.domain.home.buy.checkout.model.Savings
import com.valvirex.bronga.domain.home.buy.checkout.model.SkuSaving
import com.valvirex.bronga.domain.home.buy.model.MyBagModel.MyBagItem
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType.SimpleStoreInfo
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel.MyBagOutOfStockNorthStarProductCardItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarBagPriceCornProductCardItem
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem
import app.ui.widget.AppConfig.BrandConfigCompanion
import app.image.TextFormatter
import app.image.TextStyle
import uimapper.UiMapperUtils
import app.mybag2.ProductNotificationBuilder
import app.bag.notifications.ProductNotificationsBuilder
import brand.ProductBrand
import resources.StringResources
import ui.ColorTextFormatter
import app.ui.PriceFormatter
import app.ui.boldFrom
import app.ui.underlineText
import java.lang.ref.WeakReference

/**
 * Mapper for building product card UI models from MyBagModel items.
 */
class MyBagProductCardMapper(
    context: Context,
    private val productNotificationUIMapper: ProductNotificationUiMapperStrategy,
    private val productNotificationsOutOfStockUiMapper: ProductNotificationBuilder,
    private val productCardMenuOptionsUIMapper: ProductCardMenuOptionsUIMapper,
    private val productCardSavingsPopupUiMapper: SavingsSummaryBuilder,
    private val productNotificationsWithDecorationItemUiMapper: ProductNotificationsBuilder,
    private val currentBrand: Brand,
    private val isBopisMenuOptionEnabled: Boolean,
    private val isDropshipProductsEnabled: Boolean,
) {

    /**
     * Holds the context weakly; every string, plural and color lookup passes this reference to
     * StringResources, not the Context itself.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    // --- Formatters ---

    private fun formatAdjustments(adjustmentsCount: Int): String? {
        // A zero or negative count gives null, so no promotions line appears. Otherwise the count
        // both selects the plural form and fills its placeholder, and the text is set in sentence
        // style. For example, 2 adjustments selects the form for 2 with 2 substituted.
        if (adjustmentsCount <= 0) return null
        return TextFormatter.applyStyle(
            StringResources.getQuantityString(
                contextRef,
                R.plurals.my_bag_adjustment_format,
                adjustmentsCount,
                adjustmentsCount,
            ),
            TextStyle.SENTENCE,
        )
    }

    private fun truncateVendorName(vendorName: String?): String? {
        // Names of up to 56 characters pass through unchanged. Longer ones keep their first 56
        // characters and get "..." appended, so a 60-character name becomes 59 characters.
        if (PriceFormatter.safeLength(vendorName?.length) <= 56) {
            return vendorName
        }
        return vendorName?.substring(0, 56) + "..."
    }

    private fun toShippingProductImage(
        imageUrl: String?,
    ): MyBagShippingNorthStarProductCardItem.ProductImage? {
        // A null or blank URL yields no image model, so the card's productImage is null.
        if (imageUrl.isNullOrBlank()) return null
        // Only Old Navy gets the on_pattern drawable as an overlay; every other brand gets none.
        val overlay = if (currentBrand == Brand.OldNavy) R.drawable.on_pattern else null
        return MyBagShippingNorthStarProductCardItem.ProductImage(
            url = imageUrl,
            overlay = overlay,
        )
    }

    /**
     * Applies the same rules as toShippingProductImage but builds the out-of-stock card's own
     * nested ProductImage type.
     */
    private fun toOutOfStockProductImage(
        imageUrl: String?,
    ): MyBagOutOfStockNorthStarProductCardItem.ProductImage? {
        if (imageUrl.isNullOrBlank()) return null
        val overlay = if (currentBrand == Brand.OldNavy) R.drawable.on_pattern else null
        return MyBagOutOfStockNorthStarProductCardItem.ProductImage(
            url = imageUrl,
            overlay = overlay,
        )
    }

    private fun formatEachPrice(
        eachPrice: Double,
        quantity: Int,
    ): String? {
        // Quantities of 0 or 1 give null, so the per-unit line only appears for 2 or more units.
        if (quantity <= 1) return null
        return StringResources.getString(
            contextRef,
            R.string.my_bag_product_each_price_format,
            PriceFormatter.format(eachPrice),
        )
    }

    private fun formatDiscountedPrice(
        quantity: Int,
        price: Double,
        discountedPrice: Double?,
        isDiscountAvailable: Boolean,
    ): String? {
        if (quantity <= 1) return null
        // Uses the discounted unit price only when a discount is flagged and the value is present.
        // For example, quantity 3, price 20.0 and discounted 15.0 give the each-format of 15.0;
        // with discountedPrice null it falls back to 20.0.
        val displayPrice = if (isDiscountAvailable && discountedPrice != null) discountedPrice else price
        return StringResources.getString(
            contextRef,
            R.string.my_bag_product_each_price_format,
            PriceFormatter.format(displayPrice),
        )
    }

    private fun formatEachDiscountedPrice(
        eachDiscountedPrice: Double,
        totalDiscountedPrice: Double,
        quantity: Int,
    ): String {
        // For more than one unit, the per-unit figure is shown in the each-price format; otherwise
        // the plain total is shown. Both figures are rounded to cents before formatting.
        if (quantity > 1) {
            return StringResources.getString(
                contextRef,
                R.string.my_bag_product_each_price_format,
                PriceFormatter.format(PriceFormatter.roundToCents(eachDiscountedPrice)),
            )
        }
        return PriceFormatter.format(PriceFormatter.roundToCents(totalDiscountedPrice))
    }

    private fun formatRegularPrice(
        price: Double,
        quantity: Int,
        isDiscountAvailable: Boolean,
    ): String? {
        // Without a discount there is no strikethrough price. With one, the rounded price is shown
        // plain for a single unit or in the each-price format for two or more.
        if (!isDiscountAvailable) return null
        val formattedPrice = PriceFormatter.format(PriceFormatter.roundToCents(price))
        if (quantity > 1) {
            return StringResources.getString(
                contextRef,
                R.string.my_bag_product_each_price_format,
                formattedPrice,
            )
        }
        return formattedPrice
    }

    private fun formatSavings(
        markdownSavings: Double?,
        skuSavings: List<SkuSaving>,
        totalSavings: Double?,
        rewardSavings: Double?,
    ): String? {
        // Delegates the breakdown text to the injected savings summary builder; the result becomes
        // savingDetailsHtml on the card.
        return productCardSavingsPopupUiMapper.buildSavingsText(
            markdownSavings,
            skuSavings,
            totalSavings,
            rewardSavings,
        )
    }

    private fun toSavingUi(
        savings: Savings?,
    ): MyBagShippingNorthStarProductCardItem.Saving? {
        if (savings == null) return null
        val totalSavingsOfSku = savings.totalSavingsOfSku
        // The headline comes only from the SKU's total savings. If that total is null the headline
        // is null, and the whole saving section is dropped at the check below even when breakdown
        // text exists.
        val totalText = formatTotalSavings(totalSavingsOfSku)
        val savingsText = formatSavings(
            savings.markdownSavings,
            savings.skuSavings,
            totalSavingsOfSku,
            savings.rewardSavings,
        )
        if (totalText.isNullOrBlank()) return null
        return MyBagShippingNorthStarProductCardItem.Saving(
            savingsText = totalText,
            savingDetailsHtml = savingsText,
        )
    }

    private fun toBagPriceSavingUi(
        savings: ItemSavings?,
    ): MyBagShippingNorthStarBagPriceCornProductCardItem.SavingBagPriceCorn? {
        if (savings == null) return null
        // A missing savings object, a null total or a total of exactly 0.0 all mean the card shows
        // no savings block.
        val totalItemSavings = savings.totalItemSavings ?: return null
        if (totalItemSavings == 0.0) return null
        val totalSavingsText = formatItemSavings(totalItemSavings)

        // --- Build list of saving items ---
        val savingItems = buildList {
            // 1. Discount price savings
            savings.discountPriceSavings?.takeIf { it != 0.0 }?.let { amount ->
                val name = StringResources.getString(contextRef, R.string.my_bag_sale_details)
                // The sale line appears only for a non-zero discountPriceSavings amount and is
                // shown negated: 5.0 becomes "-" followed by the formatted 5.0.
                add(
                    MyBagShippingNorthStarBagPriceCornProductCardItem.SavingItem(
                        savingName = name,
                        savingValue = "-${PriceFormatter.format(amount)}",
                    )
                )
            }
            // 2. Discount codes / coupons (skuSavings)
            // Employee discount gets an emoji entity appended and no code
            addAll(
                savings.skuSavings.map { skuSaving ->
                    val value = "-${PriceFormatter.format(skuSaving.amount)}"
                    // The match is a case-sensitive substring check. Any display name containing
                    // "Employee" gets the HTML entity appended and is built without savingCode.
                    if (skuSaving.displayName.contains("Employee")) {
                        MyBagShippingNorthStarBagPriceCornProductCardItem.SavingItem(
                            savingName = "${skuSaving.displayName} &#127881;",
                            savingValue = value,
                        )
                    } else {
                        // Every other SKU saving keeps its display name unchanged and carries its
                        // code, so the card can show which code was applied.
                        MyBagShippingNorthStarBagPriceCornProductCardItem.SavingItem(
                            savingName = skuSaving.displayName,
                            savingValue = value,
                            savingCode = skuSaving.code,
                        )
                    }
                }
            )
        }

        // Returns null when the headline string is null or blank, discarding the item list built
        // above.
        if (totalSavingsText.isNullOrBlank()) return null
        return MyBagShippingNorthStarBagPriceCornProductCardItem.SavingBagPriceCorn(
            savingsText = totalSavingsText,
            savingsValue = totalItemSavings,
            saving = savingItems,
        )
    }

    private fun formatTotalSavings(totalSavingsOfSku: Double?): String? =
        totalSavingsOfSku?.let {
            StringResources.getString(
                contextRef,
                R.string.total_savings_with_amount,
                PriceFormatter.format(it),
            )
        }

    /**
     * Uses a separate per-item total resource from formatTotalSavings; only the bag price corn
     * card uses this one.
     */
    private fun formatItemSavings(totalItemSavings: Double?): String? =
        totalItemSavings?.let {
            StringResources.getString(
                contextRef,
                R.string.total_item_savings_with_amount,
                PriceFormatter.format(it),
            )
        }

    /**
     * Returns the seller name only when it is non-blank and dropship products are enabled. The
     * result becomes the card's sellerText.
     */
    private fun sellerIfDropship(sellerName: String?): String? =
        if (sellerName.isNullOrBlank() || !isDropshipProductsEnabled) null else sellerName

    private fun formatOutOfStockLabel(): CharSequence {
        val label = StringResources.getString(contextRef, R.string.out_of_stock)
        var formatted: CharSequence = label
        // Branches on the brand from BrandConfigCompanion's shared instance, not on the injected
        // currentBrand. GAP normalizes the label, then underlines it and bolds from index 0.
        // BananaRepublic underlines and bolds the raw label, Athleta only underlines it, and every
        // other brand gets the plain string.
        when (BrandConfigCompanion.getInstance().brand) {
            Brand.GAP -> {
                val mix = TextFormatter.normalize(label)
                formatted = underlineText(mix)
                formatted = formatted.boldFrom(0)
            }
            Brand.BananaRepublic -> {
                formatted = underlineText(formatted)
                formatted = formatted.boldFrom(0)
            }
            Brand.Athleta -> {
                formatted = underlineText(formatted)
            }
            else -> {}
        }
        return formatted
    }

    private fun formatSoldBy(sellerName: String?): String? {
        if (sellerName.isNullOrBlank()) return null
        // With dropship enabled, only the bare sold-by string is returned, and the seller name
        // goes separately into sellerText through sellerIfDropship. Otherwise the name follows the
        // sold-by string after a space. Blank names give null.
        return if (isDropshipProductsEnabled) {
            StringResources.getString(contextRef, R.string.sold_by)
        } else {
            "${StringResources.getString(contextRef, R.string.sold_by)} $sellerName"
        }
    }

    /**
     * Maps the product brand to its badge icon resource. Callers pass null instead when the
     * single-branded flag is true.
     */
    private fun brandLabelId(brand: ProductBrand): Int = brand.badgeIconRes()

    private fun getPriceColor(isDiscountAvailable: Boolean): Int {
        val colorRes = if (isDiscountAvailable) {
            // Discounted lines take the discount color resource from UiMapperUtils, and others
            // take onSecondaryColor. The chosen resource id is resolved to a color int through the
            // weak context.
            UiMapperUtils().discountColorRes()
        } else {
            R.color.onSecondaryColor
        }
        return StringResources.getColor(contextRef, colorRes)
    }

    private fun formatSecondaryPrice(
        quantity: Int,
        price: Double,
        discountedPrice: Double?,
        isDiscountAvailable: Boolean,
    ): String? {
        // Differs from formatDiscountedPrice only in using the total-price format resource. A
        // quantity of 1 or less gives null; quantity 2 with a discount of 30.0 on 40.0 formats
        // 30.0.
        if (quantity <= 1) return null
        val displayPrice = if (isDiscountAvailable && discountedPrice != null) discountedPrice else price
        return StringResources.getString(
            contextRef,
            R.string.my_bag_product_total_price_format,
            PriceFormatter.format(displayPrice),
        )
    }

    /**
     * A SKU counts as exclusive when it contains any non-blank entry as a substring. Blank entries
     * are skipped because an empty string is contained in every string. For example, entries {"",
     * "4567"} with id "1234567001" give true.
     */
    private fun isCardmemberExclusive(
        cardmemberExclusiveItems: Set<String>,
        id: String,
    ): Boolean =
        cardmemberExclusiveItems.any { it.isNotBlank() && id.contains(it) }

    // --- Card item builders ---

    /**
     * Builds a [MyBagShippingNorthStarBagPriceCornProductCardItem] from a bag item.
     */
    fun toBagPriceCornCard(
        myBagItem: MyBagItem,
        outOfStockItems: List<MyBagItem>?,
        storeInfoMap: Map<String, SimpleStoreInfo>,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean,
        cardmemberExclusiveItems: Set<String>,
    ): MyBagShippingNorthStarBagPriceCornProductCardItem {
        // The shipping node keys the store map, so an unknown node or a store without an address
        // leaves zipCode null.
        val storeInfo = storeInfoMap[myBagItem.shippingNode]
        val zip = storeInfo?.address?.postalCode

        val productImage = toShippingProductImage(myBagItem.imageUrl)
        // The brand badge is left out whenever the caller says the bag is single-branded and
        // matches the current brand.
        val brandTextId = if (isSingleBrandedBagAndMatchesWithCurrentBrand) {
            null
        } else {
            brandLabelId(myBagItem.brand)
        }
        val quantity = myBagItem.quantity
        val quantityText = quantity.toString()
        val name = myBagItem.name

        // Both sold-by texts are built from the truncated name, so a long vendor name is already
        // cut before either string is made.
        val truncatedVendor = truncateVendorName(myBagItem.vendorName)
        val soldByText = formatSoldBy(truncatedVendor)
        val soldByLabel = sellerIfDropship(truncatedVendor)

        // Size/Color
        val sizeText = myBagItem.size?.let { size ->
            StringResources.getString(
                contextRef,
                R.string.my_bag_item_size_color_format,
                size,
                myBagItem.colorName,
            )
        }

        val prices = myBagItem.prices
        val totalDiscountedPrice = prices.totalDiscountedPrice
        // A discount exists only when the total discounted price is non-null, differs from the
        // total regular price and is non-zero. Regular 80.0 with discounted 60.0 gives true; a
        // discounted value of 80.0, 0.0 or null gives false.
        val isDiscountAvailable = totalDiscountedPrice?.let {
            it != prices.totalRegularPrice && it != 0.0
        } ?: false

        // The secondary line uses the totals in the total-price format and is null for a single
        // unit.
        val priceText = formatSecondaryPrice(
            quantity = quantity,
            price = prices.totalRegularPrice,
            discountedPrice = prices.totalDiscountedPrice,
            isDiscountAvailable = isDiscountAvailable,
        )
        // With a discount, the strikethrough shows the regular price and the each line stays null.
        // The strikethrough is per unit in the each-price format for 2 or more units, else the
        // rounded total. Without a discount, the strikethrough is null and only the each line is
        // set, for 2 or more units.
        val originalPrice: String?
        val eachPriceText: String?
        if (isDiscountAvailable) {
            originalPrice = formatEachDiscountedPrice(
                eachDiscountedPrice = prices.eachRegularPrice,
                totalDiscountedPrice = prices.totalRegularPrice,
                quantity = quantity,
            )
            eachPriceText = null
        } else {
            originalPrice = null
            eachPriceText = formatEachPrice(prices.eachRegularPrice, quantity)
        }

        // The savings block reads itemSavings and its per-item resource, unlike toShippingCard,
        // which reads savings.
        val bagPriceCornSavingsUi = toBagPriceSavingUi(myBagItem.itemSavings)

        // TotalPrice
        val price = PriceFormatter.format(
            totalDiscountedPrice ?: prices.totalRegularPrice,
        )
        // The headline total prefers the discounted total and falls back to the regular total when
        // that is null. Its color follows isDiscountAvailable.
        val totalPrice = MyBagShippingNorthStarProductCardItem.ProductTotalPrice(
            formattedPrice = price,
            color = getPriceColor(isDiscountAvailable),
        )

        // Notifications come from the product flags. Exclusivity here is an exact styleId match,
        // unlike the skuId substring match used for out-of-stock notifications.
        val notifications = productNotificationUIMapper.mapProductFlags(
            productsFlags = myBagItem.productFlags,
            isCardmemberExclusiveItem = cardmemberExclusiveItems.contains(myBagItem.styleId),
        )
        val notificationsDecorated =
            productNotificationsWithDecorationItemUiMapper.createShippingNotifications(notifications)

        // An item is out of stock when any list entry shares its skuId; a null list means in
        // stock.
        val isOutOfStock = outOfStockItems?.any { it.skuId == myBagItem.skuId } ?: false
        // Out-of-stock status and the item's BOPIS flags, together with the injected BOPIS switch,
        // decide which menu entries are offered.
        val menuOptions = productCardMenuOptionsUIMapper.getMenuOptions(
            isBopisProduct = myBagItem.isBopisEnabled,
            isOutOfStock = isOutOfStock,
            isBopisEligible = myBagItem.isBopisEligible,
            isBopisMenuOptionEnabled = isBopisMenuOptionEnabled,
        )

        // Raw item fields are copied unchanged next to the derived display fields.
        return MyBagShippingNorthStarBagPriceCornProductCardItem(
            id = myBagItem.id,
            imageUrl = myBagItem.imageUrl,
            brand = myBagItem.brand,
            name = myBagItem.name,
            skuId = myBagItem.skuId,
            styleId = myBagItem.styleId,
            colorName = myBagItem.colorName,
            size = myBagItem.size,
            quantity = myBagItem.quantity,
            maxAllowedQuantity = myBagItem.maxAllowedQuantity,
            price = myBagItem.price,
            discountedPrice = myBagItem.discountedPrice,
            salePrice = myBagItem.salePrice,
            productId = myBagItem.productId,
            adjustments = myBagItem.adjustments,
            isQtyClickable = myBagItem.isQtyClickable,
            isBopisEnabled = myBagItem.isBopisEnabled,
            isShowingOptions = myBagItem.isShowingOptions,
            isCodeApplied = myBagItem.isCodeApplied,
            shippingNode = myBagItem.shippingNode,
            isRestrictedItem = myBagItem.isRestrictedItem,
            isGiftCard = myBagItem.isGiftCard,
            productFlags = myBagItem.productFlags,
            vendorName = myBagItem.vendorName,
            vendorId = myBagItem.vendorId,
            zipCode = zip,
            productImage = productImage,
            brandIcon = brandTextId,
            quantityText = quantityText,
            productName = name,
            soldAndShippedByText = soldByText,
            sellerText = soldByLabel,
            sizeAndColorText = sizeText,
            productPriceNormal = priceText,
            productPriceEach = eachPriceText,
            productPriceStrikethrough = originalPrice,
            saving = bagPriceCornSavingsUi,
            productTotalPrice = totalPrice,
            productNotifications = notificationsDecorated,
            menuOptions = menuOptions,
            categoryId = myBagItem.categoryId,
            currentBrand = myBagItem.currentBrand,
        )
    }

    /**
     * Builds a [MyBagOutOfStockNorthStarProductCardItem] from an out-of-stock item.
     */
    fun toOutOfStockCard(
        myBagItem: MyBagItem,
        outOfStockItems: List<MyBagItem>?,
        storeInfoMap: Map<String, SimpleStoreInfo>,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean = false,
        cardmemberExclusiveItems: Set<String>,
    ): MyBagOutOfStockNorthStarProductCardItem {
        // Resolves the ZIP code the same way as the shipping builders.
        val storeInfo = storeInfoMap[myBagItem.shippingNode]
        val zip = storeInfo?.address?.postalCode

        val productImage = toOutOfStockProductImage(myBagItem.imageUrl)
        val brandTextId = if (isSingleBrandedBagAndMatchesWithCurrentBrand) {
            null
        } else {
            brandLabelId(myBagItem.brand)
        }
        val name = myBagItem.name

        val truncatedVendor = truncateVendorName(myBagItem.vendorName)
        // Builds inline the same sold-by text that formatSoldBy produces.
        val soldByText = if (truncatedVendor.isNullOrBlank()) null else {
            if (isDropshipProductsEnabled) {
                StringResources.getString(contextRef, R.string.sold_by)
            } else {
                "${StringResources.getString(contextRef, R.string.sold_by)} $truncatedVendor"
            }
        }
        val soldByLabel = sellerIfDropship(truncatedVendor)

        // Size/Color
        val sizeText = myBagItem.size?.let { size ->
            StringResources.getString(
                contextRef,
                R.string.my_bag_item_size_color_format,
                size,
                ColorTextFormatter.format(myBagItem.colorName.lowercase()),
            )
        }

        // Prices
        val discountedPrice = myBagItem.discountedPrice
        val price = myBagItem.price
        // The discount check compares the unit price with discountedPrice. For 25.0 against 20.0
        // it is true, and the rounded 25.0 becomes the strikethrough; equal prices or a 0.0
        // discount leave it null.
        val isDiscountAvailable = discountedPrice != price &&
                discountedPrice != 0.0

        val secondaryPriceText = if (isDiscountAvailable) {
            PriceFormatter.format(PriceFormatter.roundToCents(price))
        } else {
            null
        }

        // Total price
        val price_ = PriceFormatter.format(myBagItem.totalPrice)
        // Shows the item's totalPrice whether or not a discount applies; only the color depends on
        // the discount.
        val totalPrice = MyBagOutOfStockNorthStarProductCardItem.ProductTotalPrice(
            formattedPrice = price_,
            color = getPriceColor(isDiscountAvailable),
        )

        // isOutOfStock is still derived from the list, so an item missing from it gets in-stock
        // menu options even on this card.
        val isOutOfStock = outOfStockItems?.any { it.skuId == myBagItem.skuId } ?: false

        // --- Notifications ---
        val isCarmemberExclusiveOutOfStock = isCardmemberExclusive(
            cardmemberExclusiveItems, myBagItem.skuId,
        )
        // Out-of-stock notifications come only from the exclusivity result of the skuId substring
        // match; product flags are not consulted here.
        val notifications = productNotificationsOutOfStockUiMapper.buildNotifications(
            isCardmemberExclusiveItem = isCarmemberExclusiveOutOfStock,
        )
        val notificationsDecorated =
            productNotificationsWithDecorationItemUiMapper.createOutOfStockNotifications(notifications)

        // The brand-styled out-of-stock label fills shopSimilarSpannable.
        val outOfStockMessage = formatOutOfStockLabel()

        val menuOptions = productCardMenuOptionsUIMapper.getMenuOptions(
            isBopisProduct = myBagItem.isBopisEnabled,
            isOutOfStock = isOutOfStock,
            isBopisEligible = myBagItem.isBopisEligible,
            isBopisMenuOptionEnabled = isBopisMenuOptionEnabled,
        )

        // The card carries no quantity text and no savings block; everything else mirrors the
        // shipping card's raw fields.
        return MyBagOutOfStockNorthStarProductCardItem(
            id = myBagItem.id,
            imageUrl = myBagItem.imageUrl,
            brand = myBagItem.brand,
            name = myBagItem.name,
            skuId = myBagItem.skuId,
            styleId = myBagItem.styleId,
            colorName = myBagItem.colorName,
            size = myBagItem.size,
            quantity = myBagItem.quantity,
            maxAllowedQuantity = myBagItem.maxAllowedQuantity,
            price = myBagItem.price,
            discountedPrice = myBagItem.discountedPrice,
            salePrice = myBagItem.salePrice,
            productId = myBagItem.productId,
            adjustments = myBagItem.adjustments,
            isQtyClickable = myBagItem.isQtyClickable,
            isBopisEnabled = myBagItem.isBopisEnabled,
            isShowingOptions = myBagItem.isShowingOptions,
            isCodeApplied = myBagItem.isCodeApplied,
            shippingNode = myBagItem.shippingNode,
            isRestrictedItem = myBagItem.isRestrictedItem,
            isGiftCard = myBagItem.isGiftCard,
            productFlags = myBagItem.productFlags,
            vendorName = myBagItem.vendorName,
            vendorId = myBagItem.vendorId,
            zipCode = zip,
            productImage = productImage,
            brandIcon = brandTextId,
            productName = name,
            soldAndShippedByText = soldByText,
            sellerText = soldByLabel,
            sizeAndColorText = sizeText,
            productPriceStrikethrough = secondaryPriceText,
            productTotalPrice = totalPrice,
            productNotifications = notificationsDecorated,
            categoryId = myBagItem.categoryId,
            currentBrand = myBagItem.currentBrand,
            shopSimilarSpannable = outOfStockMessage,
            menuOptions = menuOptions,
        )
    }

    /**
     * Builds a [MyBagShippingNorthStarProductCardItem] from a bag item.
     */
    fun toShippingCard(
        myBagItem: MyBagItem,
        outOfStockItems: List<MyBagItem>?,
        storeInfoMap: Map<String, SimpleStoreInfo>,
        isSingleBrandedBagAndMatchesWithCurrentBrand: Boolean = false,
        cardmemberExclusiveItems: Set<String>,
    ): MyBagShippingNorthStarProductCardItem {
        val storeInfo = storeInfoMap[myBagItem.shippingNode]
        val zip = storeInfo?.address?.postalCode

        val productImage = toShippingProductImage(myBagItem.imageUrl)
        val brandTextId = if (isSingleBrandedBagAndMatchesWithCurrentBrand) {
            null
        } else {
            brandLabelId(myBagItem.brand)
        }
        val quantity = myBagItem.quantity
        val quantityText = quantity.toString()
        val name = myBagItem.name

        val truncatedVendor = truncateVendorName(myBagItem.vendorName)
        val soldByText = formatSoldBy(truncatedVendor)
        val soldByLabel = sellerIfDropship(truncatedVendor)

        val sizeText = myBagItem.size?.let { size ->
            StringResources.getString(
                contextRef,
                R.string.my_bag_item_size_color_format,
                size,
                ColorTextFormatter.format(myBagItem.colorName.lowercase()),
            )
        }

        // Adjustments
        val adjustmentsText: CharSequence? = formatAdjustments(myBagItem.adjustments.size)
            ?.let { adjText ->
                if (currentBrand == Brand.Athleta && adjText.isNotEmpty()) {
                    // For Athleta with non-empty text, an underline span covers the whole
                    // adjustments text from 0 to its length. Other brands keep the plain string,
                    // and zero adjustments leave appliedPromosText null.
                    SpannableString(adjText).apply {
                        setSpan(UnderlineSpan(), 0, length, 0)
                    }
                } else {
                    adjText
                }
            }

        // Prices
        val discountedPrice = myBagItem.discountedPrice
        val price = myBagItem.price
        // Uses the same unit-price discount rule as the out-of-stock card: prices must differ and
        // the discounted price must be non-zero.
        val isDiscountAvailable = discountedPrice != price &&
                discountedPrice != 0.0

        // productPriceNormal gets the unit price, discounted when available, for 2 or more units
        // only, and productPriceStrikethrough gets the regular price only when discounted. For
        // quantity 3, price 20.0 and discounted 15.0, the normal price is the each-format of 15.0
        // and the strikethrough is the each-format of 20.0. For quantity 1, normal is null and the
        // strikethrough is a plain 20.0.
        val secondaryPriceText = formatDiscountedPrice(
            quantity = quantity,
            price = price,
            discountedPrice = discountedPrice,
            isDiscountAvailable = isDiscountAvailable,
        )
        val eachPriceText = formatRegularPrice(
            price = price,
            quantity = quantity,
            isDiscountAvailable = isDiscountAvailable,
        )

        // The savings block reads the item's savings object and uses the SKU total as its
        // headline.
        val savingUi = toSavingUi(myBagItem.savings)

        // Total price
        val price_ = PriceFormatter.format(myBagItem.totalPrice)
        val totalPrice = MyBagShippingNorthStarProductCardItem.ProductTotalPrice(
            formattedPrice = price_,
            color = getPriceColor(isDiscountAvailable),
        )

        val isOutOfStock = outOfStockItems?.any { it.skuId == myBagItem.skuId } ?: false

        // --- Notifications ---
        val notifications = if (isOutOfStock) {
            // Out-of-stock items use the out-of-stock builder with the skuId substring check.
            // In-stock items map their product flags with the exact styleId check. Both then go
            // through the shipping decoration.
            productNotificationsOutOfStockUiMapper.buildNotifications(
                isCardmemberExclusiveItem = isCardmemberExclusive(
                    cardmemberExclusiveItems, myBagItem.skuId,
                ),
            )
        } else {
            productNotificationUIMapper.mapProductFlags(
                productsFlags = myBagItem.productFlags,
                isCardmemberExclusiveItem = cardmemberExclusiveItems.contains(myBagItem.styleId),
            )
        }
        val notificationsDecorated =
            productNotificationsWithDecorationItemUiMapper.createShippingNotifications(notifications)

        // Menu options receive the same out-of-stock result that chose the notification builder
        // above.
        val menuOptions = productCardMenuOptionsUIMapper.getMenuOptions(
            isBopisProduct = myBagItem.isBopisEnabled,
            isOutOfStock = isOutOfStock,
            isBopisEligible = myBagItem.isBopisEligible,
            isBopisMenuOptionEnabled = isBopisMenuOptionEnabled,
        )

        // The adjustments text goes into appliedPromosText; the other builders produce no such
        // field.
        return MyBagShippingNorthStarProductCardItem(
            id = myBagItem.id,
            imageUrl = myBagItem.imageUrl,
            brand = myBagItem.brand,
            name = myBagItem.name,
            skuId = myBagItem.skuId,
            styleId = myBagItem.styleId,
            colorName = myBagItem.colorName,
            size = myBagItem.size,
            quantity = myBagItem.quantity,
            maxAllowedQuantity = myBagItem.maxAllowedQuantity,
            price = myBagItem.price,
            discountedPrice = myBagItem.discountedPrice,
            salePrice = myBagItem.salePrice,
            productId = myBagItem.productId,
            adjustments = myBagItem.adjustments,
            isQtyClickable = myBagItem.isQtyClickable,
            isBopisEnabled = myBagItem.isBopisEnabled,
            isShowingOptions = myBagItem.isShowingOptions,
            isCodeApplied = myBagItem.isCodeApplied,
            shippingNode = myBagItem.shippingNode,
            isRestrictedItem = myBagItem.isRestrictedItem,
            isGiftCard = myBagItem.isGiftCard,
            productFlags = myBagItem.productFlags,
            vendorName = myBagItem.vendorName,
            vendorId = myBagItem.vendorId,
            zipCode = zip,
            productImage = productImage,
            brandIcon = brandTextId,
            quantityText = quantityText,
            productName = name,
            soldAndShippedByText = soldByText,
            sellerText = soldByLabel,
            sizeAndColorText = sizeText,
            appliedPromosText = adjustmentsText,
            productPriceNormal = secondaryPriceText,
            productPriceStrikethrough = eachPriceText,
            saving = savingUi,
            productTotalPrice = totalPrice,
            productNotifications = notificationsDecorated,
            categoryId = myBagItem.categoryId,
            currentBrand = myBagItem.currentBrand,
            menuOptions = menuOptions,
        )
    }
}
