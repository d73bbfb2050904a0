package app.view.diff

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * For an adapter whose list is replaced as a whole: diffs the old list against the new one and dispatches the
 * granular updates. [compare] tells whether two items are the same item; equal items need no rebinding.
 */
interface DiffDelegate {

    fun <T> diffItems(oldItems: List<T>, newItems: List<T>, compare: (T, T) -> Boolean) =
        diffAndNotify(this as RecyclerView.Adapter<*>, oldItems, newItems, compare)

    fun <T> diffAndNotify(adapter: RecyclerView.Adapter<*>, oldItems: List<T>, newItems: List<T>, compare: (T, T) -> Boolean) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = compare(oldItems[oldItemPosition], newItems[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]
        }).dispatchUpdatesTo(adapter)
    }
}
