/*
 * Adds to any RecyclerView adapter a helper that diffs two lists with DiffUtil and dispatches the
 * resulting insert, remove, move and change notifications to that adapter.
 */
package app.common

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

interface DiffHelpers {
    fun <T> RecyclerView.Adapter<*>.dispatchDiff(
        oldList: List<T>,
        newList: List<T>,
        compare: (T, T) -> Boolean
    ) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                compare(oldList[oldItemPosition], newList[newItemPosition])

            // Identity comes from the caller's compare, while content uses equals, so an item
            // matched by compare but not equal triggers a change notification.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldList[oldItemPosition] == newList[newItemPosition]
        })

        result.dispatchUpdatesTo(this)
    }
}
