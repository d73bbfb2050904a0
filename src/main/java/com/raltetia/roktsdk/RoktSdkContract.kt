package com.raltetia.roktsdk

import android.app.Activity
import java.lang.ref.WeakReference
import model.ComponentState
import model.LayoutUiModel

/** What a placement screen shows (view state) and what it asks its host to do once (effects). */
object RoktSdkContract {

    /** The placement's UI tree, the offer state it is drawn with, and the placement (plugin) id. */
    data class SdkViewState(
        val uiModel: LayoutUiModel,
        val componentState: ComponentState,
        val pluginId: String?,
    )

    sealed class Effect {
        data object ClosePlacement : Effect()
        data class OpenBottomSheetLayout(
            val activity: WeakReference<Activity>,
            val partnerDataInfo: PartnerDataInfo,
            val pluginId: String,
        ) : Effect()
        data class OpenOverlayLayout(
            val activity: WeakReference<Activity>,
            val partnerDataInfo: PartnerDataInfo,
            val pluginId: String,
        ) : Effect()
        data class OpenUrlExternal(val url: String) : Effect()
        data class OpenUrlInternal(val url: String, val moveToNextOffer: Boolean) : Effect()
    }
}
