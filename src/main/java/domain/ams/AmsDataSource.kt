package domain.ams

import com.valvirex.bronga.domain.ams.model.AmsPagesResponse
import com.valvirex.bronga.domain.home.browse.shop.featured.model.FeaturedModel
import result.ApiError
import result.Result

/** The AMS content service: the featured navigation (now or at a future date) and the page feeds. */
interface AmsDataSource {
    fun fetchFeaturedNavigation(filter: String, version: String): Result<FeaturedModel, ApiError>

    fun fetchAmsPages(filter: String, customerModuleId: String): Result<AmsPagesResponse, ApiError>

    fun fetchTimeTravelNavigation(filter: String, version: String): Result<FeaturedModel, ApiError>
}
