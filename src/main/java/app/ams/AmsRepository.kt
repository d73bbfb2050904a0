/*
 * Adapts AmsService to the AmsDataSource contract. Each fetch turns the caller's filter string
 * into a query map with QueryParamParser and adds the brand code and OS value fixed at
 * construction. It then hands the Retrofit call to the inherited makeCall, which yields a Result
 * of the model or an ApiError.
 */
package app.ams

import com.valvirex.bronga.domain.ams.model.AmsPagesResponse
import com.valvirex.bronga.domain.home.browse.shop.featured.model.FeaturedModel
import com.valvirex.bronga.framework.shared.RemoteDataSource
import result.ApiError
import result.Result
import domain.ams.AmsDataSource
import query.params.QueryParamParser

internal class AmsRepository(
    private val amsService: AmsService,
    private val osAndroid: String,
    private val brandCode: String,
    private val utilsParams: QueryParamParser
) : RemoteDataSource(), AmsDataSource {
    override fun fetchFeaturedNavigation(filter: String, version: String): Result<FeaturedModel, ApiError> {
        return makeCall(amsService.getNavigation(brandCode, version, osAndroid, utilsParams.parseQuery(filter)))
    }
    override fun fetchAmsPages(filter: String, customerModuleId: String): Result<AmsPagesResponse, ApiError> {
        return makeCall(amsService.getAmsPagesFeed(brandCode, customerModuleId, osAndroid, utilsParams.parseQuery(filter)))
    }
    override fun fetchTimeTravelNavigation(filter: String, version: String): Result<FeaturedModel, ApiError> {
        // The named argument skips categoryId, which keeps its null default, so no separate filter
        // query is sent.
        return makeCall(amsService.getFutureDateContent(brandCode, version, osAndroid, queryParameters = utilsParams.parseQuery(filter)))
    }
}
