package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.os.Parcelable
import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.utils.adapter.SpaceDecorator
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so every implementation is in this module and package, and a when over these types can
 * be exhaustive without an else branch.
 */
sealed interface MyBagUIModel {

    sealed interface ProductsItemsGeneralNorthStar : MyBagUIModel {
        val productFlags: List<ProductFlag>?
        val vendorName: String?
        val vendorId: String?
        val shippingNode: String?
        val id: String
        val imageUrl: String?
        val brand: ProductBrand
        val name: String
        val skuId: String
        val styleId: String?
        val colorName: String
        val size: String?
        val quantity: Int
        val price: Double
        val discountedPrice: Double?
        val salePrice: Double?
        val productId: String
        val adjustments: List<Adjustment>
        val isQtyClickable: Boolean
        val isBopisEnabled: Boolean
        /**
         * The interface only requires a getter. The card item overrides it with a var.
         */
        val isShowingOptions: Boolean
        val isCodeApplied: Boolean
        val isRestrictedItem: Boolean
        val isGiftCard: Boolean
        val maxAllowedQuantity: Int
    }

    /**
     * Only the shipping contract adds menuOptions. The pickup contract adds nothing to the general
     * one.
     */
    sealed interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    sealed interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    @Keep
    sealed class MyBagUIProductItem :
        MyBagUIModel,
        Parcelable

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
    ) :
        MyBagUIProductItem(),
        ProductsItemsShippingNorthStar,
        ProductsItemsPickupNorthStar {

        // These nested types are Parcelable because the parcelized card holds them as properties.
        @Parcelize
        data class ProductImage(
            val url: String,
            val cornerRadius: Int?
        ) : Parcelable

        @Parcelize
        data class Saving(
            val savingsText: String,
            val savingDetailsHtml: String?
        ) : Parcelable

        @Parcelize
        data class ProductTotalPrice(
            val formattedPrice: String,
            val color: Int
        ) : Parcelable

        // itemDecoration is written to the parcel along with the items, so it must stay a type
        // Parcelize can write.
        @Parcelize
        data class ProductNotifications(
            val productNotificationItems: List<ProductNotificationItem>,
            val itemDecoration: SpaceDecorator
        ) : Parcelable
    }
}
