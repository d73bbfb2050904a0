/*
 * Fetches the departments and trending searches through the departments service. The call's answer
 * is turned into a Result by the shared RemoteDataSource helper.
 */
package com.valvirex.bronga.framework.home.browse.shop.departments

import com.valvirex.bronga.domain.home.browse.shop.departments.model.DepartmentAndTrendingSearchModel
import com.valvirex.bronga.framework.shared.RemoteDataSource
import domain.departments.DepartmentsDataSource
import result.ApiError
import result.Result

/** The departments data source over the mobile API. */
class DepartmentsRemoteDataSource(private val service: DepartmentsService) : RemoteDataSource(), DepartmentsDataSource {
    /**
     * The params map is passed unchanged to the service, which sends each entry as a query
     * parameter.
     */
    override fun fetchDepartments(params: Map<String, String>): Result<DepartmentAndTrendingSearchModel, ApiError> =
        makeCall(service.getDepartments(params))
}
