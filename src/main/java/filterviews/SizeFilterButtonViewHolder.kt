/*
 * Binds one size filter button in a horizontal list. bind stores the child category id, sets
 * margins by position, writes the label with an optional selected count, and wires clicks to
 * onButtonSelected with passOnToListener true. The row whose adapter position equals rowIndex gets
 * the accent background. When that row is the first one, binding it also reports it with
 * passOnToListener false.
 */
package filterviews

import app.view.util.setAccessibilityRole
import android.view.View
import android.widget.Button
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemSizeFilterButtonBinding
import app.ui.setMarginsDp

/**
 * View holder for a size filter button in a horizontal list of buttons.
 */
internal open class SizeFilterButtonViewHolder(itemView: View, private val rowIndex: Int, private val currentListSize: Int, private val onButtonSelected: ((buttonAdapterPosition: Int, childCategoryId: Int, passOnToListener: Boolean) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    private val binding = ItemSizeFilterButtonBinding.bind(itemView)

    /**
     * Stays -1 until bind runs; bind overwrites it with buttonId, which also defaults to -1.
     */
    private var childCategoryId = -1

    fun bind(buttonLabel: String, buttonId: Int = -1, selectedItemCount: Int = 0) {
        childCategoryId = buttonId
        updateMargins()
        setButtonLabel(selectedItemCount, buttonLabel)
        binding.buttonFilterSize.setAccessibilityRole(Button::class.java.name)
        binding.buttonFilterSize.setOnClickListener {
            // Reads bindingAdapterPosition at click time, so the reported position follows later
            // moves of this holder.
            onButtonSelected?.invoke(bindingAdapterPosition, buttonId, true)
        }
        updateSelectionState()
    }

    private fun updateSelectionState() {
        if (rowIndex == bindingAdapterPosition) {
            itemView.background = AppCompatResources.getDrawable(itemView.context, R.drawable.bg_color_primary_accent_header_stroke_background_rounded)
            // Only the first row is reported during binding, so rebinding position 0 while it is
            // selected calls onButtonSelected again.
            if (rowIndex == 0) {
                onButtonSelected?.invoke(rowIndex, childCategoryId, false)
            }
        } else {
            itemView.background = AppCompatResources.getDrawable(itemView.context, R.drawable.bg_stroke_background_rounded)
        }
    }

    // Margins are passed as left, top, right, bottom
    private fun updateMargins() {
        when (bindingAdapterPosition) {
            0 -> {
                itemView.setMarginsDp(DEFAULT_LEFT_MARGIN, 0, RIGHT_MARGIN, 0)
            }
            // For a list of 5, position 4 gets 4 on the left and 16 on the right. With a single
            // item, position 0 matches the first branch instead and gets 16 on the left and 4 on
            // the right.
            currentListSize -1 -> {
                itemView.setMarginsDp(RIGHT_MARGIN, 0, DEFAULT_LEFT_MARGIN, 0)
            }
            else -> {
                itemView.setMarginsDp(RIGHT_MARGIN, 0, RIGHT_MARGIN, 0)
            }
        }
    }

    /**
     * Sets the button label, adding the selected item count when there is one
     * @param markedCount: Number of selected items
     * @param label: String shown on the button
     *
     */
    private fun setButtonLabel(markedCount: Int, label: String) {
        if (markedCount > 0) {
            binding.buttonFilterSize.text = itemView.context.getString(R.string.category_selected_amount_count, label, markedCount)
        } else {
            binding.buttonFilterSize.text = label
        }
    }

    companion object {
        private const val LEFT_MARGIN = 4
        private const val RIGHT_MARGIN = LEFT_MARGIN
        private const val DEFAULT_LEFT_MARGIN = 16
    }
}
