/*
 * Converts cart items into the bag's MyBagItem domain models, one output per input, in the same
 * order. mapToItemDomainModels copies product, SKU, pricing and quantity fields directly. It
 * passes nested structures to private helpers that turn savings, item savings, SKU savings and
 * info messages into checkout domain types. A few values are derived rather than copied: whether
 * any adjustment has a code, whether a ship-to node exists, and the brand resolved from its
 * abbreviation.
 */
package com.valvirex.bronga.domain.home.buy.cart.mapper

import com.valvirex.bronga.domain.home.buy.cart.model.CartItem
import com.valvirex.bronga.domain.home.buy.cart.model.InfoMessageData
import com.valvirex.bronga.domain.home.buy.cart.model.ItemSavingsData
import com.valvirex.bronga.domain.home.buy.cart.model.SavingsData
import com.valvirex.bronga.domain.home.buy.cart.model.SkuSavingData
import checkoututils.CheckoutUtils
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.checkout.model.Flag
import com.valvirex.bronga.domain.home.buy.checkout.model.ItemSavings
import com.valvirex.bronga.domain.home.buy.checkout.model.Savings
import com.valvirex.bronga.domain.home.buy.checkout.model.SkuSaving
import com.valvirex.bronga.domain.home.buy.model.InfoMessage
import com.valvirex.bronga.domain.home.buy.model.MyBagModel
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import brand.ProductBrand

/**
 * currentBrandCode becomes the productBrandCode of every mapped item, whatever each item's own
 * product brand is.
 */
class CartItemMapper(
    private val currentBrandCode: String,
) {
    /**
     * Null savings data gives null; otherwise the totals are copied and every SKU saving is
     * converted in order.
     */
    private fun toSavings(savingsData: SavingsData?): Savings? {
        return savingsData?.let {
            val totalSavingsOfSku = it.totalSavingsOfSku
            val totalSavingsOfSingleSku = it.totalSavingsOfSingleSku
            val markdownSavings = it.markdownSavings
            val rewardSavings = it.rewardSavings
            val skuSavings = it.skuSavings.map { data -> data.toSkuSavings() }
            Savings(
                totalSavingsOfSku = totalSavingsOfSku,
                totalSavingsOfSingleSku = totalSavingsOfSingleSku,
                markdownSavings = markdownSavings,
                rewardSavings = rewardSavings,
                skuSavings = skuSavings
            )
        }
    }

    /**
     * This overload is picked by argument type and maps item-level savings the same way, with null
     * in giving null out.
     */
    private fun toSavings(itemSavingsData: ItemSavingsData?): ItemSavings? {
        return itemSavingsData?.let {
            val totalItemSavings = it.totalItemSavings
            val discountPriceSavings = it.discountPriceSavings
            val skuSavings = it.skuSavings.map { data -> data.toSkuSavings() }
            ItemSavings(
                totalItemSavings = totalItemSavings,
                discountPriceSavings = discountPriceSavings,
                skuSavings = skuSavings
            )
        }
    }

    /**
     * messages.map { it } builds a new list with the same elements rather than handing on the
     * source list.
     */
    private fun mapInfoMessages(infoMessageData: InfoMessageData): InfoMessage {
        return InfoMessage(
            infoType = infoMessageData.infoType,
            messages = infoMessageData.messages.map { it }
        )
    }

    /**
     * Field-for-field copy, used by both savings overloads.
     */
    private fun SkuSavingData.toSkuSavings(): SkuSaving = SkuSaving(
        code = this.code,
        amount = this.amount,
        displayName = this.displayName,
        promotionDescription = this.promotionDescription
    )

    /**
     * An empty input list gives an empty result.
     */
    fun mapToItemDomainModels(items: List<CartItem>): List<MyBagModel.MyBagItem> {
        return items.map { item ->
            val itemId = item.id
            // Only the imageResources.zero resource is used for the product image URL.
            val productImageUrl = CheckoutUtils.getImageUrl(item.product.imageResources.zero)
            val productName = item.product.name
            val regularPricing = item.product.listPrice
            val discountPricing = item.product.discountedPrice
            val salePricing = item.product.salePrice
            val skuCode = item.sku.id
            val color = item.sku.color
            val size = item.sku.size
            val quantity = item.quantity
            val maxAllowedQuantity = item.maxAllowedQuantity
            val itemTotalPricing = item.totalPrice
            // Each adjustment is rebuilt with positional arguments, so this order must match the
            // Adjustment constructor; reordering either side could swap values of matching types
            // without a compile error.
            val adjustments = item.adjustments.map { adjustment ->
                val adId = adjustment.id
                val amount = adjustment.amount
                val code = adjustment.code
                val plcc = adjustment.plcc
                val associate = adjustment.associate
                val orderLevel = adjustment.orderLevel
                val lineAndBrand = adjustment.lineAndBrand
                val automatic = adjustment.automatic
                val adDisplayName = adjustment.displayName
                val promotionDescription = adjustment.promotionDescription
                // Flag is also built by position, from type, name, code, then message.
                val adFlags = adjustment.adjustmentFlags.map { flagData ->
                    Flag(flagData.type, flagData.name, flagData.code, flagData.message)
                }
                Adjustment(
                    adId,
                    amount,
                    code,
                    plcc,
                    associate,
                    orderLevel,
                    lineAndBrand,
                    automatic,
                    adDisplayName,
                    promotionDescription,
                    adFlags
                )
            }
            val shipToNode = item.shipToNode
            // A null productFlags list stays null rather than becoming empty, and an info message
            // is mapped only when one is present.
            val productFlags = item.product.productFlags?.map { productFlag ->
                ProductFlag(
                    flagType = productFlag.flagType,
                    messages = productFlag.messages,
                    displayMessages = productFlag.displayMessages,
                    infoMessage = productFlag.infoMessage?.let { mapInfoMessages(it) }
                )
            }
            // The item's brand comes from its own product abbreviation, unlike productBrandCode
            // below, which uses the mapper's current brand code.
            val productBrand = ProductBrand.fromAbbrName(item.product.brand.abbrName)
            val styleId = item.product.styleId
            val productId = item.product.id
            // True when at least one adjustment has a non-null, non-empty code; an item with no
            // adjustments gets false.
            val hasDiscountCode = adjustments.any { !it.code.isNullOrEmpty() }
            // Records only whether a ship-to node exists, not its value.
            val hasShipToNode = item.shipToNode != null
            val restrictedItem = item.isRestrictedItem
            val isGiftCard = item.product.isGiftCard
            val webVendorName = item.thirdPartyDetails?.webVendorName
            val vendorId = item.thirdPartyDetails?.vendorId
            val factoryWebViewUrl = item.factoryWebViewUrl
            // Both savings fields go through the two toSavings overloads, each of which passes
            // null through.
            val savins = toSavings(item.savings)
            val itemSavings = toSavings(item.itemSavings)
            val prices = item.prices
            val bopisEligible = item.product.bopisEligible
            // pickupStore is never filled in by this mapper and is always set to null.
            MyBagModel.MyBagItem(
                itemId = itemId,
                productImageUrl = productImageUrl,
                product = productBrand,
                productName = productName,
                skuId = skuCode,
                styleId = styleId,
                colour = color,
                size = size,
                quantity = quantity,
                maxAllowedQuantity = maxAllowedQuantity,
                productPrice = regularPricing,
                discountedPrice = discountPricing,
                salePrice = salePricing,
                productId = productId,
                adjustments = adjustments,
                hasShippingCode = hasShipToNode,
                hasCode = hasDiscountCode,
                shipToNode = shipToNode,
                isRestrictedItem = restrictedItem,
                productFlags = productFlags,
                isGiftCard = isGiftCard,
                webVendorName = webVendorName,
                vendorId = vendorId,
                factoryWebViewUrl = factoryWebViewUrl,
                savings = savins,
                itemSavings = itemSavings,
                prices = prices,
                totalPrice = itemTotalPricing,
                bopisEligible = bopisEligible,
                pickupStore = null,
                productBrandCode = ProductBrand.fromAbbrName(currentBrandCode),
            )
        }
    }
}
