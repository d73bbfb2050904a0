package com.raltetia.core.model.placement

/**
 * Identifies the page a placement request was made for; its token goes back with every event.
 */
data class PlacementContext(
    val roktTagId: String,
    val pageInstanceGuid: String,
    val token: String,
)
