/*
 * Holds a set of slider margins together with optional orientation, page type and device type
 * filters, and decides whether those margins apply to the current screen. The filters arrive as
 * strings and are parsed once in init into enum lists. When parceled they are written back as
 * strings, so the Parcel constructor just replays the primary constructor.
 */
package com.garnora.granifysdk.campaigns.slider

import android.content.res.Configuration
import android.os.Parcel
import android.os.Parcelable
import com.garnora.granifysdk.models.DeviceType
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins

class SafeAreaOffsets (
    private val sliderMargins: SliderMargins?,
    orientationsAsStrings: ArrayList<String>?,
    pageTypesAsStrings: ArrayList<String>?,
    deviceTypesAsStrings: ArrayList<String>?,
): Parcelable {

    var orientations: ArrayList<Orientation>? = null
    var pageTypes: ArrayList<PageType>? = null
    var deviceTypes: ArrayList<DeviceType>? = null

    enum class Orientation(val description: String) {
        LANDSCAPE("landscape"),
        PORTRAIT("portrait");

        companion object {
            /**
             * Matches case-insensitively, so "Landscape" gives LANDSCAPE; any other string gives
             * null.
             */
            fun fromString(identifier: String): Orientation? {
                 return Orientation.values().firstOrNull { it.description.equals(identifier, ignoreCase = true) }
            }
            /**
             * Only the portrait and landscape Configuration constants map to a value; anything
             * else, such as ORIENTATION_UNDEFINED, gives null.
             */
            fun fromConfiguration(orientation: Int): Orientation? {
                return when (orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> PORTRAIT
                    Configuration.ORIENTATION_LANDSCAPE -> LANDSCAPE
                    else -> null
                }
            }
        }
    }

    init{
        // Unrecognised strings are dropped, so a list of only unknown values becomes empty and
        // then restricts nothing in isValid.
        orientations = orientationsAsStrings?.mapNotNull { identifier ->
            Orientation.fromString(identifier)
        }?.let{
            ArrayList(it)
        }
        pageTypes = pageTypesAsStrings?.mapNotNull { description ->
            PageType.fromString(description)
        }?.let {
            ArrayList(it)
        }
        deviceTypes = deviceTypesAsStrings?.mapNotNull { identifier ->
            DeviceType.fromString(identifier)
        }?.let {
            ArrayList(it)
        }
    }

    // Reads the same order writeToParcel writes: margins, then the three string lists
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SliderMargins::class.java.classLoader),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
        )

    /**
     * The three checks are combined with AND, and a null or empty filter matches anything.
     * Example: orientations = [PORTRAIT], pageTypes empty, deviceTypes null; a landscape
     * configuration fails, while a portrait one passes for any page or device. A null orientation
     * argument fails any non-empty orientation filter.
     */
    fun isValid(orientation: Int?, currentPageType: PageType?, currentDeviceType: DeviceType?): Boolean {
        val orientationValue = orientation?.let { Orientation.fromConfiguration(it) }
        val isOrientationValid = orientations.let { orientations ->
            if (orientations.isNullOrEmpty()) {
                true
            } else {
                orientationValue != null && orientations.contains(orientationValue)
            }
        }
        val isPageTypeValid = pageTypes.let { pageTypes ->
            if (pageTypes.isNullOrEmpty()) {
                true
            } else {
                // The lists hold only non-null entries, so a null currentPageType fails any
                // non-empty filter.
                pageTypes.contains(currentPageType)
            }
        }
        val isDeviceTypeValid = deviceTypes.let { deviceTypes ->
            if (deviceTypes.isNullOrEmpty()) {
                true
            } else {
                deviceTypes.contains(currentDeviceType)
            }
        }

        return isOrientationValid && isPageTypeValid && isDeviceTypeValid
    }

    fun getSliderMargins(): SliderMargins? {
        return sliderMargins
    }

    /**
     * Device types are written by identifier and the other two by description, and all three go
     * through the same init parsing when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sliderMargins, flags)
        parcel.writeStringList(orientations?.map { it.description })
        parcel.writeStringList(pageTypes?.map { it.description })
        parcel.writeStringList(deviceTypes?.map { it.identifier })
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances; it delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SafeAreaOffsets> {
        override fun createFromParcel(parcel: Parcel): SafeAreaOffsets {
            return SafeAreaOffsets(parcel)
        }

        override fun newArray(size: Int): Array<SafeAreaOffsets?> {
            return arrayOfNulls(size)
        }
    }
}
