/*
 * Shows a section header in the bag list, with the header text and an optional item count. Both
 * texts are scaled to the same semi-bold dimension. A holder built with the Promo flow also gets a
 * 16dp left offset on its root.
 */
package app.bag.card2

import androidx.recyclerview.widget.RecyclerView
import app.image.scaleTextSize
import app.ui.setMarginsDp
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemNorthStarHeaderBinding

class HeaderViewHolder(
    private val binding: ItemNorthStarHeaderBinding,
    private val headerFlow: HeaderFlow
) : RecyclerView.ViewHolder(binding.root) {

    sealed class HeaderFlow {
        object Promo : HeaderFlow()
        object Standard : HeaderFlow()
    }

    private fun applyRootPadding() {
        binding.root.setMarginsDp(16, 0, 0, 0)
    }

    fun bind(header: String, itemCount: String?) {
        // headerFlow is fixed when the holder is built, so the Promo offset is applied again on
        // every bind and never has to be undone for Standard.
        if (headerFlow == HeaderFlow.Promo) {
            applyRootPadding()
        }
        binding.textHeader.text = header
        // A null count clears the view's text.
        binding.textItemNumber.text = itemCount

        binding.textHeader.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.ns_text_semiBold))
        binding.textItemNumber.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.ns_text_semiBold))
    }
}
