package com.garnora.granifysdk.campaigns.slider.sliderPositions

import android.os.Parcel
import android.os.Parcelable

/**
 * The smallest size, in dp, a campaign needs in each layout: a wide slider spans the free width at
 * wideHeight and needs at least wideWidth of it; a tall slider is tallWidth by tallHeight.
 */
data class MinimumSizes(
    val wideWidth: Int = 280,
    val wideHeight: Int = 120,
    val tallWidth: Int = 200,
    val tallHeight: Int = 320
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wideWidth)
        parcel.writeInt(wideHeight)
        parcel.writeInt(tallWidth)
        parcel.writeInt(tallHeight)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MinimumSizes> {
        override fun createFromParcel(parcel: Parcel): MinimumSizes = MinimumSizes(parcel)

        override fun newArray(size: Int): Array<MinimumSizes?> = arrayOfNulls(size)
    }
}
