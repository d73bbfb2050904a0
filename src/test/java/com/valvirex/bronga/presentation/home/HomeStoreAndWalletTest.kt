package com.valvirex.bronga.presentation.home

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
import app.bag.factories.CheckoutReviewViewModelFactory
import app.analytics4.TrackerRegistry
import app.core.AppDependencies
import app.core.AppLocator
import app.core.RepositoryRegistry
import app.prefs2.WelcomePreferences
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.framework.room.BrongaDatabase
import environment.EnvironmentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import personalization.di.PersonalizationModule
import wallet.signInShopper
import java.time.Duration
import kotlinx.coroutines.runBlocking

// Home for a signed-in shopper: the rewards and cash widgets from the wallet, and the card of the preferred
// store chosen in the store locator.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class HomeStoreAndWalletTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer
    private var scenario: ActivityScenario<HomeActivity>? = null

    @Before
    fun setUp() {
        object : AppLocator() {}.clear()
        CheckoutReviewViewModelFactory().clear() // the repositories kept from an earlier test name its stopped stand-in
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        server = AppStubServer().start()
        TrackerRegistry.setEventTracker(EventTracker(app))
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        WelcomePreferences(app, false).reset()
    }

    @After
    fun tearDown() {
        scenario?.close()
        shadowOf(Looper.getMainLooper()).idle()
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
        AppDependencies.clear()
        CheckoutReviewViewModelFactory().clear()
        object : AppLocator() {}.clear()
        server.stop()
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** The views of the home list once its texts include all of [texts]. */
    private fun homeShowing(vararg texts: String): List<View> {
        var views = emptyList<View>()
        repeat(80) {
            scenario!!.onActivity { views = it.findViewById<RecyclerView>(R.id.featured_recycler_view)?.all().orEmpty() }
            if (texts.all { t -> views.any { it is TextView && it.isShown && it.text.toString() == t } }) return views
            idle()
        }
        throw AssertionError("home did not show ${texts.toList()} on ${destination()}: " + texts())
    }

    private fun texts(): List<CharSequence> {
        var texts = emptyList<CharSequence>()
        scenario!!.onActivity { a -> texts = a.window.decorView.all().filterIsInstance<TextView>().filter { it.isShown }.map { it.text } }
        return texts
    }

    private fun destination(): Int {
        var id = 0
        scenario!!.onActivity { id = it.navController.currentDestination!!.id }
        return id
    }

    @Test
    fun aSignedInShoppersPreferredStoreAndWalletShowOnHome() {
        server.signInShopper(app)
        // The account the sign-in stores (SignInViewModel), signed in.
        runBlocking { RepositoryRegistry.accountRepository.saveAccount(Account("customer", "shopper@example.com", "C-1", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)) }
        // The personalization library on this stand-in, as the app's start sets it up on its backend.
        object : PersonalizationModule {}.createInitializer().init(AppContainer.getInstance(app).retrofit(), context = app)
        // The shopper chooses a preferred store in the store locator, then taps Home.
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse("gp://account/storelocator")).setClass(app, HomeActivity::class.java))
        var field: EditText? = null
        repeat(40) { if (field?.isShown != true) { idle(); scenario!!.onActivity { field = it.findViewById(R.id.store_locator_search) } } }
        field!!.setText("97209")
        field!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var store: View? = null
        repeat(80) {
            if (store == null) {
                idle()
                scenario!!.onActivity { a ->
                    store = a.findViewById<RecyclerView>(R.id.store_locator_list)?.all()
                        ?.firstOrNull { it is TextView && it.text.startsWith("Pearl District") }
                }
            }
        }
        checkNotNull(store) { "no store listed on ${destination()}: " + texts() }.performClick()
        idle()
        scenario!!.onActivity { it.findViewById<View>(R.id.gap_main_fragment).performClick() }

        // The rewards widget (the member's name), the wallet's cash and the store card, with the feed for the shopper's audiences.
        val views = homeShowing("Sam", "$30.00", "Tops we love")
        val texts = views.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.toString(), texts.any { it.contains("Pearl District", ignoreCase = true) })
    }
}
