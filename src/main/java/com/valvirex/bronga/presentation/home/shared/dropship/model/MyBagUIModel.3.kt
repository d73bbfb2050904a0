package com.valvirex.bronga.presentation.home.shared.dropship.model

import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import kotlinx.parcelize.Parcelize

sealed interface MyBagUIModel {

    /**
     * Only shipping cards must expose menu options. Pickup cards share the general contract
     * without them.
     */
    sealed interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    /**
     * Adds no members. It only marks cards that may appear in the pickup group.
     */
    sealed interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    /**
     * Implements both the shipping and the pickup interfaces, so this one out-of-stock card type
     * can sit in either group. The shipping side is what makes it supply menuOptions.
     * isShowingOptions is a var in a data class, so toggling it changes equals and hashCode of an
     * existing instance.
     */
    @Keep
    @Parcelize
    data class MyBagOutOfStockNorthStarProductCardItem(
        override val id: String,
        override val imageUrl: String?,
        override val brand: ProductBrand,
        override val name: String,
        override val skuId: String,
        override val styleId: String?,
        override val colorName: String,
        override val size: String?,
        override val quantity: Int,
        override val maxAllowedQuantity: Int,
        override val price: Double,
        override val discountedPrice: Double?,
        override val salePrice: Double?,
        override val productId: String,
        override val adjustments: List<Adjustment>,
        val isQtyClickable: Boolean,
        val isBopisEnabled: Boolean,
        var isShowingOptions: Boolean,
        val isCodeApplied: Boolean,
        override val shippingNode: String?,
        val isRestrictedItem: Boolean,
        val isGiftCard: Boolean,
        override val productFlags: List<ProductFlag>?,
        override val vendorName: String?,
        override val vendorId: String?,
        override val zipCode: String?,
        val productImage: ProductImage?,
        val brandIcon: Int?,
        val productName: String,
        val soldAndShippedByText: String?,
        val sellerText: String?,
        val sizeAndColorText: String?,
        val productPriceStrikethrough: String?,
        val productTotalPrice: ProductTotalPrice,
        val productNotifications: ProductNotifications?,
        val categoryId: String?,
        val currentBrand: ProductBrand,
        val shopSimilarSpannable: CharSequence,
        override val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) : MyBagUIProductItem(), ProductsItemsShippingNorthStar, ProductsItemsPickupNorthStar
}
