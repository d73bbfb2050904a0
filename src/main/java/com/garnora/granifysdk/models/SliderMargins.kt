/*
 * Carries slider margins across Parcel boundaries, such as Bundles or Intents, by writing the four
 * sides as ints.
 */
package com.garnora.granifysdk.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Margins in pixels that a campaign slider keeps free on each side of the screen.
 */
data class SliderMargins(val top: Int = 0, val bottom: Int = 0, val left: Int = 0, val right: Int = 0) : Parcelable {
    /**
     * Reads in the same top, bottom, left, right order that writeToParcel writes; changing one
     * order without the other swaps sides.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(top)
        parcel.writeInt(bottom)
        parcel.writeInt(left)
        parcel.writeInt(right)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SliderMargins> {
        override fun createFromParcel(parcel: Parcel): SliderMargins = SliderMargins(parcel)

        override fun newArray(size: Int): Array<SliderMargins?> = arrayOfNulls(size)
    }
}
