/*
 * Binds every row of a three-item SingleChoiceAdapter to its own view holder, then clicks rows.
 * Selection starts at the given index, moves to a clicked row and stays put when the selected row
 * is clicked again. A former row shows as unchecked once it is bound again.
 */
package ui.selection

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SingleChoiceAdapterTest {

    @Test
    fun `clicking a row moves the single selection to it`() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        // Index 0 is the initial selection, so row 0 starts checked.
        val adapter = SingleChoiceAdapter(R.drawable.ic_check, 0, listOf("S", "M", "L"))
        val parent = FrameLayout(context)
        val holders = (0 until adapter.itemCount).map { i ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }
        }
        fun row(i: Int) = holders[i].itemView as CheckedTextView
        assertTrue(row(0).isChecked)
        assertEquals("M", row(1).text.toString())

        row(2).performClick()
        assertEquals(2, adapter.selectedIndex)
        assertTrue(row(2).isChecked)

        row(2).performClick()
        assertEquals(2, adapter.selectedIndex)
        // Row 0 shows its new unchecked state only after it is bound again.
        adapter.onBindViewHolder(holders[0], 0)
        assertFalse(row(0).isChecked)
    }
}
