package com.valvirex.bronga.domain.killswitch.model

/** What the app does with the kill switch: the API is off, an update is forced, and the message. */
data class KillSwitch(
    val apiInactive: Boolean,
    val forceUpdate: Boolean?,
    val retryInterval: Int,
    val userMessage: String?,
)
