package common.holders

import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.common.ui.databinding.ItemGeneralListActionBinding

/** A one-line action row of a list ("Show all", "Add new ..."): shows its text (bold when [isBold]) and runs [onClick] when tapped. */
class ActionViewHolder(
    private val binding: ItemGeneralListActionBinding,
    onClick: () -> Unit,
    isBold: Boolean = false,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.onDebouncedClick { onClick() }
        if (isBold) binding.textAction.setTypeface(binding.textAction.typeface, android.graphics.Typeface.BOLD)
    }

    fun bind(text: CharSequence) {
        binding.textAction.text = text
        binding.root.contentDescription = text
    }
}
