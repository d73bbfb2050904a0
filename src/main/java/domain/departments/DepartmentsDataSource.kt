package domain.departments

import com.valvirex.bronga.domain.home.browse.shop.departments.model.DepartmentAndTrendingSearchModel
import result.ApiError
import result.Result

/** The departments service: the browse entries and top search terms for the given query parameters. */
interface DepartmentsDataSource {
    fun fetchDepartments(params: Map<String, String>): Result<DepartmentAndTrendingSearchModel, ApiError>
}
