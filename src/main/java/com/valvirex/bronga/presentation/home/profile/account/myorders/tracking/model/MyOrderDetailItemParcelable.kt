/*
 * Carries an order line, its product and its sku across a Parcel. The line and the product use
 * parcelize, which generates their code. The sku writes and reads its fields by hand, so
 * writeToParcel and CREATOR must keep the same field order and the same write/read pairing for
 * each field.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model

import android.os.Parcel
import android.os.Parcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.BrandParcelable
import com.valvirex.bronga.presentation.home.buy.checkout.model.ImageResourcesParcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderAdjustmentParcelable
import kotlinx.parcelize.Parcelize

/** One line of an order, carried between screens. */
@Parcelize
data class MyOrderDetailItemParcelable(
    val id: String,
    val product: MyOrderDetailsProductParcelable,
    val quantity: Int,
    val sku: MyOrderDetailsSkuDataParcelable,
    val adjustments: List<MyOrderAdjustmentParcelable>?,
    val totalPrice: Double,
    val totalDiscountedPrice: Double?,
    val autoAdded: Boolean,
    val returnByMail: Boolean,
    val factoryWebViewUrl: String?,
) : Parcelable

@Parcelize
data class MyOrderDetailsProductParcelable(
    val id: String,
    val name: String,
    val price: Double,
    val discountedPrice: Double?,
    val totalSavingsAmount: Double?,
    val salePrice: Double?,
    val description: String?,
    val imageResources: ImageResourcesParcelable,
    val imageIds: List<String>?,
    val brand: BrandParcelable,
    val sectionHeader: String?,
) : Parcelable

/** The sku bought on an order line. Written field by field: callers read it inline through CREATOR. */
data class MyOrderDetailsSkuDataParcelable(
    val id: String,
    val color: String?,
    val size: String?,
    val isAvailable: Boolean,
    val price: Double,
    val discountedPrice: Double?,
    val imageIds: List<String>?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(color)
        parcel.writeString(size)
        // A Boolean travels as an int, 1 or 0, and CREATOR turns any non-zero value back into
        // true.
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeDouble(price)
        // writeValue tags each value with its type, so a null discountedPrice or imageIds survives
        // the trip and readValue gives null back; writeDouble could not carry a null.
        parcel.writeValue(discountedPrice)
        parcel.writeValue(imageIds)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it unparcels.
     */
    companion object CREATOR : Parcelable.Creator<MyOrderDetailsSkuDataParcelable> {
        /**
         * Silences two warnings: the unchecked cast of readValue's result to List<String>?, and
         * the deprecation of the readValue overload that takes only a class loader.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(parcel: Parcel): MyOrderDetailsSkuDataParcelable = MyOrderDetailsSkuDataParcelable(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readValue(Double::class.java.classLoader) as Double?,
            parcel.readValue(List::class.java.classLoader) as List<String>?,
        )

        override fun newArray(size: Int): Array<MyOrderDetailsSkuDataParcelable?> = arrayOfNulls(size)
    }
}
