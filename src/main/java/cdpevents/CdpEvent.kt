/*
 * Defines the category and search analytics events as one sealed class. Each subclass passes its
 * event name to the constructor and builds a fresh properties map from its fields on every read.
 * The keys are fixed strings, separate from the field names, so renaming a field leaves the sent
 * key unchanged. Nullable fields stay in the map as null values rather than being left out.
 */
package cdpevents

import analytics.AnalyticsEvent

/** Browsing events of the category and search screens. */
sealed class CdpEvent(override val name: String) : AnalyticsEvent {

    /**
     * The selection goes only under filter_selection_web here, while FilterSelection also sends
     * filter_selection.
     */
    data class CategoryFilters(
        val selection: String,
        val subcategory: String?,
        val category: String,
        val categoryId: String,
        val screen: String?,
    ) : CdpEvent("Category Filters") {
        /**
         * The subcategory and screen are put in the map as null when they are missing.
         */
        override val properties: Map<String, Any?>
            get() = mapOf("filter_selection_web" to selection, "subcategory_app" to subcategory,
                "category_app" to category, "category_id" to categoryId, "screen_app" to screen)
    }

    data class SearchNavigation(
        val term: String,
        val type: String,
        val categoryPath: String,
        val plpSource: String,
        val category: String?,
        val subcategory: String?,
    ) : CdpEvent("Search Navigation") {
        override val properties: Map<String, Any?>
            get() = mapOf("search_term" to term, "search_type" to type, "category_path" to categoryPath,
                "plp_source" to plpSource, "category_app" to category, "subcategory_app" to subcategory)
    }

    data class SearchKeyword(val keyword: String) : CdpEvent("Search Keyword") {
        override val properties: Map<String, Any?> get() = mapOf("search_keyword" to keyword)
    }

    data class SubcategoryView(val subcategory: String) : CdpEvent("Subcategory View") {
        override val properties: Map<String, Any?> get() = mapOf("subcategory_app" to subcategory)
    }

    data class CategoryChange(val category: String, val subcategory: String) : CdpEvent("Category Change") {
        override val properties: Map<String, Any?> get() = mapOf("category_app" to category, "subcategory_app" to subcategory)
    }

    /**
     * A single object, since it carries no data; its properties are always empty.
     */
    object AppOpen : CdpEvent("App Open") {
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    /**
     * The state is sent under the key "bopis" exactly as given.
     */
    data class BopisToggle(val state: String, val subcategoryApp: String?) : CdpEvent("BOPIS Toggle") {
        override val properties: Map<String, Any?> get() = mapOf("bopis" to state, "subcategory_app" to subcategoryApp)
    }

    /**
     * This event has the same single key as SubcategoryView but a different event name, so the two
     * events are counted apart.
     */
    data class SubcategoryApp(val subcategoryApp: String) : CdpEvent("Subcategory App") {
        override val properties: Map<String, Any?> get() = mapOf("subcategory_app" to subcategoryApp)
    }

    /**
     * analyticSelection and webSelection go under two separate keys.
     */
    data class FilterSelection(val analyticSelection: String, val webSelection: String, val subcategoryApp: String?) :
        CdpEvent("Filter Selection") {
        override val properties: Map<String, Any?>
            get() = mapOf("filter_selection" to analyticSelection, "filter_selection_web" to webSelection, "subcategory_app" to subcategoryApp)
    }
}
