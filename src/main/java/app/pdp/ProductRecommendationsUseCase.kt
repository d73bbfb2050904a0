/*
 * Builds recommendation query parameters from a product ID and request flags, then fetches
 * recommendations through ProductRecommendationsRepository. It maps the results with ResultMapper
 * and delivers them conflated. brandPrefix feeds both the event parameter and the formatted brand
 * argument.
 */
package app.pdp

import common.mapping.ResultMapper
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.repository.ProductRecommendationsRepository
import result.ApiError
import result.Result
import app.image.TextFormatter
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductRecommendations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.conflate

class ProductRecommendationsUseCase(private val brandPrefix: String,
    private val productRecommendationsRepository: ProductRecommendationsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Returns the text before the first hyphen, so "123-45" gives "123". A string with no hyphen
     * comes back whole, and "" gives "".
     */
    private fun firstSegment(productId: String): String = productId.split("-").firstOrNull().orEmpty()

    private fun buildQueryMap(itemId: String, schemes: String, tbadge: String?, isShop: Boolean): MutableMap<String, String?> {
        val url = if (isShop) {
            "APPSHOPNAV"
        } else {
            "APPPRODUCT"
        }

        return mutableMapOf<String, String?>().apply {
            put("scheme", schemes)
            put("url", url)
            put("event", "${brandPrefix}product")
            // tbadge is put even when it is null, so the map holds the key with a null value.
            put("tbadge", tbadge)
            // An empty itemId, such as one from the default empty productId, leaves the itemid key
            // out of the map.
            if (itemId.isNotEmpty()) {
                put("itemid", itemId)
            }
        }
    }

    fun getRecommendations(
        productId: String = "",
        customerId: String,
        schemeValue: String,
        tbadge: String?,
        isShop: Boolean = false,
        isInternalRecommendationEnabled: Boolean = false
    ): Flow<Result<ProductRecommendations, ApiError>> {
        val itemId = firstSegment(productId)
        val productRecommendationsFlow = productRecommendationsRepository.fetchByProductParams(
            buildQueryMap(itemId, schemeValue, tbadge, isShop),
            customerId,
            TextFormatter.format(brandPrefix),
            productId,
            isInternalRecommendationEnabled
        )
        // flowOn comes after conflate, so the mapping and the conflation also run on the
        // dispatcher.
        return ResultMapper.map(productRecommendationsFlow).conflate().flowOn(dispatcher)
    }

    companion object
}
