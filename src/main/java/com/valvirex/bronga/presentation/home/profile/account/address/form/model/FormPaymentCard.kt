/*
 * Holds a card number, expiration date and cvv, and moves them through a Parcel as three strings
 * in that fixed order.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form.model

import android.os.Parcel
import android.os.Parcelable

data class FormPaymentCard(
    val cardNumber: String,
    val expirationDate: String,
    val cvv: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardNumber)
        dest.writeString(expirationDate)
        dest.writeString(cvv)
    }

    companion object CREATOR : Parcelable.Creator<FormPaymentCard> {
        /**
         * Reads the three strings in write order, and each uses !!, so a null in any slot throws
         * rather than yielding a card.
         */
        override fun createFromParcel(parcel: Parcel): FormPaymentCard =
            FormPaymentCard(
                cardNumber = parcel.readString()!!,
                expirationDate = parcel.readString()!!,
                cvv = parcel.readString()!!
            )

        override fun newArray(size: Int): Array<FormPaymentCard?> = arrayOfNulls(size)
    }
}
