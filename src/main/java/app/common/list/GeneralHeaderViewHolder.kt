package app.common.list

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.common.ui.databinding.ItemGeneralListHeaderBinding

/**
 * A section header of a list. [bold] sets the title's weight; [visualAspectRatio] adds top padding
 * as that fraction of the screen height (0 adds none).
 */
class GeneralHeaderViewHolder(
    private val binding: ItemGeneralListHeaderBinding,
    private val bold: Boolean = false,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(header: String, visualAspectRatio: Float = 0f) {
        binding.title.text = header
        binding.title.setTypeface(binding.title.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
        val top = (binding.root.resources.displayMetrics.heightPixels * visualAspectRatio).toInt()
        binding.root.setPadding(binding.root.paddingLeft, top, binding.root.paddingRight, binding.root.paddingBottom)
    }
}
