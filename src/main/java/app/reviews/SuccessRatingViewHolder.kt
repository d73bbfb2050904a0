package app.reviews

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessRatingBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField
import app.ui.widget.AppConfig

/**
 * Read-only star display of the rating given in a submitted review.
 */
class SuccessRatingViewHolder(
    private val binding: ItemWriteReviewSuccessRatingBinding
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: WriteReviewField

    /**
     * Only one brand recolors both the empty and the filled stars.
     */
    private fun applyBrandProgressColors() {
        val brand = AppConfig.getInstance().getBrand()

        if (brand == Brand.BananaRepublic) {
            binding.ratingBar.progressBackgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.ratingBar.context, R.color.grey_dusty)
            )

            binding.ratingBar.progressTintList = ColorStateList.valueOf(
                ContextCompat.getColor(binding.ratingBar.context, R.color.brownish_grey)
            )
        }
    }

    fun bind(item: WriteReviewField) {
        this.item = item
        // The value goes through its string form, so 4 becomes "4" and then 4.0f. A null value
        // becomes "null", which is not a number and is shown as no stars.
        binding.ratingBar.rating = item.value.toString().toFloatOrNull() ?: 0f
        // Indicator mode stops the bar from taking touch input, so the shown rating cannot be
        // changed.
        binding.ratingBar.setIsIndicator(true)
        applyBrandProgressColors()
    }
}
