package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import brand.ProductBrand
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel

sealed interface MyBagUIModel {

    // North Star
    interface ProductsItemsShippingNorthStar : ProductsItemsGeneralNorthStar {
        val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    }

    interface ProductsItemsPickupNorthStar : ProductsItemsGeneralNorthStar

    @Keep
    class MyBagOutOfStockNorthStarProductCardItem(
        override val analyticsParentId: String,
        override val analyticsProdId: String,
        override val analyticsProdBrand: ProductBrand,
        override val prodTitle: String,
        override val prodImageUrl: String,
        override val altText: String,
        override val prodColor: String,
        override val prodSize: String,
        override val qty: Int,
        override val currQty: Int,
        override val price: Double,
        override val tempOrigPrice: Double?,
        override val prodCurrPrice: Double?,
        override val frontendMarkdownMessage: String?,
        override val adjustments: List<Adjustment>,
        override val isProductSoldOut: Boolean,
        override val unableToReserve: Boolean,
        override val isRemoveCtaEnabled: Boolean,
        override val isEditCtaEnabled: Boolean,
        override val prodUpc: String,
        override val isLimitedStockBanner: Boolean,
        override val isMtoProduct: Boolean,
        override val adjustmentsIds: ArrayList<String>?,
        override val prodSrc: String,
        override val productId: String,
        override val supplierId: String,
        override val productImage: ProductImage?,
        override val tempProdPrice: Int?,
        override val chosenColorCookie: String,
        override val availability: String,
        override val storeAddress: String,
        override val storeName: String,
        override val sizingProdArray: String,
        override val totalPrice: ProductTotalPrice,
        override val notifications: ProductNotifications?,
        override val variationId: String,
        override val brand: ProductBrand,
        override val returnMessage: CharSequence,
        private val mOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>,
    ) : MyBagUIProductItem(), ProductsItemsShippingNorthStar, ProductsItemsPickupNorthStar {

        data class ProductTotalPrice(
            val formattedPrice: String,
            val color: Int
        ) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Must match the order of the Parcel constructor below: the string first, then the
                // int.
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
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        // Backed by the private mOptions list, which is also what gets written to the parcel.
        override val menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
            get() = mOptions

        // PARCELABLE
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readSerializable() as ProductBrand,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString(),
            //List<Adjustment>
            with(parcel) {
                val list = ArrayList<Adjustment>()
                // Reads the count written first, then one serialized Adjustment per entry.
                repeat(readInt()) { list.add(readSerializable() as Adjustment) }
                list
            },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            //ArrayList<String>?
            if (parcel.readInt() != 0) {
                // The inner size is read only after the presence flag was nonzero.
                ArrayList<String>().apply { repeat(parcel.readInt()) { add(parcel.readSerializable() as String) } }
            } else {
                null
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            //ProductImage?
            if (parcel.readInt() != 0) {
                ProductImage.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            //Int?
            if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            },
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            ProductTotalPrice.CREATOR.createFromParcel(parcel),
            //ProductNotifications?
            if (parcel.readInt() != 0) {
                ProductNotifications.CREATOR.createFromParcel(parcel)
            } else {
                null
            },
            parcel.readString()!!,
            parcel.readSerializable() as ProductBrand,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            //List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
            with(parcel) {
                val list = ArrayList<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>()
                // This class's class loader lets readParcelable resolve ProductCardMenuOption. A
                // null element fails here through !!.
                repeat(readInt()) { list.add(readParcelable((MyBagOutOfStockNorthStarProductCardItem::class.java).classLoader)!!) }
                list
            }
        )

        // Fields are written in exactly the order the Parcel constructor reads them, with no tags
        // or names. Adding, removing or reordering a field on one side without the other shifts
        // every later read.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(analyticsParentId)
                writeString(analyticsProdId)
                writeSerializable(analyticsProdBrand)
                writeString(prodTitle)
                writeString(prodImageUrl)
                writeString(altText)
                writeString(prodColor)
                writeString(prodSize)
                writeInt(qty)
                writeInt(currQty)
                writeDouble(price)
                // Nullable values are written as an int flag, 1 when present, then the value only
                // when present. The reader checks the flag first, so null writes just 0, and 12.5
                // writes 1 followed by 12.5.
                if (tempOrigPrice == null) writeInt(0) else writeInt(1)
                tempOrigPrice?.let { dest.writeDouble(tempOrigPrice) }
                if (prodCurrPrice == null) writeInt(0) else writeInt(1)
                prodCurrPrice?.let { dest.writeDouble(prodCurrPrice) }
                writeString(frontendMarkdownMessage)
                //List<Adjustment>
                writeInt(adjustments.size)
                adjustments.forEach { dest.writeSerializable(it) }
                // Booleans travel as ints, 1 for true and 0 for false, and are read back with !=
                // 0.
                writeInt(if (isProductSoldOut) 1 else 0)
                writeInt(if (unableToReserve) 1 else 0)
                writeInt(if (isRemoveCtaEnabled) 1 else 0)
                writeInt(if (isEditCtaEnabled) 1 else 0)
                writeString(prodUpc)
                writeInt(if (isLimitedStockBanner) 1 else 0)
                writeInt(if (isMtoProduct) 1 else 0)
                //ArrayList<String>?
                if (adjustmentsIds == null) writeInt(0) else writeInt(1)
                adjustmentsIds?.let {
                    dest.apply {
                        writeInt(adjustmentsIds.size)
                        adjustmentsIds.forEach { writeSerializable(it) }
                    }
                }
                writeString(prodSrc)
                writeString(productId)
                writeString(supplierId)
                //ProductImage
                writeInt(if (productImage == null) 0 else 1)
                // productImage writes its own fields right after its flag, and the reader hands
                // the same position to ProductImage.CREATOR.
                productImage?.writeToParcel(this, 0)
                //Int?
                if (tempProdPrice == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    tempProdPrice.let(::writeInt)
                }
                writeString(chosenColorCookie)
                writeString(availability)
                writeString(storeAddress)
                writeString(storeName)
                writeString(sizingProdArray)
                // Written with no presence flag because totalPrice is non-null. The reader calls
                // ProductTotalPrice.CREATOR directly at this same position.
                totalPrice.writeToParcel(this, 0)
                //ProductNotifications
                writeInt(if (notifications == null) 0 else 1)
                notifications?.writeToParcel(this, 0)
                writeString(variationId)
                writeSerializable(brand)
                // Written through TextUtils so the matching CHAR_SEQUENCE_CREATOR read keeps the
                // supported spans of returnMessage.
                TextUtils.writeToParcel(returnMessage, dest, 0)
                //List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
                mOptions.let {
                    writeInt(mOptions.size)
                    mOptions.forEach { writeParcelable(it, 0) }
                }
            }
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MyBagOutOfStockNorthStarProductCardItem> {
                override fun createFromParcel(parcel: Parcel): MyBagOutOfStockNorthStarProductCardItem {
                    return MyBagOutOfStockNorthStarProductCardItem(parcel)
                }

                override fun newArray(size: Int): Array<MyBagOutOfStockNorthStarProductCardItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class MyBagPotentialRewardsItem(
        val potentialPointsCopy: String,
        val brand: ProductBrand,
        val cornerRadiusButton: Int? = null
    ) : MyBagUIModel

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

    sealed class MyBagRewardsItem : MyBagUIModel, favorites.FavoritesDirections
}
