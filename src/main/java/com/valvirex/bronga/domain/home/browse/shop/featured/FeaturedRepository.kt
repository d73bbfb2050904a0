package com.valvirex.bronga.domain.home.browse.shop.featured

import com.valvirex.bronga.domain.ams.model.AmsPagesResponse
import com.valvirex.bronga.domain.home.browse.shop.featured.model.FeaturedModel
import result.ApiError
import result.Result

/** The featured (home) content: the navigation model and the AMS page feeds. */
interface FeaturedRepository {
    fun getFeaturedModel(filter: String, version: String, timeTravel: Boolean = false): Result<FeaturedModel, ApiError>

    fun getAmsPages(filter: String, customerModuleId: String): Result<AmsPagesResponse, ApiError>
}
