package com.garnora.granifysdk.config

import android.content.Context
import com.garnora.granifysdk.models.SiteIdentifier

/**
 * What the app passes to activateBeltato. matchingServerAddress is the base URL of the matching
 * server; when the app leaves it out, defaultMatchingServerAddress is used (set it once, e.g. from
 * the app's environment). Without an address the SDK does not activate.
 */
class BeltatoConfiguration(
    val applicationContext: Context,
    val siteIdentifier: SiteIdentifier,
    val integrationVersion: String,
    val matchingServerAddress: String? = defaultMatchingServerAddress
) {
    companion object {
        @JvmStatic
        @Volatile
        var defaultMatchingServerAddress: String? = null
    }
}
