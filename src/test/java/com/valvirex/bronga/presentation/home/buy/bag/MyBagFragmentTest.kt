/*
 * Runs MyBagFragment under Robolectric against a BagStandIn server. Each test seeds the bag over
 * HTTP before the fragment opens, then reads the rendered rows. `open` points the app locator and
 * the personalization cache at the server and builds an activity. It injects the fragment's
 * retrofit, session headers, a fixed signed-in status and a checkout callback that only counts
 * calls. `settle` and `until` pump the main looper with short sleeps, because the fragment's calls
 * and the list's diffs finish off the main thread. `rows` lays the list out at a fixed size so its
 * children exist, and the other helpers search those rows by view id and text.
 */
package com.valvirex.bronga.presentation.home.buy.bag

import personalization.di.PersonalizationModule
import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentMyBagNorthStarBinding
import accountdata.AccountRepository
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.bag.factories.BagViewModelFactoryHolder
import app.core.AppDependencies
import app.core.AppLocator
import com.optimizely.ab.config.Variation
import featureflags.FakeFeatureFlags
import app.session.SessionStore
import environment.EnvironmentManager
import cartusecase.SessionHeaders
import org.robolectric.RuntimeEnvironment
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import localtoken.LocalAccessTokenUseCase
import signedinrepository.SignedInStatusRepositoryImpl
import signin.SignedInStatusUseCase
import token.LocalAccessTokenRepository
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyBagFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, session and
     * bag.
     */
    private val standIn = BagStandIn()
    /**
     * Counts `openCheckout` callbacks; the checkout test expects exactly one.
     */
    private var checkoutsOpened = 0
    /**
     * The account repository always answers AuthenticatedStatus, and the token repository holds
     * neither an access token nor a refresh token.
     */
    private val signedIn = SignedInStatusUseCase(
        SignedInStatusRepositoryImpl(object : AccountRepository {
            override suspend fun getAccountStatus() = AccountLoggedStatus.AuthenticatedStatus
        }),
        LocalAccessTokenUseCase(object : LocalAccessTokenRepository {
            override fun getAccessToken(): String? = null
            override fun getRefreshToken(): String? = null
        })
    )

    @After
    fun tearDown() {
        // The locator chain's recommendation source points at this test's server.
        BagViewModelFactoryHolder().clear()
        // Stopped after the holder is cleared; the next test starts its own server.
        standIn.stop()
    }

    /**
     * Returns the binding once the first load has ended and the list shows either rows or the
     * empty-bag view.
     */
    private fun open(): FragmentMyBagNorthStarBinding {
        AppLocator.setContextRef(RuntimeEnvironment.getApplication())
        // The app's start fills the personalization cache that the shared bag view model reads.
        object : PersonalizationModule {}.createInitializer().init(standIn.plainRetrofit, 0L, RuntimeEnvironment.getApplication())
        // The theme is set before `setup()`, which takes the activity through create, start and
        // resume.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // These lambdas stand in for the fragment's own sources. Requests go through the plain
        // retrofit with this session's headers, and checkout only bumps the counter, so no
        // checkout screen opens.
        val fragment = MyBagFragment(retrofit = { standIn.plainRetrofit }, openCheckout = { checkoutsOpened++ },
            sessionHeaders = { SessionHeaders.of(standIn.sessionId, null) }, signedInStatus = { signedIn })
        // `commitNow` attaches the fragment synchronously, so `requireView()` on the next line
        // already has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = FragmentMyBagNorthStarBinding.bind(fragment.requireView())
        settle(binding)
        // `until` gives up without failing after its rounds, so a bag that never renders still
        // returns here and the test's own assertions report it.
        until { rows(binding).isNotEmpty() || binding.emptyBag.root.visibility == View.VISIBLE }
        return binding
    }

    /** Runs the main looper until no call is in flight (the calls run on the IO dispatcher). */
    private fun settle(binding: FragmentMyBagNorthStarBinding) {
        // Up to 100 rounds of 20 ms, about two seconds; the loader going out of view is taken as
        // the sign that no call is in flight.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.loader.root.visibility != View.VISIBLE) return
            Thread.sleep(20)
        }
        // Reached only if the loader was still visible after every round.
        error("the bag kept loading")
    }

    /** The list's diff runs off the main thread: waits until [done] holds. */
    private fun until(done: () -> Boolean) {
        // Up to 500 rounds of 20 ms, about ten seconds. Unlike `settle`, it returns quietly on
        // timeout, leaving the following assertion to fail.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun rows(binding: FragmentMyBagNorthStarBinding): List<View> {
        val list: RecyclerView = binding.recyclerView
        // Measures 1080 px wide exactly and up to 4000 px tall, then lays the list out in that
        // box. Without a layout pass the RecyclerView has no attached children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // Only laid-out children are returned, so rows beyond the 4000 px box are absent.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.texts(): List<String> = allViews().filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Depth-first: the view itself comes first, then each child's subtree in child order.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    /**
     * Keeps display order across rows; the save-for-later check compares indices in this list.
     */
    private fun texts(binding: FragmentMyBagNorthStarBinding): List<String> = rows(binding).flatMap { it.texts() }

    /** The product card (a row of a shipping section's own list) that shows [name]. */
    private fun card(binding: FragmentMyBagNorthStarBinding, name: String): View {
        // Product cards sit in nested lists with id recyclerViewItems inside the section rows.
        // `first` throws if no laid-out card shows the name.
        return rows(binding).flatMap { it.allViews() }.filterIsInstance<RecyclerView>().filter { it.id == R.id.recyclerViewItems }
            .flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .first { card -> card.findViewById<TextView>(R.id.tvProductName).text == name } }

    /**
     * Exactly one row may carry tvTotalValue; otherwise `single` throws.
     */
    private fun total(binding: FragmentMyBagNorthStarBinding): String =
        rows(binding).mapNotNull { it.findViewById<TextView>(R.id.tvTotalValue) }.single().text.toString()

    /** Opens the card's menu and picks the option titled [title]. */
    private fun pickFromMenu(card: View, title: Int) {
        card.findViewById<View>(R.id.buttonThreeDots).performClick()
        // Clicking the three-dots button shows a PopupMenu, which Robolectric records as the
        // latest one.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val label = RuntimeEnvironment.getApplication().getString(title)
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == label }
        // The item is matched by its localized title, and the menu's listener is called directly
        // rather than through a clicked menu view.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    @Test
    fun showsTheBagRowsFromTheServer() {
        standIn.addToBag("1001", "S", 2)
        standIn.addToBag("1002", "L", 1)
        val binding = open()

        val shirt = card(binding, "Linen Button Shirt")
        // Two shirts make a line price of $88.50.
        assertTrue(shirt.texts().any { it.startsWith("$88.50") })
        assertEquals("2", shirt.findViewById<TextView>(R.id.tvProductCount).text.toString())
        // $112.50 is the shirt line's $88.50 plus the tank's $24.00. The title counts units, 2 + 1
        // = 3, not lines.
        assertEquals("$112.50", total(binding))
        assertEquals("Bag (3)", binding.titleText.text.toString())
        assertTrue(binding.checkoutButton.isEnabled)
        assertEquals(View.GONE, binding.emptyBag.root.visibility)
    }

    @Test
    fun cardsChangeQuantityAreSavedForLaterAndRemoved() {
        standIn.addToBag("1001", "S", 1)
        standIn.addToBag("1002", "L", 1) // two in stock
        val binding = open()
        val second = "Ribbed Tank"

        // The quantity picker offers what is left in stock.
        card(binding, second).findViewById<View>(R.id.tvProductCount).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The two picker entries match the two in stock. Position 1 is the second entry, a
        // quantity of 2.
        assertEquals(2, picker.listView.adapter.count)
        picker.listView.performItemClick(null, 1, 1L)
        settle(binding)
        until { card(binding, second).findViewById<TextView>(R.id.tvProductCount).text == "2" }
        assertEquals("2", card(binding, second).findViewById<TextView>(R.id.tvProductCount).text.toString())

        pickFromMenu(card(binding, "Linen Button Shirt"), R.string.pdp_shopping_bag_menu_save_for_later)
        settle(binding)
        // With the shirt saved for later, the title counts only the tank's 2 units.
        until { binding.titleText.text == "Bag (2)" }
        val saved = RuntimeEnvironment.getApplication().getString(R.string.bag_saved_items_title)
        val names = texts(binding)
        // The shirt's name appears after the saved-items heading, so it left the bag section.
        assertTrue(names.indexOf("Linen Button Shirt") > names.indexOf(saved))
        // $48.00 is the tank alone: 2 × $24.00.
        assertEquals("$48.00", total(binding))

        pickFromMenu(card(binding, second), R.string.pdp_shopping_bag_menu_remove)
        settle(binding)
        until { binding.emptyBag.root.visibility == View.VISIBLE }
        // The tank was the last bag line, so the empty-bag view shows even though the shirt is
        // still saved, and checkout is disabled.
        assertEquals(View.VISIBLE, binding.emptyBag.root.visibility)
        assertFalse(binding.checkoutButton.isEnabled)
    }

    @Test
    fun checkoutOpensTheReviewWithoutPlacingTheOrder() {
        standIn.addToBag("3001", "ONE SIZE", 2)
        val binding = open()

        binding.checkoutButton.performClick()
        settle(binding)

        // Checkout only reaches the injected callback. No order is placed on the server.
        assertEquals(1, checkoutsOpened)
        assertTrue(standIn.server.orders().isEmpty())
    }

    @Test
    fun aBagWithItemsShowsTheCartRecommendationsCarousel() {
        val app = RuntimeEnvironment.getApplication()
        // Cleared before `open`, so the recommendations chain is built against the environment and
        // session set on the next lines.
        BagViewModelFactoryHolder().clear()
        EnvironmentManager(app).setEnvironment("Test", standIn.server.baseUrl())
        SessionStore(app).setSessionId(standIn.sessionId)
        TrackerRegistry.setEventTracker(EventTracker(app))
        standIn.addToBag("1001", "S", 1)
        val binding = open()

        until { rows(binding).any { it.findViewById<View>(R.id.recyclerProductRecommendationsSection)?.visibility == View.VISIBLE } }
        val carousel = rows(binding).mapNotNull { it.findViewById<RecyclerView>(R.id.recyclerProductRecommendationsSection) }.single()
        assertEquals(View.VISIBLE, carousel.visibility)
        // The server fills the brand's cart scheme with four catalog products.
        assertEquals(4, carousel.adapter!!.itemCount)
        // The message argument prints the carousel's texts if the check fails.
        assertTrue(carousel.texts().toString(), "Ribbed Tank" in carousel.texts())
    }

    @Test
    fun underTheStoreCardExperimentTheTotalsCarryItsMessage() {
        // Cleared before reading the flags; the finally block restores the captured flags and
        // clears again so that later tests build afresh.
        AppDependencies.clear()
        val startedFlags = AppDependencies.featureFlags
        // The fake flags answer variation challenger_truncated for truncated_message_on_bag.
        AppDependencies.featureFlags = FakeFeatureFlags(variations = mapOf("truncated_message_on_bag" to Variation("7", "challenger_truncated")))
        try {
            standIn.addToBag("1001", "S", 2)
            val binding = open()

            val totals = rows(binding).single { it.findViewById<View>(R.id.textTotalQty) != null }
            val message = RuntimeEnvironment.getApplication().getString(R.string.bag_tender_shift_message_short)
            assertTrue(totals.texts().toString(), message in totals.texts())
            // The bottom total must read "Total " followed by the totals row's textTotalQty text.
            assertEquals(binding.totalText.text.toString(), "Total " + totals.findViewById<TextView>(R.id.textTotalQty).text)
            // Under this variation no row carries the regular tvTotalValue.
            assertTrue(rows(binding).none { it.findViewById<View>(R.id.tvTotalValue) != null })
        } finally {
            AppDependencies.featureFlags = startedFlags
            AppDependencies.clear()
        }
    }

    @Test
    fun thePromosRowListsTheBagsCodeAndRemovesIt() {
        standIn.addToBag("1001", "S", 2)
        // The code is applied on the server through the session header before the fragment opens,
        // so the first load already carries it.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(standIn.server.baseUrl() + "ux/mobile/v1/checkout/promotions")
            .header("X-Session-Id", standIn.sessionId).post("""{"code":"SAVE10"}""".toRequestBody()).build()).execute().close()
        val binding = open()
        assertTrue(binding.noteText.text.startsWith("Promo SAVE10"))
        val promos = rows(binding).single { it.findViewById<View>(R.id.buttonEnterPromo) != null }
        // The promos row counts the bag's single code.
        assertTrue(promos.texts().toString(), "1" in promos.texts())

        // The row opens folded; its header shows the codes, each with its remove button.
        promos.findViewById<View>(R.id.promosHeader).performClick()
        // Each code's remove button is found by its content description, "Remove " plus the code.
        until { rows(binding).flatMap { it.allViews() }.any { it.contentDescription == "Remove SAVE10" } }
        rows(binding).flatMap { it.allViews() }.first { it.contentDescription == "Remove SAVE10" }.performClick()
        settle(binding)
        // The note empties once the server drops the code and the bag reloads.
        until { binding.noteText.text.isEmpty() }

        assertEquals("", binding.noteText.text.toString())
    }
}
