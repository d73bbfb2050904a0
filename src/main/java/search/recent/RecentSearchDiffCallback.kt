/*
 * Compares two recent-search lists for DiffUtil: items match only if they are the same object, and
 * contents match by equals.
 */
package search.recent

import androidx.recyclerview.widget.DiffUtil
import com.valvirex.bronga.framework.home.browse.search.RecentSearch

class RecentSearchDiffCallback(
    private val oldList: List<RecentSearch>,
    private val newList: List<RecentSearch>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * So an equal but newly created entry counts as a removal plus an insertion rather than an
     * unchanged row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] === newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
}
