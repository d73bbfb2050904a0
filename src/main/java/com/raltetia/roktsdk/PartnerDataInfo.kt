package com.raltetia.roktsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a placement screen (bottom sheet, overlay) needs from the partner's execute call:
 * the execute it belongs to, its placement and the app's colour mode.
 */
@Parcelize
data class PartnerDataInfo(
    val executeId: String,
    val placementId: String,
    val timeStampedViewName: String?,
    val partnerAppConfigMode: ConfigMode? = null,
) : Parcelable {
    companion object {
        const val KEY = "partner_data_info"
    }

    @Parcelize
    enum class ConfigMode(val value: String) : Parcelable {
        Light("light"),
        Dark("dark"),
        System("system"),
    }
}
