/*
 * Holds one hint string per address field and carries them across a Parcel by hand. Parcel strings
 * are read back only by position, so writeToParcel and CREATOR.createFromParcel must visit the ten
 * fields in the same order.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class FormAddressFieldHints(
    override val firstName: String = "",
    override val lastName: String = "",
    override val addressLine1: String = "",
    override val addressLine2: String? = null,
    override val city: String = "",
    override val state: String = "",
    override val zipCode: String = "",
    override val dayPhone: String = "",
    override val email: String? = null,
    override val addressVerifiedStatus: String? = null
) : FormAddressFields {
    override fun describeContents(): Int = 0

    /**
     * Writes the fields in declaration order, and a null addressLine2, email or
     * addressVerifiedStatus is written as a null string that readString later returns as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(addressLine1)
        dest.writeString(addressLine2)
        dest.writeString(city)
        dest.writeString(state)
        dest.writeString(zipCode)
        dest.writeString(dayPhone)
        dest.writeString(email)
        dest.writeString(addressVerifiedStatus)
    }

    companion object CREATOR : Parcelable.Creator<FormAddressFieldHints> {
        /**
         * Reads the fields in write order, and because the eight non-null fields use !!, a Parcel
         * holding null in any of those slots throws instead of producing hints.
         */
        override fun createFromParcel(parcel: Parcel) = FormAddressFieldHints(
            firstName = parcel.readString()!!,
            lastName = parcel.readString()!!,
            addressLine1 = parcel.readString()!!,
            addressLine2 = parcel.readString(),
            city = parcel.readString()!!,
            state = parcel.readString()!!,
            zipCode = parcel.readString()!!,
            dayPhone = parcel.readString()!!,
            email = parcel.readString(),
            addressVerifiedStatus = parcel.readString()
        )

        override fun newArray(size: Int): Array<FormAddressFieldHints?> {
            return arrayOfNulls(size)
        }
    }
}
