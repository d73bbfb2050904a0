package featured

import com.valvirex.bronga.domain.ams.model.AmsPagesResponse
import com.valvirex.bronga.domain.home.browse.shop.featured.FeaturedRepository
import com.valvirex.bronga.domain.home.browse.shop.featured.model.FeaturedModel
import result.ApiError
import result.Result

/** Featured content from the AMS data source; a time-travel request asks for the content of a future date. */
class FeaturedRepositoryImpl(private val dataSource: FeaturedDataSource) : FeaturedRepository {
    override fun getFeaturedModel(filter: String, version: String, timeTravel: Boolean): Result<FeaturedModel, ApiError> =
        if (timeTravel) dataSource.fetchTimeTravelNavigation(filter, version)
        else dataSource.fetchFeaturedNavigation(filter, version)

    override fun getAmsPages(filter: String, customerModuleId: String): Result<AmsPagesResponse, ApiError> =
        dataSource.fetchAmsPages(filter, customerModuleId)
}
