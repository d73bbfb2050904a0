package com.valvirex.bronga.presentation.home

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.HomeScreenWalk
import com.valvirex.bronga.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config

// Back from a product page: the home feed and the product list it was opened from show their rows again; Back after
// tab taps shows home, as the tabs replace one another; a tab
// tapped on the screens it kept shows as chosen, and tapped again shows its first screen.
@Config(qualifiers = "w411dp-h2000dp")
class BackToListsTest : HomeScreenWalk() {
    @Before
    fun setUp() {
        scenario = ActivityScenario.launch(HomeActivity::class.java)
    }

    @After
    fun tearDown() = closeHome()

    /** The texts of [listId]'s rows once it shows [text] (the list of the screen shown). */
    private fun rowsShowing(listId: Int, text: String): List<View> {
        repeat(60) {
            idle()
            val rows = screen()!!.requireView().findViewById<RecyclerView>(listId)?.all().orEmpty()
            if (rows.any { v -> v is TextView && v.text.toString() == text }) return rows
        }
        error("$text is not shown")
    }

    /** Taps the row showing [text] (the nearest view that reacts to a tap). */
    private fun tap(rows: List<View>, text: String) {
        var view: View? = rows.first { it is TextView && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        idle()
    }

    private fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        idle()
    }

    @Test
    fun backFromAProductPageShowsTheHomeFeedAgain() {
        tap(rowsShowing(R.id.featured_recycler_view, "Ribbed Tank"), "Ribbed Tank")
        assertEquals(R.id.product_fragment, destination())

        back()
        assertEquals(R.id.gap_main_fragment, destination())
        val rows = rowsShowing(R.id.featured_recycler_view, "Tops we love")
        assertEquals(true, rows.any { it is TextView && it.text.toString() == "Ribbed Tank" })
    }

    @Test
    fun backFromAProductPageShowsItsProductListAgain() {
        idle()
        val menu = screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        idle()
        val input = screen()!!.requireView().findViewById<EditText>(R.id.search_input)
        input.setText("shirt")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals(R.id.product_list_dest, destination())
        tap(rowsShowing(R.id.product_recycler, "Oxford Shirt"), "Oxford Shirt")
        assertEquals(R.id.product_fragment, destination())

        back()
        assertEquals(R.id.product_list_dest, destination())
        rowsShowing(R.id.product_recycler, "Linen Button Shirt")
        rowsShowing(R.id.product_recycler, "Oxford Shirt")
    }

    @Test
    fun backAfterTappingTabsShowsHomeRatherThanEachTab() {
        until { destination() == R.id.gap_main_fragment }
        for (tab in listOf(R.id.category_fragment, R.id.myBagFragment, R.id.accountFragment)) {
            scenario.onActivity { it.getBottomNavigationView().selectedItemId = tab }
            idle()
        }
        assertEquals(R.id.accountFragment, destination())

        back()
        assertEquals(R.id.gap_main_fragment, destination())
    }

    @Test
    fun aTabTappedOnItsRestoredScreensShowsAsChosenAndATapAgainGoesBackToItsFirstScreen() {
        until { destination() == R.id.gap_main_fragment }
        fun tab(id: Int) { scenario.onActivity { it.findViewById<View>(id).performClick() }; idle() }
        tab(R.id.category_fragment)
        tap(rowsShowing(R.id.recyclerDepartmentCategories, "Clothing"), "Clothing")
        tap(rowsShowing(R.id.recyclerDepartmentCategories, "Tops"), "Tops")
        assertEquals(R.id.product_list_dest, destination())
        tab(R.id.gap_main_fragment)
        // Shop's saved screens come back under Shop chosen; Shop tapped again shows its first screen.
        tab(R.id.category_fragment)
        assertEquals(R.id.product_list_dest, destination())
        scenario.onActivity { assertEquals(R.id.category_fragment, it.getBottomNavigationView().selectedItemId) }
        tab(R.id.category_fragment)
        assertEquals(R.id.category_fragment, destination())
    }
}
