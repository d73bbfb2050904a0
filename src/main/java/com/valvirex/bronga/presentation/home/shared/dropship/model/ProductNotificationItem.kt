/*
 * Carries one notification row as a Parcelable, including its styled first line and its stock and
 * cardmember-exclusive flags. The parcel constructor must read the fields in the same order, and
 * with the matching calls, that writeToParcel uses. Adding or reordering a field therefore means
 * changing both together.
 */
package com.valvirex.bronga.presentation.home.shared.dropship.model

import android.os.Parcel
import android.os.Parcelable
import android.text.Spanned
import androidx.annotation.Keep

@Keep
data class ProductNotificationItem(
    val localId: Int,
    @Deprecated("") val generalBackground: Int = 0,
    @Deprecated("") val leftBackgroundColor: Int = 0,
    @Deprecated("") val imageIcon: Int? = null,
    val firstLine: Spanned,
    val secondLine: CharSequence?,
    val isLowStock: Boolean = false,
    @Deprecated("") val infoMessage: String? = null,
    val isOutOfStock: Boolean = false,
    val isCardmemberExclusiveItem: Boolean = false,
    val messageColor: Int
) : Parcelable {
    /**
     * Missing or non-Boolean values for the boolean fields read back as false. firstLine has no
     * fallback and must come back as a Spanned.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        (parcel.readValue(Spanned::class.java.classLoader) as? Spanned)!!,
        parcel.readValue(CharSequence::class.java.classLoader) as? CharSequence,
        (parcel.readValue(Boolean::class.java.classLoader) as? Boolean) ?: false,
        parcel.readString(),
        (parcel.readValue(Boolean::class.java.classLoader) as? Boolean) ?: false,
        (parcel.readValue(Boolean::class.java.classLoader) as? Boolean) ?: false,
        parcel.readInt(),
    )

    override fun describeContents(): Int = 0

    /**
     * writeValue stores a type tag with each value, which is why the constructor reads these
     * fields with readValue and the rest with readInt or readString.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(localId)
        parcel.writeInt(generalBackground)
        parcel.writeInt(leftBackgroundColor)
        parcel.writeValue(imageIcon)
        parcel.writeValue(firstLine)
        parcel.writeValue(secondLine)
        parcel.writeValue(isLowStock)
        parcel.writeString(infoMessage)
        parcel.writeValue(isOutOfStock)
        parcel.writeValue(isCardmemberExclusiveItem)
        parcel.writeInt(messageColor)
    }

    /**
     * The companion is named CREATOR because Android looks up that field to rebuild instances from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ProductNotificationItem> {
        override fun createFromParcel(parcel: Parcel): ProductNotificationItem =
            ProductNotificationItem(parcel)

        override fun newArray(size: Int): Array<ProductNotificationItem?> = arrayOfNulls(size)
    }
}
