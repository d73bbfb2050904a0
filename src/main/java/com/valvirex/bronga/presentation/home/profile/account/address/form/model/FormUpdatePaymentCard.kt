/*
 * Carries an update for a stored card, keyed by vaultId, with every other field optional.
 * writeToParcel and createFromParcel must agree on a variable-length layout: two strings, then one
 * int or two for each of the three nullable booleans.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form.model

import android.os.Parcel
import android.os.Parcelable

data class FormUpdatePaymentCard(
    val vaultId:String,
    val expirationDate: String? = null,
    val temporary: Boolean? = null,
    val cvvValidated: Boolean? = null,
    val defaultCard: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, temporary = false, cvvValidated = null and defaultCard = true write the ints 1,
     * 0, then 0, then 1, 1 after the two strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(vaultId)
        dest.writeString(expirationDate)
        // Nullable booleans are written as a presence flag followed by the value.
        if (temporary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (temporary == true) 1 else 0)
        }
        if (cvvValidated == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (cvvValidated == true) 1 else 0)
        }
        if (defaultCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (defaultCard == true) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FormUpdatePaymentCard> {
        /**
         * Each boolean reads its presence int first and reads a second int only when that flag is
         * nonzero, so skipping or reordering a read shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): FormUpdatePaymentCard {
            return FormUpdatePaymentCard(
                vaultId = parcel.readString()!!,
                expirationDate = parcel.readString(),
                temporary = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                cvvValidated = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                defaultCard = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FormUpdatePaymentCard?> {
            return arrayOfNulls(size)
        }
    }
}
