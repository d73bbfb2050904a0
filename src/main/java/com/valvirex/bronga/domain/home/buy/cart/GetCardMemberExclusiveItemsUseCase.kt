package com.valvirex.bronga.domain.home.buy.cart

import app.dynamiccontent.DynamicContentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Success

/**
 * The style ids only store card members may buy, as the server's dynamic content lists them.
 * [itemIds] keeps the last answer (empty before the first, or after a failed read).
 */
class GetCardMemberExclusiveItemsUseCase(private val dynamicContentSource: DynamicContentSource) {

    var itemIds: Set<String> = emptySet()
        private set

    suspend fun getItemIds(): Set<String> = withContext(Dispatchers.IO) {
        val result = dynamicContentSource.fetchDynamicContent()
        (((result as? Success)?.value?.cardMemberExclusiveStyleIds ?: emptyList())).toSet().also { itemIds = it }
    }
}
