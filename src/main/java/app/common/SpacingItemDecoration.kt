/*
 * Sets fixed item spacing for a RecyclerView: each nonzero side value is written into the item's
 * offset rect, then firstSpace and lastSpace override the leading or trailing side of the first
 * and last adapter items according to the LinearLayoutManager orientation.
 */
package app.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val bottomSpace: Int = 0,
    private val topSpace: Int = 0,
    private val startSpace: Int = 0,
    private val endSpace: Int = 0,
    private val firstSpace: Int = 0,
    private val lastSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? LinearLayoutManager
        // Null when the layout manager is not a LinearLayoutManager, which makes the first and
        // last overrides below do nothing.
        val orientation = manager?.orientation

        if (bottomSpace != 0) {
            outRect.bottom = bottomSpace
        }

        if (topSpace != 0) {
            outRect.top = topSpace
        }

        if (startSpace != 0) {
            outRect.left = startSpace
        }

        if (endSpace != 0) {
            outRect.right = endSpace
        }

        if (firstSpace != 0 && parent.getChildAdapterPosition(view) == 0) {
            when (orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    outRect.left = firstSpace
                }
                LinearLayoutManager.VERTICAL -> {
                    outRect.top = firstSpace
                }
            }
        }

        // Example: a vertical list of 5 items with bottomSpace 8 and lastSpace 24 gives position 4
        // a bottom of 24 and the others 8; a single-item list gets both overrides.
        if (lastSpace != 0 && parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            when (orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    outRect.right = lastSpace
                }
                LinearLayoutManager.VERTICAL -> {
                    outRect.bottom = lastSpace
                }
            }
        }
    }
}
