package com.valvirex.bronga.presentation.home.shared.dropship.model

import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import kotlinx.parcelize.Parcelize

sealed interface MyBagUIModel {

    /**
     * Declares nothing of its own beyond the general card contract and, unlike the shipping
     * interface, is not sealed.
     */
    interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    /**
     * Products in the shipping channel, whose cards offer menu options.
     */
    sealed interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        /**
         * Only shipping cards must supply menu options; pickup cards carry none through this
         * contract.
         */
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    @Keep
    @Parcelize
    data class MyBagShippingNorthStarProductCardItem(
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
        override val isQtyClickable: Boolean,
        override val isBopisEnabled: Boolean,
        override var isShowingOptions: Boolean,
        override val isCodeApplied: Boolean,
        override val shippingNode: String?,
        override val isRestrictedItem: Boolean,
        override val isGiftCard: Boolean,
        override val productFlags: List<ProductFlag>?,
        override val vendorName: String?,
        override val vendorId: String?,
        override val zipCode: String?,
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
    ) : ProductsItemsShippingNorthStar,
        ProductsItemsPickupNorthStar,
        MyBagUIProductItem()

}
