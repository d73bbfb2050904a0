/*
 * Holds the list-wide state of a product list that sits outside its pages: result count,
 * department tags, filters, sort options, redirect and category name. Each value is a
 * MutableStateFlow wrapping a Success, so observers read it without checking for errors.
 */
package app.pricing

import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.domain.home.browse.search.model.RedirectModel
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import kotlinx.coroutines.flow.MutableStateFlow
import result.Success

/**
 * The defaults stand for an empty list, and -1 is also the value the paging source writes when a
 * response has no total.
 */
data class ProductListStateFlows(
    val totalResults: MutableStateFlow<Success<Int>> = MutableStateFlow(
        Success(-1)
    ),
    val departmentTags: MutableStateFlow<Success<ArrayList<FilterEntryModel>>> = MutableStateFlow(
        Success(arrayListOf())
    ),
    val filters: MutableStateFlow<Success<ArrayList<FilterModel>>> = MutableStateFlow(
        Success(arrayListOf())
    ),
    val sortOptions: MutableStateFlow<Success<ArrayList<SortOption>>> = MutableStateFlow(
        Success(arrayListOf())
    ),
    val redirectModel: MutableStateFlow<Success<RedirectModel>> = MutableStateFlow(
        Success(RedirectModel(null, null, null, null))
    ),
    val categoryName: MutableStateFlow<Success<String>> = MutableStateFlow(
        Success("")
    )
)
