/*
 * Shows the reviewer's name on the review success screen. bind writes the field's value into the
 * label, then applies the brand text colour, which changes only for BananaRepublic.
 */
package app.reviews

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessNameBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField
import app.ui.widget.AppConfig

class SuccessNameViewHolder(
    private val binding: ItemWriteReviewSuccessNameBinding
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var item: WriteReviewField

    private fun applyBrandTextColor() {
        val brand = AppConfig.getInstance().getBrand()

        // No colour is set for any other brand, so the layout's text colour remains.
        if (brand == Brand.BananaRepublic) {
            binding.labelTextView.setTextColor(
                ContextCompat.getColor(binding.labelTextView.context, R.color.brownish_grey)
            )
        }
    }

    fun bind(item: WriteReviewField) {
        this.item = item
        // The safe cast means a null or non-String value shows as empty text instead of throwing.
        binding.labelTextView.text = item.value as? String ?: ""
        applyBrandTextColor()
    }
}
