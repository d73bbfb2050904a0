/*
 * Shows a scarcity banner with a message and an icon, and passes close-icon clicks to the callback
 * given at construction.
 */
package mybag.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.image.scaleTextSize
import app.ui.onDebouncedClick
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ScarcityBannerMessageBinding
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

class ScarcityBannerViewHolder(
    private val binding: ScarcityBannerMessageBinding,
    private val onCloseButtonClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Registered once in init, so rebinding a recycled holder never adds another listener.
        binding.ivClose.onDebouncedClick { invokeCloseButton() }
    }

    private fun invokeCloseButton() {
        onCloseButtonClicked()
    }

    fun bind(item: MyBagUIModel.MyBagScarcityBannerMessageItem) {
        binding.tvMessage.text = item.text
        binding.ivIcon.setImageResource(item.icon)
        // Rescaled on every bind from scarcity_banner_message_size, after the new text is set.
        binding.tvMessage.scaleTextSize(
            binding.root.context.resources
                .getDimension(R.dimen.scarcity_banner_message_size)
        )
    }
}
