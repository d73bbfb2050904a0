/*
 * Runs ProductSearchRepository and ProductPagingSource over a real Retrofit client against a local
 * AppStubServer. Each test builds URL params with SearchParamsFactory. The repository or paging
 * source then fetches through XApiProductListRepository, and ProductListMapper turns the responses
 * into models. The filter state from repository.getFilterState() is shared: getFilters publishes
 * totals, filters and sort options into it, and a paging source that is handed it fills in the
 * category name. JUnit makes a new instance per test, so each test gets its own server and
 * repository, and tearDown stops that server.
 */
package app.pricing

import android.app.Application
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.filter.HorizontalFilterTag
import app.prefs.PreviewInventoryAwarePreferences
import app.recommendation.PlpFeatureFlagHelper
import brand2.Brand
import com.valvirex.bronga.domain.home.browse.search.model.ProductListModel
import com.valvirex.bronga.framework.home.browse.search.factory.params.SearchParamsFactory
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import domain.UniqueIdentifierProvider
import environment.EnvironmentManager
import featureflags.FakeFeatureFlags
import featureflags.FeatureFlagHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import result.ApiError
import result.Success

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductSearchRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    /**
     * The environment is pointed at the server's base URL before retrofit() is called, so the
     * service talks to the local server.
     */
    private val service = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) })
        .retrofit().create(ProductsApiService::class.java)
    /**
     * A fixed device identifier keeps the requests the same from run to run.
     */
    private val xApi = XApiProductListRepository(
        service,
        object : UniqueIdentifierProvider { override fun getUniqueIdentifier() = "device-1" },
        PreviewInventoryAwarePreferences(app),
    )
    private val mapper = ProductListMapper(false, PriceRangeBuilder(Brand.GAP))
    /**
     * The same xApi object fills both repository slots, so every fetch path in these tests reaches
     * the local server.
     */
    private val repository = ProductSearchRepository(xApi, xApi, mapper, PlpFeatureFlagHelper(FeatureFlagHelper(FakeFeatureFlags())))

    @After
    fun tearDown() = server.stop()

    /**
     * Only the keyword, category, sort and filters vary. An empty sort and an empty filter list
     * add no sorting or filtering.
     */
    private fun params(keyword: String?, category: String? = null, sort: String = "", filters: List<String> = emptyList()) =
        SearchParamsFactory.XAPI(keyword, category, false, sort, filters, false, "", false).api.createGetProductListParams()

    /**
     * Only the first emission is taken. A non-Success result fails the cast and so fails the test.
     * Dispatchers.Unconfined keeps the work on the blocked calling thread.
     */
    private fun fetch(params: List<String>): ProductListModel = runBlocking {
        (repository.fetchProductsByParams(params, Dispatchers.Unconfined, "").first() as Success).value
    }

    @Test
    fun aSearchReturnsTheProductsMatchingTheQuery() {
        val result = fetch(params("shirt"))
        assertEquals(listOf("Linen Button Shirt", "Oxford Shirt"), result.products!!.map { it.name })
        assertEquals(2, result.totalResults)
    }

    @Test
    fun filtersAndSortChangeTheList() {
        // getParam turns a filter tag into the URL parameter string that the params list carries.
        val blue = FilterKey.COLOR.getParam(HorizontalFilterTag(FilterKey.COLOR, value = "Blue"), false)
        assertEquals(listOf("Oxford Shirt"), fetch(params("shirt", filters = listOf(blue))).products!!.map { it.name })
        val cheapFirst = fetch(params(null, category = "women", sort = "price_asc")).products!!.map { it.id }
        // With sort price_asc the category comes back ordered 1002, 1001, 1003 rather than by id.
        assertEquals(listOf("1002", "1001", "1003"), cheapFirst)
        val rated = FilterKey.REVIEWSCORE.getParam(HorizontalFilterTag(FilterKey.REVIEWSCORE, value = "4", queryName = "reviewScore"), false)
        // A tag-built parameter and a raw "name=value" parameter can be mixed in one request.
        val topRated = fetch(params(null, category = "women", filters = listOf(rated, "fit-regular=M")))
        assertEquals(listOf("1001", "1002"), topRated.products!!.map { it.id })
        val ratingFilter = topRated.filters!!.first { it.id == "reviewScore" }
        // The returned filters mark the requested rating entry as selected, so the selection is
        // echoed back.
        assertTrue(ratingFilter.entries!!.first { it.value == "4" }.isSelected)
    }

    @Test
    fun theFiltersRequestPublishesCountsFiltersAndSortOptions() = runBlocking {
        // Twenty-two null facets mean no facet restricts the request.
        val facets = arrayOfNulls<String>(22)
        repository.getFilters(
            false, "gp", "shirt", null, null, null, facets[0], facets[1], facets[2], facets[3], facets[4], facets[5], facets[6],
            facets[7], facets[8], facets[9], facets[10], facets[11], facets[12], facets[13], facets[14], facets[15], facets[16],
            facets[17], facets[18], facets[19], facets[20], facets[21],
            isPickupActiveWithStore = false, onPickupInfoRetrieved = "", hasUserRemovedTag = false, onSortOptionSelected = "",
            filterQueryParams = emptyList(), dispatcher = Dispatchers.Unconfined, shouldAddByRate = false, xapiDate = "",
            soldeLioParams = null, isDropshipEnabled = false, showSortByRating = false,
        ).first()
        // The result is read from the shared filter state, not from the emitted value, which is
        // only collected to make the call run.
        val state = repository.getFilterState()
        assertEquals(2, state.totalResults.value.value)
        assertTrue(state.filters.value.value.any { it.id == "color" })
        // The second sort option is price_asc.
        assertEquals("price_asc", state.sortOptions.value.value[1].sort)
    }

    @Test
    fun aCategoryPageListsItsProductsAsTiles() = runBlocking {
        val errors = mutableListOf<ApiError>()
        // The "1002" list marks that product as a favourite, as the isFavorite check below shows.
        // Errors passed to the callback are collected so the test can assert there were none.
        val source = ProductPagingSource(params(null, category = "women-tops"), xApi, mapper, listOf("1002"), repository.getFilterState(),
            { errors.add(it) }, emptyList(), Brand.GAP, null, false, "")
        // A Refresh load with no key and a load size of 60; the cast fails the test if an Error
        // comes back instead.
        val page = source.load(PagingSource.LoadParams.Refresh(null, 60, false)) as PagingSource.LoadResult.Page<Int, ProductUiModel>
        val products = page.data.filterIsInstance<ProductUiModel.ProductItemUiModel>()
        assertEquals(listOf("1001", "1002"), products.map { it.id })
        assertTrue(products[1].isFavorite)
        assertEquals("Tops", repository.getFilterState().categoryName.value.value)
        // Both products fit in the first page, so there is no key for a next page.
        assertNull(page.nextKey)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun aLaterPageOfABoostedListAsksForThePageSizeItsKeyCounts() = runBlocking {
        val limits = mutableListOf<Int>()
        // Delegates everything to xApi but records the loadSize of each paged request, so the test
        // can see what the paging source asked for.
        val recording = object : ProductListRepository by xApi {
            override suspend fun getPagedProductsByParams(
                urlParams: List<String>, loadSize: Int, pageNumber: Int, shouldAddByRate: Boolean, xapiDate: String
            ) = xApi.getPagedProductsByParams(urlParams, loadSize, pageNumber, shouldAddByRate, xapiDate).also { limits += loadSize }
        }
        // Twenty-five boosted ids, 901 through 925, appended as one extra URL parameter.
        val boosted = "ccsToBoost=" + (1..25).joinToString(",") { "90$it" }
        val source = ProductPagingSource(params(null, category = "women") + boosted, recording, mapper, emptyList(),
            repository.getFilterState(), {}, emptyList(), Brand.GAP, null, false, "")
        // Appending at key 3 with a load size of 20 must lead to exactly one request for 20 items.
        source.load(PagingSource.LoadParams.Append(3, 20, false))
        assertEquals(listOf(20), limits)
    }

    @Test
    fun anUnknownCategoryReachesTheErrorHandler() = runBlocking {
        val errors = mutableListOf<ApiError>()
        val source = ProductPagingSource(params(null, category = "nope"), xApi, mapper, emptyList(), repository.getFilterState(),
            { errors.add(it) }, emptyList(), Brand.GAP, null, false, "")
        // An unknown category ends the load as LoadResult.Error and also reports exactly one
        // ApiError to the callback.
        assertTrue(source.load(PagingSource.LoadParams.Refresh(null, 20, false)) is PagingSource.LoadResult.Error)
        assertEquals(1, errors.size)
    }
}
