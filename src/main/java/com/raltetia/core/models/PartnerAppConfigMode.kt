package com.raltetia.core.models

import com.raltetia.roktsdk.PartnerDataInfo

/** The colour mode the partner app runs in, as it passes it to a placement screen. */
enum class PartnerAppConfigMode {
    Light,
    Dark,
    System;

    fun toRtModelsConfigMode(): PartnerDataInfo.ConfigMode = when (this) {
        Light -> PartnerDataInfo.ConfigMode.Light
        Dark -> PartnerDataInfo.ConfigMode.Dark
        System -> PartnerDataInfo.ConfigMode.System
    }
}
