/*
 * Parcelable type tag with two singleton cases. Each case writes one int, and its creator reads
 * that int, discards it and returns the existing object, so unparceling never creates a new
 * instance.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class TransactionType : Parcelable {
    object AUTHORIZED : TransactionType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AUTHORIZED> = AuthorizedCreator()

        class AuthorizedCreator : Parcelable.Creator<AUTHORIZED> {
            override fun createFromParcel(parcel: Parcel): AUTHORIZED {
                // Both cases write 1, so the object returned depends on which creator reads it,
                // not on this value.
                parcel.readInt()
                return AUTHORIZED
            }

            override fun newArray(size: Int): Array<AUTHORIZED?> = arrayOfNulls(size)
        }
    }

    object TRANSACTION : TransactionType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TRANSACTION> = TransactionCreator()

        class TransactionCreator : Parcelable.Creator<TRANSACTION> {
            override fun createFromParcel(parcel: Parcel): TRANSACTION {
                parcel.readInt()
                return TRANSACTION
            }

            override fun newArray(size: Int): Array<TRANSACTION?> = arrayOfNulls(size)
        }
    }
}
