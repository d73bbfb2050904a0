/*
 * Drives PdpAnalyticsTracker through an AnalyticsService whose only tracker is a RecordingTracker,
 * then inspects the text of each recorded event. That text is the event name followed by its
 * attributes, with list values shown in brackets. The helpers build one product, one fit group
 * holding a size option group, and one SKU, so the expected fit, size and color labels can be
 * traced by hand. The recorder keeps events in send order, so tests that call the tracker twice
 * index or destructure the list.
 */
package app.analytics

import analytics.AnalyticsService
import analytics.RecordingTracker
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailAnalyticsModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PdpAnalyticsTrackerTest {

    /**
     * A new recorder per test means sent holds only the current test's events.
     */
    private val recorder = RecordingTracker()
    private val tracker = PdpAnalyticsTracker(AnalyticsService(listOf(recorder)))

    /**
     * Prices are passed by position; the first one, 20.0, is what the first test expects as
     * product_price_app.
     */
    private fun product(dropShip: Boolean) = ProductDetailModel(
        "123456", "Linen Shirt", 20.0, 30.0, 40.0, 40.0, null, null, null, null, null, null, null,
        null, null, null, "123456", null, null,
        isDropShip = dropShip, vendorName = "Maker Co", vendorId = "V9"
    )

    /**
     * One fit group, fit-regular labelled Regular, whose single child with id size holds S and M.
     * The SKU's fitId fit-regular and sizeId M are expected to resolve through this tree to
     * Regular and Medium.
     */
    private val fits = listOf(
        ProductOptionsModel(
            id = "fit-regular", label = "Regular",
            options = listOf(
                ProductOptionsModel(id = "size", options = listOf(
                    ProductOptionsModel(id = "S", label = "Small"),
                    ProductOptionsModel(id = "M", label = "Medium")
                ))
            )
        )
    )

    /**
     * Sends one Product Added event for 2 of the single SKU 1234560001 under brand code GP; only
     * drop-ship, BOPIS and the analytics model vary.
     */
    private fun added(dropShip: Boolean, isBopis: Boolean, analytics: ProductDetailAnalyticsModel = ProductDetailAnalyticsModel()) {
        tracker.trackProductAdded(
            isBopis = isBopis,
            productDetail = product(dropShip),
            skuModel = listOf(SkuModel(id = "1234560001", colorId = "Navy-1", fitId = "fit-regular", sizeId = "M")),
            fitSize = fits,
            quantity = 2,
            skuId = "1234560001",
            productDetailAnalytics = analytics,
            braze = null,
            isBeltatoSlider = false,
            marketingTag = null,
            seasonCode = null,
            productBrandCode = "GP"
        )
    }

    @Test
    fun `product added reports the first sku's fit group and size, and the brand code as vendor when not drop-shipped`() {
        added(dropShip = false, isBopis = true)

        val event = recorder.sent.single()
        assertTrue(event.startsWith("event Product Added"))
        assertTrue(event.contains("size_group_name_app=[Regular]"))
        assertTrue(event.contains("size_option_label_app=[Medium]"))
        assertTrue(event.contains("color_id_app=[Navy-1]"))
        // The product is not drop-shipped, so the brand code GP is expected in place of the
        // product's own vendor, Maker Co.
        assertTrue(event.contains("vendor_name_app=GP"))
        assertTrue(event.contains("drop_ship_app=False"))
        // isBopis true is expected to show up twice: as purchase option BOPIS and as a pickup
        // selection.
        assertTrue(event.contains("purchase_option_app=[BOPIS]"))
        assertTrue(event.contains("selected_pickup_app=[true]"))
        assertTrue(event.contains("product_price_app=[20.0]"))
        assertTrue(event.contains("quantities_app=[2]"))
    }

    @Test
    fun `a drop-shipped product shipped home reports its own vendor and a recommendation as its source`() {
        added(
            dropShip = true, isBopis = false,
            analytics = ProductDetailAnalyticsModel(recommendationSchemeId = "abc", recommendationPositionInCarousel = "3", productSource = "search")
        )

        val event = recorder.sent.single()
        assertTrue(event.contains("vendor_name_app=Maker Co"))
        assertTrue(event.contains("vendor_id_app=V9"))
        assertTrue(event.contains("drop_ship_app=True"))
        assertTrue(event.contains("purchase_option_app=[Ship]"))
        // The scheme id abc and position 3 are expected to win over productSource search, so the
        // scheme reads product recommendation and the position reads home_abc_3.
        assertTrue(event.contains("rec_scheme_app=product recommendation"))
        assertTrue(event.contains("recommendation_position_in_carousel_app=home_abc_3"))
    }

    private fun viewed(fromSearch: Boolean, navType: String? = null, analytics: ProductDetailAnalyticsModel) {
        // Only the analytics model, the search flag and the nav type are set; every other argument
        // is null or false.
        tracker.trackProductViewed(analytics, fromSearch, null, null, null, null, false, null, null, null, null, navType)
    }

    private val categorized = ProductDetailAnalyticsModel(
        styleId = "123456", productName = "Linen Shirt", categoryId = "c1", categoryName = "Women",
        parentCategoryName = "Shop", subcategoryName = "Shirts", productSource = "category"
    )

    @Test
    fun `a product viewed from a category carries a category key and breadcrumbs, from search only the key`() {
        viewed(fromSearch = false, analytics = categorized)
        viewed(fromSearch = true, analytics = categorized)

        // Destructuring takes the events in send order: the category view first, then the search
        // view.
        val (fromCategory, fromSearch) = recorder.sent
        assertTrue(fromCategory.contains("category_key_app="))
        assertTrue(fromCategory.contains("breadcrumbs_app="))
        assertTrue(fromCategory.contains("source_app=category"))
        assertTrue(fromSearch.contains("category_key_app="))
        assertFalse(fromSearch.contains("breadcrumbs_app="))
    }

    @Test
    fun `without a full category the brand name stands as parent category and nothing else is keyed`() {
        // Removing only subcategoryName drops both the key and the breadcrumbs. The parent
        // category is then expected to read GAP, even though the model's parentCategoryName is
        // Shop.
        viewed(fromSearch = false, analytics = categorized.copy(subcategoryName = null))

        val event = recorder.sent.single()
        assertFalse(event.contains("category_key_app="))
        assertFalse(event.contains("breadcrumbs_app="))
        assertTrue(event.contains("parent_category_app=[GAP]"))
    }

    @Test
    fun `buy it again sends one string as both source and breadcrumbs`() {
        // With nav type Buy It Again, breadcrumbs are expected even though fromSearch is true.
        // Both source and breadcrumbs take the same string instead of the model's category source.
        viewed(fromSearch = true, navType = "Buy It Again", analytics = categorized)

        val event = recorder.sent.single()
        assertTrue(event.contains("source_app=Buy It Again:Shop New Arrivals"))
        assertTrue(event.contains("breadcrumbs_app=Buy It Again:Shop New Arrivals"))
    }

    @Test
    fun `a menu tap is sent as its own event, not as a back tap`() {
        tracker.trackMenuTap()
        tracker.trackBackTap()

        // These are exact strings: a menu tap has no attributes, and a back tap carries
        // fs_session_id_app with an empty value.
        assertEquals(listOf("event Menu Tapped {}", "event Back Button Tapped {fs_session_id_app=}"), recorder.sent)
    }

    @Test
    fun `a resume is sent as its own event, not as a back tap`() {
        tracker.trackResume()

        assertEquals(listOf("event Product Screen Resumed {}"), recorder.sent)
    }

    @Test
    fun `product ids are cut at the first dash`() {
        // 123456-002 is expected to be reported as 123456, while 789 has no dash and is kept
        // whole.
        tracker.trackProductTap("123456-002")
        tracker.trackProductShare("GP", "789", "pdp")

        assertTrue(recorder.sent[0].contains("[123456]"))
        assertTrue(recorder.sent[1].contains("[789]"))
        // Each of the two calls sends exactly one event.
        assertEquals(2, recorder.sent.size)
    }
}
