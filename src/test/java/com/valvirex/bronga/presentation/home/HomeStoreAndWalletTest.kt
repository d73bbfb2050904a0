package com.valvirex.bronga.presentation.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.HomeScreenWalk
import app.core.RepositoryRegistry
import com.valvirex.bronga.R
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import personalization.di.PersonalizationModule
import wallet.signInShopper
import kotlinx.coroutines.runBlocking

// Home for a signed-in shopper: the rewards and cash widgets from the wallet, and the card of the preferred
// store chosen in the store locator, each opening what it names; the page feed's hero opening its link.
@Config(qualifiers = "w411dp-h4000dp")
class HomeStoreAndWalletTest : HomeScreenWalk() {
    @Before
    fun setUp() = clearStores()

    @After
    fun tearDown() {
        if (launched) closeHome()
        clearStores()
    }

    @Test
    fun aSignedInShoppersPreferredStoreAndWalletShowOnHome() {
        server.signInShopper(app)
        // The account the sign-in stores (SignInViewModel), signed in.
        runBlocking { RepositoryRegistry.accountRepository.saveAccount(Account("customer", "shopper@example.com", "C-1", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus)) }
        // The personalization library on this stand-in, as the app's start sets it up on its backend.
        object : PersonalizationModule {}.createInitializer().init(AppContainer.getInstance(app).retrofit(), context = app)
        // The shopper chooses a preferred store in the store locator, then taps Home.
        launch("gp://account/storelocator")
        var field: EditText? = null
        repeat(40) { if (field?.isShown != true) { idle(); scenario.onActivity { field = it.findViewById(R.id.store_locator_search) } } }
        field!!.setText("97209")
        field!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var store: View? = null
        repeat(80) {
            if (store == null) {
                idle()
                scenario.onActivity { a ->
                    store = a.findViewById<RecyclerView>(R.id.store_locator_list)?.all()
                        ?.firstOrNull { it is TextView && it.text.startsWith("Pearl District") }
                }
            }
        }
        checkNotNull(store) { "no store listed on ${destination()}: " + texts() }.performClick()
        idle()
        scenario.onActivity { it.findViewById<View>(R.id.gap_main_fragment).performClick() }

        // The rewards widget (the member's name), the wallet's cash and the store card, with the feed for the shopper's audiences.
        val views = homeShowing("Sam", "$30.00", "Tops we love")
        val texts = views.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.toString(), texts.any { it.contains("Pearl District", ignoreCase = true) })

        // The store card's call and directions leave the app: the dialer on the store's phone, maps to the store.
        val maps = Intent(Intent.ACTION_VIEW, Uri.parse("https://maps.google.com/maps?daddr=45.53,-122.69"))
        shadowOf(app.packageManager).addResolveInfoForIntent(maps, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "maps"; name = "Maps" } })
        tapOnHome { it.id == R.id.buttonStoreCall }
        assertEquals("tel:503-555-0103", shadowOf(app).nextStartedActivity.dataString)
        tapOnHome { it.id == R.id.buttonStoreDirections }
        assertTrue(shadowOf(app).nextStartedActivity.filterEquals(maps))
        // The rewards widget (the member's name), the cash widget and Change store open my rewards, bonus cash, the store locator.
        for ((match, dest) in listOf<Pair<(View) -> Boolean, Int>>(
            { v: View -> v is TextView && v.text.toString() == "Sam" } to R.id.myRewardsDest,
            { v: View -> v is TextView && v.text.toString() == "$30.00" } to R.id.walletGapCashSuperCashDest,
            { v: View -> v.id == R.id.textStoreDirection } to R.id.store_locator_fragment,
        )) {
            tapOnHome(match)
            assertEquals(dest, destination())
            // A garbage collection while away: the rewards widget still comes back.
            System.gc()
            scenario.onActivity { it.navController.popBackStack() }
        }
        // The hero shows its image with a height, and its link (an area over the whole image) opens the women's departments.
        assertTrue(homeShowing("Sam", "Change store").first { it.id == R.id.heroViewPager }.height > 0)
        tapOnHome { it.contentDescription == "New arrivals" && it.parent?.parent?.let { pager -> (pager as View).id == R.id.heroViewPager } == true }
        assertEquals(R.id.category_fragment, destination())
        scenario.onActivity { assertEquals("women", it.navController.currentBackStackEntry!!.arguments!!.getString("departmentId")) }
    }

    /** Taps the first view of home's list that [match]es (or the clickable view holding it), once the list shows one. */
    private fun tapOnHome(match: (View) -> Boolean) {
        var views = emptyList<View>()
        until { scenario.onActivity { views = it.findViewById<RecyclerView>(R.id.featured_recycler_view)?.all().orEmpty() }; views.any { it.isShown && match(it) } }
        views.first { it.isShown && match(it) }.let { v -> generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        idle()
    }
}
