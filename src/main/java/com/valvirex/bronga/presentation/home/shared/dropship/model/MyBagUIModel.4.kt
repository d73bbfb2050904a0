package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.utils.adapter.SpaceDecorator
import brand.ProductBrand

/**
 * Groups the UI models shown on the bag screen.
 */
interface MyBagUIModel {

    /**
     * Adds nothing to ProductsItemsGeneralNorthStar; it marks items that can appear in the pickup
     * list.
     */
    interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    /**
     * Shipping items also carry the options for their card's menu.
     */
    interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    /**
     * Keeps the class and its name through code shrinking, because the card is rebuilt by
     * reflection from its CREATOR field.
     */
    @Keep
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
        override val productImage: ProductImage?,
        override val brandIcon: Int?,
        override val productName: String,
        override val soldAndShippedByText: String?,
        override val sellerText: String?,
        override val sizeAndColorText: String?,
        override val productPriceStrikethrough: String?,
        override val productTotalPrice: ProductTotalPrice,
        override val productNotifications: ProductNotifications?,
        override val categoryId: String?,
        override val currentBrand: ProductBrand,
        override val shopSimilarSpannable: CharSequence,
        override val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) : MyBagUIModel.MyBagUIProductItem(),
        MyBagUIModel.ProductsItemsShippingNorthStar,
        MyBagUIModel.ProductsItemsPickupNorthStar {

        // Image for the card; cornerRadius is optional and is written behind a 0/1 marker.
        data class ProductImage(val url: String, val cornerRadius: Int?) : Parcelable {
            /**
             * Returns 0 because no file descriptors are written.
             */
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(url)
                // A leading 0/1 marks whether a corner radius follows
                cornerRadius?.let {
                    dest.writeInt(1)
                    dest.writeInt(it)
                } ?: dest.writeInt(0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ProductImage> = object : Parcelable.Creator<ProductImage> {
                    override fun createFromParcel(parcel: Parcel): ProductImage {
                        return ProductImage(
                            url = parcel.readString()!!,
                            cornerRadius = if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt()
                            }
                        )
                    }

                    override fun newArray(i: Int): Array<ProductImage?> {
                        return arrayOfNulls(i)
                    }
                }
            }
        }

        // Notifications shown on the card, with the decorator that spaces them in their list.
        data class ProductNotifications(
            val productNotificationItems: List<ProductNotificationItem>,
            val itemDecoration: SpaceDecorator
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Layout is the item count, then each item, then the decorator.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(productNotificationItems.size)
                productNotificationItems.forEach { productNotificationItem ->
                    dest.writeParcelable(productNotificationItem, flags)
                }
                dest.writeParcelable(itemDecoration, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ProductNotifications> = object : Parcelable.Creator<ProductNotifications> {
                    override fun createFromParcel(parcel: Parcel): ProductNotifications {
                        val productNotificationCount = parcel.readInt()
                        val productNotificationItem = mutableListOf<ProductNotificationItem>()
                        repeat(productNotificationCount) {
                            // A null item is dropped, yet the loop still runs count times so the
                            // read position stays aligned with the writer.
                            parcel.readParcelable<ProductNotificationItem>(
                                ProductNotifications::class.java.classLoader
                            )?.let {
                                productNotificationItem.add(it)
                            }
                        }
                        // Fails with an exception if the decorator was stored as null.
                        val spaceDecoration = parcel.readParcelable<SpaceDecorator>(
                            ProductNotifications::class.java.classLoader
                        )!!
                        return ProductNotifications(
                            productNotificationItems = productNotificationItem,
                            itemDecoration = spaceDecoration
                        )
                    }

                    override fun newArray(i: Int): Array<ProductNotifications?> {
                        return arrayOfNulls(i)
                    }
                }
            }
        }

        // Lists every constructor property in order, so a new property needs to be added here as
        // well.
        override fun toString(): String {
            return "MyBagOutOfStockNorthStarProductCardItem(id=$id, imageUrl=$imageUrl, brand=$brand, name=$name, skuId=$skuId, styleId=$styleId, colorName=$colorName, size=$size, quantity=$quantity, maxAllowedQuantity=$maxAllowedQuantity, price=$price, discountedPrice=$discountedPrice, salePrice=$salePrice, productId=$productId, adjustments=$adjustments, isQtyClickable=$isQtyClickable, isBopisEnabled=$isBopisEnabled, isShowingOptions=$isShowingOptions, isCodeApplied=$isCodeApplied, shippingNode=$shippingNode, isRestrictedItem=$isRestrictedItem, isGiftCard=$isGiftCard, productFlags=$productFlags, vendorName=$vendorName, vendorId=$vendorId, zipCode=$zipCode, productImage=$productImage, brandIcon=$brandIcon, productName=$productName, soldAndShippedByText=$soldAndShippedByText, sellerText=$sellerText, sizeAndColorText=$sizeAndColorText, productPriceStrikethrough=$productPriceStrikethrough, productTotalPrice=$productTotalPrice, productNotifications=$productNotifications, categoryId=$categoryId, currentBrand=$currentBrand, shopSimilarSpannable=$shopSimilarSpannable, menuOptions=$menuOptions)"
        }

        // Fields are written in constructor order, and createFromParcel reads them back in exactly
        // this order with no names or tags, so any added, removed or reordered write must be
        // mirrored there or every later field is misread.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(imageUrl)
            // Serialized, so the reader has to cast it back to ProductBrand.
            dest.writeSerializable(brand)
            dest.writeString(name)
            dest.writeString(skuId)
            dest.writeString(styleId)
            dest.writeString(colorName)
            dest.writeString(size)
            dest.writeInt(quantity)
            dest.writeInt(maxAllowedQuantity)
            dest.writeDouble(price)
            // For example, 19.99 is written as 1 then 19.99, and null is written as a single 0
            // with no Double after it.
            discountedPrice?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            salePrice?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeString(productId)
            dest.writeInt(adjustments.size)
            // Written as a count followed by each adjustment, serialized one by one.
            adjustments.forEach { dest.writeSerializable(it) }
            dest.writeInt(if (isQtyClickable) 1 else 0)
            dest.writeInt(if (isBopisEnabled) 1 else 0)
            dest.writeInt(if (isShowingOptions) 1 else 0)
            dest.writeInt(if (isCodeApplied) 1 else 0)
            dest.writeString(shippingNode)
            dest.writeInt(if (isRestrictedItem) 1 else 0)
            dest.writeInt(if (isGiftCard) 1 else 0)
            // Null writes a single 0, while an empty list writes 1 then 0, so null and empty
            // survive the round trip as different values.
            productFlags?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { productFlag -> dest.writeSerializable(productFlag) }
            } ?: dest.writeInt(0)
            dest.writeString(vendorName)
            dest.writeString(vendorId)
            dest.writeString(zipCode)
            productImage?.let {
                dest.writeInt(1)
                // Written inline rather than through writeParcelable, so no class name goes into
                // the parcel and the reader must call ProductImage.CREATOR directly.
                productImage.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            brandIcon?.let {
                dest.writeInt(1)
                dest.writeInt(it)
            } ?: dest.writeInt(0)
            dest.writeString(productName)
            dest.writeString(soldAndShippedByText)
            dest.writeString(sellerText)
            dest.writeString(sizeAndColorText)
            dest.writeString(productPriceStrikethrough)
            // Non-null, so no presence marker is written, and the reader calls
            // ProductTotalPrice.CREATOR unconditionally.
            productTotalPrice.writeToParcel(dest, flags)
            productNotifications?.let {
                dest.writeInt(1)
                productNotifications.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            dest.writeString(categoryId)
            dest.writeSerializable(currentBrand)
            // TextUtils keeps only spans that implement ParcelableSpan; any other spans on the
            // text are lost on the round trip.
            TextUtils.writeToParcel(shopSimilarSpannable, dest, flags)

            // Count first, then one writeParcelable per option; the reader relies on this count to
            // know how many to read.
            dest.writeInt(menuOptions.size)
            menuOptions.forEach { menuOption ->
                dest.writeParcelable(menuOption, flags)
            }
        }

        companion object {
            /**
             * Required as a static CREATOR field so Android can rebuild the card from a parcel.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<MyBagOutOfStockNorthStarProductCardItem> = object : Parcelable.Creator<MyBagOutOfStockNorthStarProductCardItem> {
                // Mirrors writeToParcel step for step; each nullable value is preceded by a 0/1
                // Int marker, and each list is preceded by its size.
                override fun createFromParcel(parcel: Parcel): MyBagOutOfStockNorthStarProductCardItem {
                    // Non-null String fields read a null back as "" instead of failing.
                    val id = parcel.readString().orEmpty()
                    val imageUrl = parcel.readString()
                    // The cast fails if the stored value is null or not a ProductBrand.
                    val brand = parcel.readSerializable() as ProductBrand
                    val name = parcel.readString().orEmpty()
                    val skuId = parcel.readString().orEmpty()
                    val styleId = parcel.readString()
                    val colorName = parcel.readString().orEmpty()
                    val size = parcel.readString()
                    val quantity = parcel.readInt()
                    val maxAllowedQuantity = parcel.readInt()
                    val price = parcel.readDouble()
                    val discountedPrice = if (parcel.readInt() != 0) parcel.readDouble() else null
                    val salePrice = if (parcel.readInt() != 0) parcel.readDouble() else null
                    val productId = parcel.readString().orEmpty()
                    val adjustmentCount = parcel.readInt()
                    val adjustments = mutableListOf<Adjustment>().apply {
                        repeat(adjustmentCount) {
                            add(
                                parcel.readSerializable() as Adjustment
                            )
                        }
                    }
                    // Booleans are stored as 1 or 0, and only 1 reads back as true.
                    val isQtyClickable = parcel.readInt() == 1
                    // This fifth Boolean slot holds the value written from isBopisEnabled and is
                    // passed back as isBopisEnabled.
                    val isShippingAvailable = parcel.readInt() == 1
                    val isShowingOptions = parcel.readInt() == 1
                    val isCodeApplied = parcel.readInt() == 1
                    val shippingNode = parcel.readString()
                    val isRestrictedItem = parcel.readInt() == 1
                    val isGiftCard = parcel.readInt() == 1
                    // A marker of 1 is followed by a count and that many serialized flags.
                    val flags = if (parcel.readInt() == 1) {
                        val flagsCount = parcel.readInt()
                        mutableListOf<ProductFlag>().apply {
                            repeat(flagsCount) {
                                add(
                                    parcel.readSerializable() as ProductFlag
                                )
                            }
                        }
                    } else {
                        null
                    }
                    val vendorName = parcel.readString()
                    val vendorId = parcel.readString()
                    val zipCode = parcel.readString()
                    // Reads the fields in the order ProductImage.writeToParcel wrote them, after
                    // the 0/1 marker.
                    val productImageData = if (parcel.readInt() == 1) {
                        ProductImage.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                    val brandIcon = if (parcel.readInt() == 1) {
                        parcel.readInt()
                    } else {
                        null
                    }
                    val displayProductName = parcel.readString().orEmpty()
                    val soldAndShippedByText = parcel.readString()
                    val sellerTextValue = parcel.readString()
                    val sizeAndColorTextValue = parcel.readString()
                    val productPriceStrikethroughValue = parcel.readString()
                    val productTotalPriceValue = ProductTotalPrice.CREATOR.createFromParcel(parcel)
                    val productNotificationsValue = if (parcel.readInt() == 1) {
                        ProductNotifications.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                    val categoryId = parcel.readString()
                    val currentBrand = parcel.readSerializable() as ProductBrand
                    // Restores the text written by TextUtils.writeToParcel, together with any
                    // spans that could be carried over.
                    val shopSimilarSpannableValue = TextUtils.CHAR_SEQUENCE_CREATOR
                        .createFromParcel(parcel)

                    val menuOptions = mutableListOf<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>()
                    val menuOptionsCount = parcel.readInt()
                    // A null entry is skipped but still consumes its slot, so the list can come
                    // back shorter than the count.
                    repeat(menuOptionsCount) {
                        parcel.readParcelable<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>(
                            MyBagOutOfStockNorthStarProductCardItem::class.java.classLoader
                        )?.let {
                            menuOptions.add(it)
                        }
                    }

                    return MyBagOutOfStockNorthStarProductCardItem(
                        id = id,
                        imageUrl = imageUrl,
                        brand = brand,
                        name = name,
                        skuId = skuId,
                        styleId = styleId,
                        colorName = colorName,
                        size = size,
                        quantity = quantity,
                        maxAllowedQuantity = maxAllowedQuantity,
                        price = price,
                        discountedPrice = discountedPrice,
                        salePrice = salePrice,
                        productId = productId,
                        adjustments = adjustments,
                        isQtyClickable = isQtyClickable,
                        isBopisEnabled = isShippingAvailable,
                        isShowingOptions = isShowingOptions,
                        isCodeApplied = isCodeApplied,
                        shippingNode = shippingNode,
                        isRestrictedItem = isRestrictedItem,
                        isGiftCard = isGiftCard,
                        productFlags = flags,
                        vendorName = vendorName,
                        vendorId = vendorId,
                        zipCode = zipCode,
                        productImage = productImageData,
                        brandIcon = brandIcon,
                        productName = displayProductName,
                        soldAndShippedByText = soldAndShippedByText,
                        sellerText = sellerTextValue,
                        sizeAndColorText = sizeAndColorTextValue,
                        productPriceStrikethrough = productPriceStrikethroughValue,
                        productTotalPrice = productTotalPriceValue,
                        productNotifications = productNotificationsValue,
                        categoryId = categoryId,
                        currentBrand = currentBrand,
                        shopSimilarSpannable = shopSimilarSpannableValue,
                        menuOptions = menuOptions
                    )
                }

                override fun newArray(size: Int): Array<MyBagOutOfStockNorthStarProductCardItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Combines every constructor property in declaration order with the usual 31 multiplier;
        // nullable ones contribute 0 when null. Equality still comes from the data class, so any
        // property added to the constructor must also be added here to keep equal objects hashing
        // alike.
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (imageUrl?.hashCode() ?: 0)
            result = 31 * result + brand.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + skuId.hashCode()
            result = 31 * result + (styleId?.hashCode() ?: 0)
            result = 31 * result + colorName.hashCode()
            result = 31 * result + (size?.hashCode() ?: 0)
            result = 31 * result + quantity.hashCode()
            result = 31 * result + maxAllowedQuantity.hashCode()
            result = 31 * result + price.hashCode()
            result = 31 * result + (discountedPrice?.hashCode() ?: 0)
            result = 31 * result + (salePrice?.hashCode() ?: 0)
            result = 31 * result + productId.hashCode()
            result = 31 * result + adjustments.hashCode()
            result = 31 * result + isQtyClickable.hashCode()
            result = 31 * result + isBopisEnabled.hashCode()
            // isShowingOptions is a var, so toggling it changes the hash; an item already stored
            // in a hash-based collection will not be found again after that change.
            result = 31 * result + isShowingOptions.hashCode()
            result = 31 * result + isCodeApplied.hashCode()
            result = 31 * result + (shippingNode?.hashCode() ?: 0)
            result = 31 * result + isRestrictedItem.hashCode()
            result = 31 * result + isGiftCard.hashCode()
            result = 31 * result + (productFlags?.hashCode() ?: 0)
            result = 31 * result + (vendorName?.hashCode() ?: 0)
            result = 31 * result + (vendorId?.hashCode() ?: 0)
            result = 31 * result + (zipCode?.hashCode() ?: 0)
            result = 31 * result + (productImage?.hashCode() ?: 0)
            result = 31 * result + (brandIcon?.hashCode() ?: 0)
            result = 31 * result + productName.hashCode()
            result = 31 * result + (soldAndShippedByText?.hashCode() ?: 0)
            result = 31 * result + (sellerText?.hashCode() ?: 0)
            result = 31 * result + (sizeAndColorText?.hashCode() ?: 0)
            result = 31 * result + (productPriceStrikethrough?.hashCode() ?: 0)
            result = 31 * result + productTotalPrice.hashCode()
            result = 31 * result + (productNotifications?.hashCode() ?: 0)
            result = 31 * result + (categoryId?.hashCode() ?: 0)
            result = 31 * result + currentBrand.hashCode()
            result = 31 * result + shopSimilarSpannable.hashCode()
            result = 31 * result + menuOptions.hashCode()
            return result
        }
    }
}
