/*
 * Walks from a saved signed-in account to the add-address dialog, types a partial first address
 * line, and checks three things: the suggestion popup, the fields filled from the picked
 * suggestion, and the address stored on the server. HomeScreenWalk supplies launch, the server and
 * the root view, and AccountScreens supplies taps and polling. Dialogs are found through
 * ShadowDialog's latest dialog: first the form, then the suggestion popup as a later window. The
 * crash reporter's count is taken before typing and checked at the end, so the flow must add no
 * reports.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.form

import android.view.View
import android.widget.EditText
import android.widget.ListView
import app.HomeScreenWalk
import app.core.HomeUseCaseProvider
import app.signin.AccountScreens
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Account → Add an address: the first line typed lists the Places stand-in's matching addresses; the one picked fills
 * street, city, state and zip from its details, and the address saved is in the shopper's book.
 */
@Config(qualifiers = "w411dp-h4000dp")
class AddressSuggestionsTest : HomeScreenWalk() {
    private val screens = AccountScreens

    @Test
    fun aSuggestionPickedFillsTheAddressThatIsSaved() {
        runBlocking {
            // Saving an authenticated account first makes the home screen treat the shopper as
            // signed in. C-7 is also the id the address book is read back under.
            HomeUseCaseProvider.accountUseCase.saveAccount(Account(userEmail = "shopper@example.com", userId = "C-7",
                externalCustomerId = "C-7", userLoggedStatus = AccountLoggedStatus.AuthenticatedStatus))
        }
        launch("gp://Home")
        until { destination() == R.id.gap_main_fragment }
        scenario.onActivity { it.findViewById<View>(R.id.accountFragment).performClick() }
        screens.tap(root(), app.getString(R.string.account_link_add_address))
        screens.until(root()) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val form = ShadowDialog.getLatestDialog().window!!.decorView
        screens.until(form) { form.findViewById<EditText>(R.id.formFirstName) != null }
        // This count lets the last assertion catch any crash reported while the form is used.
        val reports = crash.CrashReporter.reports().size
        mapOf(R.id.formFirstName to "Ana", R.id.formLastName to "Ruiz", R.id.formDayPhone to "5555550100", R.id.formAddressLine1 to "418 Lar")
            .forEach { (id, text) -> form.findViewById<EditText>(id).setText(text) }

        // Looks for a dialog newer than the form that holds exactly one ListView. The result stays
        // null until the suggestions show.
        val list = { ShadowDialog.getLatestDialog()?.window?.decorView?.takeIf { it !== form }?.let { screens.views(it).filterIsInstance<ListView>().singleOrNull() } }
        assertTrue(screens.until(form) { list() != null })
        val suggestions = list()!!
        assertEquals(listOf("418 Larkspur Lane, Springfield, IL, USA", "418 Larkspur Lane, Austin, TX, USA"),
            (0 until suggestions.adapter.count).map { suggestions.adapter.getItem(it).toString() })
        // Picks position 1, the Austin suggestion, whose details then fill the form.
        suggestions.performItemClick(null, 1, 1)
        val filled = { listOf(R.id.formAddressLine1, R.id.formCity, R.id.formState, R.id.formZipCode).map { form.findViewById<EditText>(it).text.toString() } }
        // Waits on the city field, because it stays empty until the picked suggestion's details
        // arrive.
        screens.until(form) { filled()[1].isNotEmpty() }
        assertEquals(listOf("418 Larkspur Ln", "Austin", "TX", "78745"), filled())

        form.findViewById<View>(R.id.addressAddSaveButton).performClick()
        // Reads C-7's address book straight from the server over HTTP, as raw JSON text.
        fun book() = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "shipping_addresses/v1?external_customer_id=C-7").build())
            .execute().use { it.body!!.string() }
        // Polls until both the saved street and the Austin city, state, country and zip appear in
        // the book. The book's text is the failure message.
        assertTrue(book(), screens.until(root()) { book().contains(""""address_line_1":"418 Larkspur Ln"""") && book().contains(""""city":"Austin","state":"TX","country_code":"US","zip_code":"78745"""") })
        assertEquals(reports, crash.CrashReporter.reports().size)
        closeHome()
    }
}
