/*
 * Spaces RecyclerView items along one axis: each item but the last gets space after it, and the
 * first gets edgeSpace before it.
 */
package com.valvirex.bronga.presentation.utils.adapter

import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize

/**
 * Puts [space] pixels after every item but the last, and [edgeSpace] before the first.
 */
@Parcelize
class SpaceDecorator(
    private val space: Int,
    private val edgeSpace: Int = 0,
    private val isVertical: Boolean = false,
) : RecyclerView.ItemDecoration(), Parcelable {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = state.itemCount
        if (isVertical) {
            if (position == 0) outRect.top = edgeSpace
            // With 3 items, positions 0 and 1 get space and position 2 gets none; NO_POSITION,
            // reported while a view is being removed, gets none.
            if (position != RecyclerView.NO_POSITION && position < count - 1) outRect.bottom = space
            return
        }
        if (position == 0) outRect.left = edgeSpace
        if (position != RecyclerView.NO_POSITION && position < count - 1) outRect.right = space
    }
}
