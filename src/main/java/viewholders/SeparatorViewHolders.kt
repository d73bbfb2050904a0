package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemLineSeparatorBinding
import com.valvirex.bronga.databinding.ItemSpaceSeparatorBinding

/** A divider line between a list's rows, [height] pixels high. */
class LineSeparatorViewHolder(private val binding: ItemLineSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(height: Int) {
        binding.root.layoutParams = binding.root.layoutParams.apply { this.height = height }
    }
}

/** An empty gap between a list's sections, [height] pixels high. */
class SpaceSeparatorViewHolder(private val binding: ItemSpaceSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(height: Int) {
        binding.root.layoutParams = binding.root.layoutParams.apply { this.height = height }
    }
}

/** A row with nothing to show (an item type a list doesn't draw). */
class UnlockBenefitsViewHolder(view: View) : RecyclerView.ViewHolder(view)
