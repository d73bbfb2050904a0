/*
 * Base ListAdapter that renders line and space separator items, sized by each item's height, and
 * turns every other item into an empty placeholder view. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on the type constants, because binding casts the holder to the class
 * that creation built for that type.
 */
package app.plp.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search.items.ListItem
import app.search.items.SeparatorItem
import com.valvirex.bronga.databinding.ItemLineSeparatorBinding
import com.valvirex.bronga.databinding.ItemSpaceSeparatorBinding
import viewholders.LineSeparatorViewHolder
import viewholders.SpaceSeparatorViewHolder
import viewholders.UnlockBenefitsViewHolder
import app.view.util.layoutInflaterOf

internal abstract class SeparatorAdapter(
    diffUtil: DiffUtil.ItemCallback<ListItem>
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(diffUtil) {

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Line and space separators get their own types; every other item shares one fallback type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return when (item) {
            is SeparatorItem.LineSeparatorItem -> SEPARATOR_LINE
            is SeparatorItem.SpaceSeparatorItem -> SEPARATOR_SPACE
            else -> 9997
        }
    }

    /**
     * Items other than the two separators are bound to nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = currentList[position]) {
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
            // Views are inflated unattached; the RecyclerView attaches them itself.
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
     * The type constants are private, so subclasses adding view types must choose other values.
     */
    companion object {
        private const val SEPARATOR_LINE = 9999
        private const val SEPARATOR_SPACE = 9998
    }
}
