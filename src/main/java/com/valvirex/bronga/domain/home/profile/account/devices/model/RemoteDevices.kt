package com.valvirex.bronga.domain.home.profile.account.devices.model

/** The signed-in sessions of one customer, one per device or browser. */
data class RemoteDevices(val sessions: List<RemoteDevice> = emptyList())

data class RemoteDevice(
    val type: String,
    val userAgent: String,
    val lastActivityTime: String
)
