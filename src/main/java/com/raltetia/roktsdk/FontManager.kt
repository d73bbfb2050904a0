package com.raltetia.roktsdk

import api.FontFamilyStore
import config.RoktSdkConfig
import data.FontRepository
import data.DiagnosticRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.AssetUtil
import util.TimeProvider
import util.PreferenceUtil

/**
 * Keeps the fonts the backend names on the device: a font is downloaded once (again when its url
 * changes or its file is gone) and handed to the font family store by name.
 */
class FontManager(
    private val ioDispatcher: CoroutineDispatcher,
    private val preferenceUtil: PreferenceUtil,
    private val assetUtil: AssetUtil,
    private val timeProvider: TimeProvider,
    private val roktSdkConfig: RoktSdkConfig,
    private val fontRepository: FontRepository,
    private val fontFamilyStore: FontFamilyStore,
    private val diagnosticRepository: DiagnosticRepository,
) {
    /** Downloads what is missing of fonts (name to url); returns the names now available. */
    suspend fun downloadFonts(fonts: Map<String, String>): Set<String> = withContext(ioDispatcher) {
        fonts.mapNotNullTo(linkedSetOf()) { (name, url) ->
            val file = assetUtil.fontFile(name)
            val fresh = file.isFile && preferenceUtil.getString(URL_KEY + name) == url
            if (!fresh) {
                val stored = runCatching { assetUtil.write(file, fontRepository.downloadFont(url)) }
                if (stored.isFailure) {
                    diagnosticRepository.report("FONT", "font $name could not be downloaded: ${stored.exceptionOrNull()?.message}")
                    return@mapNotNullTo null
                }
                preferenceUtil.putString(URL_KEY + name, url)
                preferenceUtil.putLong(TIME_KEY + name, timeProvider.currentTimeMillis())
            }
            fontFamilyStore.addFontFile(name, file.path)
            name
        }
    }

    private companion object {
        const val URL_KEY = "font_url_"
        const val TIME_KEY = "font_time_"
    }
}
