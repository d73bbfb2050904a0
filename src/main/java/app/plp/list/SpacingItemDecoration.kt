package app.plp.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A Custom item decoration for Horizontal Scroll View
 */
internal class SpacingItemDecoration(
    private val startSpacing: Int,
    private val endSpacing: Int,
    private val itemSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so offsets not set below stay 0.
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // With a single item, position 0 is also the last, so it gets both startSpacing and
        // endSpacing.
        val itemCount = parent.adapter?.itemCount ?: 0

        // Apply start spacing to the first item only
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0) outRect.left = startSpacing

        // Apply end spacing to the last item only and don't apply any item spacing
        if (position == itemCount - 1) outRect.right = endSpacing

        // Apply item spacing to all items except the last one.
        if (position < itemCount - 1) outRect.right = itemSpacing
    }

    /**
     * Equality depends only on the three spacings, matching hashCode, so decorations built with
     * the same values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacingItemDecoration) return false
        if (startSpacing != other.startSpacing) return false
        if (endSpacing != other.endSpacing) return false
        return itemSpacing == other.itemSpacing
    }

    override fun hashCode(): Int {
        var result = startSpacing
        result = 31 * result + endSpacing
        result = 31 * result + itemSpacing
        return result
    }
}
