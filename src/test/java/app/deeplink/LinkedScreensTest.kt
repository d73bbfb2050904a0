package app.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.instore.detail.InStoreProductDetailFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.prefs2.WelcomePreferences
import app.profile.viewmodels.FavoritesViewModelHolder
import app.ui.widget.AppConfig
import auth.session.TokenStore
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.HomeActivity
import com.valvirex.bronga.presentation.home.browse.scanner.ScannerContainerFragment
import com.valvirex.bronga.presentation.home.profile.wallet.GiftCardFragment
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.MyRewardsContainerFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.ProductDetailFragment
import com.valvirex.common.ui.view.DropDownMessageView
import com.valvirex.wallet.barclays.app.presentation.session.lannotra.LannoTraFragment
import environment.EnvironmentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import platform.AppContextHelper
import java.time.Duration

// The screens the main graph's app links open (DeepLinkHelper), each reached through HomeActivity.
@RunWith(RobolectricTestRunner::class)
class LinkedScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
        WelcomePreferences(app, false).reset()
    }

    @After
    fun tearDown() {
        AppConfig.getInstance().setBrand(Brand.GAP)
        // The app's database outlives the test (one instance per JVM): the preferred store goes with it.
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        AppDependencies.clear()
        // The locator chain's data sources (the preferred store among them) point at this test's server.
        FavoritesViewModelHolder().clear()
        server.stop()
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    /** Opens [link] and returns the screen it leads to once home has handed it on. */
    private fun open(link: String, dest: Int): Pair<ActivityScenario<HomeActivity>, Fragment> {
        val scenario = ActivityScenario.launch<HomeActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, HomeActivity::class.java))
        var current = 0
        repeat(10) {
            if (current != dest) idle()
            scenario.onActivity { current = it.navController.currentDestination!!.id }
        }
        assertEquals(dest, current)
        lateinit var screen: Fragment
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment
            screen = host.childFragmentManager.primaryNavigationFragment!!
        }
        return scenario to screen
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theGiftCardsLinkShowsTheGiftCardsPage() {
        val (_, screen) = open("gp://giftcards", R.id.gift_card_fts_fragment)
        assertTrue(screen is GiftCardFragment)
        assertEquals("Gift cards", screen.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        assertEquals("Check a gift card balance", screen.requireView().findViewById<View>(R.id.infoButtonOne).text(R.id.giftCardRowText))
    }

    @Test
    fun aTypedBarcodeIsCheckedAtThePreferredStoreAndOpensItsInStorePageWithItsStock() {
        runBlocking {
            HomeUseCaseProvider.getStoreSelectionUseCase.saveSelectedStore(AppConfig.getInstance().getBrandCode(), Store(101, emptyList(),
                Address(listOf("1 River St"), "Portland", "US", "97201", "OR"), "", 0.0, 45.52, "Riverside", emptyList(), emptyList(), -122.68,
                timeZone = null, siteType = "Physical"))
        }
        val (scenario, screen) = open("gp://products/scanner", R.id.scanner_container_fragment)
        assertTrue(screen is ScannerContainerFragment)
        val view = screen.requireView()
        view.findViewById<EditText>(R.id.barcodeInput).setText("1001")
        view.findViewById<View>(R.id.primaryButton_2).performClick()
        idle()
        val message = view.findViewById<DropDownMessageView>(R.id.messageView)
        assertEquals("Product 1001 is in stock at Riverside", (message.getChildAt(0) as TextView).text.toString())
        // With the store known the scanner is in in-store mode: the answer opens the in-store page.
        message.performClick()
        idle()
        lateinit var page: Fragment
        scenario.onActivity {
            assertEquals(R.id.in_store_product_detail_fragment, it.navController.currentDestination!!.id)
            val host = it.supportFragmentManager.findFragmentById(R.id.home_nav_host) as NavHostFragment
            page = host.childFragmentManager.primaryNavigationFragment!!
        }
        assertTrue(page is InStoreProductDetailFragment)
        val list = page.requireView().findViewById<RecyclerView>(R.id.productList)
        repeat(10) {
            if (list.childCount == 0) idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
        }
        // Its hero names the product and the sizes in stock (M is sold out).
        val hero = list.getChildAt(0)
        assertEquals("Linen Button Shirt", hero.text(R.id.textProductTitle))
        assertEquals(listOf("XS", "S", "L").joinToString(app.getString(R.string.pdp_options_size_divider)), hero.text(R.id.textProductSizes))
    }

    @Test
    fun theRewardsAndCardApplyLinksOpenMyRewardsAndTheCardEmailStep() {
        val (_, rewards) = open("gp://wallet/rewards/membership", R.id.rewards_flow_nav_graph)
        assertTrue(rewards is MyRewardsContainerFragment)
        assertEquals("membership", rewards.requireArguments().getString("initialTab"))
        val (_, cards) = open("gp://wallet/cards/apply?fallbackURL=x", R.id.cards_flow_nav_graph)
        assertTrue(cards is LannoTraFragment)
    }

    @Test
    fun theSecondBrandsProductLinkOpensTheProductPage() {
        AppConfig.getInstance().setBrand(Brand.BananaRepublic)
        val (_, screen) = open("br://products/1001", R.id.product_container_fragment)
        assertTrue(screen is ProductDetailFragment)
        assertEquals("1001", screen.requireArguments().getString("productId"))
    }
}
