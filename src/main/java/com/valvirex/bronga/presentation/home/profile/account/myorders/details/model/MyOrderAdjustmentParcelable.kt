/*
 * Carries one order-line adjustment across a Parcel by hand. writeToParcel puts the four fields in
 * declaration order, and CREATOR reads them back in that same order, so the two must always change
 * together.
 */
package com.valvirex.bronga.presentation.home.profile.account.myorders.details.model

import android.os.Parcel
import android.os.Parcelable

/** A promotion or discount of an order line, carried between screens. */
data class MyOrderAdjustmentParcelable(
    val type: String?,
    val amount: Double,
    val code: String?,
    val description: String?,
) : Parcelable {

    /**
     * writeString keeps a null type, code or description as null, while amount is a plain double
     * and can never be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeDouble(amount)
        parcel.writeString(code)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MyOrderAdjustmentParcelable> {
        override fun createFromParcel(parcel: Parcel): MyOrderAdjustmentParcelable =
            MyOrderAdjustmentParcelable(parcel.readString(), parcel.readDouble(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<MyOrderAdjustmentParcelable?> = arrayOfNulls(size)
    }
}
