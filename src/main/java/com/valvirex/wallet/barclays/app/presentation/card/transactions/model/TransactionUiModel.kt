/*
 * Models for list rows: a parcelable transaction item and a plain placeholder object. The item
 * holds four display strings, a background colour int and a TransactionType. It writes these in a
 * fixed order, and its creator reads them back in that same order.
 */
package com.valvirex.wallet.barclays.app.presentation.card.transactions.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class TransactionUiModel {
    @Keep
    data class TransactionItemUiModel(
        val concept: String,
        val location: String,
        val time: String,
        val price: String,
        val colorBackground: Int,
        val transactionType: TransactionType
    ) : TransactionUiModel(), Parcelable {
        /**
         * The write order must match createFromParcel exactly, because swapping two strings would
         * assign them to the wrong fields without any error.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(concept)
                writeString(location)
                writeString(time)
                writeString(price)
                writeInt(colorBackground)
                writeParcelable(transactionType, flags)
            }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TransactionItemUiModel> = TransactionItemCreator()

            class TransactionItemCreator : Parcelable.Creator<TransactionItemUiModel> {
                // The !! checks make a null string or missing type throw NullPointerException. The
                // type is read with this class's class loader.
                override fun createFromParcel(parcel: Parcel): TransactionItemUiModel =
                    TransactionItemUiModel(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readParcelable<TransactionType>(TransactionItemUiModel::class.java.classLoader)!!
                    )

                override fun newArray(size: Int): Array<TransactionItemUiModel?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the item, the placeholder is not Parcelable.
     */
    object PlaceholderUiModel : TransactionUiModel()
}
