package domain.departments

import com.valvirex.bronga.domain.home.browse.shop.departments.model.DepartmentAndTrendingSearchModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import result.Result
import result.map

/**
 * Loads the departments off the main thread, one result per call. Entries without an id or a name
 * can't be shown or opened, so they are dropped, as are repeated ids (the first one stays).
 */
class DepartmentsUseCase(
    private val dataSource: DepartmentsDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    fun execute(params: Map<String, String>): Flow<Result<DepartmentAndTrendingSearchModel, ApiError>> =
        flow {
            emit(dataSource.fetchDepartments(params).map { answer ->
                answer.copy(
                    departments = answer.departments.filter { it.id.isNotBlank() && it.name.isNotBlank() }.distinctBy { it.id },
                    topSearchTerms = answer.topSearchTerms.filter { it.isNotBlank() },
                )
            })
        }.flowOn(dispatcher)
}
