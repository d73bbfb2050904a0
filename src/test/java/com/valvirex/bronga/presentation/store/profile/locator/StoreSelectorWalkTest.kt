package com.valvirex.bronga.presentation.store.profile.locator

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.analytics4.EventTracker
import app.analytics4.TrackerRegistry
import app.bag.factories.BagFragment
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.prefs2.WelcomePreferences
import app.profile.viewmodels.FavoritesViewModelHolder
import app.ui.widget.AppConfig
import auth.session.TokenStore
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.home.HomeActivity
import environment.EnvironmentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import platform.AppContextHelper
import java.time.Duration

/** The store selector from a product page's pickup and from a bag line's menu, through HomeActivity's own screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h4000dp")
class StoreSelectorWalkTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer
    private lateinit var scenario: ActivityScenario<HomeActivity>

    @Before
    fun setUp() {
        server = AppStubServer().start()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        TokenStore(AppContextHelper(app)).setAccessToken("stored-token")
        WelcomePreferences(app, false).reset()
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
    }

    @After
    fun tearDown() {
        scenario.close()
        shadowOf(Looper.getMainLooper()).idle()
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        AppDependencies.clear()
        FavoritesViewModelHolder().clear()
        BagFragment().clear()
        server.stop()
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }

    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out; screen shows ${texts()}" }
            idle()
        }
    }

    private fun root(): View {
        lateinit var view: View
        scenario.onActivity { view = it.window.decorView }
        return view
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
    private fun texts(): List<String> = root().all().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }
    private fun shown(text: String): TextView? = root().all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().startsWith(text) }

    private fun currentScreen(): Int {
        var id = 0
        scenario.onActivity { id = it.navController.currentDestination!!.id }
        return id
    }

    /** The product page of the shirt, Riverside (which stocks it) the preferred store, size S chosen. */
    private fun openShirtWithRiversidePreferred() {
        runBlocking {
            HomeUseCaseProvider.getStoreSelectionUseCase.saveSelectedStore(AppConfig.getInstance().getBrandCode(), Store(101, emptyList(),
                Address(listOf("1 River St"), "Portland", "US", "97201", "OR"), "", 0.0, 45.52, "Riverside", emptyList(), emptyList(), -122.68,
                timeZone = null, siteType = "Physical"))
        }
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse("gp://products/1001")).setClass(app, HomeActivity::class.java))
        until { currentScreen() == R.id.product_fragment && texts().contains("S") }
        root().findViewById<View>(R.id.pdp_size_options).all().filterIsInstance<TextView>().first { it.text.toString() == "S" }
            .let { v -> generateSequence(v as View) { it.parent as? View }.first { it.isClickable } }.performClick()
    }

    private fun pickupRow(): View = root().findViewById<RecyclerView>(R.id.pdp_pickup_options).let { options ->
        until { options.childCount == 2 }
        options.getChildAt(1)
    }

    private fun pickupTexts() = pickupRow().all().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun aStoreChosenInTheSelectorFromTheProductPageShowsItsAvailabilityThere() {
        openShirtWithRiversidePreferred()
        until { pickupTexts().let { t -> t.any { it.startsWith("Riverside") } && "In stock" in t } }

        // The store link opens the selector: the stores near the preferred one, each with the size's stock.
        pickupRow().findViewById<View>(R.id.textViewStoreName).performClick()
        until { currentScreen() == R.id.store_locator_fragment && shown("Pearl District") != null }
        assertEquals("Out of stock", shown("Pearl District")!!.text.lines().last())
        assertEquals("In stock", shown("Riverside")!!.text.lines().last())
        shown("Pearl District")!!.performClick()

        until { currentScreen() == R.id.product_fragment }
        until { pickupTexts().let { t -> t.any { it.startsWith("Pearl District") } && "Out of stock" in t } }
    }

    @Test
    fun changeStoreInABagLinesMenuMovesItsPickupToTheStoreChosen() {
        openShirtWithRiversidePreferred()
        until { "In stock" in pickupTexts() }
        pickupRow().performClick()
        until { pickupRow().findViewById<android.widget.RadioButton>(R.id.radioButton).isChecked }
        val toasts = ShadowToast.shownToastCount()
        root().findViewById<View>(R.id.pdp_add_to_bag).performClick()
        until { ShadowToast.shownToastCount() > toasts }
        scenario.onActivity { it.getBottomNavigationView().selectedItemId = R.id.myBagFragment }
        until { currentScreen() == R.id.myBagFragment && texts().any { it.contains("Riverside", ignoreCase = true) } }

        // The line's menu: Change store opens the selector; a search for Chicago finds Lakeshore, which stocks the shirt.
        root().all().first { it.id == R.id.buttonThreeDots && it.isShown }.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == app.getString(R.string.pdp_shopping_bag_menu_change_store) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        until { currentScreen() == R.id.store_locator_fragment }
        root().findViewById<EditText>(R.id.store_locator_search).apply { setText("Chicago") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { shown("Lakeshore") != null }
        assertEquals("In stock", shown("Lakeshore")!!.text.lines().last())
        shown("Lakeshore")!!.performClick()

        until { currentScreen() == R.id.myBagFragment && texts().any { it.contains("Lakeshore", ignoreCase = true) } }
        assertEquals(false, texts().any { it.contains("Riverside", ignoreCase = true) })
    }
}
