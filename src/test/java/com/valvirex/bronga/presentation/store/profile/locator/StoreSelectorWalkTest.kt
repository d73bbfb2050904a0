/*
 * Walks HomeActivity's own screens along two routes into the store locator: one from a product
 * page's pickup row and one from a bag line's overflow menu. Each test checks that the store
 * picked there replaces the store where the route began. Both tests start in
 * openShirtWithRiversidePreferred, which writes the preferred store to the database before launch
 * so that the product page reads it. launch, until, root, all, texts, destination and closeHome
 * come from HomeScreenWalk. The qualifier gives a 4000dp-tall screen, so long pages keep more rows
 * on screen for the isShown checks.
 */
package com.valvirex.bronga.presentation.store.profile.locator

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.HomeScreenWalk
import app.bag.factories.BagViewModelFactoryHolder
import app.core.HomeUseCaseProvider
import app.profile.viewmodels.FavoritesViewModelHolder
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** The store selector from a product page's pickup and from a bag line's menu, through HomeActivity's own screens. */
@Config(qualifiers = "w360dp-h4000dp")
class StoreSelectorWalkTest : HomeScreenWalk() {
    /**
     * Each test starts from an empty database, so no preferred store or bag line from an earlier
     * test is read back.
     */
    @Before
    fun setUp() = clearDatabase()

    @After
    fun tearDown() {
        // launched stays false if a test failed before launch, and then there is no activity to
        // close.
        if (launched) closeHome()
        clearDatabase()
        FavoritesViewModelHolder().clear()
        BagViewModelFactoryHolder().clear()
    }

    /**
     * Locator rows carry the store name on their first line and more lines after it, so matching
     * is by prefix. The result is null while no such row is shown, which is what the until loops
     * poll on.
     */
    private fun shown(text: String): TextView? = root().all().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().startsWith(text) }

    /** The product page of the shirt, Riverside (which stocks it) the preferred store, size S chosen. */
    private fun openShirtWithRiversidePreferred() {
        // Saved before launch so the product page finds Riverside (id 101, Portland) as the
        // brand's preferred store when it loads its pickup options.
        runBlocking {
            HomeUseCaseProvider.getStoreSelectionUseCase.saveSelectedStore(AppConfig.getInstance().getBrandCode(), Store(101, emptyList(),
                Address(listOf("1 River St"), "Portland", "US", "97201", "OR"), "", 0.0, 45.52, "Riverside", emptyList(), emptyList(), -122.68,
                timeZone = null, siteType = "Physical"))
        }
        launch("gp://products/1001")
        // The page counts as ready only when its size options include S, since the pickup stock
        // checks depend on a chosen size.
        until { destination() == R.id.product_fragment && texts().contains("S") }
        // The S label itself may not take clicks, so the walk climbs its parents to the first
        // clickable view and clicks that to choose the size.
        root().findViewById<View>(R.id.pdp_size_options).all().filterIsInstance<TextView>().first { it.text.toString() == "S" }
            .let { v -> generateSequence(v as View) { it.parent as? View }.first { it.isClickable } }.performClick()
    }

    /**
     * Waits until the pickup list holds two rows. The second row, at index 1, holds the store name
     * and radio button that the tests read and tap.
     */
    private fun pickupRow(): View = root().findViewById<RecyclerView>(R.id.pdp_pickup_options).let { options ->
        until { options.childCount == 2 }
        options.getChildAt(1)
    }

    /**
     * Only shown TextViews count, so hidden labels in the row neither satisfy nor spoil the text
     * checks.
     */
    private fun pickupTexts() = pickupRow().all().filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun aStoreChosenInTheSelectorFromTheProductPageShowsItsAvailabilityThere() {
        openShirtWithRiversidePreferred()
        until { pickupTexts().let { t -> t.any { it.startsWith("Riverside") } && "In stock" in t } }

        // The store link opens the selector: the stores near the preferred one, each with the size's stock.
        pickupRow().findViewById<View>(R.id.textViewStoreName).performClick()
        until { destination() == R.id.store_locator_fragment && shown("Pearl District") != null }
        // Each locator row ends with the store's stock for the chosen size, so only its last line
        // is compared.
        assertEquals("Out of stock", shown("Pearl District")!!.text.lines().last())
        assertEquals("In stock", shown("Riverside")!!.text.lines().last())
        shown("Pearl District")!!.performClick()

        // Choosing a store returns to the product page, whose pickup row must then name Pearl
        // District with that store's own stock state.
        until { destination() == R.id.product_fragment }
        until { pickupTexts().let { t -> t.any { it.startsWith("Pearl District") } && "Out of stock" in t } }
    }

    @Test
    fun changeStoreInABagLinesMenuMovesItsPickupToTheStoreChosen() {
        openShirtWithRiversidePreferred()
        until { "In stock" in pickupTexts() }
        pickupRow().performClick()
        // Tapping the row selects store pickup, and the checked radio button confirms this before
        // the bag is filled.
        until { pickupRow().findViewById<android.widget.RadioButton>(R.id.radioButton).isChecked }
        // The toast count is read before adding, so a rise in it marks that the add to bag has
        // finished.
        val toasts = ShadowToast.shownToastCount()
        root().findViewById<View>(R.id.pdp_add_to_bag).performClick()
        until { ShadowToast.shownToastCount() > toasts }
        // Switches tabs through the bottom navigation, then waits for the bag to list the line
        // with Riverside as its store.
        scenario.onActivity { it.getBottomNavigationView().selectedItemId = R.id.myBagFragment }
        until { destination() == R.id.myBagFragment && texts().any { it.contains("Riverside", ignoreCase = true) } }

        // The line's menu: Change store opens the selector; a search for Chicago finds Lakeshore, which stocks the shirt.
        root().all().first { it.id == R.id.buttonThreeDots && it.isShown }.performClick()
        // The three-dot button opens a PopupMenu. Robolectric's shadow hands back the latest one,
        // and the item is found by its title, not by position.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == app.getString(R.string.pdp_shopping_bag_menu_change_store) }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        until { destination() == R.id.store_locator_fragment }
        root().findViewById<EditText>(R.id.store_locator_search).apply { setText("Chicago") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { shown("Lakeshore") != null }
        assertEquals("In stock", shown("Lakeshore")!!.text.lines().last())
        shown("Lakeshore")!!.performClick()

        until { destination() == R.id.myBagFragment && texts().any { it.contains("Lakeshore", ignoreCase = true) } }
        // After Lakeshore is chosen, Riverside appears nowhere in the bag, so the line moved to
        // Lakeshore and did not gain a second store.
        assertEquals(false, texts().any { it.contains("Riverside", ignoreCase = true) })
    }
}
