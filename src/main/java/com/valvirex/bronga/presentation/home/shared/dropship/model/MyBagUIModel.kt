/*
 * Defines the data objects a bag screen renders: total summaries, section headers, product cards
 * grouped by shipping or pickup, rewards, promos, errors and the overall screen state. All of them
 * implement MyBagUIModel, so one list and one exhaustive `when` can hold and dispatch every row.
 * The three product-card classes share MyBagUIProductItem's fields and implement both NorthStar
 * item interfaces, so any card can sit in a shipping group or a pickup group. Two card types get
 * their Parcel code from @Parcelize. The out-of-stock card writes its Parcel by hand, so its
 * CREATOR must read every field back in exactly the order writeToParcel wrote it.
 */
package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.widget.ArrayAdapter
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import brand.ProductBrand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.buy.model.ProductFlag
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.bronga.presentation.utils.adapter.SpaceDecorator
import kotlinx.parcelize.Parcelize
import pointsredeem.RedeemItem
import rewards.RewardsItemModel

/**
 * Sealed root of every row model here. Subtypes can only be declared in this module and package,
 * so a `when` over it can be exhaustive without an else branch. AddOnItem at the end of the file
 * is not part of it.
 */
sealed interface MyBagUIModel {
    /**
     * Numeric amounts shared by every total variant. Each variant also carries its own
     * preformatted strings, and nothing here checks that those strings agree with the Doubles.
     */
    sealed class MyBagUITotal : MyBagUIModel {
        abstract val subtotal: Double
        abstract val savings: Double
        /**
         * Defaults to null. MyBagUIGuestTotal and MyBagUIShopperTotal never override it, so they
         * always report no shipping cost.
         */
        open val shippingCost: Double? = null
        abstract val estimatedTotal: Double
        abstract val estimatedTotalCount: Int
        /**
         * Defaults to hiding the Afterpay copy. Only the variants that take afterpayCopyState as a
         * constructor argument can show it.
         */
        open val afterpayCopyState: AfterpayCopyState = AfterpayCopyState.HideAfterpayCopy
    }

    /**
     * Prices arrive as already formatted, nullable strings rather than numbers. styleId defaults
     * to null when not given.
     */
    @Keep
    data class FavoritePropertiesWishlist(
        val productId: String,
        val isFavorite: Boolean,
        val productName: String,
        val imageUrl: String?,
        val originalPrice: String?,
        val discountedPrice: String?,
        val productBrand: ProductBrand,
        val outOfStock: Boolean,
        val styleId: String? = null
    ) : MyBagUIModel

    /**
     * Holds the raw Doubles from MyBagUITotal together with display strings such as itemTotal and
     * totalCost. The caller has to fill both consistently, because nothing derives one from the
     * other.
     */
    @Keep
    data class MyBagEnhancementsUITotal(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double? = null,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String? = null,
        val rewardsValue: String? = null,
        val shippingDescription: String? = null,
        val shippingCostValue: String? = null,
        val shippingGetItByDateDescription: String,
        val totalCost: String
    ) : MyBagUITotal()

    /**
     * orderCount is a display string, not a number, so it is shown as given.
     */
    @Keep
    data class MyBagEnhancementsUIDropshipOnlySection(
        val orderCount: String
    ) : MyBagUIModel

    /**
     * One order group with its own product list and formatted subtotal and total. costProjectionUI
     * is always present, while pickUpInfoUI may be null.
     */
    @Keep
    data class MyBagEnhancementsUIOrder(
        val subtotal: String,
        val orderNumber: String,
        val brand: BagBrand,
        val productList: List<MyBagProductDataUI>,
        val total: String,
        val isDirectShipping: Boolean,
        val costProjectionUI: CostProjectionUI,
        val pickUpInfoUI: PickUpInfoUI?
    ) : MyBagUIModel

    /**
     * itemCountText defaults to null, so a header can be built from its title alone.
     */
    data class MyBagNorthStarHeaderItem(
        val header: String,
        val itemCountText: String? = null,
    ) : MyBagUIModel

    /**
     * Both values are display strings passed through unchanged.
     */
    data class MyBagNorthStarHeaderSavingsSections(
        val textBagCounts: String,
        val textSavings: String,
    ) : MyBagUIModel

    /**
     * Groups out-of-stock cards under one header. The list may be empty, since the class does not
     * check its size.
     */
    data class MyBagNorthStarOutOfStockItem(
        val header: String,
        val items: List<MyBagOutOfStockNorthStarProductCardItem>,
    ) : MyBagUIModel

    /**
     * Shared view of a shipping group. Both the regular and the price-breakdown shipping groups
     * expose items through ProductsItemsShippingNorthStar, so code reading a group doesn't need to
     * know which card class it holds. An overriding class may narrow items to a more specific list
     * type because Kotlin's List is covariant.
     */
    sealed interface NorthStarContentProducts {
        val shippingHeader: CharSequence
        val items: List<ProductsItemsShippingNorthStar>
    }

    /**
     * Shared view of a pickup group. Its shippingNode getter looks only at the first item, so an
     * empty items list yields null, and the other items' nodes are never checked.
     */
    sealed interface NorthStarContentPickupProducts {
        val storeBrand: String
        val storeName: CharSequence
        val message: String
        val items: List<ProductsItemsPickupNorthStar>
        /** The store the group's lines are picked up at (all lines of a group share it). */
        val shippingNode: String? get() = items.firstOrNull()?.shippingNode
    }

    /**
     * Shipping group holding regular cards. Its List of MyBagShippingNorthStarProductCardItem
     * satisfies the interface's List of ProductsItemsShippingNorthStar.
     */
    data class MyBagNorthStarShippingItem(
        override val shippingHeader: CharSequence,
        override val items: List<MyBagShippingNorthStarProductCardItem>,
    ) : MyBagUIModel, NorthStarContentProducts

    /**
     * Pickup group typed with the interface itself. It can therefore hold any card class that
     * implements ProductsItemsPickupNorthStar, and all three card classes in this file do.
     */
    data class MyBagNorthStarPickupItem(
        override val storeBrand: String,
        override val storeName: CharSequence,
        override val message: String,
        override val items: List<ProductsItemsPickupNorthStar>,
    ) : MyBagUIModel, NorthStarContentPickupProducts

    /**
     * Shipping group whose cards carry the itemized SavingBagPriceCorn breakdown instead of a
     * single Saving.
     */
    data class MyBagNorthStarBagPriceCornItem(
        override val shippingHeader: CharSequence,
        override val items: List<MyBagShippingNorthStarBagPriceCornProductCardItem>,
    ) : MyBagUIModel, NorthStarContentProducts

    /**
     * Pickup counterpart of MyBagNorthStarBagPriceCornItem. It reuses the shipping card class,
     * which is allowed because that class also implements ProductsItemsPickupNorthStar.
     */
    data class MyBagNorthStarPickupBagPriceCornItem(
        override val storeBrand: String,
        override val storeName: CharSequence,
        override val message: String,
        override val items: List<MyBagShippingNorthStarBagPriceCornProductCardItem>,
    ) : MyBagUIModel, NorthStarContentPickupProducts

    /**
     * Read-only fields common to every product card. All three card data classes implement it
     * through both sub-interfaces. It declares isShowingOptions as a val, while MyBagUIProductItem
     * declares it as a var; the cards' `override var` satisfies both.
     */
    sealed interface ProductsItemsGeneralNorthStar : MyBagUIModel {
        /**
         * Nullable, so "no flags list" and "an empty list" are different states. The out-of-stock
         * card's Parcel code keeps that difference with a 0/1 marker.
         */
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
        /**
         * price is always present. discountedPrice and salePrice are optional and are written to
         * the out-of-stock Parcel behind their own presence markers.
         */
        val price: Double
        val discountedPrice: Double?
        val salePrice: Double?
        val productId: String
        /**
         * Domain adjustments attached to the line. The out-of-stock card writes each one with
         * writeSerializable, so Adjustment has to be Serializable.
         */
        val adjustments: List<Adjustment>
        val isQtyClickable: Boolean
        val isBopisEnabled: Boolean
        val isShowingOptions: Boolean
        val isCodeApplied: Boolean
        val isRestrictedItem: Boolean
        val isGiftCard: Boolean
        /**
         * Carried alongside quantity, but no model here checks that quantity stays within it.
         */
        val maxAllowedQuantity: Int
    }

    /**
     * Adds the card's menu options. Every card class implements this interface, so every card has
     * menuOptions, even when it is placed in a pickup group.
     */
    sealed interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    /**
     * Marker interface with no extra members. Membership only decides which cards a pickup group
     * can hold.
     */
    sealed interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    /**
     * Abstract Parcelable base for the card data classes. isShowingOptions is a var, so it can be
     * flipped on an existing card. It is a constructor property of each card, so it takes part in
     * equals and hashCode; flipping it on a card already stored in a hashed set or map leaves that
     * card filed under its old hash.
     */
    @Keep
    sealed class MyBagUIProductItem : MyBagUIModel, Parcelable {
        //item identification attributes
        abstract val id: String
        abstract val productId: String
        abstract val shippingNode: String?
        abstract val brand: ProductBrand
        abstract val vendorId: String?
        abstract val vendorName: String?
        abstract val skuId: String
        abstract val styleId: String?
        abstract val name: String
        abstract val colorName: String

        //pricing
        abstract val price: Double
        abstract val salePrice: Double?
        abstract val discountedPrice: Double?

        //delivery & availability
        abstract val zipCode: String?
        abstract val isRestrictedItem: Boolean

        //cart interaction
        abstract val size: String?
        abstract val maxAllowedQuantity: Int
        abstract val quantity: Int
        abstract val imageUrl: String?

        //UI state
        abstract val isQtyClickable: Boolean
        abstract val adjustments: List<Adjustment>
        abstract val productFlags: List<ProductFlag>?
        abstract var isShowingOptions: Boolean
        abstract val isGiftCard: Boolean
        abstract val isCodeApplied: Boolean
        abstract val isBopisEnabled: Boolean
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
    ) :
        MyBagUIProductItem(),
        ProductsItemsShippingNorthStar,
        ProductsItemsPickupNorthStar {

        // Image settings with an optional corner radius and overlay. The price-breakdown card
        // reuses this class. The out-of-stock card declares its own class with the same fields and
        // hand-written Parcel code.
        @Parcelize
        data class ProductImage(
            val url: String,
            val cornerRadius: Int? = null,
            val overlay: Int? = null
        ) : Parcelable

        // savingsText is always present, while the detail string is optional.
        @Parcelize
        data class Saving(
            val savingsText: String,
            val savingDetailsHtml: String?
        ) : Parcelable

        // Pairs the formatted total with an Int color. The color value is passed through as given.
        @Parcelize
        data class ProductTotalPrice(
            val formattedPrice: String,
            val color: Int
        ) : Parcelable

        // Under @Parcelize both property types must be parcelable. The hand-written twin below
        // writes both with writeParcelable, which also requires ProductNotificationItem and
        // SpaceDecorator to implement Parcelable.
        @Parcelize
        data class ProductNotifications(
            val productNotificationItems: List<ProductNotificationItem>,
            val itemDecoration: SpaceDecorator
        ) : Parcelable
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

        // Itemized savings for the price-breakdown card: a display headline, a numeric total and
        // one SavingItem per saving line. An empty list is accepted.
        @Parcelize
        data class SavingBagPriceCorn(
            val savingsText: String,
            val savingsValue: Double,
            val saving: List<SavingItem>
        ) : Parcelable
    }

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
    ) : MyBagUIModel.MyBagUIProductItem(),
        MyBagUIModel.ProductsItemsShippingNorthStar,
        MyBagUIModel.ProductsItemsPickupNorthStar {

        // Separate class from MyBagShippingNorthStarProductCardItem.ProductTotalPrice, even though
        // the fields match. Its wire format is the string and then the int, with no presence
        // marker, because formattedPrice is non-null.
        data class ProductTotalPrice(
            val formattedPrice: String,
            val color: Int
        ) : Parcelable {
            /**
             * Returns 0 because nothing here writes file descriptors.
             */
            override fun describeContents() = 0

            /**
             * The secondary constructor at the bottom of the class reads back in this same order:
             * string, then int.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(formattedPrice)
                dest.writeInt(color)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ProductTotalPrice> {
                    override fun createFromParcel(parcel: Parcel): ProductTotalPrice {
                        return ProductTotalPrice(parcel)
                    }

                    override fun newArray(size: Int): Array<ProductTotalPrice?> {
                        return arrayOfNulls(size)
                    }
                }
            }
            /**
             * readString()!! never fails for data written by writeToParcel above, which always
             * writes a non-null string. A Parcel that is out of step would throw here.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        // Image for the card; cornerRadius and overlay are optional, each written behind a 0/1 marker.
        data class ProductImage(val url: String, val cornerRadius: Int? = null, val overlay: Int? = null) : Parcelable {
            /**
             * Returns 0 because the image holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Example layout: url "a", cornerRadius 8 and overlay null are written as "a", 1, 8,
             * 0, which makes four entries. With both optional values null it is "a", 0, 0.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(url)
                // A leading 0/1 marks whether a corner radius follows
                cornerRadius?.let {
                    dest.writeInt(1)
                    dest.writeInt(it)
                } ?: dest.writeInt(0)
                // Uses the same marker scheme as cornerRadius, so each optional value costs one
                // int when absent and two when present.
                overlay?.let {
                    dest.writeInt(1)
                    dest.writeInt(it)
                } ?: dest.writeInt(0)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ProductImage> = object : Parcelable.Creator<ProductImage> {
                    // Kotlin evaluates named arguments in the order they are written at the call
                    // site, so url, cornerRadius and overlay are read in write order. Reordering
                    // these arguments would shift every later read.
                    override fun createFromParcel(parcel: Parcel): ProductImage {
                        return ProductImage(
                            url = parcel.readString()!!,
                            cornerRadius = if (parcel.readInt() == 0) {
                                null
                            } else {
                                parcel.readInt()
                            },
                            overlay = if (parcel.readInt() == 0) {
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

        // Wire format: item count, then each item through writeParcelable, then the decorator.
        // Each writeParcelable entry includes the class name, so the reader needs a class loader
        // that can resolve it.
        data class ProductNotifications(
            val productNotificationItems: List<ProductNotificationItem>,
            val itemDecoration: SpaceDecorator
        ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The count comes first so the reader knows how many item reads to make before the
                // decorator.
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
                        // The loop runs exactly count times, keeping the Parcel position in step.
                        // A null read is skipped rather than added, so the restored list can be
                        // shorter than the count.
                        val productNotificationCount = parcel.readInt()
                        val productNotificationItem = mutableListOf<ProductNotificationItem>()
                        repeat(productNotificationCount) {
                            // Uses this class's loader to resolve the item class named in each
                            // entry.
                            parcel.readParcelable<ProductNotificationItem>(
                                ProductNotifications::class.java.classLoader
                            )?.let {
                                productNotificationItem.add(it)
                            }
                        }
                        // The writer always writes a decorator, so a null here means the Parcel is
                        // out of step. The `!!` then throws instead of building a notification
                        // block without spacing.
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

        // Lists every constructor property in declaration order, in the same `Name(prop=value,
        // ...)` shape a data class generates.
        override fun toString(): String {
            return "MyBagOutOfStockNorthStarProductCardItem(id=$id, imageUrl=$imageUrl, brand=$brand, name=$name, skuId=$skuId, styleId=$styleId, colorName=$colorName, size=$size, quantity=$quantity, maxAllowedQuantity=$maxAllowedQuantity, price=$price, discountedPrice=$discountedPrice, salePrice=$salePrice, productId=$productId, adjustments=$adjustments, isQtyClickable=$isQtyClickable, isBopisEnabled=$isBopisEnabled, isShowingOptions=$isShowingOptions, isCodeApplied=$isCodeApplied, shippingNode=$shippingNode, isRestrictedItem=$isRestrictedItem, isGiftCard=$isGiftCard, productFlags=$productFlags, vendorName=$vendorName, vendorId=$vendorId, zipCode=$zipCode, productImage=$productImage, brandIcon=$brandIcon, productName=$productName, soldAndShippedByText=$soldAndShippedByText, sellerText=$sellerText, sizeAndColorText=$sizeAndColorText, productPriceStrikethrough=$productPriceStrikethrough, productTotalPrice=$productTotalPrice, productNotifications=$productNotifications, categoryId=$categoryId, currentBrand=$currentBrand, shopSimilarSpannable=$shopSimilarSpannable, menuOptions=$menuOptions)"
        }

        // Write order is the wire contract with CREATOR.createFromParcel. Nullable strings go
        // through writeString, which encodes null itself and needs no marker. Nullable numbers and
        // objects get a 1/0 marker, booleans become 1 or 0, and lists are written as a count
        // followed by their items.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(imageUrl)
            // Written with writeSerializable and read back with a cast, so ProductBrand has to be
            // Serializable.
            dest.writeSerializable(brand)
            dest.writeString(name)
            dest.writeString(skuId)
            dest.writeString(styleId)
            dest.writeString(colorName)
            dest.writeString(size)
            dest.writeInt(quantity)
            dest.writeInt(maxAllowedQuantity)
            dest.writeDouble(price)
            // Example: 19.99 is written as 1 then 19.99, and null as a lone 0. The reader checks
            // the marker before deciding whether to read a double.
            discountedPrice?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            salePrice?.let {
                dest.writeInt(1)
                dest.writeDouble(it)
            } ?: dest.writeInt(0)
            dest.writeString(productId)
            // The count lets the reader call readSerializable exactly that many times.
            dest.writeInt(adjustments.size)
            adjustments.forEach { dest.writeSerializable(it) }
            // Six booleans follow in a fixed order, with shippingNode between the fourth and the
            // fifth. The reader has to take them in the same slots.
            dest.writeInt(if (isQtyClickable) 1 else 0)
            dest.writeInt(if (isBopisEnabled) 1 else 0)
            dest.writeInt(if (isShowingOptions) 1 else 0)
            dest.writeInt(if (isCodeApplied) 1 else 0)
            dest.writeString(shippingNode)
            dest.writeInt(if (isRestrictedItem) 1 else 0)
            dest.writeInt(if (isGiftCard) 1 else 0)
            // Keeps null separate from empty: null is written as 0, an empty list as 1 then 0, and
            // two flags as 1, 2, flag, flag.
            productFlags?.let {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { productFlag -> dest.writeSerializable(productFlag) }
            } ?: dest.writeInt(0)
            dest.writeString(vendorName)
            dest.writeString(vendorId)
            dest.writeString(zipCode)
            // Calls the image's own writeToParcel inline instead of writeParcelable, so no class
            // name is written. The reader must call ProductImage.CREATOR directly, which it does.
            productImage?.let {
                dest.writeInt(1)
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
            // Non-null, so it is written with no marker. The reader calls
            // ProductTotalPrice.CREATOR unconditionally.
            productTotalPrice.writeToParcel(dest, flags)
            // Uses the same inline, marker-guarded scheme as productImage.
            productNotifications?.let {
                dest.writeInt(1)
                productNotifications.writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
            dest.writeString(categoryId)
            dest.writeSerializable(currentBrand)
            // TextUtils.writeToParcel keeps the span data it knows how to write instead of
            // flattening the text to a String. TextUtils.CHAR_SEQUENCE_CREATOR reads it back.
            TextUtils.writeToParcel(shopSimilarSpannable, dest, flags)

            // Last block: a count, then each option through writeParcelable, so the option type
            // must be Parcelable.
            dest.writeInt(menuOptions.size)
            menuOptions.forEach { menuOption ->
                dest.writeParcelable(menuOption, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MyBagOutOfStockNorthStarProductCardItem> = object : Parcelable.Creator<MyBagOutOfStockNorthStarProductCardItem> {
                // Reads fields strictly in the order writeToParcel wrote them. Each local holds
                // one slot, and the constructor call at the end assigns them by name.
                override fun createFromParcel(parcel: Parcel): MyBagOutOfStockNorthStarProductCardItem {
                    // orEmpty turns a null read into "" for the non-null string properties. This
                    // differs from ProductTotalPrice, which throws on a null string.
                    val id = parcel.readString().orEmpty()
                    val imageUrl = parcel.readString()
                    // The cast fails if the entry read back is not a ProductBrand.
                    val brand = parcel.readSerializable() as ProductBrand
                    val name = parcel.readString().orEmpty()
                    val skuId = parcel.readString().orEmpty()
                    val styleId = parcel.readString()
                    val colorName = parcel.readString().orEmpty()
                    val size = parcel.readString()
                    val quantity = parcel.readInt()
                    val maxAllowedQuantity = parcel.readInt()
                    val price = parcel.readDouble()
                    // Checks the marker with != 0 where later reads use == 1. With a writer that
                    // only emits 0 or 1 both tests agree.
                    val discountedPrice = if (parcel.readInt() != 0) parcel.readDouble() else null
                    val salePrice = if (parcel.readInt() != 0) parcel.readDouble() else null
                    val productId = parcel.readString().orEmpty()
                    // Reads the count first, then exactly that many Serializable entries.
                    val adjustmentCount = parcel.readInt()
                    val adjustments = mutableListOf<Adjustment>().apply {
                        repeat(adjustmentCount) {
                            add(
                                parcel.readSerializable() as Adjustment
                            )
                        }
                    }
                    val isQtyClickable = parcel.readInt() == 1
                    // This slot holds the value written from isBopisEnabled, and it is passed back
                    // as isBopisEnabled. Only the local's name differs.
                    val isShippingAvailable = parcel.readInt() == 1
                    val isShowingOptions = parcel.readInt() == 1
                    val isCodeApplied = parcel.readInt() == 1
                    val shippingNode = parcel.readString()
                    val isRestrictedItem = parcel.readInt() == 1
                    val isGiftCard = parcel.readInt() == 1
                    // Despite the name, this local holds the product flags list, not Parcel write
                    // flags. Marker 0 restores null and marker 1 restores a list, possibly empty.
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
                    // Reads the inline image body through ProductImage.CREATOR, matching the
                    // inline write that has no class name.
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
                    // Local name for the productName slot, read as "" if null.
                    val displayProductName = parcel.readString().orEmpty()
                    val soldAndShippedByText = parcel.readString()
                    val sellerTextValue = parcel.readString()
                    val sizeAndColorTextValue = parcel.readString()
                    val productPriceStrikethroughValue = parcel.readString()
                    // Read with no marker because the writer always writes this block.
                    val productTotalPriceValue = ProductTotalPrice.CREATOR.createFromParcel(parcel)
                    val productNotificationsValue = if (parcel.readInt() == 1) {
                        ProductNotifications.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                    val categoryId = parcel.readString()
                    val currentBrand = parcel.readSerializable() as ProductBrand
                    // Restores the spannable written by TextUtils.writeToParcel, including
                    // whatever spans that method wrote.
                    val shopSimilarSpannableValue = TextUtils.CHAR_SEQUENCE_CREATOR
                        .createFromParcel(parcel)

                    // Mirrors the count-then-items write. Null options are dropped, but the loop
                    // still performs count reads so the position stays aligned.
                    val menuOptions = mutableListOf<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>()
                    val menuOptionsCount = parcel.readInt()
                    repeat(menuOptionsCount) {
                        parcel.readParcelable<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>(
                            MyBagOutOfStockNorthStarProductCardItem::class.java.classLoader
                        )?.let {
                            menuOptions.add(it)
                        }
                    }

                    // Assigns each read value to its property by name. The positional reads above
                    // already fixed which value came from which slot.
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

                // Returns an empty array of the requested size, as the Parcelable.Creator contract
                // asks.
                override fun newArray(size: Int): Array<MyBagOutOfStockNorthStarProductCardItem?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Folds every constructor property in declaration order using result = 31 * result + hash,
        // with null counting as 0. Example: an id hash of 1 and a null imageUrl give 31 * 1 + 0 =
        // 31 before brand is added. It covers the same properties the generated equals compares,
        // so equal cards hash equally.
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

        // Returns 0 because no file descriptors are written.
        override fun describeContents() = 0
    }

    /**
     * cornerRadiusButton defaults to null when the caller gives no radius.
     */
    @Keep
    data class MyBagPotentialRewardsItem(
        val potentialPointsCopy: String,
        val brand: ProductBrand,
        val cornerRadiusButton: Int? = null
    ) : MyBagUIModel

    /**
     * Quantities are preformatted strings. promoCodes keeps the raw Adjustment objects, while the
     * promo and bonus cash lists use PromoRewardsModel.
     */
    data class MyBagPromosAndBonusCashItem(
        val appliedPromos: List<PromoRewardsModel>,
        val appliedPromosQuantity: String,
        val availableBonusCash: List<PromoRewardsModel>,
        val totalSavingsQuantity: String,
        val isEnterPromoButtonUnderlined: Boolean,
        val promoCodes: List<Adjustment>,
        val longestProductBonusCashName: String?,
        val isThereProductBonusCashImage: Boolean
    ) : MyBagUIModel

    /**
     * Wraps one rewards row together with an extra message, exposing the wrapped row through
     * rewardsStateItem.
     */
    @Keep
    data class MyBagRewardsTenderShiftItem(
        override val rewardsStateItem: MyBagRewardsItem,
        val tenderShiftMessage: CharSequence
    ) : MyBagUIModel, RewardsItemModel.RewardsTenderShiftModel

    /**
     * icon is a raw Int passed through unchanged.
     */
    @Keep
    data class MyBagScarcityBannerMessageItem(val text: String, val icon: Int) : MyBagUIModel

    /**
     * Two rewards states, inactive and active. Both also implement the external rewards interfaces
     * named in their declarations.
     */
    sealed class MyBagRewardsItem : MyBagUIModel, RewardsItemModel {

        /**
         * Inactive state. arePointsApplied is its own property here, while the active state
         * overrides it from its interface.
         */
        @Keep
        data class MyBagRewardsInactiveItem (
            val pointsTotalActive: Int,
            override val remainingBalancePoints: CharSequence,
            override val isRedeemSelectorEnabled: Boolean,
            val arePointsApplied: Boolean,
            override val selectedItemLabel: CharSequence,
            override val backgroundSelector: Int,
            override val rewardsCheckboxDrawable: Drawable?
        ) : MyBagRewardsItem(), RewardsItemModel.RewardsInactiveModel

        /**
         * Active state. It holds a live ArrayAdapter and a Drawable, so copy() shares those
         * instances rather than duplicating them. The dialog title, button labels and item layout
         * default to fixed resource ids unless the caller passes others.
         */
        @Keep
        data class MyBagRewardsActiveItem(
            val pointsTotalActive: Int,
            override val remainingBalancePoints: CharSequence,
            val amountsAdapter: ArrayAdapter<PointsConversionItem>,
            override val isRedeemSelectorEnabled: Boolean,
            override val arePointsApplied: Boolean,
            override val preselection: PointsConversionItem,
            override val selectedItemLabel: CharSequence,
            val redeemingPointsText : String,
            @StringRes val rewardsRedeemRes : Int,
            override val amountsList: List<PointsConversionItem>,
            @StringRes override val titleDialog: Int = R.string.rewards_apply_expired_dialog_title,
            @StringRes override val positiveButtonDialog: Int = R.string.positive_label,
            @StringRes override val negativeButtonDialog: Int = R.string.negative_label,
            @LayoutRes override val itemPointLayout: Int = R.layout.item_simple_text,
            @DrawableRes override val backgroundSelector: Int,
            val brand: ProductBrand,
            override val rewardsCheckboxDrawable: Drawable?
        ) : MyBagRewardsItem(), RedeemItem.RedeemSelector
    }

    /**
     * Title plus a list of recommendation content models.
     */
    @Keep
    data class MyBagUIBelnolixRecommendationsItem constructor(
        val boxTitle: String,
        val recommendationUIModelList: List<BagRecommendationUIModel.BagRecommendationContentsUIModel>
    ) : MyBagUIModel

    /**
     * Same fields as MyBagUITotalWithSavingsBreakdown plus tenderShiftMessage. Being separate
     * classes, the two are never equal even with identical values.
     */
    @Keep
    data class MyBagTenderShiftUITotalWithSavingsBreakdown constructor(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double? = null,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String? = null,
        val discountPricing: String? = null,
        val promosDescription: String? = null,
        val promosValue: String? = null,
        val rewardsValue: String? = null,
        val shippingDescription: String? = null,
        val shippingCostValue: String? = null,
        val shippingGetItByDateDescription: String,
        val totalCost: String,
        val tenderShiftMessage: CharSequence
    ) :
        MyBagUITotal()

    /**
     * Every field is passed through as given, including offerDetailsVisibility and backgroundCTA
     * as raw Ints.
     */
    @Keep
    data class MyBagUISavingsCalculatorItem(
        val promotionDescription: CharSequence,
        val cardImg: Int,
        val total: String,
        val savings: String,
        val discount: String?,
        val savingsNumber: String?,
        val totalWithCard: String?,
        val isPreApproved: Boolean,
        val offerDetailsText: CharSequence,
        val backgroundCTA: Int,
        val offerDetailsVisibility: Int
    ) : MyBagUIModel

    /**
     * Takes only the four required amounts. shippingCost and afterpayCopyState fall back to the
     * base defaults of null and hidden.
     */
    @Keep
    data class MyBagUIGuestTotal(
        override val subtotal: Double,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val savings: Double
    ) : MyBagUITotal()

    /**
     * Same shape as MyBagUIGuestTotal. Data class equality also compares the class, so a guest
     * total and a shopper total with equal amounts are not equal.
     */
    @Keep
    data class MyBagUIShopperTotal(
        override val subtotal: Double,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val savings: Double
    ) : MyBagUITotal()

    // <editor-fold desc="Model with Savings Breakdown">
    @Keep
    data class MyBagUITotalWithSavingsBreakdown(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double? = null,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String? = null,
        val discountPricing: String? = null,
        val promosDescription: String? = null,
        val promosValue: String? = null,
        val rewardsValue: String? = null,
        val shippingDescription: String? = null,
        val shippingCostValue: String? = null,
        val shippingGetItByDateDescription: String,
        val totalCost: String
    ) : MyBagUITotal()

    /**
     * Screen header with tab labels, the selected Mode and a favorites entry.
     */
    data class Header(
        val title: String,
        val shippingTab: String,
        val pickUpTab: String,
        val mode: Mode,
        val favorite: Favorite
    ) : MyBagUIModel {

        /**
         * onClick is a lambda, and lambdas compare by reference. Two Favorite or Header values
         * built with different lambda instances are unequal even when every other field matches.
         */
        data class Favorite(
            val isEnabled: Boolean,
            val count: Int,
            val onClick: () -> Unit
        )

        /**
         * Mode has exactly these two values.
         */
        enum class Mode {
            SHIPPING,
            PICK_UP
        }
    }

    /**
     * Checkout action, either Shipping or PickUp, each with its own title.
     */
    sealed interface Checkout : MyBagUIModel {
        data class Shipping(val title: String) : Checkout
        data class PickUp(val title: String) : Checkout
    }

    /**
     * Both the value and its color arrive as strings.
     */
    data class TotalDollarPercentageOff(val value: String, val color: String) : MyBagUIModel

    /**
     * Pairs a MyBagUITotal with a subtitle that each variant builds in its own way.
     */
    sealed interface Summary : MyBagUIModel {
        val total: MyBagUITotal
        fun getSubTitle(): String

        data class Shipping(
            override val total: MyBagUITotal,
            val orderSubTotal: String? = null
        ) : Summary {
            /**
             * Prefixes the string with a literal dollar sign: orderSubTotal "12.50" gives
             * "$12.50", and null gives "".
             */
            override fun getSubTitle() = orderSubTotal?.let { "$$it" } ?: ""
        }

        data class PickUp(override val total: MyBagUITotal) : Summary {
            /**
             * Always empty, so pickup summaries never show a subtitle.
             */
            override fun getSubTitle() = ""
        }
    }

    /**
     * Unlike the other total variants, it has taxDescription and promotion fields but no get-it-by
     * date.
     */
    @Keep
    data class MyBagDefaultUITotal(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double? = null,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String? = null,
        val promotion: String? = null,
        val promotionValue: String? = null,
        val shippingDescription: String? = null,
        val shippingCostValue: String? = null,
        val taxDescription: String,
        val totalCost: String
    ) : MyBagUITotal()

    /**
     * Like MyBagEnhancementsUITotal but with a required tenderShiftMessage. As a CharSequence,
     * that message can carry spans.
     */
    @Keep
    data class MyBagTenderShiftUITotal(
        override val subtotal: Double,
        override val savings: Double,
        override val shippingCost: Double? = null,
        override val estimatedTotal: Double,
        override val estimatedTotalCount: Int,
        override val afterpayCopyState: AfterpayCopyState,
        val itemTotalDescription: String,
        val itemTotal: String,
        val savingsValue: String? = null,
        val rewardsValue: String? = null,
        val shippingDescription: String? = null,
        val shippingCostValue: String? = null,
        val shippingGetItByDateDescription: String,
        val totalCost: String,
        val tenderShiftMessage: CharSequence
    ) : MyBagUITotal()

    /**
     * Screen-level state combining the Checkout action, the Summary totals and the flags for
     * checkout availability, loading and the total cell.
     */
    data class MyBagUIState(
        val checkout: Checkout,
        val checkoutEnabled: Boolean,
        val total: Summary,
        val showCheckoutLoading: Boolean,
        val showTotalCell: Boolean,
        val versionName: String,
    ) : MyBagUIModel

    /**
     * Shows one disclaimer string.
     */
    data class ShippingDisclaimer(val copy: String) : MyBagUIModel
    /**
     * icon is a String here, unlike the Int icons used elsewhere in this file.
     */
    data class PickUpInformation(
        val icon: String,
        val mainCopy: String,
        val additionalCopy: String
    ) : MyBagUIModel

    /**
     * resetPromoButton defaults to null and isBundle to false, so a plain error needs only its
     * message.
     */
    data class Error(
        val errorMessage: String,
        val resetPromoButton: String? = null,
        val isBundle: Boolean = false
    ) : MyBagUIModel

    /**
     * Wraps a single flag as a row.
     */
    data class Global(val isGlobal: Boolean) : MyBagUIModel
    /**
     * Shows one message string.
     */
    data class FreeShipping(val freeShippingMessage: String) : MyBagUIModel

    /**
     * Singleton marker that is both a ProductNotificationsState and a row, so every use refers to
     * the same instance.
     */
    object FooterOnTap : ProductNotificationsState, MyBagUIModel
    /**
     * Singleton marker like FooterOnTap, with the same two roles.
     */
    object GoBackOnTap : ProductNotificationsState, MyBagUIModel
}

/**
 * Top-level class outside the MyBagUIModel hierarchy. price is a display string, and
 * shortDescription may be null.
 */
@Keep
data class AddOnItem(
    val id: String,
    val name: String,
    val shortDescription: String?,
    val price: String
)
