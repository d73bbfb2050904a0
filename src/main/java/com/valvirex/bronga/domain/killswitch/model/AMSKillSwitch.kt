package com.valvirex.bronga.domain.killswitch.model

import com.google.gson.annotations.SerializedName

/** The kill switch as the app-config service sends it. */
data class AMSKillSwitch(
    @SerializedName("killSwitch") val apiInactive: Boolean = false,
    @SerializedName("minimumVersion") val minVersion: String = "0",
    @SerializedName("badVersions") val badVersions: List<String>? = null,
    @SerializedName("retryInterval") val retryInterval: Int = 5,
    @SerializedName("userMessage") val forceUpdateUserMessage: String? = null,
    @SerializedName("killSwitchMessage") val apiInactiveUserMessage: String? = null,
)
