/*
 * Paged counterpart of SeparatorAdapter with the same type mapping, creation and binding, but
 * items come from PagingDataAdapter.getItem. That call may return null for a placeholder and tells
 * Paging which position was accessed, which can start loading more pages.
 */
package app.plp.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.items.ListItem
import app.search.items.SeparatorItem
import com.valvirex.bronga.databinding.ItemLineSeparatorBinding
import com.valvirex.bronga.databinding.ItemSpaceSeparatorBinding
import androidx.paging.PagingDataAdapter
import viewholders.LineSeparatorViewHolder
import viewholders.SpaceSeparatorViewHolder
import viewholders.UnlockBenefitsViewHolder
import app.view.util.layoutInflaterOf

internal abstract class SeparatorItemAdapter(
    diffUtil: DiffUtil.ItemCallback<ListItem>
) : PagingDataAdapter<ListItem, RecyclerView.ViewHolder>(diffUtil) {

    override fun getItemViewType(position: Int): Int {
        // Because this lookup goes through getItem, asking for a view type also counts as an
        // access that may trigger a page load.
        val item = getItem(position)
        // A null placeholder falls to the fallback type and gets an empty view.
        return when (item) {
            is SeparatorItem.LineSeparatorItem -> SEPARATOR_LINE
            is SeparatorItem.SpaceSeparatorItem -> SEPARATOR_SPACE
            else -> 9997
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items and non-separator items leave the holder untouched.
        when (val item = getItem(position)) {
            is SeparatorItem.LineSeparatorItem -> {
                (holder as LineSeparatorViewHolder).bind(item.height)
            }
            is SeparatorItem.SpaceSeparatorItem -> {
                (holder as SpaceSeparatorViewHolder).bind(item.height)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.layoutInflaterOf()
        return when (viewType) {
            SEPARATOR_LINE -> LineSeparatorViewHolder(
                ItemLineSeparatorBinding.inflate(layoutInflater, parent, false)
            )
            SEPARATOR_SPACE -> SpaceSeparatorViewHolder(
                ItemSpaceSeparatorBinding.inflate(layoutInflater, parent, false)
            )
            // Any other item type gets an empty view
            else -> UnlockBenefitsViewHolder(
                View(layoutInflater.context)
            )
        }
    }

    /**
     * Same values as in SeparatorAdapter; subclasses must keep their own view types clear of them.
     */
    companion object {
        private const val SEPARATOR_LINE = 9999
        private const val SEPARATOR_SPACE = 9998
    }
}
