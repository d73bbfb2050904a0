/*
 * Binds four kinds of ChooserItem into a ChooserItemAdapter inside a RecyclerView laid out at a
 * fixed size, then clicks rows and records which callbacks fire and with what. Each callback the
 * test cares about appends to its own list or counter, which shows which row type calls which
 * callback.
 */
package chooserlist

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ChooserItemAdapterTest {

    @Test
    fun `tapping an option reports its id and tapping a shipping method reports its position`() {
        // The rows inflate from a context that carries the app's AppTheme.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val chosen = mutableListOf<String>()
        val positions = mutableListOf<Int>()
        var addNew = 0
        val adapter = ChooserItemAdapter(
            onItemClick = { chosen += it },
            onShowAllItemsClick = {},
            onAddItemClick = { addNew++ },
            onAfterpayCopyClick = {},
            onGoToEditAddress = {},
            onGoToLaunchUPSAccess = {},
            onShippingMethodPositionSelected = { positions += it },
        )
        // A LinearLayoutManager is set before layout so the list can place its rows.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        adapter.submitList(
            listOf(
                ChooserItem.ChooserItemChecked("home", "Home", "1 Main St", "Springfield"),
                ChooserItem.ChooserItemUnchecked("work", "Work", "9 Side Rd", "Shelbyville"),
                ChooserItem.ChooserItemAddNew("Add a new address"),
                ChooserItem.ChooserItemShippingMethod(
                    "m2", "2", "$9.00", "Express", "Arrives Friday", "EXPRESS", false, R.drawable.ic_check,
                ),
            )
        )
        // Measuring and laying out at 1080 by 4000 binds all four rows. Without layout,
        // findViewHolderForAdapterPosition would find no holders and row() would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

        assertEquals("Home", row(0).findViewById<TextView>(R.id.textHeader).text.toString())
        // The checked row 0 is not clicked. The unchecked row reports its id, the add-new row
        // bumps the counter, and the shipping-method row reports its adapter position.
        row(1).performClick()
        row(2).performClick()
        row(3).performClick()

        assertEquals(listOf("work"), chosen)
        assertEquals(1, addNew)
        // The shipping method reports position 3 rather than its id m2.
        assertEquals(listOf(3), positions)
        assertEquals("Express", row(3).findViewById<TextView>(R.id.textMethodName).text.toString())
    }
}
