/*
 * Placement events sent by view name to RoktEventListener. RoktInternalImplementation sends
 * ShowLoadingIndicator and HideLoadingIndicator around each execute's fetch, and then events that
 * carry the placement id. Only PlacementFailure allows a null id.
 */
package com.raltetia.roktsdk

/**
 * What happened to a placement, as told to a RoktEventListener.
 */
sealed class RoktEvent {
    object ShowLoadingIndicator : RoktEvent()
    object HideLoadingIndicator : RoktEvent()
    data class PlacementReady(val placementId: String) : RoktEvent()
    data class PlacementInteractive(val placementId: String) : RoktEvent()
    data class OfferEngagement(val placementId: String) : RoktEvent()
    data class PositiveEngagement(val placementId: String) : RoktEvent()
    data class PlacementClosed(val placementId: String) : RoktEvent()
    data class PlacementFailure(val placementId: String?) : RoktEvent()
}

fun interface RoktEventListener {
    fun onEvent(event: RoktEvent)
}
