package com.valvirex.bronga.framework.home.browse.search.bloomreach

import app.prefs.PreviewInventoryAwarePreferences
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result

/**
 * Runs Bloomreach searches. "key=value" entries (several may be joined by "&") become the query;
 * the inventory preference is read on every request and sent as ignoreInventory.
 */
class BloomReachDataSourceImpl(
    private val service: BloomReachService,
    private val previewInventoryAwarePreferences: PreviewInventoryAwarePreferences,
) : RemoteDataSource() {

    fun search(params: List<String>, rows: Int, start: Int): Result<BloomReachResponse, ApiError> {
        val query = params.flatMap { it.split(Regex("&(?=[^&=]+=)")) }
            .filter { it.contains("=") }
            .associate { it.substringBefore("=") to it.substringAfter("=") }
            .toMutableMap()
        query["ignoreInventory"] = previewInventoryAwarePreferences.shouldIgnoreInventory().toString()
        return makeCall(service.search(query, rows, start))
    }
}
