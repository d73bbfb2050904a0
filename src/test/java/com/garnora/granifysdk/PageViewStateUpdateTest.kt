/*
 * Builds an ActivatedSDKContext whose VolleyRequester queue is never started, then applies
 * PageViewStateUpdate and session actions through State.runSynced and runSyncedWithSession.
 * Effects show up as pending mutations on matchRequestMutator and in the JSON that
 * matchRequester.buildRequestBody returns. Building a body consumes the pending mutations, so the
 * tests call request() to reset between steps. config.siteConfiguration is replaced with copies of
 * site to switch flags partway through a test.
 */
package com.garnora.granifysdk

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.garnora.granifysdk.config.BeltatoConfiguration
import com.garnora.granifysdk.config.SDKConfiguration
import com.garnora.granifysdk.config.SiteConfiguration
import com.garnora.granifysdk.models.PageIdentifier
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.Product
import com.garnora.granifysdk.models.RestrictionState
import com.garnora.granifysdk.models.ScrollableView
import com.garnora.granifysdk.models.SiteIdentifier
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.requests.VolleyRequester
import com.garnora.granifysdk.state.State
import com.android.volley.RequestQueue
import com.android.volley.toolbox.NoCache
import com.garnora.granifysdk.requests.OkHttpNetwork
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** The rules of page views, session commands and the match request they build (nothing is sent). */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PageViewStateUpdateTest {
    private val sdk = SDK()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The matching address is only read into the configuration; no request leaves the unstarted
     * queue.
     */
    private val site = SiteConfiguration("http://127.0.0.1:1")
    private val config = SDKConfiguration(BeltatoConfiguration(app, SiteIdentifier("site-100"), "2.3", site.matchingServerAddress), site)
    // A queue that is never started: requests would stay queued.
    private val context = ActivatedSDKContext(config, State(SiteIdentifier("site-100"), "uuid-1"), VolleyRequester(RequestQueue(NoCache(), OkHttpNetwork())))
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Runs one page view inside runSynced, with default slider margins, no scrollable view and the
     * given page type and restriction.
     */
    private fun pageView(path: String, type: PageType = PageType.PRODUCT, restriction: RestrictionState = RestrictionState.UNRESTRICTED) =
        context.state.runSynced(PageViewStateUpdate(PageIdentifier(type, path), context, Date(), activity, { SliderMargins() }, ScrollableView(null), restriction, sdk))

    /**
     * The body is built with a null argument, and building it takes up whatever mutations are
     * pending.
     */
    private fun request(): JSONObject = context.matchRequester.buildRequestBody(null)

    @Test
    fun `a repeated path keeps the page and leaves the current product alone`() {
        pageView("/p/1")
        // Keeps the page object so that identity can be compared after the repeats.
        val first = context.state.runSynced { page }
        assertTrue(context.matchRequestMutator.hasPendingMutations())
        request()

        // A repeat of the same path keeps the same page object and adds no mutation.
        pageView("/p/1")
        assertSame(first, context.state.runSynced { page })
        assertFalse(context.matchRequestMutator.hasPendingMutations())

        pageView("/p/2")
        assertNotSame(first, context.state.runSynced { page })
        // A different path replaces the page and asks the server to clear current_product, sent as
        // an object holding only clear: true.
        assertEquals(JSONObject().put("clear", true).toString(), request().getJSONObject("site_state_data").getJSONObject("current_product").toString())
    }

    @Test
    fun `with resetProductOnDupTPV only a repeated path clears the product, and duplicates may count as new`() {
        // With resetProductOnDupTPV set, the first view of a path adds no mutation, and only the
        // repeat adds one.
        config.siteConfiguration = site.copy(resetProductOnDupTPV = true)
        pageView("/p/1")
        assertFalse(context.matchRequestMutator.hasPendingMutations())
        pageView("/p/1")
        assertTrue(context.matchRequestMutator.hasPendingMutations())

        request()
        // With allowDuplicatePageViewCalls set, a repeated path creates a new page object.
        config.siteConfiguration = site.copy(allowDuplicatePageViewCalls = true)
        val first = context.state.runSynced { page }
        pageView("/p/1")
        assertNotSame(first, context.state.runSynced { page })
    }

    @Test
    fun `a new page lifts the global restriction only when the site says so, and takes its own`() {
        // The global state is restricted and the page is restricted too, so the state stays
        // restricted and the body marks page_restricted true.
        context.state.runSynced { updateRestrictionState(RestrictionState.RESTRICTED) }
        pageView("/a", restriction = RestrictionState.RESTRICTED)
        assertEquals(RestrictionState.RESTRICTED, context.state.runSynced { restrictionState })
        assertTrue(request().getBoolean("page_restricted"))

        // clearRestrictedOnTPV lets an unrestricted new page lift the global restriction. The body
        // then has restricted and page_restricted both false, and page_type product comes from the
        // default PageType.PRODUCT.
        config.siteConfiguration = site.copy(clearRestrictedOnTPV = true)
        pageView("/b")
        assertEquals(RestrictionState.UNRESTRICTED, context.state.runSynced { restrictionState })
        val body = request()
        assertFalse(body.getBoolean("restricted"))
        assertFalse(body.getBoolean("page_restricted"))
        assertEquals("product", body.getJSONObject("page").getString("page_type"))
    }

    @Test
    fun `only a tracked product becomes current`() {
        // Setting a product that has not been tracked yet adds no mutation.
        context.state.runSyncedWithSession(SetCurrentProductAction("SKU-9", "P-9", context))
        assertFalse(context.matchRequestMutator.hasPendingMutations())

        // TrackProductUpdate with a Carter whose add does nothing registers SKU-9/P-9. After that,
        // the same action fills current_product with the SKU and clear false.
        context.state.runSyncedWithSession(TrackProductUpdate(object : com.garnora.granifysdk.models.Carter {
            override fun addCurrentProductToCart() {}
        }, listOf(Product("SKU-9", "P-9"))))
        context.state.runSyncedWithSession(SetCurrentProductAction("SKU-9", "P-9", context))
        val current = request().getJSONObject("site_state_data").getJSONObject("current_product")
        assertEquals("SKU-9", current.getString("sku"))
        assertFalse(current.getBoolean("clear"))
    }

    @Test
    fun `a forced campaign resets the session for one request while the shopper id stays`() {
        // A shopper id and a forced campaign are queued together. The first body resets the
        // session and names the campaign.
        context.matchRequestMutator.addMutation(SetShopperIdMutation("cust-1"))
        context.matchRequestMutator.addMutation(ShowCampaignMutation("cart-nudge"))
        val first = request()
        assertTrue(first.getBoolean("reset_session"))
        assertEquals("cart-nudge", first.getString("force_match_campaign"))

        // In the next body the reset and the campaign are gone, but the shopper id is still sent,
        // since it lasts until cleared.
        val second = request()
        assertFalse(second.getBoolean("reset_session"))
        assertFalse(second.has("force_match_campaign"))
        assertEquals("cust-1", second.getString("site_shopper_id"))

        // ClearShopperIdMutation makes site_shopper_id a JSON null.
        context.matchRequestMutator.addMutation(ClearShopperIdMutation)
        assertTrue(request().isNull("site_shopper_id"))
    }
}
