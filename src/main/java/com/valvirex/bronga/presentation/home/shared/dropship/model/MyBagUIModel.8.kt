package com.valvirex.bronga.presentation.home.shared.dropship.model

import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so every implementation must sit in this package and module, and a `when` over these
 * types can be exhaustive without an else branch.
 */
sealed interface MyBagUIModel {

    /**
     * Adds no members and works only as a marker. A card implementing both this and the shipping
     * interface can be used in pickup and shipping lists alike.
     */
    sealed interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    /**
     * Unlike the pickup marker, shipping items must also carry their card menu options.
     */
    sealed interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        /**
         * Every shipping implementation has to supply this list; it may be empty.
         */
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    /**************
     * Product Card
     **************/

    @Keep
    @Parcelize
    data class MyBagShippingNorthStarBagPriceCornProductCardItem(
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
        val productImage: MyBagShippingNorthStarProductCardItem.ProductImage?,
        val brandIcon: Int?,
        val quantityText: String,
        val productName: String,
        val soldAndShippedByText: String?,
        val sellerText: String?,
        val sizeAndColorText: String?,
        val productPriceNormal: String?,
        val productPriceStrikethrough: String?,
        val productPriceEach: String?,
        val saving: SavingBagPriceCorn?,
        val productTotalPrice: MyBagShippingNorthStarProductCardItem.ProductTotalPrice,
        val productNotifications: MyBagShippingNorthStarProductCardItem.ProductNotifications?,
        override val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>,
        val categoryId: String?,
        val currentBrand: ProductBrand,
    ) : MyBagUIProductItem(), ProductsItemsShippingNorthStar, ProductsItemsPickupNorthStar
}
