package app.analytics7

import shopevents.PageEvent
import shopevents.ShopEvent
import cdpevents.CdpEvent
import cdpevents.ProductListEvent
import app.analytics.category.CategoryKey
import app.analytics.category.CategoryPath
import analytics.AnalyticsService
import analytics.events2.SessionEvent
import analytics.screens.AccountEvent
import analytics3.BaseAnalyticsEvent
import analytics4.AppEvent
import app.filter.HorizontalFilterTag
import extensions.formatTierName
import app.ui.ifNotEmpty
import app.ui.joinToString
import extensions.locale
import app.ui.widget.AppConfig
import android.net.Uri
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.valvirex.bronga.config.ConfigHolder
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONObject
import brand2.Brand
import queryparams.FilterParamFactory
import volatiledata.VolatileData

/**
 * Implementation of AnalyticsTracker for shopping-related analytics.
 *
 * This tracker is responsible for tracking events related to product browsing,
 * category selection, filtering, and other shopping experiences.
 */
@Instrumented
class ShopAnalyticsTracker(
    private val analyticsService: AnalyticsService
) : AnalyticsTracker, shopanalytics.AnalyticsTracker {
    private val lazyHelper by lazy { createHelper() }
    /**
     * This writes only the analytic "department:" part. The caller adds the web counterpart
     * itself.
     */
    private fun addDepartmentFilter(
        analyticSelectionParts: MutableList<String>,
        selectedDepartments: List<String>
    ) {
        analyticSelectionParts.add("department:${joinToString(selectedDepartments)}")
    }

    /**
     * Like the other add*Filter helpers, this writes one joined value to both lists. The analytic
     * list gets it as key:value and the web list as key=value.
     */
    private fun addPriceFilter(
        analyticSelectionParts: MutableList<String>,
        webSelectionParts: MutableList<String>,
        priceTags: List<String>
    ) {
        val price = joinToString(priceTags)
        analyticSelectionParts.add("price:$price")
        webSelectionParts.add("price=$price")
    }

    private fun addColorFilter(
        analyticSelectionParts: MutableList<String>,
        webSelectionParts: MutableList<String>,
        colorTags: List<String>
    ) {
        val colors = joinToString(colorTags)
        analyticSelectionParts.add("color:$colors")
        webSelectionParts.add("color=$colors")
    }

    /**
     * The whole of analyticSelectionPartsSize is joined, not just the converted sizeTags. The
     * caller must pass an empty list, or earlier entries end up in the size part. Both lists
     * receive the same converted sizes.
     */
    private fun addSizeFilter(
        analyticSelectionParts: MutableList<String>,
        analyticSelectionPartsSize: MutableList<String>,
        webSelectionParts: MutableList<String>,
        sizeTags: List<String>
    ) {
        sizeTags.forEach {
            analyticSelectionPartsSize.add(FilterParamFactory.createParam(it))
        }
        val sizes = joinToString(analyticSelectionPartsSize)
        analyticSelectionParts.add("size:$sizes")
        webSelectionParts.add("size=$sizes")
    }

    private fun addStyleFilter(
        analyticSelectionParts: MutableList<String>,
        webSelectionParts: MutableList<String>,
        styletags: List<String>
    ) {
        val styles = joinToString(styletags)
        analyticSelectionParts.add("style:$styles")
        webSelectionParts.add("style=${styles}")
    }

    private fun addReviewScoreFilter(
        analyticSelectionParts: MutableList<String>,
        webSelectionParts: MutableList<String>,
        reviewScoreTags: List<String>
    ) {
        val reviewRating = joinToString(reviewScoreTags)
        analyticSelectionParts.add("reviewScore:$reviewRating")
        webSelectionParts.add("reviewScore=${reviewRating}")
    }

    /**
     * The sort option goes in without a key prefix and only into the web list.
     */
    private fun addToList(
        webSelectionParts: MutableList<String>,
        sortOption: String
    ) {
        webSelectionParts.add(sortOption)
    }

    override fun setFeaturedContentAnalytics(featuredContentAnalytics: FeaturedContentAnalytics?) {
        // A null argument sends nothing. Null fields are sent as empty strings.
        featuredContentAnalytics?.let {
            sendShopEvent(
                ShopEvent.FeaturedContent(
                    it.categoryId.orEmpty(),
                    it.name.orEmpty(),
                    it.type.orEmpty(),
                    it.trackingId.orEmpty(),
                    it.screenApp.orEmpty()
                )
            )
        }
    }

    override fun trackScreenViewed() {
        sendShopEvent(ShopEvent.ScreenViewed)
    }

    override fun trackCartViewed() {
        sendShopEvent(ShopEvent.CartViewed)
    }

    override fun trackPageDisplayed() {
        sendSignInUpEvent(SessionEvent.SignInTapped(screen = "Featured"))
    }

    override fun trackExperimentPageView(
        pageType: String,
        pageName: String,
        experimentVariation: String
    ) {
        analyticsService.sendPageEvent(
            PageEvent.ExperimentPageView(
                pageType = pageType,
                pageName = pageName,
                experimentVariation
            )
        )
    }

    override fun trackItemClick(screen: String, itemId: String) {
        sendShopEvent(ShopEvent.ItemClicked(screen, itemId))
    }

    /**
     * Tracks the filters applied on the category page.
     *
     * @param sortOption The sort option applied.
     * @param subcategory The selected subcategory name, if any.
     * @param category The selected category name.
     * @param filterTags List of horizontal filter tags applied.
     * @param departmentTags List of department tags applied.
     * @param categoryId The category ID.
     * @param screen The screen name.
     */
    fun trackCategoryFilters(
        sortOption: String,
        subcategory: String?,
        category: String,
        filterTags: List<HorizontalFilterTag>?,
        departmentTags: ArrayList<FilterEntryModel>?,
        categoryId: String,
        screen: String?
    ) {
        val webSelectionParts = mutableListOf<String>()
        val selectedDepartment =
            departmentTags?.filter { it.isSelectedByUser }?.map { it.label.orEmpty() }
                ?: emptyList()
        // When no department is selected by the user, the category name is reported as the
        // department, so the web string always starts with a department part.
        if (selectedDepartment.isNotEmpty()) {
            webSelectionParts.add("department=${joinToString(selectedDepartment)}")
        } else {
            webSelectionParts.add("department=${category}")
        }

        // A non-empty subcategory is written as a style part before any filter tags. If STYLE tags
        // are also applied, the web string carries two separate style= parts.
        subcategory?.let {
            if (it.isNotEmpty()) {
                webSelectionParts.add("style=$it")
            }
        }

        // Null filterTags adds nothing. Keys other than the four handled here are dropped, and
        // that includes REVIEWSCORE, which trackFilterSelection does report.
        filterTags?.let { tags ->
            val colors = mutableListOf<String>()
            val price = mutableListOf<String>()
            val size = mutableListOf<String>()
            val sizeParambar = mutableListOf<String>()
            val tag = mutableListOf<String>()
            tags.forEach { filterTag ->
                when (filterTag.filterKey) {
                    // Only the text before the first ":" is kept, trimmed, so a display string
                    // like "Black : 24" reports as "Black". A string with no colon is kept whole.
                    FilterKey.COLOR -> colors.add(filterTag.displayString.substringBefore(":").trim())
                    FilterKey.PRICE -> price.add(filterTag.displayString)
                    FilterKey.SIZE -> size.add(filterTag.displayString)
                    FilterKey.STYLE -> tag.add(filterTag.displayString)
                    else -> {}
                }
            }

            // Sizes are passed through FilterParamFactory.createParam before joining, so the raw
            // display strings are never sent.
            if (size.isNotEmpty()) {
                size.forEach {
                    sizeParambar.add(FilterParamFactory.createParam(it))
                }
                webSelectionParts.add("size=${joinToString(sizeParambar)}")
            }
            if (tag.isNotEmpty()) {
                webSelectionParts.add("style=${joinToString(tag)}")
            }
            if (colors.isNotEmpty()) {
                webSelectionParts.add("color=${joinToString(colors)}")
            }
            if (price.isNotEmpty()) {
                webSelectionParts.add("price=${joinToString(price)}")
            }
        }
        // The sort option is always the last part. It is appended bare, with no key, and even when
        // empty.
        webSelectionParts.add(sortOption)

        // Parts are joined with "|". With department "Women", subcategory "Jeans", no tags and
        // sort "featured", the result is "department=Women|style=Jeans|featured".
        sendCdpEvent(
            CdpEvent.CategoryFilters(
                webSelectionParts.joinToString("|"),
                subcategory,
                category,
                categoryId,
                screen
            )
        )
    }

    override fun trackScreenExit() {
        sendShopEvent(ShopEvent.ScreenExit)
    }

    fun trackSearchNavigation(
        webHierarchyAnalyticsModel: CategoryKey,
        keyword: String?,
        comesFromSearch: Boolean,
        plpSource: String
    ) {
        val analyticsCategoryPath = webHierarchyAnalyticsModel.hierarchy
        val savedSearchAppName = webHierarchyAnalyticsModel.category
        // A "Navigation" event goes out only when the category is non-null. The category fills
        // both the name and the category fields.
        savedSearchAppName?.let { appName ->
            sendCdpEvent(
                CdpEvent.SearchNavigation(
                    appName, "Navigation",
                    analyticsCategoryPath, plpSource,
                    webHierarchyAnalyticsModel.category,
                    webHierarchyAnalyticsModel.subcategory
                )
            )
        }
        // A "Search" event goes out only when keyword is non-null. The call can therefore send
        // zero, one or two events.
        keyword?.let { savedSearchTerm ->
            sendCdpEvent(
                CdpEvent.SearchNavigation(
                    savedSearchTerm, "Search", analyticsCategoryPath,
                    plpSource,
                    webHierarchyAnalyticsModel.category,
                    webHierarchyAnalyticsModel.subcategory
                )
            )
        }
    }


    fun trackPromoBannerTap(pageType: String, pageName: String, promoBannerApp: String) {
        analyticsService.sendPageEvent(
            PageEvent.PromoBannerTap(
                pageType = pageType,
                pageName = pageName,
                promoBannerApp = promoBannerApp
            )
        )
    }

    fun trackPromoBannerView(pageType: String, pageName: String, promoBannerApp: String) {
        analyticsService.sendPageEvent(
            PageEvent.PromoBannerView(
                pageType = pageType,
                pageName = pageName,
                promoBannerApp = promoBannerApp
            )
        )
    }

    fun trackPromoBannerImpression(pageType: String, pageName: String, promoBannerApp: String) {
        analyticsService.sendPageEvent(
            PageEvent.PromoBannerImpression(
                pageType = pageType,
                pageName = pageName,
                promoBannerApp = promoBannerApp
            )
        )
    }

    fun trackSearch(searchKeyword: String) {
        sendCdpEvent(CdpEvent.SearchKeyword(searchKeyword))
    }

    fun trackSubcategoryView(subcategory: String) {
        sendCdpEvent(CdpEvent.SubcategoryView(subcategory))
    }

    fun trackProductAction(productId: String, actionType: String?) {
        // When ConfigHolder.cachedValue is null, "Featured" is used. The single productId is
        // wrapped in a one-element list.
        sendShopEvent(
            ShopEvent.ProductAction(
                listOf(productId),
                ConfigHolder.getCachedValue() ?: "Featured",
                actionType
            )
        )
    }

    /**
     * Tracks when a user selects a subcategory.
     *
     * @param webHierarchyAnalyticsModel The web hierarchy analytics model.
     * @param categoryId The category ID.
     * @param ctgIdApp The app-specific category ID.
     * @param categorySource The category source.
     * @param navHierarchyAnalyticsModel The navigation hierarchy model.
     * @param navTrafficAnalyticsModel The navigation traffic model.
     * @param braze The Braze analytics client.
     * @param navType The navigation type.
     * @param pageType The page type.
     * @param pageName The page name.
     * @param plpSource The product list page source.
     */
    override fun trackSubcategorySelected(
        webHierarchyAnalyticsModel: CategoryKey,
        categoryId: String,
        ctgIdApp: String,
        categorySource: String,
        navHierarchyAnalyticsModel: CategoryKey,
        navTrafficAnalyticsModel: CategoryPath,
        braze: Braze?,
        navType: String,
        pageType: String,
        pageName: String,
        plpSource: String
    ) {
        // Without both a category and a subcategory, nothing is sent: neither the shop event nor
        // the Braze event.
        if (webHierarchyAnalyticsModel.category == null || webHierarchyAnalyticsModel.subcategory == null)
            return

        // These !! rely on the null check just above. The properties belong to another type and
        // are not smart-cast.
        val mainCategory = webHierarchyAnalyticsModel.category!!
        val subCategory = webHierarchyAnalyticsModel.subcategory!!
        val webHierarchyString = webHierarchyAnalyticsModel.hierarchy
        val navigationHierarchyString =
            navHierarchyAnalyticsModel.hierarchy
        val navigationTrafficString = navTrafficAnalyticsModel.forNavType(navType)
        val event = ShopEvent.SubcategorySelected(
            mainCategory,
            subCategory,
            categorySource,
            webHierarchyString,
            categoryId,
            ctgIdApp,
            navigationHierarchyString,
            navigationTrafficString,
            pageType,
            pageName,
            plpSource
        )
        sendShopEvent(event)
        // Braze receives the same event object as the shop event, serialized by Gson into a
        // JSONObject of properties. GsonInstrumentation wraps the Gson call for New Relic. With a
        // null client, only analyticsService is notified.
        braze?.let { brazeClient ->
            val json = GsonInstrumentation.toJson(Gson(), event)
            val jsonObject = JSONObject(json)
            brazeClient.logCustomEvent("Subcategory Selected", BrazeProperties(jsonObject))
        }
    }

    /**
     * Tracks when a user selects a category.
     *
     * @param id The category ID.
     * @param name The category name.
     * @param navHierarchyAnalyticsModel The navigation hierarchy model.
     * @param navTrafficAnalyticsModel The navigation traffic model.
     * @param braze The Braze analytics client.
     * @param pageType The page type.
     * @param pageName The page name.
     * @param navType The navigation type.
     */
    override fun trackCategorySelected(
        id: String,
        name: String,
        navHierarchyAnalyticsModel: CategoryKey,
        navTrafficAnalyticsModel: CategoryPath,
        braze: Braze?,
        pageType: String,
        pageName: String,
        navType: String
    ) {
        val navigationHierarchyString =
            navHierarchyAnalyticsModel.hierarchy
        val navigationTrafficString = navTrafficAnalyticsModel.forNavType(navType)
        val event = ShopEvent.CategorySelected(
            id,
            name,
            navigationHierarchyString, navigationTrafficString, pageType, pageName
        )
        sendShopEvent(event)
        // As with subcategory selection, the Braze payload is the shop event itself serialized to
        // JSON, and it is sent only when a client is given.
        braze?.let { brazeClient ->
            val json = GsonInstrumentation.toJson(Gson(), event)
            val jsonObject = JSONObject(json)
            brazeClient.logCustomEvent("Category Selected", BrazeProperties(jsonObject))
        }
    }


    /** A category opened from the bag: sent as a category selection, the source app as the page type. */
    override fun trackCategory(
        categoryModel: navtraffic.CategoryAnalyticsModel,
        searchTerm: String,
        categoryId: String,
        sourceApp: String,
        subCategoryModel: navtraffic.CategoryAnalyticsModel,
        navTrafficAnalyticsModel: navtraffic.NavTrafficAnalyticsModel,
        braze: Braze?,
        navType: String
    ) = trackCategorySelected(
        categoryId,
        categoryModel.categoryName,
        CategoryKey(categoryModel.brandCode, categoryModel.divisionName, categoryModel.categoryName, categoryId),
        CategoryPath(subCategoryModel.categoryName, navTrafficAnalyticsModel.navPath, subCategoryModel.categoryId),
        braze,
        sourceApp,
        searchTerm,
        navTrafficAnalyticsModel.navType ?: navType
    )

    /**
     * Updates the wallet information in analytics.
     *
     * @param wallet The updated wallet information.
     */
    override suspend fun updateWallet(wallet: Wallet?) {
        // Each wallet field falls back to "unknown" on its own. A wallet with points but no tier
        // reports real points and an "unknown" tier.
        sendShopEvent(
            ShopEvent.WalletUpdated(
                formatTierStatus(wallet),
                "Featured",
                formatActivePoints(wallet),
                formatGoalPoints(wallet)
            )
        )
    }

    /**
     * Tracks when the user changes a category.
     *
     * @param category The category name.
     * @param subcategory The subcategory name.
     */
    fun trackCategoryChange(category: String, subcategory: String) {
        sendCdpEvent(CdpEvent.CategoryChange(category, subcategory))
    }

    /**
     * Tracks when a user session starts.
     */
    override fun trackSessionStart() {
        sendShopEvent(ShopEvent.SessionStarted(screen = "Featured"))
    }

    /**
     * Tracks when a user applies a filter in the ViBanner.
     *
     * @param filters The filters that were applied.
     * @param subCategoryName The subcategory name.
     * @param screen The screen name.
     */
    override fun trackFilterApplied(filters: String, subCategoryName: String, screen: String) {
        sendViBannerEvent(
            ShopEvent.ViBannerTapped(
                filters,
                subCategoryName,
                screen
            )
        )
    }

    /**
     * Tracks when the app is opened.
     */
    override fun trackAppOpen() {
        sendCdpEvent(CdpEvent.AppOpen)
    }

    /**
     * Tracks when an item is viewed.
     *
     * @param screen The screen name.
     * @param itemId The item ID.
     */
    override fun trackItemView(screen: String, itemId: String) {
        sendShopEvent(ShopEvent.ItemView(screen, itemId))
    }

    /**
     * Tracks when a location is viewed.
     *
     * @param screen The screen name.
     * @param location The location.
     */
    override fun trackLocationView(screen: String, location: String) {
        val event = AccountEvent.ScreenViewEvent(screen, location)
        sendAccountEvent(event)
    }

    override fun handleDeepLink(uri: Uri) {
        sendShopEvent(ShopEvent.DeepLink(uri))
    }

    /**
     * Tracks the web hierarchy of a category together with its traffic source.
     */
    override fun trackWebHierarchy(
        webHierarchyAnalyticsModel: CategoryKey,
        navTrafficAnalyticsModel: CategoryPath,
    ) {
        val categoryLevel = webHierarchyAnalyticsModel.division
        // Nothing is sent when the division is null.
        categoryLevel?.let {
            val category = webHierarchyAnalyticsModel.hierarchy
            // forNavType() is called here without a nav type, while the category and subcategory
            // paths pass navType explicitly.
            val categoryTrafficSource = navTrafficAnalyticsModel.forNavType()

            val event = ShopEvent.WebHierarchyViewed(
                categoryLevel = it,
                category = category,
                categoryTrafficSource = categoryTrafficSource
            )
            sendShopEvent(event)
        }
    }

    override fun trackProductListScreenDisplayed(
        pageType: String,
        pageName: String,
        promoBannerApp: String,
        testVariation: String
    ) {
        analyticsService.sendPageEvent(
            ProductListEvent.ScreenDisplayed(
                pageType,
                pageName,
                promoBannerApp,
                testVariation
            )
        )
    }

    override fun trackProductListSearchScreenDisplayed(
        pageType: String,
        pageName: String,
        promoBannerApp: String,
        testVariation: String
    ) {
        analyticsService.sendPageEvent(
            ProductListEvent.SearchScreenDisplayed(
                pageType,
                pageName,
                testVariation
            )
        )
    }

    /**
     * Tracks when the grid view mode is changed.
     *
     * @param screen The screen name.
     * @param gridView The grid mode.
     */
    override fun trackGridViewChanged(screen: String, gridView: String) {
        sendGridToggleEvent(ShopEvent.GridViewChanged(screen, gridView))
    }

    /**
     * Tracks when a trace is started.
     *
     * @param traceId The ID of the trace.
     */
    override fun trackTraceStarted(traceId: String) {
        // Traces are stored through setVolatileData rather than sent as events.
        sendVolatileEvent(VolatileData.TraceStarted(traceId))
    }


    /**
     * Tracks when the app brand is changed.
     *
     * @param currentBrand The current brand.
     * @param newBrand The new brand.
     */
    override fun trackBrandChanged(currentBrand: String, newBrand: String) {
        sendBrandEvent(AppEvent.BrandSwitchedEvent(currentBrand, newBrand))
    }

    /**
     * Tracks when the user dismisses a screen.
     */
    override fun trackScreenDismissed() {
        sendBrandEvent(AppEvent.BackButtonTappedEvent)
    }

    /**
     * Tracks when a promotional banner is viewed.
     *
     * @param pageType The type of page.
     * @param pageName The name of the page.
     * @param promoBannerApp The app-specific promo banner name.
     */
    fun trackPromoView(pageType: String, pageName: String, promoBannerApp: String) {
        analyticsService.sendPageEvent(
            PageEvent.PromoView(
                pageType = pageType,
                pageName = pageName,
                promoBannerApp = promoBannerApp
            )
        )
    }

    /**
     * Tracks a change of the bopis toggle.
     *
     * @param bopis Whether bopis is on.
     * @param subcategoryApp The app-specific subcategory name.
     */
    fun trackBopisToggle(bopis: Boolean, subcategoryApp: String?) {
        // The toggle state is sent as lowercase "on"/"off".
        sendCdpEvent(CdpEvent.BopisToggle(if (bopis) "on" else "off", subcategoryApp))
    }

    fun trackSubcategoryApp(subcategoryApp: String) {
        sendCdpEvent(CdpEvent.SubcategoryApp(subcategoryApp))
    }

    /**
     * Tracks when the user session ends.
     */
    override fun trackSessionEnd() {
        sendShopEvent(ShopEvent.SessionEnded(screen = "Featured"))
    }

    /**
     * Tracks custom featured events.
     *
     * @param featuredEvent The featured event.
     */
    override fun trackEvent(event: ShopEvent) {
        analyticsService.track(event)
    }

    override fun trackFeaturedEvent(featuredEvent: BaseAnalyticsEvent) {
        analyticsService.send(featuredEvent)
    }

    /**
     * Tracks segment events.
     *
     * @param segment The name of the segment.
     */
    override fun trackSegment(segment: String) {
        // The segment is lowercased using the locale from locale(), so the same input can differ
        // across locales.
        val eventSegment = segment.lowercase(locale())
        sendShopEvent(ShopEvent.SegmentChanged(eventSegment))
    }

    /**
     * Tracks when filters are applied in search or category page.
     *
     * @param isPlpDarkTheme Whether the bopis state is included.
     * @param bopis Whether bopis is on.
     * @param filterTags The list of applied filter tags.
     * @param departmentTags The list of department tags.
     * @param sortOption The sort option applied.
     * @param subcategoryApp The app-specific subcategory name.
     * @param isFromSearch Whether the filters were applied in search.
     */
    fun trackFilterSelection(
        isPlpDarkTheme: Boolean,
        bopis: Boolean,
        filterTags: List<HorizontalFilterTag>?,
        departmentTags: ArrayList<FilterEntryModel>?,
        sortOption: String,
        subcategoryApp: String?,
        isFromSearch: Boolean
    ) {
        // sizeParams is created fresh on every call, which keeps addSizeFilter's accumulator empty
        // on entry.
        val analyticSelectionParts = mutableListOf<String>()
        val webSelectionParts = mutableListOf<String>()
        val sizeParams = mutableListOf<String>()

        // BOPIS state is reported only when isPlpDarkTheme is true. The value is "On"/"Off",
        // capitalized, unlike the lowercase "on"/"off" of trackBopisToggle.
        if (isPlpDarkTheme) {
            val bopisQuery = if (bopis) "On" else "Off"
            analyticSelectionParts.add("BOPIS:$bopisQuery")
            webSelectionParts.add("BOPIS=$bopisQuery")
        }

        val selectedDepartmentTags = departmentTags
            ?.filter { it.isSelectedByUser }
            ?.map { it.label.orEmpty() }
            ?: emptyList()

        selectedDepartmentTags.ifNotEmpty { addDepartmentFilter(analyticSelectionParts, it) }
        // The department goes to both lists only when at least one is selected. Unlike
        // trackCategoryFilters, there is no fallback to the category here.
        if (selectedDepartmentTags.isNotEmpty()) {
            webSelectionParts.add("department=${joinToString(selectedDepartmentTags)}")
        }

        filterTags?.let { tags ->
            val colors = mutableListOf<String>()
            val price = mutableListOf<String>()
            val size = mutableListOf<String>()
            val tag = mutableListOf<String>()
            val reviewScore = mutableListOf<String>()

            tags.forEach { filterTag ->
                when (filterTag.filterKey) {
                    FilterKey.COLOR -> colors.add(
                        filterTag.displayString.substringBefore(":").trim()
                    )

                    FilterKey.PRICE -> price.add(filterTag.displayString)
                    FilterKey.SIZE -> size.add(filterTag.displayString)
                    FilterKey.STYLE -> tag.add(filterTag.displayString)
                    FilterKey.REVIEWSCORE -> reviewScore.add(filterTag.displayString)
                    else -> {}
                }
            }

            // Parts are emitted in the fixed order size, style, color, price, reviewScore,
            // whatever order the tags arrive in.
            size.ifNotEmpty {
                addSizeFilter(
                    analyticSelectionParts,
                    sizeParams,
                    webSelectionParts,
                    it
                )
            }
            tag.ifNotEmpty {
                addStyleFilter(
                    analyticSelectionParts,
                    webSelectionParts,
                    it
                )
            }
            colors.ifNotEmpty {
                addColorFilter(
                    analyticSelectionParts, webSelectionParts, it
                )
            }
            price.ifNotEmpty {
                addPriceFilter(
                    analyticSelectionParts, webSelectionParts, it
                )
            }
            reviewScore.ifNotEmpty {
                addReviewScoreFilter(analyticSelectionParts, webSelectionParts, it)
            }
        }
        // The sort option reaches the web string only, and only when it is non-empty.
        sortOption.ifNotEmpty {
            addToList(webSelectionParts, it)
        }
        // Selections made in search always send a null subcategory, whatever subcategoryApp holds.
        if (isFromSearch) {
            sendCdpEvent(
                CdpEvent.FilterSelection(
                    analyticSelectionParts.joinToString("|"),
                    webSelectionParts.joinToString("|"),
                    null
                )
            )
        } else {
            sendCdpEvent(
                CdpEvent.FilterSelection(
                    analyticSelectionParts.joinToString("|"),
                    webSelectionParts.joinToString("|"),
                    subcategoryApp
                )
            )
        }
    }

    /**
     * Every send helper delegates to analyticsService.send. The narrow parameter types only
     * restrict which events each helper accepts.
     */
    private fun sendGridToggleEvent(event: ShopEvent.GridViewChanged) {
        analyticsService.send(event)
    }

    private fun sendBrandEvent(event: AppEvent) {
        analyticsService.send(event)
    }

    private fun sendShopEvent(event: ShopEvent) {
        analyticsService.send(event)
    }

    private fun sendSignInUpEvent(event: SessionEvent) {
        analyticsService.send(event)
    }

    private fun sendViBannerEvent(event: ShopEvent.ViBannerTapped) {
        analyticsService.send(event)
    }

    private fun sendVolatileEvent(event: VolatileData) {
        analyticsService.setVolatileData(event)
    }

    /**
     * Resolved only on the first read of lazyHelper, then cached.
     */
    private fun createHelper(): Brand =
        AppConfig.BrandConfigCompanion.instance().brand()

    private fun formatActivePoints(wallet: Wallet?): String {
        val activePoints = wallet?.mtl?.points?.activePoints?.toString()
        return activePoints ?: "unknown"
    }

    private fun formatGoalPoints(wallet: Wallet?): String {
        val goalPoints = wallet?.mtl?.tierTracker?.goalPointsToHigherTier?.toString()
        return goalPoints ?: "unknown"
    }

    private fun formatTierStatus(wallet: Wallet?): String {
        val tierStatus =
            wallet?.mtl?.tierStatus?.tier?.let { formatTierName(it) }
        return tierStatus ?: "unknown"
    }

    private fun sendAccountEvent(event: AccountEvent) {
        analyticsService.send(event)
    }

    private fun sendCdpEvent(event: CdpEvent) {
        analyticsService.send(event)
    }
}
