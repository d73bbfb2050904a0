/*
 * Shows the review comment on the success screen. bind writes the field's value into the label,
 * then gives BananaRepublic a brownish-grey text colour while other brands keep the layout colour.
 */
package app.reviews

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessCommentBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField
import app.ui.widget.AppConfig

class WriteReviewSuccessCommentViewHolder(
    private val binding: ItemWriteReviewSuccessCommentBinding
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: WriteReviewField

    private fun applyBrandTextColor() {
        val brand = AppConfig.getInstance().getBrand()

        // This is the only brand check; every other brand skips the colour change.
        if (brand == Brand.BananaRepublic) {
            binding.labelTextView.setTextColor(
                ContextCompat.getColor(binding.labelTextView.context, R.color.brownish_grey)
            )
        }
    }

    fun bind(item: WriteReviewField) {
        this.item = item
        // Text appears only when the value is a String; anything else, including null, displays as
        // an empty label.
        binding.labelTextView.text = item.value as? String ?: ""
        applyBrandTextColor()
    }
}
