/*
 * Flattens one product of a grouped order status into an Android Parcel and rebuilds it. Writer
 * and reader must visit fields in the same order; the nested SKU and each adjustment read and
 * write their own fields inline at their slot.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.tracking.model

import android.os.Parcel
import android.os.Parcelable
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderAdjustmentParcelable

data class MyOrderDetailGroupedStatusProductParcelable(
    val id: String,
    val name: String,
    val brand: String,
    val imageUrl: String,
    val quantity: Int,
    val sku: MyOrderDetailsSkuDataParcelable,
    val factoryWebViewUrl: String?,
    val adjustments: List<MyOrderAdjustmentParcelable>?,
    val isDropship: Boolean
) : Parcelable {

    /**
     * Changing this order without mirroring it in createFromParcel shifts every later read onto
     * the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(brand)
        parcel.writeString(imageUrl)
        parcel.writeInt(quantity)
        sku.writeToParcel(parcel, flags)
        parcel.writeString(factoryWebViewUrl)
        // A flag separates null from empty: two adjustments write 1, 2, then both records; null
        // writes only 0.
        if (adjustments != null) {
            parcel.writeInt(1)
            parcel.writeInt(adjustments.size)
            adjustments.forEach { it.writeToParcel(parcel, flags) }
        } else {
            parcel.writeInt(0)
        }
        // Stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isDropship) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyOrderDetailGroupedStatusProductParcelable> {
        /**
         * The first four strings are asserted non-null, so a null in any of them throws.
         */
        override fun createFromParcel(parcel: Parcel): MyOrderDetailGroupedStatusProductParcelable {
            return MyOrderDetailGroupedStatusProductParcelable(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                MyOrderDetailsSkuDataParcelable.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<MyOrderAdjustmentParcelable>(size).apply {
                        for (i in 0 until size) add(MyOrderAdjustmentParcelable.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MyOrderDetailGroupedStatusProductParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
