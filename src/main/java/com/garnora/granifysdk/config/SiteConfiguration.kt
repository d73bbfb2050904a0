package com.garnora.granifysdk.config

import com.garnora.granifysdk.logging.Level
import org.json.JSONObject

/**
 * Per-site settings. The SDK starts with these defaults and replaces them with the ones the
 * matching server returns for the site.
 */
data class SiteConfiguration(
    val matchingServerAddress: String,
    /** A page view for the path already shown counts as a new page. */
    val allowDuplicatePageViewCalls: Boolean = false,
    /** Clears the current product on a repeated page view instead of on a new one. */
    val resetProductOnDupTPV: Boolean = false,
    /** A new page view lifts the global restriction. */
    val clearRestrictedOnTPV: Boolean = false,
    /** After how many match responses the page is scraped again; the last interval repeats. */
    val pageScrapeOnResponseIntervals: ArrayList<Int> = arrayListOf(1),
    val httpLogLevel: Level = Level.ERROR,
    val consoleLogLevel: Level = Level.WARN
) {
    companion object {
        /** Reads the server's answer; missing or unknown values keep the defaults. */
        fun fromJson(matchingServerAddress: String, json: JSONObject): SiteConfiguration {
            val defaults = SiteConfiguration(matchingServerAddress)
            val intervals = json.optJSONArray("page_scrape_on_response_intervals")?.let { array ->
                ArrayList((0 until array.length()).map { array.getInt(it) })
            } ?: defaults.pageScrapeOnResponseIntervals
            return SiteConfiguration(
                matchingServerAddress = matchingServerAddress,
                allowDuplicatePageViewCalls = json.optBoolean("allow_duplicate_page_view_calls", defaults.allowDuplicatePageViewCalls),
                resetProductOnDupTPV = json.optBoolean("reset_product_on_dup_tpv", defaults.resetProductOnDupTPV),
                clearRestrictedOnTPV = json.optBoolean("clear_restricted_on_tpv", defaults.clearRestrictedOnTPV),
                pageScrapeOnResponseIntervals = intervals,
                httpLogLevel = Level.fromDescription(json.optString("http_log_level")) ?: defaults.httpLogLevel,
                consoleLogLevel = Level.fromDescription(json.optString("console_log_level")) ?: defaults.consoleLogLevel
            )
        }
    }
}
