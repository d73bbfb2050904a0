package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import brand.ProductBrand
import kotlinx.parcelize.Parcelize

/**
 * Callers can match on these card types with an exhaustive when, because every subtype of a sealed
 * interface must sit in this module and package.
 */
sealed interface MyBagUIModel {

    /**
     * Adds nothing beyond ProductsItemsGeneralNorthStar. It only marks which cards may appear in
     * the pickup list.
     */
    sealed interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    sealed interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        /**
         * Every shipping card must provide its own menu entries, so adding a shipping subtype
         * means supplying this list.
         */
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    /**
     * This card implements both the shipping and the pickup markers, so the same instance can
     * appear in either list. isShowingOptions is a var and is part of equals and hashCode, so
     * changing it makes the card unequal to a copy taken before the change.
     */
    @Keep
    @Parcelize
    data class MyBagShippingNorthStarProductCardItem(
        val id: String,
        val imageUrl: String?,
        val brand: ProductBrand,
        val name: String,
        val skuId: String,
        val styleId: String?,
        val colorName: String,
        val size: String?,
        val quantity: Int,
        val maxAllowedQuantity: Int,
        val price: Double,
        val discountedPrice: Double?,
        val salePrice: Double?,
        val productId: String,
        val adjustments: List<Adjustment>,
        val isQtyClickable: Boolean,
        val isBopisEnabled: Boolean,
        var isShowingOptions: Boolean,
        val isCodeApplied: Boolean,
        val shippingNode: String?,
        val isRestrictedItem: Boolean,
        val isGiftCard: Boolean,
        val productFlags: List<ProductFlag>?,
        val vendorName: String?,
        val vendorId: String?,
        val zipCode: String?,
        val productImage: ProductImage?,
        val brandIcon: Int?,
        val quantityText: String,
        val productName: String,
        val soldAndShippedByText: String?,
        val sellerText: String?,
        val sizeAndColorText: String?,
        val appliedPromosText: CharSequence?,
        val productPriceNormal: String?,
        val productPriceStrikethrough: String?,
        val saving: Saving?,
        val productTotalPrice: ProductTotalPrice,
        val productNotifications: ProductNotifications?,
        val categoryId: String?,
        val currentBrand: ProductBrand,
        override val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) : MyBagUIProductItem(), ProductsItemsShippingNorthStar, ProductsItemsPickupNorthStar

    /**
     * This card reuses the image, total and notification types nested in the other card. Its price
     * is private, and its promos text is a plain String. Its parameter order also differs after
     * productNotifications, so positional calls must follow this order.
     */
    @Keep
    @Parcelize
    data class MyBagShippingNorthStarBagPriceCornProductCardItem(
        val id: String,
        val imageUrl: String?,
        val brand: ProductBrand,
        val name: String,
        val skuId: String,
        val styleId: String?,
        val colorName: String,
        val size: String?,
        val quantity: Int,
        val maxAllowedQuantity: Int,
        private val price: Double,
        val discountedPrice: Double?,
        val salePrice: Double?,
        val productId: String,
        val adjustments: List<Adjustment>,
        val isQtyClickable: Boolean,
        val isBopisEnabled: Boolean,
        var isShowingOptions: Boolean,
        val isCodeApplied: Boolean,
        val shippingNode: String?,
        val isRestrictedItem: Boolean,
        val isGiftCard: Boolean,
        val productFlags: List<ProductFlag>?,
        val vendorName: String?,
        val vendorId: String?,
        val zipCode: String?,
        val productImage: MyBagShippingNorthStarProductCardItem.ProductImage?,
        val brandIcon: Int?,
        val quantityText: String,
        val productName: String,
        val soldAndShippedByText: String?,
        val sellerText: String?,
        val sizeAndColorText: String?,
        val appliedPromosText: String?,
        val productPriceNormal: String?,
        val productPriceStrikethrough: String?,
        val savingBagPriceCorn: SavingBagPriceCorn?,
        val productTotalPrice: MyBagShippingNorthStarProductCardItem.ProductTotalPrice,
        val productNotifications: MyBagShippingNorthStarProductCardItem.ProductNotifications?,
        override val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>,
        val categoryId: String?,
        val currentBrand: ProductBrand
    ) : MyBagUIModel.MyBagUIProductItem(),
        MyBagUIModel.ProductsItemsShippingNorthStar,
        MyBagUIModel.ProductsItemsPickupNorthStar {

        // A single named saving line; the code is optional.
        @Parcelize
        data class SavingItem(
            val savingName: String,
            val savingValue: String,
            val savingCode: String? = null
        ) : Parcelable
    }
}
