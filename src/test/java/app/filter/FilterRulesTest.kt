/*
 * Tests FilterViewModel, FilterTagFactory and FilterKey together. Covered: how a filter response
 * becomes ordered filter rows with price and merged size summaries, a header count and nested fit
 * groups; how tag and sort selections replace earlier ones; how tags become query params; and how
 * deeplink values select entries and yield tags and params. Before each test the Main dispatcher
 * is replaced by an UnconfinedTestDispatcher, and it is reset afterwards. Work the view models
 * start on Main therefore runs eagerly inside the call that started it.
 */
package app.filter

import app.filter.tags.FilterTagFactory
import app.home.filter.FilterOption
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class FilterRulesTest {

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * Each entry matches one product and is unselected unless stated otherwise.
     */
    private fun entry(value: String, label: String = value, selected: Boolean = false) =
        FilterEntryModel(value = value, label = label, matchingProduct = 1, isSelected = selected)

    /**
     * Selected here are blue, men, 28, 34 and dark. The price entries carry their bounds in the
     * value and are marked only by their MIN_SELECTED and MAX_SELECTED labels. Review score has no
     * selected entry.
     */
    private val response = listOf(
        FilterModel(id = "color", name = "Color", entries = arrayListOf(entry("blue", "Blue", true), entry("red", "Red"))),
        FilterModel(id = "department", name = "Department", entries = arrayListOf(entry("men", "Men", true), entry("women", "Women"))),
        FilterModel(id = "price", name = "Price", entries = arrayListOf(entry("10.99", "MIN_SELECTED"), entry("49.99", "MAX_SELECTED"))),
        FilterModel(id = "fit-petite", name = "Pants", entries = arrayListOf(entry("28", "28", true))),
        FilterModel(id = "fit-tall", name = "Inseam", entries = arrayListOf(entry("34", "34", true))),
        FilterModel(id = "wash", name = "Wash", entries = arrayListOf(entry("dark", "Dark", true))),
        FilterModel(id = "reviewScore", name = "Stars", entries = arrayListOf(entry("4", "4 & up")))
    )

    @Test
    fun filterResponseBuildsOrderedCategoriesPriceRangeAndMergedSizes() {
        val vm = FilterViewModel()
        vm.applyFilterResponse(response) {}

        val filters = vm.getFilters()
        // The order map knows "reviewscore" (FilterKey id), the response says "reviewScore": it sorts
        // with the unlisted filters, in response order.
        assertEquals(listOf("sortby", "size", "price", "color", "wash", "reviewScore"), filters.map { it.filterId })
        val price = filters.first { it.filterId == "price" }
        // 10.99 and 49.99 lose their decimals, not rounded: 49.99 shows as $49. The price row has
        // no count.
        assertEquals("$10 - $49", price.selectedFilters)
        assertNull(price.selectedFiltersCount)
        val size = filters.first { it.filterId == "size" }
        // Petite's name and value give "Pants 28" and Tall's give "34 inseam", joined into one
        // summary. Its count is 2, one for each selected fit entry.
        assertEquals("Petite: Pants 28 , 34 inseam", size.selectedFilters)
        assertEquals(2, size.selectedFiltersCount)
        // The row is named Customer Rating even though the response names it Stars.
        assertEquals("Customer Rating", filters.first { it.filterId == "reviewScore" }.filterName)
        // Departments sort by label descending; the header counts every selected entry.
        assertEquals(listOf("Women", "Men"), vm.getSizeEntries().map { it.label })
        // Counts the five selected entries: blue, men, 28, 34 and dark. The price bounds are not
        // selected, so they are not counted.
        assertEquals(5, vm.getHeaderState().value.count)
        // One group for each fit id, keyed Petite and Tall.
        assertEquals(setOf("Petite", "Tall"), vm.getNestedFitEntries().keys)

        // Selecting the wash row shows it as a FlexFacet, here with its single option dark.
        vm.selectFilter(filters.first { it.filterId == "wash" })
        val flex = vm.getContentState().value as FilterOption.FlexFacet
        assertEquals(listOf("dark"), flex.options.map { it.value })
    }

    @Test
    fun emptyResponseKeepsTheStateAndSelectingATagReplacesTheSameKey() {
        val vm = FilterViewModel()
        vm.applyFilterResponse(response) {}
        // An empty response leaves the six rows built from the earlier one.
        vm.applyFilterResponse(emptyList()) {}
        assertEquals(6, vm.getFilters().size)

        vm.selectTag(HorizontalFilterTag(FilterKey.COLOR, "Blue", "blue"))
        vm.selectTag(HorizontalFilterTag(FilterKey.PRICE, "$1 - $2", "1-2"))
        vm.selectTag(HorizontalFilterTag(FilterKey.COLOR, "Red", "red"))
        // Red displaces Blue, so one COLOR tag remains and it sits ahead of the price tag.
        assertEquals(listOf("red", "1-2"), vm.selectedTags.map { it.value })
    }

    @Test
    fun sortOptionsAddOneSortTagAndSkipFeatured() {
        val vm = FilterViewModel()
        vm.applyFilterResponse(response) {}
        val sent = mutableListOf<HorizontalFilterTag>()

        // A selected Featured option sends no tag and leaves the sortby count at 0.
        vm.applySortOptions(listOf(SortOption("Featured", "featured", true), SortOption("Price: Low to High", "price_asc", false))) { sent += it }
        assertTrue(sent.isEmpty())
        assertEquals(0, vm.getFilters().first { it.filterId == "sortby" }.selectedFiltersCount)

        val options = listOf(SortOption("Featured", "featured", false), SortOption("Price: Low to High", "price_asc", true))
        vm.applySortOptions(options) { sent += it }
        // Applying the same selection twice sends price_asc once. Only the SORTBY tag appears in
        // selectedTags, so the response's selected entries did not become tags.
        vm.applySortOptions(options) { sent += it }
        assertEquals(listOf("price_asc"), sent.map { it.value })
        assertEquals(listOf(FilterKey.SORTBY), vm.selectedTags.map { it.filterKey })
        assertEquals("Price: Low to High", vm.getFilters().first { it.filterId == "sortby" }.selectedFilters)
    }

    @Test
    fun tagsBecomeQueryParams() {
        // The space in the value is encoded as +.
        assertEquals("color=navy+blue", FilterKey.COLOR.getParam(HorizontalFilterTag(FilterKey.COLOR, "Navy", "navy blue"), false))
        // CATEGORY writes its param under the name style.
        assertEquals("style=jeans", FilterKey.CATEGORY.getParam(HorizontalFilterTag(FilterKey.CATEGORY, "Jeans", "jeans"), false))
        assertEquals("reviewScore=4", FilterKey.REVIEWSCORE.getParam(HorizontalFilterTag(FilterKey.REVIEWSCORE, "4", "4"), false))
        // A queryName on the tag replaces the key's own param name.
        assertEquals("rating=4", FilterKey.REVIEWSCORE.getParam(HorizontalFilterTag(FilterKey.REVIEWSCORE, "4", "4", queryName = "rating"), false))
        val size = HorizontalFilterTag(FilterKey.SIZE, "Petite: 28", "28", parentGroup = "Petite")
        assertEquals("fit-petite=28", FilterKey.SIZE.getParam(size, false))
        // Without the flag the group becomes the key (Petite gives fit-petite=28). With it, the
        // group and value are joined by a colon under size, and the colon is percent-encoded.
        assertEquals("size=Petite%3A28", FilterKey.SIZE.getParam(size, true))
        // A size tag without a parent group gives no param at all, and neither does a sort tag.
        assertEquals("", FilterKey.SIZE.getParam(HorizontalFilterTag(FilterKey.SIZE, "28", "28"), false))
        assertEquals("", FilterKey.SORTBY.getParam(HorizontalFilterTag(FilterKey.SORTBY, "Price", "price_asc"), false))
        assertEquals(FilterKey.NONE, FilterKey.fromId("nothing"))
    }

    @Test
    fun deeplinkParamsSelectEntriesAndPriceRangeBecomesATag() {
        val models = listOf(
            FilterModel(id = "color", entries = arrayListOf(entry("blue", "Blue"), entry("red", "Red"), entry("green", "Green"))),
            FilterModel(id = "price", entries = arrayListOf(entry("10", "MIN_SELECTED"), entry("50", "MAX_SELECTED")))
        )
        // Only the third argument (color) and the sort option are set. Both color values become
        // tags but share one param with the comma encoded. The MIN_SELECTED and MAX_SELECTED
        // entries give the price tag 10-50, shown as $10 - $50. The sort tag comes last and has no
        // param.
        val (tags, params) = FilterTagFactory().buildFilterTagsWithParams(
            models, null, "blue,red", null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            SortOption("Rating", "rating", true)
        )
        assertEquals(listOf("blue", "red", "10-50", "rating"), tags.map { it.value })
        assertEquals(listOf("$10 - $50"), tags.filter { it.filterKey == FilterKey.PRICE }.map { it.displayString })
        assertEquals(listOf("color=blue%2Cred", "price=10-50"), params.map { it.param })
        // Deeplink values mark blue and red as selectedByUser; green stays unmarked.
        assertEquals(listOf(true, true, false), models[0].entries!!.map { it.selectedByUser })
    }

    @Test
    fun aDeeplinkSizeRangeWithoutAGroupSelectsItsEntries() {
        val models = listOf(FilterModel(id = "size", name = "Size", entries = arrayListOf(entry("0-2"), entry("4-6"), entry("8-10"))))
        // The second argument carries sizes. Unlike colors, each size gets its own tag and its own
        // param, plain size= because there is no group.
        val (tags, params) = FilterTagFactory().buildFilterTagsWithParams(
            models, "0-2,4-6", null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
        )
        assertEquals(listOf("0-2", "4-6"), tags.map { it.value })
        assertEquals(listOf("size=0-2", "size=4-6"), params.map { it.param })
        assertEquals(listOf(true, true, false), models[0].entries!!.map { it.selectedByUser })
    }

    @Test
    fun aSelectedCategoryGetsATagAndAParamFromTheParamBuilder() {
        // No deeplink values are given, so the tag comes from the entry already selected in the
        // response.
        val models = listOf(FilterModel(id = "category", name = "Category", entries = arrayListOf(entry("jeans", "Jeans", true), entry("tops", "Tops"))))
        val (tags, params) = FilterTagFactory().buildFilterTagsWithParams(
            models, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
        )
        assertEquals(listOf("jeans"), tags.map { it.value })
        assertEquals(listOf("category=jeans"), params.map { it.param })
    }

    @Test
    fun priceRangeNeedsBothBoundsAndWholeNumbersForATag() {
        // The upper entry is labelled MAX, not MAX_SELECTED, so there is no range and the price
        // summary is empty.
        val onlyMin = listOf(FilterModel(id = "price", name = "Price", entries = arrayListOf(entry("10", "MIN_SELECTED"), entry("90", "MAX"))))
        val vm = FilterViewModel()
        vm.applyFilterResponse(onlyMin) {}
        assertEquals("", vm.getFilters().first { it.filterId == "price" }.selectedFilters)

        val decimals = listOf(FilterModel(id = "price", entries = arrayListOf(entry("10.5", "MIN_SELECTED"), entry("50", "MAX_SELECTED"))))
        // A lower bound of 10.5 is not a whole number, so no price tag is made.
        val tags = FilterTagFactory().buildFilterTags(decimals, null)
        assertTrue(tags.none { it.filterKey == FilterKey.PRICE })
        // Two whole bounds are joined with a hyphen.
        assertEquals("10-50", FilterTagFactory().formatPriceValue(10, 50))
    }
}
