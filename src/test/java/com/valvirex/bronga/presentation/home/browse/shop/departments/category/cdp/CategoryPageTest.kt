/*
 * Robolectric tests of a category's product list, served by a local AppStubServer. openCategory
 * moves the home graph from the departments destination to product_list_dest with a categoryId. It
 * then builds ProductListFragment with Retrofit for that server and a fixed device id, hosts it in
 * a themed activity and binds FragmentProductListBinding to its view. The tests change filters
 * through PriceRangeChangeReference, ResetFilterReference, TagRemovedBooleanReference and
 * ColorClickReference, each built around the fragment and invoked like a function. They then read
 * the product tiles with HomeScreenWalk.tiles and the filter chips with tagLabels.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import app.HomeScreenWalk.Companion.homeGraph
import app.HomeScreenWalk.Companion.tiles
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import androidx.recyclerview.widget.RecyclerView
import app.filter.HorizontalFilterTag
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentProductListBinding
import environment.EnvironmentManager
import network.AppRetrofits
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoryPageTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private val retrofit = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    private val nav = homeGraph(app)

    @After
    fun tearDown() = server.stop()

    /** The departments page opens a category's page; it shows the category's products from the server. */
    private fun openCategory(id: String): Pair<ProductListDarkFragment, FragmentProductListBinding> {
        // The action on the next line is looked up from the current destination, so the controller
        // has to be on the departments destination first.
        nav.navigate(R.id.category_fragment)
        nav.navigate(R.id.action_category_fragment_to_product_list_dest, bundleOf("categoryId" to id))
        assertEquals(R.id.product_list_dest, nav.currentDestination?.id)
        // The fragment takes the back stack entry's arguments, so the categoryId given to navigate
        // is what it loads.
        val fragment = ProductListFragment(retrofit = { retrofit }, deviceId = { "device-1" })
            .apply { arguments = nav.currentBackStackEntry!!.arguments }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        Navigation.setViewNavController(fragment.requireView(), nav)
        // This binds to the view the fragment has already inflated; it does not inflate a second
        // view.
        return fragment to FragmentProductListBinding.bind(fragment.requireView())
    }

    @Test
    fun aCategoryPageListsTheCategorysProductsUnderItsName() {
        val (_, binding) = openCategory("women")
        assertEquals(listOf("Linen Button Shirt", "Ribbed Tank", "Leather Loafer"), tiles(binding, 3))
        assertEquals("Women", binding.toolbar.title.toString())
        // The toolbar shows the category name as its title and the count of loaded products as its
        // subtitle, here three.
        assertEquals("3 items", binding.toolbar.subtitle.toString())
    }

    @Test
    fun aPriceRangeKeepsOnlyTheProductsPricedInItAndResetBringsAllBack() {
        val (fragment, binding) = openCategory("women")
        assertEquals(3, tiles(binding, 3).size)
        // The price range is invoked as 25 to 50, and of the three women's products only Linen
        // Button Shirt is left.
        PriceRangeChangeReference(fragment)(25, 50)
        assertEquals(listOf("Linen Button Shirt"), tiles(binding, 1))
        // Reset removes the price range, and the list goes back to all three products.
        ResetFilterReference(fragment)()
        assertEquals(3, tiles(binding, 3).size)
    }

    @Test
    fun removingATagThatIsNotAppliedLeavesTheListAsItIs() {
        val (fragment, binding) = openCategory("women-tops")
        assertEquals(listOf("Linen Button Shirt", "Ribbed Tank"), tiles(binding, 2))
        // Removing a Blue tag that was never applied returns false, and the two women-tops
        // products stay listed.
        assertEquals(false, TagRemovedBooleanReference(fragment)(HorizontalFilterTag(value = "Blue")))
        assertEquals(2, tiles(binding, 2).size)
    }

    private fun tagLabels(binding: FragmentProductListBinding): List<String> {
        val tags = binding.root.findViewById<RecyclerView>(R.id.selected_filter_tags)
        // The looper is idled first, so chip updates posted by the fragment reach the adapter
        // before layout.
        shadowOf(Looper.getMainLooper()).idle()
        // The chips are laid out in a 1080 by 200 area so that the RecyclerView creates their
        // child views.
        tags.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        tags.layout(0, 0, 1080, 200)
        // A chip's label is read from tagLabel, or from textFilterSelectedTag when a chip has no
        // tagLabel. Either way, the result lists the chips in their on-screen order.
        return (0 until tags.childCount).map { i ->
            val tag = tags.getChildAt(i)
            (tag.findViewById<TextView>(R.id.tagLabel) ?: tag.findViewById(R.id.textFilterSelectedTag)).text.toString()
        }
    }

    @Test
    fun aColorFilterNarrowsTheListAndShowsATagThatRemovesIt() {
        val (fragment, binding) = openCategory("women")
        assertEquals(3, tiles(binding, 3).size)
        // Choosing Black leaves only Ribbed Tank, and it adds both a Black chip and a Reset chip.
        ColorClickReference(fragment)(FilterEntryModel(value = "Black", label = "Black"))
        assertEquals(listOf("Ribbed Tank"), tiles(binding, 1))
        assertEquals(listOf("Black", "Reset"), tagLabels(binding))
        // Child 0 is the Black chip. Clicking it removes the color filter, so all three products
        // return and both chips go away, Reset included.
        binding.root.findViewById<RecyclerView>(R.id.selected_filter_tags).getChildAt(0).performClick()
        assertEquals(3, tiles(binding, 3).size)
        assertEquals(emptyList<String>(), tagLabels(binding))
    }
}
