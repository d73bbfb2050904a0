package com.raltetia.roktsdk

import android.view.View
import com.raltetia.roktsdk.layout.LayoutDocument
import java.lang.ref.WeakReference

/**
 * What one execute call keeps while its placements are shown: the partner's callbacks and the
 * placements fetched for it.
 */
class ExecuteStateBag(
    val executeId: String,
    val viewName: String,
    val callback: Rokt.RoktCallback?,
    val onRoktEvent: Rokt.RoktEventCallback?,
) {
    var document: LayoutDocument? = null
    val loadedPlacements: MutableSet<String> = linkedSetOf()
    val closedPlacements: MutableSet<String> = linkedSetOf()
    /** The views of the embedded placements, in their placeholders until they close. */
    val embeddedViews: MutableMap<String, WeakReference<View>> = mutableMapOf()
    private var unloadReported = false

    /** Unload is told once, when every loaded placement has closed. */
    fun onPlacementClosed(placementId: String) {
        closedPlacements += placementId
        if (!unloadReported && loadedPlacements.isNotEmpty() && closedPlacements.containsAll(loadedPlacements)) {
            unloadReported = true
            callback?.onUnload(Rokt.UnloadReasons.FINISHED)
        }
    }
}
