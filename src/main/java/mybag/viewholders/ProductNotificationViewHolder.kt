package mybag.viewholders

import android.text.Spanned
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.databinding.ItemNorthStarProductNotificationBinding
import com.valvirex.bronga.presentation.home.shared.dropship.model.ProductNotificationItem

/**
 * View holder for a product notification message with an optional info icon.
 */
class ProductNotificationViewHolder(
    private val binding: ItemNorthStarProductNotificationBinding,
    private val onInfoActionClicked: (() -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The click listener is attached once, when the holder is created. If onInfoActionClicked is
     * null, a click does nothing.
     */
    init {
        binding.ivInfo.onDebouncedClick { invokeInfoAction() }
    }

    private fun invokeInfoAction() = onInfoActionClicked?.invoke()

    private fun setFirstLine(firstLine: Spanned, color: Int) {
        binding.tvFirstLine.text = firstLine
        binding.tvFirstLine.setTextColor(color)
    }

    private fun setSecondLine(secondLine: CharSequence?, color: Int) {
        // A null or blank second line hides the view. Its text and colour are only updated when it
        // is shown.
        if (!secondLine.isNullOrBlank()) {
            binding.tvSecondLine.show()
            binding.tvSecondLine.text = secondLine
            binding.tvSecondLine.setTextColor(color)
        } else {
            binding.tvSecondLine.hide()
        }
    }

    /**
     * @param notificationItem item to be presented
     * @param itemCount total amount of items in current list of notifications
     * @param isLastItem whether the item is the last one in the list
     */
    fun bind(
        notificationItem: ProductNotificationItem,
        itemCount: Int,
        isLastItem: Boolean
    ) {
        setFirstLine(
            firstLine = notificationItem.firstLine,
            color = notificationItem.messageColor
        )
        setSecondLine(
            secondLine = notificationItem.secondLine,
            color = notificationItem.messageColor
        )
        // The info icon appears only on low-stock items.
        if (notificationItem.isLowStock) binding.ivInfo.show() else binding.ivInfo.hide()
        // The separator is shown only when the list has more than one item and this is not the
        // last one. With 3 items, the first two show it and the third does not.
        binding.divider.isVisible = (itemCount != 1) && !isLastItem
    }
}
