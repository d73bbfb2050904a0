/*
 * Adds vertical gaps between grid rows, and scrolls a list back to its start after pending work.
 */
package app.plp.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * No-op unless the layout manager is a GridLayoutManager; each call stacks another decoration.
 */
internal fun RecyclerView.addGridSpacing(
    spanCount: Int,
    spacing: Int
) {
    (layoutManager as? GridLayoutManager)?.let {
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val itemCount = parent.adapter?.itemCount ?: 0
                // Example: 6 items in 3 spans gives last row index 1, so positions 3 to 5 get top
                // spacing and no bottom offset.
                val lastSpanIndex = itemCount / spanCount - 1

                if (position >= spanCount) {
                    outRect.top = spacing
                }

                if (position / spanCount == lastSpanIndex) {
                    outRect.bottom = 0
                }
            }
        })
    }
}

internal fun RecyclerView.scrollToTop() {
    // Posting runs the scroll after work already queued on the view, such as a layout from new
    // data.
    post { doScrollToTop() }
}

private fun RecyclerView.doScrollToTop() {
    scrollToPosition(0)
}
