package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import kotlinx.parcelize.Parcelize

interface MyBagUIModel {

    interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    @Keep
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
        val price: Double,
        val discountedPrice: Double? = null,
        val salePrice: Double? = null,
        val productId: String,
        val adjustments: List<Adjustment>,
        override val isQtyClickable: Boolean,
        override val isBopisEnabled: Boolean,
        override var isShowingOptions: Boolean,
        override val isCodeApplied: Boolean,
        val shippingNode: String?,
        override val isRestrictedItem: Boolean,
        override val isGiftCard: Boolean,
        val productFlags: List<ProductFlag>? = null,
        val vendorName: String? = null,
        val vendorId: String? = null,
        val zipCode: String? = null,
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
        val currentBrand: ProductBrand
    ) : MyBagUIProductItem(), ProductsItemsShippingNorthStar, ProductsItemsPickupNorthStar {

        // Each nullable value is preceded by a presence flag: 1 when written, 0 when null.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Parcel has no field names, so the reading side must consume every value in exactly
            // this order and with the same types; any reordering or insertion here must be
            // mirrored there.
            dest.writeString(id)
            // writeString accepts null itself, so nullable strings need no presence flag.
            dest.writeString(imageUrl)
            dest.writeSerializable(brand)
            dest.writeString(name)
            dest.writeString(skuId)
            dest.writeString(styleId)
            dest.writeString(colorName)
            dest.writeString(size)
            dest.writeInt(quantity)
            dest.writeInt(maxAllowedQuantity)
            dest.writeDouble(price)
            discountedPrice?.let { nonNullDiscountedPrice ->
                dest.writeInt(1)
                dest.writeDouble(nonNullDiscountedPrice)
            } ?: dest.writeInt(0)
            salePrice?.let { nonNullSalePrice ->
                dest.writeInt(1)
                dest.writeDouble(nonNullSalePrice)
            } ?: dest.writeInt(0)
            dest.writeString(productId)
            // Lists are written as a count followed by that many elements; an empty list writes
            // only 0.
            dest.writeInt(adjustments.size)
            adjustments.forEach { adjustment ->
                dest.writeSerializable(adjustment)
            }
            // Booleans are encoded as ints, 1 for true and 0 for false.
            dest.writeInt(if (isQtyClickable) 1 else 0)
            dest.writeInt(if (isBopisEnabled) 1 else 0)
            // isShowingOptions is mutable, so whatever value it holds at write time is what gets
            // restored.
            dest.writeInt(if (isShowingOptions) 1 else 0)
            dest.writeInt(if (isCodeApplied) 1 else 0)
            dest.writeString(shippingNode)
            dest.writeInt(if (isRestrictedItem) 1 else 0)
            dest.writeInt(if (isGiftCard) 1 else 0)
            // A null list writes 0, while an empty one writes 1 then a count of 0, so null and
            // empty stay distinct after reading.
            productFlags?.let { nonNullProductFlags ->
                dest.writeInt(1)
                dest.writeInt(nonNullProductFlags.size)
                nonNullProductFlags.forEach { productFlag ->
                    dest.writeSerializable(productFlag)
                }
            } ?: dest.writeInt(0)
            dest.writeString(vendorName)
            dest.writeString(vendorId)
            dest.writeString(zipCode)
            productImage?.let { nonNullProductImage ->
                dest.writeInt(1)
                // The nested image writes its fields inline into the same parcel, with no length
                // prefix, so it must be read back at exactly this point.
                nonNullProductImage.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            brandIcon?.let { nonNullBrandIcon ->
                dest.writeInt(1)
                dest.writeInt(nonNullBrandIcon)
            } ?: dest.writeInt(0)
            dest.writeString(quantityText)
            dest.writeString(productName)
            dest.writeString(soldAndShippedByText)
            dest.writeString(sellerText)
            dest.writeString(sizeAndColorText)
            dest.writeString(productPriceNormal)
            dest.writeString(productPriceStrikethrough)
            dest.writeString(productPriceEach)
            saving?.let { nonNullSaving ->
                dest.writeInt(1)
                nonNullSaving.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            // productTotalPrice is non-null, so it is written without a presence flag.
            productTotalPrice.writeToParcel(dest, flags)
            productNotifications?.let { nonNullProductNotifications ->
                dest.writeInt(1)
                nonNullProductNotifications.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            // Each menu option goes through writeParcelable, which also records its class so the
            // reader can pick the right creator.
            dest.writeInt(menuOptions.size)
            menuOptions.forEach { productCardMenuOption ->
                dest.writeParcelable(productCardMenuOption, flags)
            }
            dest.writeString(categoryId)
            dest.writeSerializable(currentBrand)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MyBagShippingNorthStarBagPriceCornProductCardItem> = Creator()
        }

        @Parcelize
        data class SavingBagPriceCorn(
            val savingsText: String,
            val savingsValue: Double,
            val saving: List<SavingItem>
        ) : Parcelable
    }
}
