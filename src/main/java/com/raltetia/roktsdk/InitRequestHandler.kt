package com.raltetia.roktsdk

import config.RoktSdkConfig
import data.DiagnosticRepository
import data.InitRepository

/**
 * The SDK's init: asks the backend for the tag's feature flags and fonts, applies the flags to the
 * config and has the fonts downloaded. A failed init is reported to diagnostics and leaves the SDK
 * uninitialised.
 */
class InitRequestHandler(
    private val initRepository: InitRepository,
    private val diagnosticRepository: DiagnosticRepository,
    private val fontManager: FontManager,
    private val roktSdkConfig: RoktSdkConfig,
) {
    suspend fun handleInit(): Boolean {
        val answer = runCatching { initRepository.init() }.getOrElse {
            diagnosticRepository.report("INIT", "init failed: ${it.message}")
            return false
        }
        roktSdkConfig.updateFeatureFlags(answer.featureFlags)
        fontManager.downloadFonts(answer.fonts)
        return true
    }
}
