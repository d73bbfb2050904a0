/*
 * Each product detail event is a subtype of the sealed PdpEvent and meets the AnalyticsEvent
 * contract with a name and a properties map. Three sealed groups, CategoryElement, Experience and
 * ProductScreenEvent, take the event name as a constructor argument and build the map from
 * abstract values, so their data subclasses only supply those values; the other subtypes override
 * name and properties themselves. Both are getters, so the map is rebuilt on every read from the
 * event's current values. Because the hierarchy is sealed, any when expression over PdpEvent must
 * be extended whenever a subtype is added.
 */
package app.analytics.events

import analytics.AnalyticsEvent

/**
 * Product detail page events. Only the constructor values are fields: Product Added and Product
 * Viewed are also serialized as they are (Gson) for Braze, so their field names are the Braze
 * keys. Analytics keys are the snake-case names with "_app".
 */
sealed class PdpEvent : AnalyticsEvent {

    /** A tap or view on a category-page element, by category and tracking id. */
    sealed class CategoryElement(private val eventName: String) : PdpEvent() {
        /**
         * Every category element sends exactly these two keys, and neither value may be null.
         */
        abstract val categoryId: String
        abstract val trackingId: String
        /**
         * Returns the string the subclass passed to the constructor, so no subclass needs to
         * override name.
         */
        override val name: String get() = eventName
        override val properties: Map<String, Any?>
            get() = mapOf("category_id_app" to categoryId, "tracking_id_app" to trackingId)
    }

    /**
     * For example, CategoryTap("12", "t9") is named "Category Tapped" and sends category_id_app=12
     * and tracking_id_app=t9. The eight subclasses here differ only in that name. Because they are
     * data classes, a CategoryTap never equals a CategoryView with the same ids.
     */
    data class CategoryTap(override val categoryId: String, override val trackingId: String) : CategoryElement("Category Tapped")
    data class CategoryView(override val categoryId: String, override val trackingId: String) : CategoryElement("Category Viewed")
    data class SearchTap(override val categoryId: String, override val trackingId: String) : CategoryElement("Search Tapped")
    data class FilterTap(override val categoryId: String, override val trackingId: String) : CategoryElement("Filter Tapped")
    data class SortTap(override val categoryId: String, override val trackingId: String) : CategoryElement("Sort Tapped")
    data class FacetTap(override val categoryId: String, override val trackingId: String) : CategoryElement("Facet Tapped")
    data class BannerTap(override val categoryId: String, override val trackingId: String) : CategoryElement("Banner Tapped")
    data class LinkTap(override val categoryId: String, override val trackingId: String) : CategoryElement("Link Tapped")

    /** An experience (a page feature) starting, ending, shown or tapped. */
    sealed class Experience(private val eventName: String) : PdpEvent() {
        abstract val experience: String
        override val name: String get() = eventName
        override val properties: Map<String, Any?> get() = mapOf("experience_app" to experience)
    }

    /**
     * ExperienceStart("x") is named "Experience Started" and sends experience_app=x; the four
     * subclasses differ only in the name they hand to Experience.
     */
    data class ExperienceStart(override val experience: String) : Experience("Experience Started")
    data class ExperienceEnd(override val experience: String) : Experience("Experience Ended")
    data class ExperienceView(override val experience: String) : Experience("Experience Viewed")
    data class ExperienceTap(override val experience: String) : Experience("Experience Tapped")

    /**
     * ExperimentView and SortSelected are standalone data classes, each sending one key beside its
     * own fixed name.
     */
    data class ExperimentView(val experiment: String) : PdpEvent() {
        override val name: String get() = "Experiment Viewed"
        override val properties: Map<String, Any?> get() = mapOf("experiment_app" to experiment)
    }

    data class SortSelected(val sortOption: String) : PdpEvent() {
        override val name: String get() = "Sort Selected"
        override val properties: Map<String, Any?> get() = mapOf("sort_option_app" to sortOption)
    }

    /** A product screen event: the brand, the product id (style part only) and the screen. */
    sealed class ProductScreenEvent(private val eventName: String) : PdpEvent() {
        abstract val brandApp: String
        /**
         * The whole list goes into the map as one value under product_id_app, not joined into a
         * string, and its entries may be null.
         */
        abstract val productId: List<String?>
        abstract val screenName: String
        /**
         * Null unless overridden, so ProductScreen and ProductShare still put
         * product_details_tab_app in the map, with a null value.
         */
        open val productDetailsTab: String? get() = null
        override val name: String get() = eventName
        /**
         * The map always holds these four keys in this order, since mapOf keeps insertion order.
         */
        override val properties: Map<String, Any?>
            get() = mapOf(
                "brand_app" to brandApp,
                "product_id_app" to productId,
                "screen_app" to screenName,
                "product_details_tab_app" to productDetailsTab,
            )
    }

    data class ProductScreen(override val brandApp: String, override val productId: List<String?>, override val screenName: String) :
        ProductScreenEvent("Product Screen Viewed")

    data class ProductShare(override val brandApp: String, override val productId: List<String?>, override val screenName: String) :
        ProductScreenEvent("Product Shared")

    data class ProductDetailsTab(
        override val brandApp: String,
        override val productId: List<String?>,
        override val screenName: String,
        val productDetailsTabApp: String,
    ) : ProductScreenEvent("Product Details Tab Tapped") {
        /**
         * Without this override, the tab passed to the constructor would stay only a field and
         * product_details_tab_app would be sent as null.
         */
        override val productDetailsTab: String? get() = productDetailsTabApp
    }

    data class ProductDetailsSwipe(
        override val brandApp: String,
        override val productId: List<String?>,
        override val screenName: String,
        val productDetailsTabApp: String,
    ) : ProductScreenEvent("Product Details Swiped") {
        /**
         * Same override as in ProductDetailsTab. The two classes send identical properties and
         * differ only in the event name.
         */
        override val productDetailsTab: String? get() = productDetailsTabApp
    }

    data class ProductDetailsOpen(
        override val brandApp: String,
        override val productId: List<String?>,
        override val screenName: String,
        val productDetailsTabApp: String,
    ) : ProductScreenEvent("Product Details Opened") {
        override val productDetailsTab: String? get() = productDetailsTabApp
    }

    /**
     * productId is a list with nullable entries, as in ProductScreenEvent, while StyleTap and
     * ActionTap take style ids as lists of non-null strings.
     */
    data class ProductTap(val productId: List<String?>) : PdpEvent() {
        override val name: String get() = "Product Tapped"
        override val properties: Map<String, Any?> get() = mapOf("product_id_app" to productId)
    }

    data class StyleTap(val styleId: List<String>) : PdpEvent() {
        override val name: String get() = "Style Tapped"
        override val properties: Map<String, Any?> get() = mapOf("style_id_app" to styleId)
    }

    /**
     * Sends four keys. screenApp goes out as screen_app and actionTypeApp as action_type_app, so
     * the App ending of a field name is not doubled in its key.
     */
    data class ActionTap(val actionTypeApp: String, val brandApp: String, val styleId: List<String>, val screenApp: String) : PdpEvent() {
        override val name: String get() = "Action Tapped"
        override val properties: Map<String, Any?>
            get() = mapOf(
                "action_type_app" to actionTypeApp,
                "brand_app" to brandApp,
                "style_id_app" to styleId,
                "screen_app" to screenApp,
            )
    }

    /**
     * A single shared instance with an empty map, so only the name is sent. HomeTap, CloseTap,
     * MenuTap, Resume, WishlistTap and BagTap all follow this shape.
     */
    object HomeTap : PdpEvent() {
        override val name: String get() = "Home Tapped"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    object CloseTap : PdpEvent() {
        override val name: String get() = "Close Tapped"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    object MenuTap : PdpEvent() {
        override val name: String get() = "Menu Tapped"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    /**
     * Its name, "Product Screen Resumed", is not built from the class name the way the other
     * objects' names are, so search for that string rather than "Resume".
     */
    object Resume : PdpEvent() {
        override val name: String get() = "Product Screen Resumed"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    object WishlistTap : PdpEvent() {
        override val name: String get() = "Wishlist Tapped"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    object BagTap : PdpEvent() {
        override val name: String get() = "Bag Tapped"
        override val properties: Map<String, Any?> get() = emptyMap()
    }

    /**
     * Mixes single values and lists. productId, dropShip, vendorName and vendorId are one String
     * each, while pickups, names, prices, colors, sizes, quantities, SKUs, purchase options and
     * signal values are lists. recScheme, recommendationPositionInCarousel, marketingTag,
     * seasonCode and productDetailPageType may be null.
     */
    data class ProductAdded(
        val productId: String,
        val selectedPickup: List<String>,
        val retailerName: List<String>,
        val productName: List<String>,
        val productPrice: List<String>,
        val dropShip: String,
        val vendorName: String,
        val vendorId: String,
        val colorId: List<String>,
        val sizeGroupName: List<String>,
        val skuStyleId: List<String>,
        val sizeOptionLabel: List<String>,
        val recScheme: String?,
        val quantities: List<String>,
        val sku: List<String>,
        val recommendationPositionInCarousel: String?,
        val purchaseOption: List<String>,
        val isBeltatoSlider: Boolean,
        val marketingTag: String?,
        val seasonCode: String?,
        val signalValue: List<String>,
        val productDetailPageType: List<String>?,
    ) : PdpEvent() {
        override val name: String get() = "Product Added"
        /**
         * Written out by hand with an entry for each of the 22 constructor values, so a new
         * constructor field reaches properties only once an entry is added here too. Null values
         * stay in the map as null entries, and isBeltatoSlider stays a Boolean.
         */
        override val properties: Map<String, Any?>
            get() = mapOf(
                "product_id_app" to productId,
                "selected_pickup_app" to selectedPickup,
                "retailer_name_app" to retailerName,
                "product_name_app" to productName,
                "product_price_app" to productPrice,
                "drop_ship_app" to dropShip,
                "vendor_name_app" to vendorName,
                "vendor_id_app" to vendorId,
                "color_id_app" to colorId,
                "size_group_name_app" to sizeGroupName,
                "sku_style_id_app" to skuStyleId,
                "size_option_label_app" to sizeOptionLabel,
                "rec_scheme_app" to recScheme,
                "quantities_app" to quantities,
                "sku_app" to sku,
                "recommendation_position_in_carousel_app" to recommendationPositionInCarousel,
                "purchase_option_app" to purchaseOption,
                "is_beltato_slider_app" to isBeltatoSlider,
                "marketing_tag_app" to marketingTag,
                "season_code_app" to seasonCode,
                "signal_value_app" to signalValue,
                "product_detail_page_type_app" to productDetailPageType,
            )
    }

    /**
     * Of its 16 values, only isBeltatoSlider and the three lists productName, productId and
     * parentCategory are non-null, and those lists may hold null entries.
     */
    data class ProductViewed(
        val productName: List<String?>,
        val productId: List<String?>,
        val parentCategory: List<String?>,
        val source: String?,
        val recScheme: String?,
        val categoryKey: String?,
        val screenApp: String?,
        val breadcrumbs: String?,
        val internalSearch: String?,
        val productStyle: String?,
        val isBeltatoSlider: Boolean,
        val marketingTag: String?,
        val seasonCode: String?,
        val productCCIdApp: String?,
        val productDetailPageType: List<String>?,
        val soldOutProduct: String?,
    ) : PdpEvent() {
        override val name: String get() = "Product Viewed"
        /**
         * Keys are written out, not derived. productCCIdApp goes out as product_cc_id_app and
         * screenApp as screen_app, each with a single _app.
         */
        override val properties: Map<String, Any?>
            get() = mapOf(
                "product_name_app" to productName,
                "product_id_app" to productId,
                "parent_category_app" to parentCategory,
                "source_app" to source,
                "rec_scheme_app" to recScheme,
                "category_key_app" to categoryKey,
                "screen_app" to screenApp,
                "breadcrumbs_app" to breadcrumbs,
                "internal_search_app" to internalSearch,
                "product_style_app" to productStyle,
                "is_beltato_slider_app" to isBeltatoSlider,
                "marketing_tag_app" to marketingTag,
                "season_code_app" to seasonCode,
                "product_cc_id_app" to productCCIdApp,
                "product_detail_page_type_app" to productDetailPageType,
                "sold_out_product_app" to soldOutProduct,
            )
    }
}
