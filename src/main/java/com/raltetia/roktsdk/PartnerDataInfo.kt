package com.raltetia.roktsdk

import com.raltetia.core.models.PartnerAppConfigMode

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
    /**
     * The partner data of a screen the partner composes for a view: its execute, the view (its
     * placements are found by the screen's plugin id) and the app's colour mode. The attributes went
     * with the execute call already.
     */
    constructor(
        executeId: String,
        viewName: String,
        attributes: Map<String, String>?,
        partnerAppConfigMode: PartnerAppConfigMode?,
    ) : this(executeId, placementId = "", timeStampedViewName = viewName, partnerAppConfigMode = partnerAppConfigMode?.toRtModelsConfigMode())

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
