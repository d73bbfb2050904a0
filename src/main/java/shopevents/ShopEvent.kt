/*
 * Defines the shop's navigation, search, product and session analytics events as one sealed
 * hierarchy, so a when expression over ShopEvent must cover every case. Events that carry no data
 * are singleton objects and report an empty property map. The rest are data classes whose
 * constructor values become snake_case keys, often with an _app suffix, each time properties is
 * read. Name and properties are getters and nothing is cached, so two events built from equal
 * values compare equal and report identical maps.
 */
package shopevents

import analytics.AnalyticsEvent

/**
 * Shop navigation events.
 */
sealed class ShopEvent : AnalyticsEvent {

    /** The Shop entry was tapped. */
    object ShopTap : ShopEvent() {
        /**
         * Singletons carry no state, so the same instance is sent for every tap, and its property
         * map is always empty.
         */
        override val name: String get() = "Shop Tapped"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    /** A shop experiment's variation was shown. */
    data class ExperimentViewed(val variation: experiments.ExperimentVariation) : ShopEvent() {
        /**
         * Both ids are read from the wrapped variation on each access, so the event reports the
         * experimentId and variationId that object holds at send time.
         */
        override val name: String get() = "Experiment Viewed"
        override val properties: Map<String, Any?>
            get() = mapOf("experiment_id_app" to variation.experimentId, "variation_id_app" to variation.variationId)
    }

    /**
     * The type field is sent as content_type and screenApp as screen_app; the other three keys are
     * their field names in snake_case.
     */
    data class FeaturedContent(val categoryId: String, val contentName: String, val type: String, val trackingId: String, val screenApp: String) :
        ShopEvent() {
        override val name: String get() = "Featured Content Tapped"
        override val properties: Map<String, Any?>
            get() = mapOf("category_id" to categoryId, "content_name" to contentName, "content_type" to type,
                "tracking_id" to trackingId, "screen_app" to screenApp)
    }

    object CartViewed : ShopEvent() {
        override val name: String get() = "Cart Viewed"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    /**
     * ItemClicked and ItemView send the same two keys, screen_app and item_id, so only the event
     * name separates a click from a view.
     */
    data class ItemClicked(val screen: String, val itemId: String) : ShopEvent() {
        override val name: String get() = "Item Clicked"
        override val properties: Map<String, Any?> get() = mapOf("screen_app" to screen, "item_id" to itemId)
    }

    object ScreenViewed : ShopEvent() {
        override val name: String get() = "Screen Viewed"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    object ScreenExit : ShopEvent() {
        override val name: String get() = "Screen Exit"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    /**
     * Product ids are flattened into one comma-joined string: listOf("12", "34") becomes "12,34",
     * and an empty list becomes "". A null actionType stays in the map as a null value rather than
     * being dropped.
     */
    data class ProductAction(val productIds: List<String>, val screen: String, val actionType: String?) : ShopEvent() {
        override val name: String get() = "Product Action"
        override val properties: Map<String, Any?>
            get() = mapOf("product_ids" to productIds.joinToString(","), "screen_app" to screen, "action_type" to actionType)
    }

    /**
     * Each of the eleven fields maps to exactly one key. categoryId and ctgIdApp are sent side by
     * side as category_id and ctg_id_app, and the two navigation fields are shortened to
     * nav_hierarchy and nav_traffic.
     */
    data class SubcategorySelected(
        val category: String,
        val subcategory: String,
        val categorySource: String,
        val webHierarchy: String,
        val categoryId: String,
        val ctgIdApp: String,
        val navigationHierarchy: String,
        val navigationTraffic: String,
        val pageType: String,
        val pageName: String,
        val plpSource: String,
    ) : ShopEvent() {
        override val name: String get() = "Subcategory Selected"
        override val properties: Map<String, Any?>
            get() = mapOf("category_app" to category, "subcategory_app" to subcategory, "category_source" to categorySource,
                "web_hierarchy" to webHierarchy, "category_id" to categoryId, "ctg_id_app" to ctgIdApp,
                "nav_hierarchy" to navigationHierarchy, "nav_traffic" to navigationTraffic, "page_type" to pageType,
                "page_name" to pageName, "plp_source" to plpSource)
    }

    /**
     * categoryName is reported as category_app, the same key SubcategorySelected uses for its
     * category, so both events share that key.
     */
    data class CategorySelected(
        val categoryId: String,
        val categoryName: String,
        val navigationHierarchy: String,
        val navigationTraffic: String,
        val pageType: String,
        val pageName: String,
    ) : ShopEvent() {
        override val name: String get() = "Category Selected"
        override val properties: Map<String, Any?>
            get() = mapOf("category_id" to categoryId, "category_app" to categoryName, "nav_hierarchy" to navigationHierarchy,
                "nav_traffic" to navigationTraffic, "page_type" to pageType, "page_name" to pageName)
    }

    /**
     * Point values are taken and sent as strings exactly as given; nothing here parses or checks
     * them.
     */
    data class WalletUpdated(val tierStatus: String, val screen: String, val activePoints: String, val goalPoints: String) : ShopEvent() {
        override val name: String get() = "Wallet Updated"
        override val properties: Map<String, Any?>
            get() = mapOf("tier_status" to tierStatus, "screen_app" to screen, "active_points" to activePoints, "goal_points" to goalPoints)
    }

    /**
     * SessionStarted and SessionEnded differ only in event name, and each carries just the screen.
     */
    data class SessionStarted(val screen: String) : ShopEvent() {
        override val name: String get() = "Session Started"
        override val properties: Map<String, Any?> get() = mapOf("screen_app" to screen)
    }

    data class SessionEnded(val screen: String) : ShopEvent() {
        override val name: String get() = "Session Ended"
        override val properties: Map<String, Any?> get() = mapOf("screen_app" to screen)
    }

    /**
     * subCategoryName is sent as subcategory_app, and filters goes out unchanged as a single
     * string.
     */
    data class ViBannerTapped(val filters: String, val subCategoryName: String, val screen: String) : ShopEvent() {
        override val name: String get() = "Vi Banner Tapped"
        override val properties: Map<String, Any?>
            get() = mapOf("filters" to filters, "subcategory_app" to subCategoryName, "screen_app" to screen)
    }

    data class ItemView(val screen: String, val itemId: String) : ShopEvent() {
        override val name: String get() = "Item View"
        override val properties: Map<String, Any?> get() = mapOf("screen_app" to screen, "item_id" to itemId)
    }

    /**
     * The Uri is sent in its toString() form, so the whole link appears under deep_link.
     */
    data class DeepLink(val uri: android.net.Uri) : ShopEvent() {
        override val name: String get() = "Deep Link"
        override val properties: Map<String, Any?> get() = mapOf("deep_link" to uri.toString())
    }

    /**
     * Unlike most events here, these keys have no _app suffix: category_level, category and
     * category_traffic_source.
     */
    data class WebHierarchyViewed(val categoryLevel: String, val category: String, val categoryTrafficSource: String) : ShopEvent() {
        override val name: String get() = "Web Hierarchy Viewed"
        override val properties: Map<String, Any?>
            get() = mapOf("category_level" to categoryLevel, "category" to category, "category_traffic_source" to categoryTrafficSource)
    }

    data class GridViewChanged(val screen: String, val gridView: String) : ShopEvent() {
        override val name: String get() = "Grid View Changed"
        override val properties: Map<String, Any?> get() = mapOf("screen_app" to screen, "grid_view" to gridView)
    }

    data class SegmentChanged(val segment: String) : ShopEvent() {
        override val name: String get() = "Segment Changed"
        override val properties: Map<String, Any?> get() = mapOf("segment" to segment)
    }

    /**
     * Product and store ids are comma-joined separately. ProductDetailSearch below builds the same
     * two keys the same way under a different event name.
     */
    data class ProductSearchResults(val productIds: List<String>, val storeIds: List<String>) : ShopEvent() {
        override val name: String get() = "Product Search Results"
        override val properties: Map<String, Any?>
            get() = mapOf("product_ids" to productIds.joinToString(","), "store_ids" to storeIds.joinToString(","))
    }

    /**
     * The event name, Featured Search Started, differs from the class name, so match reports by
     * this string.
     */
    data class FeaturedSearch(val searchType: String) : ShopEvent() {
        override val name: String get() = "Featured Search Started"
        override val properties: Map<String, Any?> get() = mapOf("search_type" to searchType)
    }

    /**
     * FeaturedTab, SearchOpened, SearchCleared and SearchTapped are stateless singletons with
     * empty property maps, told apart only by name.
     */
    object FeaturedTab : ShopEvent() {
        override val name: String get() = "Featured Tab Tapped"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    object SearchOpened : ShopEvent() {
        override val name: String get() = "Search Opened"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    object SearchCleared : ShopEvent() {
        override val name: String get() = "Search Cleared"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    data class ProductDetailSearch(val productIds: List<String>, val storeIds: List<String>) : ShopEvent() {
        override val name: String get() = "Product Detail Search"
        override val properties: Map<String, Any?>
            get() = mapOf("product_ids" to productIds.joinToString(","), "store_ids" to storeIds.joinToString(","))
    }

    object SearchTapped : ShopEvent() {
        override val name: String get() = "Search Tapped"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    /**
     * Reported as Search Submitted. searchResultsCount is a string, so the count arrives in
     * whatever form the caller formatted it.
     */
    data class SearchQueryEvent(val searchText: String, val internalSearchKeyword: String, val searchResultsCount: String,
        val searchSource: String) : ShopEvent() {
        override val name: String get() = "Search Submitted"
        override val properties: Map<String, Any?>
            get() = mapOf("search_text" to searchText, "internal_search_keyword" to internalSearchKeyword,
                "search_results_count" to searchResultsCount, "search_source" to searchSource)
    }

    /**
     * Sent as Search Source, pairing the search text with its type and its source.
     */
    data class SearchSourceEvent(val searchText: String, val searchType: String, val searchSource: String) : ShopEvent() {
        override val name: String get() = "Search Source"
        override val properties: Map<String, Any?>
            get() = mapOf("search_text" to searchText, "search_type" to searchType, "search_source" to searchSource)
    }

    /**
     * The fullest search event: the Search Submitted keys plus page_type, page_name and
     * search_includes_dropship. That last value may be null, and a null stays in the map as a null
     * value.
     */
    data class SearchPageEvent(val searchText: String, val internalSearchKeyword: String, val searchResultsCount: String,
        val searchSource: String, val pageType: String, val pageName: String, val searchIncludesDropship: String?) : ShopEvent() {
        override val name: String get() = "Search Page"
        override val properties: Map<String, Any?>
            get() = mapOf("search_text" to searchText, "internal_search_keyword" to internalSearchKeyword,
                "search_results_count" to searchResultsCount, "search_source" to searchSource, "page_type" to pageType,
                "page_name" to pageName, "search_includes_dropship" to searchIncludesDropship)
    }
}
