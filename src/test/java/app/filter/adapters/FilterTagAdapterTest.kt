/*
 * Tests how the department-tag adapter binds and handles clicks after setDepartmentTags has been
 * called again. A view holder created before a second list is set must show labels from the newer
 * tags and make picks from them. A change that only sets the selected flag must leave the shown
 * rows bound as DepartmentTagViewHolder. Each test sets lists through setDepartmentTags, then
 * drains the main looper until the new list is in place.
 */
package app.filter.adapters

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import androidx.appcompat.app.AppCompatActivity
import filterviews.DepartmentTagViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterTagAdapterTest {

    @Test
    fun aHolderMadeForEarlierTagsShowsAndPicksFromTheTagsSetSince() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The parent is only needed to create the holder. It is never put in a window.
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val picked = mutableListOf<String?>()
        // The click callback records each picked model's value, so the test can check which entry
        // a click reached.
        val adapter = FilterTagAdapter { model, _ -> picked += model.value }
        adapter.setDepartmentTags(arrayListOf(FilterEntryModel("men", "men"), FilterEntryModel("women", "women")))
        // The holder is created from the first list's view type, before the kids' tags are set.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))

        // "girls" starts selected. After the click on "boys", the last assertion expects the
        // selection to have moved: (true, false) becomes (false, true).
        val kids = arrayListOf(FilterEntryModel("girls", "baby girls", isSelected = true), FilterEntryModel("boys", "baby boys"))
        adapter.setDepartmentTags(kids, isForCDP = true)
        // The new list lands asynchronously. The loop sleeps 10 ms and drains the main looper, up
        // to 200 times, until currentList equals kids. Binding earlier would read the old
        // "men"/"women" entries.
        repeat(200) { if (adapter.currentList != kids) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // The same view type, so the holder is reused for the new tags.
        adapter.bindViewHolder(holder, 1)

        // Position 1 is "baby boys", shown title-cased as "Baby Boys".
        assertEquals("Baby Boys", holder.itemView.findViewById<TextView>(R.id.tagLabel).text.toString())
        holder.itemView.performClick()
        assertEquals(listOf("boys"), picked)
        assertEquals(listOf(false, true), kids.map { it.isSelected })
    }

    @Test
    fun theShownRowsTakeTheNewLayoutWhenOnlyTheSelectedFlagChanges() {
        // The theme is set before setup, so the rows inflated later get the app's theme
        // attributes.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val adapter = FilterTagAdapter { _, _ -> }
        list.adapter = adapter
        activity.setContentView(list)
        adapter.setDepartmentTags(arrayListOf(FilterEntryModel("men", "Men")))
        // Draining 100 ms of the looper lets the first list land and the "Men" row get laid out
        // before the second call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The same single entry is set again with isTagSelected true, so only its selected state
        // differs from what is shown.
        adapter.setDepartmentTags(arrayListOf(FilterEntryModel("men", "Men")), isTagSelected = true)
        repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

        // The first shown row must still be bound as DepartmentTagViewHolder once the change has
        // been laid out.
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) is DepartmentTagViewHolder)
    }
}
