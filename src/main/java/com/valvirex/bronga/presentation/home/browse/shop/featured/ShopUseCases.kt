/*
 * Turns featured content and the shopper's state into the ordered rows of the home feed.
 * mapFeaturedItems places the rewards, cash and store rows first, then one row per recognised
 * content item in served order, then the content-card carousel, and always ends with browse by
 * department. Image tiles get hotspot views sized from the screen width and the served aspect
 * ratio, so tap areas line up with the drawn image. Dismissals are kept in private shared
 * preferences, so a dismissed promo stays hidden across launches.
 */
package com.valvirex.bronga.presentation.home.browse.shop.featured

import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.view.View
import app.pricing.PriceRangeBuilder
import app.pricing.ProductListMapper
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.ams.model.AmsPageModule
import com.valvirex.bronga.domain.home.browse.search.model.ProductModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.bronga.domain.home.browse.shop.featured.model.BrazeCustomCard
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Dimension
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Discover
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.domain.home.browse.shop.featured.model.HotspotMeasures
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Notification
import com.valvirex.bronga.domain.home.browse.shop.model.FeaturedContentType
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.ProductListModel
import com.valvirex.bronga.presentation.home.shared.WalletItem
import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo
import featureflags.FeatureFlagHelper
import wallet.loyalty.LoyaltyCardInfoMapper

/**
 * Builds the rows of the home feed from the featured content the view model collected (image
 * tiles and full-width carousels as [Discover], product carousels as [ProductListModel],
 * recommendation carousels as [Scheme]) plus the shopper's state: the rewards widget for a
 * signed-in shopper, the cash widget when there are reward options, the selected store, and the
 * content cards. Dismissed notifications are remembered on the device.
 */
class ShopUseCases(
    private val appContext: Context,
    private val featureConfig: PriceRangeBuilder,
    private val loyaltyCardInfoMapper: LoyaltyCardInfoMapper,
    private val featureFlags: FeatureFlagHelper,
    private val environmentHandle: Brand,
) {
    /**
     * A private preferences file holding a true flag per dismissed notification key; this class
     * only adds entries.
     */
    private val dismissed = appContext.getSharedPreferences("featured_notifications", Context.MODE_PRIVATE)

    /** The rows shown while the feed loads: the department entry only. */
    fun getEmptyItems(): Set<FeaturedItem> = setOf(FeaturedItem.BrowseByDepartmentItem)

    /**
     * apply() writes to disk asynchronously but updates the in-memory value at once, so
     * isNotificationDismissed sees the change immediately.
     */
    fun dismissNotification(notification: Notification) {
        dismissed.edit().putBoolean(notificationKey(notification), true).apply()
    }

    /**
     * Unknown keys read as false, so a notification shows until it is dismissed.
     */
    fun isNotificationDismissed(notification: Notification): Boolean = dismissed.getBoolean(notificationKey(notification), false)

    fun mapFeaturedItems(
        signedInStatus: AccountLoggedStatus,
        wallet: Wallet?,
        rewardOptions: List<WalletItem.RewardOption>,
        featuredItems: List<Any>,
        onHotspotClick: (Hotspot) -> Unit,
        visibleIds: Set<String>,
        store: Store?,
        isStoreOpen: Boolean,
        selectedModelSizes: List<String>,
        brazeCards: List<BrazeCustomCard>,
        personalizationInfo: PersonalizationInfo?,
    ): List<FeaturedItem> {
        // Row order is fixed by the order of the appends below.
        val rows = ArrayList<FeaturedItem>()
        // Both authenticated and recognized-authenticated statuses count as signed in; any other
        // status gets no rewards widget.
        val signedIn = signedInStatus is AccountLoggedStatus.AuthenticatedStatus ||
            signedInStatus is AccountLoggedStatus.RecognizedAuthenticatedStatus
        // A signed-in shopper without personalization info also gets no rewards row.
        if (signedIn && personalizationInfo != null) {
            rows += FeaturedItem.RewardsWidgetItem(loyaltyCardInfoMapper.toUiModel(personalizationInfo))
        }
        // The cash widget needs both a wallet and at least one reward option.
        if (wallet != null && rewardOptions.isNotEmpty()) rows += FeaturedItem.CashWidgetItem(rewardOptions)
        if (store != null) {
            // The open or closed label is fixed English text, not a string resource.
            val openClosed = if (isStoreOpen) "Open now" else "Closed now"
            // One brand gets the AT store card and every other brand the standard card, both with
            // the same store and label.
            rows += if (environmentHandle == Brand.Athleta) {
                FeaturedItem.AvailableStoreInfoATItem(store, openClosed)
            } else {
                FeaturedItem.AvailableStoreInfoItem(store, openClosed)
            }
        }
        // A single mapper instance serves every product row of this call.
        val productMapper = ProductListMapper(false, featureConfig)
        // The index is the item's position in the served list and feeds the fallback ids. An image
        // tile without a tracking id at index 4 gets its type followed by _4.
        featuredItems.forEachIndexed { index, item ->
            when (item) {
                is Discover -> discoverRow(item, index, onHotspotClick)?.let { rows += it }
                // A page feed's hero: its image, opening its link.
                is AmsPageModule -> pageModuleRow(item, index, productMapper, visibleIds, selectedModelSizes, onHotspotClick)?.let { rows += it }
                is ProductListModel -> {
                    // A carousel with no products left after mapping is dropped entirely.
                    val products = mapProducts(productMapper, item.products, visibleIds, selectedModelSizes)
                    if (products.isNotEmpty()) {
                        // The tracking id wins; otherwise the id is built from the carousel's
                        // position, so position 2 gives carousel_2.
                        rows += FeaturedItem.ProductCarouselItem(
                            id = item.discover.trackingId ?: "carousel_${item.position}",
                            carouselName = item.discover.name.orEmpty(),
                            carouselCategoryId = item.discover.categoryId.orEmpty(),
                            products = products,
                            carouselIndex = item.position,
                        )
                    }
                }
                is Scheme -> {
                    // Recommendation items are converted to ProductModel first, so they go through
                    // the same mapper and favourites as other carousels.
                    val products = mapProducts(productMapper, item.items.map { it.toProduct() }, visibleIds, selectedModelSizes)
                    if (products.isNotEmpty()) {
                        // Only recommendation items whose ids survived mapping are kept, so the
                        // row shows the set the mapper returned. The scheme id is passed as both
                        // the first and third argument.
                        rows += FeaturedItem.ProductRecommendationItem(item.id, item.boxTitle, item.id, item.items.filter { shown -> products.any { it.id == shown.id } })
                    }
                }
            }
        }
        // Content cards form a single carousel after all served content.
        if (brazeCards.isNotEmpty()) rows += FeaturedItem.BrazeCarouselItem(brazeCards)
        // Appended unconditionally, so it is always the last row, even when nothing else is
        // present.
        rows += FeaturedItem.BrowseByDepartmentItem
        return rows
    }

    /**
     * A page feed's module: its hero (its image at the hero row's 3:2, its link an area over the whole image), its promo (a card with the promo's
     * title, text and code, until dismissed) or its products (a titled carousel).
     */
    private fun pageModuleRow(
        module: AmsPageModule,
        index: Int,
        productMapper: ProductListMapper,
        visibleIds: Set<String>,
        selectedModelSizes: List<String>,
        onHotspotClick: (Hotspot) -> Unit,
    ): FeaturedItem? = when {
        // A hero needs an image. A Discover built with 3:2 dimensions lets tileHotspots lay one
        // whole-image link area over it; on a 1080-pixel-wide screen that area is 1080 by 720.
        // Without a link the hotspot list is empty.
        module.type == "hero" && module.image != null -> FeaturedItem.HeroImageItem("page_hero_$index", listOf(
            FeaturedItem.CuratedCarouselModel(module.link.orEmpty(), module.image, module.title, tileHotspots(
                Discover(module.title, link = module.link, accessibilityAltText = module.title, dimensions = listOf(Dimension(3, 2))), onHotspotClick,
            )),
        ))
        // The promo title falls back to the module title, and a code, if present, is formatted
        // into the promo-code string. A notification already dismissed yields no row.
        module.type == "promo" && module.promo != null -> Notification(
            title = module.promo.title ?: module.title,
            description = module.promo.description,
            bottomContent = module.promo.code?.let { appContext.getString(R.string.home_promo_code, it) },
            link = module.link,
        ).takeUnless(::isNotificationDismissed)?.let { FeaturedItem.NotificationsContentItem(listOf(it)) }
        // An empty product list after mapping yields no row. The category id is passed as empty.
        module.type == "products" ->
            mapProducts(productMapper, module.products.orEmpty(), visibleIds, selectedModelSizes).takeIf { it.isNotEmpty() }?.let {
                FeaturedItem.ProductCarouselItem("page_products_$index", module.title.orEmpty(), "", it, carouselIndex = index)
            }
        else -> null
    }

    private fun discoverRow(discover: Discover, index: Int, onHotspotClick: (Hotspot) -> Unit): FeaturedItem? {
        // Items without an image produce no row.
        val image = discover.image ?: return null
        // Without a tracking id, the row id is the type and index joined by an underscore.
        val id = discover.trackingId ?: "${discover.type}_$index"
        // Only image tiles and full-width carousels become rows; any other type returns null and
        // is skipped.
        return when (discover.type) {
            FeaturedContentType.ImageTile.type ->
                FeaturedItem.RemoteImageItem(id, image, discover.accessibilityAltText, tileLayoutParams(discover), tileHotspots(discover, onHotspotClick))
            // The carousel entry's first argument is the link, or the row id when the link is
            // null.
            FeaturedContentType.FullWidthCarousel.type ->
                FeaturedItem.FullWidthProductCarouselItem(
                    id, listOf(FeaturedItem.CuratedCarouselModel(discover.link ?: id, image, discover.name))
                )
            else -> null
        }
    }

    /**
     * The tile's link (an area over the whole tile) and its hotspots (areas in percent of the image),
     * each a view over the tile at the list's width; a tap reports its hotspot.
     */
    private fun tileHotspots(discover: Discover, onHotspotClick: (Hotspot) -> Unit): List<FeaturedItem.HotspotView> {
        // Missing, zero or negative first dimensions give no hotspots at all, which also guards
        // the division below.
        val size = discover.dimensions?.firstOrNull()?.takeIf { it.width > 0 && it.height > 0 } ?: return emptyList()
        // The screen width in pixels stands for the tile's width.
        val width = appContext.resources.displayMetrics.widthPixels
        // Integer arithmetic: width 1080 with a 16:9 dimension gives 1080 × 9 / 16 = 607,
        // truncated.
        val height = width * size.height / size.width
        // A link adds a URL hotspot spanning 0 to 100 percent on both axes, placed before the
        // served hotspots.
        val whole = discover.link?.let {
            Hotspot(Hotspot.Coordinates(0.0, 0.0, 100.0, 100.0), ContentType.URL.type, discover.name, url = it,
                trackingId = discover.trackingId, accessibilityAltText = discover.accessibilityAltText)
        }
        // Each hotspot gets a new View with a generated id and its alt text as content
        // description.
        return (listOfNotNull(whole) + discover.hotspots.orEmpty()).map { hotspot ->
            val view = View(appContext).apply {
                id = View.generateViewId()
                contentDescription = hotspot.accessibilityAltText
                setOnClickListener { onHotspotClick(hotspot) }
            }
            val area = hotspot.coordinates
            // Coordinates are percentages of the image. With x1 = 10 and x2 = 60 on a 1080-wide
            // tile, the width is 540 and the left offset 108. The first two values are width and
            // height, the last two the left and top offsets, each truncated by toInt.
            FeaturedItem.HotspotView(view, HotspotMeasures(
                ((area.x2 - area.x1) * width / 100).toInt(), ((area.y2 - area.y1) * height / 100).toInt(),
                (area.x1 * width / 100).toInt(), (area.y1 * height / 100).toInt(),
            ))
        }
    }

    // The tile spans the list's width and keeps the served image's proportions (its first dimensions).
    private fun tileLayoutParams(discover: Discover) = ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT,
    ).apply {
        // With valid dimensions, the height is left to the constraint and set by the ratio string,
        // such as 3:2; otherwise the tile wraps its content.
        discover.dimensions?.firstOrNull()?.takeIf { it.width > 0 && it.height > 0 }?.let {
            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            dimensionRatio = "${it.width}:${it.height}"
        }
        // Constraining the tile to the parent's top, start and end gives the ratio a width to work
        // from.
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    }

    // visibleIds holds the shopper's favourite ids: those tiles show as favourites.
    private fun mapProducts(
        mapper: ProductListMapper,
        products: List<ProductModel>,
        visibleIds: Set<String>,
        selectedModelSizes: List<String>,
    ) = mapper.mapProducts(products, visibleIds, true, selectedModelSizes, environmentHandle.brandName, null)

    /**
     * Prices arrive as strings; any that cannot be parsed become null instead of throwing.
     */
    private fun com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item.toProduct() = ProductModel(
        id = id,
        name = productName,
        price = originalPrice.toDoubleOrNull(),
        salePrice = currentPrice.toDoubleOrNull(),
        image = imageURL,
        inStock = instock,
    )

    /**
     * The key joins id, title and link, with a null title or link as empty, so the same promo with
     * a changed title or link counts as new.
     */
    private fun notificationKey(notification: Notification) =
        "${notification.id}:${notification.title.orEmpty()}:${notification.link.orEmpty()}"
}
