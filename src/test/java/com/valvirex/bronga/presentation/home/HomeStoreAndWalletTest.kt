package com.valvirex.bronga.presentation.home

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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import personalization.di.PersonalizationModule
import wallet.signInShopper
import kotlinx.coroutines.runBlocking

// Home for a signed-in shopper: the rewards and cash widgets from the wallet, and the card of the preferred
// store chosen in the store locator.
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
    }
}
