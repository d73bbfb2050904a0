package viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemLineSeparatorBinding
import com.valvirex.bronga.databinding.ItemSpaceSeparatorBinding

/** A full-width line of the given height (pixels). */
class LineSeparatorViewHolder(private val binding: ItemLineSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(height: Int) {
        binding.separatorLine.layoutParams = binding.separatorLine.layoutParams.apply { this.height = height }
    }
}

/** Empty space of the given height (pixels). */
class SpaceSeparatorViewHolder(private val binding: ItemSpaceSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(height: Int) {
        binding.separatorSpace.layoutParams = binding.separatorSpace.layoutParams.apply { this.height = height }
    }
}

/** Holds the empty view that list rows without a layout of their own get. */
class UnlockBenefitsViewHolder(view: View) : RecyclerView.ViewHolder(view)
