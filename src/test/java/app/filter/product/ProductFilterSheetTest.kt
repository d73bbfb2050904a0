package app.filter.product

import app.HomeScreenWalk.Companion.tiles
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentProductListBinding
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListViewModel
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
class ProductFilterSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private val retrofit = AppRetrofits(EnvironmentManager(app).apply { setEnvironment("Test", server.baseUrl()) }).retrofit()

    @After
    fun tearDown() = server.stop()

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    /** The semantics nodes of every compose view of every window (the sheet is a window of its own). */
    private fun nodes(): List<SemanticsNode> {
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        fun find(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        val windows = WindowManagerGlobal.getInstance()
        windows.viewRootNames.forEach { find(windows.getRootView(it)) }
        return found
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun SemanticsNode.description(): String = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString()

    private fun SemanticsNode.isClickable(): Boolean = config.getOrNull(SemanticsActions.OnClick) != null

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun waitFor(what: String, find: () -> SemanticsNode?): SemanticsNode {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(20)
        }
        error("not shown: $what")
    }

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup()

    /** The list of [args] (the results of "shirt" by default) showing [listed], with the sheet opened on [facet]'s page from the facet bar. */
    private fun openSheetOn(
        facet: String,
        args: Bundle = bundleOf(ProductListFragment.ARG_KEYWORD to "shirt", ProductListFragment.ARG_IS_FROM_SEARCH to true),
        listed: List<String> = listOf("Linen Button Shirt", "Oxford Shirt"),
    ): Pair<ProductListFragment, FragmentProductListBinding> {
        val fragment = ProductListFragment(retrofit = { retrofit }, deviceId = { "device-1" }).apply { arguments = args }
        controller.get().supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val binding = FragmentProductListBinding.bind(fragment.requireView())
        assertEquals(listed, tiles(binding, listed.size))
        facetButtons(binding).first { it.text.toString() == facet }.performClick()
        return fragment to binding
    }

    /** The facet bar's buttons, laid out. */
    private fun facetButtons(binding: FragmentProductListBinding): List<Button> {
        val facets = binding.cdpFilterSort.root.findViewById<RecyclerView>(R.id.filter_facets)
        facets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.AT_MOST))
        facets.layout(0, 0, 1080, 300)
        return facets.allViews().filterIsInstance<Button>()
    }

    private fun close() {
        controller.destroy()
        // Destroying cancels the compositions' coroutines on Compose's JVM-wide UI dispatcher; they must
        // run before Robolectric drops the main looper's queue, or that dispatcher stays stuck for later tests.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePricePageBuiltFromTheAnswersPriceBandsNarrowsTheListByPrice() {
        val (fragment, binding) = openSheetOn("Price")
        // The bands of the two shirts (25-50, 50-100) give a slider from $25 to $100; its lower thumb goes to $50.
        val lower = waitFor("price slider") {
            nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetProgress) != null && it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range == 25f..100f }
        }
        assertEquals(25f, lower.config[SemanticsProperties.ProgressBarRangeInfo].current)
        lower.config[SemanticsActions.SetProgress].action!!.invoke(50f)
        waitFor("price tag") { nodes().firstOrNull().takeIf { fragment.filterViewModel.selectedTags.any { it.value == "50-100" } } }

        val showOne = app.resources.getQuantityString(R.plurals.filter_drawer_show_items, 1, 1)
        click(waitFor(showOne) { nodes().firstOrNull { it.isClickable() && showOne in it.texts() } })
        assertEquals(listOf("Oxford Shirt"), tiles(binding, 1))
        close()
    }

    @Test
    fun theSizePageShowsTheFitsSizesAndOnePickedNarrowsTheList() {
        val (fragment, binding) = openSheetOn("Size")
        // The fit's sizes fold under its name; only the Oxford shirt comes in XL.
        click(waitFor("Fit-regular") { nodes().firstOrNull { it.isClickable() && it.texts() == listOf("Fit-regular") } })
        click(waitFor("XL") { nodes().firstOrNull { it.isClickable() && it.texts() == listOf("XL") } })
        waitFor("XL tag") { nodes().firstOrNull().takeIf { fragment.filterViewModel.selectedTags.any { it.value == "XL" } } }
        val showOne = app.resources.getQuantityString(R.plurals.filter_drawer_show_items, 1, 1)
        click(waitFor(showOne) { nodes().firstOrNull { it.isClickable() && showOne in it.texts() } })
        assertEquals(listOf("Oxford Shirt"), tiles(binding, 1))
        close()
    }

    @Test
    fun aPageOpenedFromTheSheetsMainPageShowsItsValues() {
        openSheetOn("Filter")
        // The main page's Color row opens the colour page in the open sheet, with the answer's colours.
        click(waitFor("Color row") { nodes().firstOrNull { it.isClickable() && it.texts() == listOf("Color") } })
        waitFor("colours") { nodes().firstOrNull { it.description().startsWith("Blue") }?.takeIf { nodes().any { n -> n.description().startsWith("Sage") } } }
        close()
    }

    @Test
    fun aColourPickedInTheFilterSheetAndAppliedNarrowsTheList() {
        val (fragment, binding) = openSheetOn("Color")
        // The swatch beside the colour's name is what toggles it.
        click(waitFor("Blue swatch") { nodes().firstOrNull { it.isClickable() && it.parent?.description()?.contains("Blue") == true } })
        waitFor("Blue tag") { nodes().firstOrNull().takeIf { fragment.filterViewModel.selectedTags.any { it.value == "Blue" } } }

        // The sheet's button shows the narrowed count from the server and applies the pick to the list.
        val showOne = app.resources.getQuantityString(R.plurals.filter_drawer_show_items, 1, 1)
        click(waitFor(showOne) { nodes().firstOrNull { it.isClickable() && showOne in it.texts() } })
        assertEquals(listOf("Oxford Shirt"), tiles(binding, 1))
        assertEquals("1 item", binding.toolbar.subtitle.toString())
        // The facet bar's first button counts the applied pick at once.
        val counted = app.getString(R.string.plp_facets_filter_count, 1)
        waitFor(counted) { nodes().firstOrNull().takeIf { facetButtons(binding).firstOrNull()?.text?.toString() == counted } }
        close()
    }

    @Test
    fun aSortAloneLeavesTheBarsFilterUncountedAndAFilterBesideItCountsAlone() {
        val tops = bundleOf(ProductListFragment.ARG_CATEGORY_ID to "women-tops")
        val (_, binding) = openSheetOn("Sort", tops, listOf("Linen Button Shirt", "Ribbed Tank"))
        click(waitFor("Price: Low to High") { nodes().firstOrNull { it.isClickable() && "Price: Low to High" in it.texts() } })
        val showTwo = app.resources.getQuantityString(R.plurals.filter_drawer_show_items, 2, 2)
        click(waitFor(showTwo) { nodes().firstOrNull { it.isClickable() && showTwo in it.texts() } })
        // Cheapest first: the tank, then the shirt on sale. A sort is no filter: the bar's first button has no count.
        waitFor("sorted") { nodes().firstOrNull().takeIf { tiles(binding, 2) == listOf("Ribbed Tank", "Linen Button Shirt") } }
        assertEquals(app.getString(R.string.filter_main_title), facetButtons(binding).first().text.toString())

        // A colour picked beside the sort is the one filter counted.
        facetButtons(binding).first { it.text.toString() == "Color" }.performClick()
        click(waitFor("Sage swatch") { nodes().firstOrNull { it.isClickable() && it.parent?.description()?.contains("Sage") == true } })
        val showOne = app.resources.getQuantityString(R.plurals.filter_drawer_show_items, 1, 1)
        click(waitFor(showOne) { nodes().firstOrNull { it.isClickable() && showOne in it.texts() } })
        assertEquals(listOf("Linen Button Shirt"), tiles(binding, 1))
        assertEquals(app.getString(R.string.plp_facets_filter_count, 1), facetButtons(binding).first().text.toString())
        close()
    }

    /** The sheet's back icon, beside the page's [title]. */
    private fun backIcon(title: String) = waitFor("back icon by $title") {
        nodes().firstOrNull { n -> n.isClickable() && n.texts().isEmpty() && n.parent?.children?.any { it.texts() == listOf(title) } == true }
    }

    @Test
    @Config(qualifiers = "h1000dp") // the main page's rows (a lazy list) down to Color in view
    fun twoValuesOfEachFilterThroughTheMainPageStayTickedAndTheListShowsProductsMatchingEither() {
        val tops = bundleOf(ProductListFragment.ARG_CATEGORY_ID to "women-tops")
        val (_, binding) = openSheetOn("Size", tops, listOf("Linen Button Shirt", "Ribbed Tank"))
        click(waitFor("Fit-regular") { nodes().firstOrNull { it.isClickable() && it.texts() == listOf("Fit-regular") } })
        click(waitFor("XS") { nodes().firstOrNull { it.isClickable() && it.texts() == listOf("XS") } })
        // The list's answer comes back with XS selected: the row is drawn ticked and says so.
        waitFor("XS ticked") { nodes().firstOrNull { it.description() == "XS Selected" } }
        // A second size of the fit joins the first: the answer comes back with both ticked.
        click(waitFor("L") { nodes().firstOrNull { it.isClickable() && it.texts() == listOf("L") } })
        waitFor("XS and L ticked") { nodes().firstOrNull { it.description() == "L Selected" }?.takeIf { nodes().any { n -> n.description() == "XS Selected" } } }

        click(backIcon("Size (2)"))
        click(waitFor("Color row") { nodes().firstOrNull { it.isClickable() && it.texts() == listOf("Color") } }
            // The main page has one Size row, the fits' sizes.
            .also { assertEquals(1, nodes().count { it.isClickable() && it.texts().firstOrNull()?.startsWith("Size") == true }) })
        for (colour in listOf("Sage", "Black")) {
            click(waitFor("$colour swatch") { nodes().firstOrNull { it.isClickable() && it.parent?.description()?.contains(colour) == true } })
            waitFor("$colour ticked") { nodes().firstOrNull { it.description().startsWith("$colour Selected") } }
        }
        click(backIcon("Color (2)"))
        waitFor("all counted") { nodes().firstOrNull { it.texts() == listOf("Filter & Sort (4)") } }

        // XS or L, Sage or Black: the shirt (XS, Sage) and the tank (L, Black).
        val showTwo = app.resources.getQuantityString(R.plurals.filter_drawer_show_items, 2, 2)
        click(waitFor(showTwo) { nodes().firstOrNull { it.isClickable() && showTwo in it.texts() } })
        assertEquals(listOf("Linen Button Shirt", "Ribbed Tank"), tiles(binding, 2))
        assertEquals(setOf("XS", "L", "Sage", "Black"), ProductListViewModel.appliedFilterTags.map { it.value }.toSet())
        close()
    }
}
