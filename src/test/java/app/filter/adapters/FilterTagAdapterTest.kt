package app.filter.adapters

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilterTagAdapterTest {

    @Test
    fun aHolderMadeForEarlierTagsShowsAndPicksFromTheTagsSetSince() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        val picked = mutableListOf<String?>()
        val adapter = FilterTagAdapter { model, _ -> picked += model.value }
        adapter.setDepartmentTags(arrayListOf(FilterEntryModel("men", "men"), FilterEntryModel("women", "women")))
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0))

        val kids = arrayListOf(FilterEntryModel("girls", "baby girls", isSelected = true), FilterEntryModel("boys", "baby boys"))
        adapter.setDepartmentTags(kids, isForCDP = true)
        repeat(200) { if (adapter.currentList != kids) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        // The same view type, so the holder is reused for the new tags.
        adapter.bindViewHolder(holder, 1)

        assertEquals("Baby Boys", holder.itemView.findViewById<TextView>(R.id.tagLabel).text.toString())
        holder.itemView.performClick()
        assertEquals(listOf("boys"), picked)
        assertEquals(listOf(false, true), kids.map { it.isSelected })
    }
}
