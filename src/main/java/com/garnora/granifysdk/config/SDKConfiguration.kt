/*
 * Combines the app's BeltatoConfiguration with a replaceable SiteConfiguration and fixed version
 * numbers into the one object the rest of the SDK reads.
 */
package com.garnora.granifysdk.config

import android.content.Context
import com.garnora.granifysdk.models.SiteIdentifier

/**
 * The app's configuration together with the current site configuration and the SDK's versions.
 */
class SDKConfiguration(
    val beltatoConfiguration: BeltatoConfiguration,
    @Volatile var siteConfiguration: SiteConfiguration
) {
    /**
     * These three forward to beltatoConfiguration on each read, so they always match what the app
     * passed in.
     */
    val applicationContext: Context get() = beltatoConfiguration.applicationContext
    val siteIdentifier: SiteIdentifier get() = beltatoConfiguration.siteIdentifier
    val integrationVersion: String get() = beltatoConfiguration.integrationVersion
    val codeVersion: String = CODE_VERSION
    val protocolVersion: Int = PROTOCOL_VERSION

    companion object {
        const val CODE_VERSION = "1.0.0"
        const val PROTOCOL_VERSION = 3
    }
}
