/*
 * Tests of ProductListViewModel's filter selection, built over the real repository chain against a
 * local AppStubServer. viewModel creates ProductsApiService from Retrofit for that server and
 * wraps it in XApiProductListRepository with a fixed device id. It passes that to
 * ProductSearchRepository together with a ProductListMapper and a feature-flag helper over
 * FakeFeatureFlags, then builds the view model with optional initial tags. The tests check which
 * tags and query params the view model reports as selected after it starts, after clearing and
 * after toggling.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.filter.HorizontalFilterTag
import app.prefs.PreviewInventoryAwarePreferences
import app.pricing.PriceRangeBuilder
import app.pricing.ProductListMapper
import app.pricing.ProductSearchRepository
import app.pricing.ProductsApiService
import app.pricing.XApiProductListRepository
import app.recommendation.PlpFeatureFlagHelper
import brand2.Brand
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.bronga.presentation.home.browse.shop.filter.HorizontalFilterTagType
import domain.UniqueIdentifierProvider
import environment.EnvironmentManager
import featureflags.FakeFeatureFlags
import featureflags.FeatureFlagHelper
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductListViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()

    @After
    fun tearDown() = server.stop()

    /**
     * Each call builds a new service, repository chain and view model, so tests share no filter
     * state.
     */
    private fun viewModel(initialTags: List<HorizontalFilterTag> = emptyList()): ProductListViewModel {
        val service = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) })
            .retrofit().create(ProductsApiService::class.java)
        // The same XApiProductListRepository instance is passed for both of
        // ProductSearchRepository's first two parameters.
        val xApi = XApiProductListRepository(service, object : UniqueIdentifierProvider {
            override fun getUniqueIdentifier() = "device-1"
        }, PreviewInventoryAwarePreferences(app))
        val repository = ProductSearchRepository(xApi, xApi, ProductListMapper(false, PriceRangeBuilder(Brand.GAP)),
            PlpFeatureFlagHelper(FeatureFlagHelper(FakeFeatureFlags())))
        return ProductListViewModel(repository, Brand.GAP, "shirt", null, true, initialTags = initialTags)
    }

    @Test
    fun aDepartmentSearchStartsWithTheDepartmentFilterAndClearingDropsIt() {
        // A department tag given at construction already counts as an applied filter, without any
        // toggle.
        val vm = viewModel(listOf(HorizontalFilterTag(FilterKey.DEPARTMENT, "Men", "men-shirts", HorizontalFilterTagType.DepartmentItemSelected)))
        assertTrue(vm.isFiltersApplied())
        assertEquals(1, vm.getSelectedParams().size)
        // The department tag becomes the only selected param, and its param string carries the
        // tag's id men-shirts.
        assertTrue(vm.getSelectedParams()[0].param.contains("men-shirts"))

        // Clearing the query params drops the initial department tag too, so nothing is selected
        // or applied afterwards.
        vm.clearQueryParams()
        assertTrue(vm.getSelectedParams().isEmpty())
        assertFalse(vm.isFiltersApplied())
    }

    @Test
    fun toggleAddsAFilterValueOnceAndASecondToggleRemovesIt() {
        val vm = viewModel()
        val color = FilterModel("color", "Color")
        // Because isFlexFacet is set, this filter's entries become FLEX_FACETS tags instead of
        // tags keyed by the filter's name.
        val flex = FilterModel("fit-regular", "Fit", isFlexFacet = true)
        vm.toggleFilterEntry(color, FilterEntryModel("Blue", "Blue", queryName = "color"))
        vm.toggleFilterEntry(flex, FilterEntryModel("M", "M"))
        // The tags follow the toggle order: color first, then the flex facet.
        assertEquals(listOf(FilterKey.COLOR, FilterKey.FLEX_FACETS), vm.selectedTags.map { it.filterKey })
        // The flex facet tag takes its queryName from the filter's id, fit-regular, because the
        // entry M has no queryName of its own.
        assertEquals("fit-regular", vm.selectedTags[1].queryName)
        assertTrue(vm.isFiltersApplied())

        // Toggling the same color entry a second time removes only its tag, and the flex facet tag
        // stays.
        vm.toggleFilterEntry(color, FilterEntryModel("Blue", "Blue", queryName = "color"))
        assertEquals(listOf(FilterKey.FLEX_FACETS), vm.selectedTags.map { it.filterKey })
    }
}
