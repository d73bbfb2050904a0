package carouselhelper

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** What a carousel adapter needs to know of the list that shows it. */
interface CarouselHelper {
    val context: Context

    /** How many items the list can show at once (at least 1). */
    fun visibleCount(): Int
}

class CarouselHelperImpl(
    private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView
) : CarouselHelper {
    override val context: Context get() = recyclerView.context

    override fun visibleCount(): Int {
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        return if (first == RecyclerView.NO_POSITION || last < first) 1 else last - first + 1
    }
}
