package app.common.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.common.ui.databinding.ItemGeneralListSeparatorBinding

/** A thin separator row of a list; its side margins can be dropped so it runs edge to edge. */
class SeparatorViewHolder(private val binding: ItemGeneralListSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    private val margin = (16 * binding.root.resources.displayMetrics.density).toInt()

    fun bind(disableMarginStart: Boolean = false, disableMarginEnd: Boolean = false) {
        (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginStart = if (disableMarginStart) 0 else margin
            params.marginEnd = if (disableMarginEnd) 0 else margin
            binding.root.layoutParams = params
        }
    }
}
