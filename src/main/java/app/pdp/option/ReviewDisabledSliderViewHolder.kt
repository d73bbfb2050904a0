/*
 * Binds a read-only three-position slider for one review property. The title comes from the
 * property label, the three captions come from the labels list, and the selected position comes
 * from the property's first stored value. Matching ignores case, and the right position is used
 * when the value is missing or matches no caption.
 */
package app.pdp.option

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemReviewDisabledHorizontalRadioBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty
import com.valvirex.common.ui.view.CustomHorizontalRadioSlider
import java.util.Locale

class ReviewDisabledSliderViewHolder(
    private val binding: ItemReviewDisabledHorizontalRadioBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var reviewProperty: ReviewDetailProperty? = null
    private var labels: List<String>? = null

    fun bind(item: ReviewDetailProperty,labels: List<String>) {
        reviewProperty = item
        this.labels = labels

        // A null label gives an empty title.
        binding.horizontalRadioSlider.setTitle(item.label ?: "")
        binding.horizontalRadioSlider.setTitleLabelTextAppearance(2132084357)
        
        // With no labels only the title is set; otherwise indices 0, 1 and 2 are read, so a
        // non-empty list needs at least three entries.
        if (labels.isNotEmpty()) {

            val label1 = labels.get(0)
            val label2 = labels.get(1)
            val label3 = labels.get(2)

            // Only the first character is uppercased with the root locale, so runs small becomes
            // Runs small, and an empty label stays empty.
            val label1Name = if (label1.isNotEmpty()) label1[0].toString().uppercase(Locale.ROOT) + label1.substring(1) else label1
            val label2Name = if (label2.isNotEmpty()) label2[0].toString().uppercase(Locale.ROOT) + label2.substring(1) else label2
            val label3Name = if (label3.isNotEmpty()) label3[0].toString().uppercase(Locale.ROOT) + label3.substring(1) else label3

            binding.horizontalRadioSlider.setLeftOption(label1Name, "")
            binding.horizontalRadioSlider.setCenterOption(label2Name, "")
            binding.horizontalRadioSlider.setRightOption(label3Name, "")

            binding.horizontalRadioSlider.setDisabledRadioSliderGroupAccessibility("${item.label } ${item.value?.getOrNull(0)} selected")

            // Dynamically select based on stored values
            if (item.value?.getOrNull(0).isNullOrEmpty()) {
                binding.horizontalRadioSlider.setSelectedPosition(CustomHorizontalRadioSlider.SliderPosition.RIGHT)
            } else {
                // The stored value and the captions are both lowercased before comparing, so RUNS
                // SMALL matches the caption Runs small and selects LEFT.
                when (item.value?.get(0)?.lowercase(Locale.ROOT)) {
                    label1Name.lowercase(Locale.ROOT) -> binding.horizontalRadioSlider.setSelectedPosition(CustomHorizontalRadioSlider.SliderPosition.LEFT)
                    label2Name.lowercase(Locale.ROOT) -> binding.horizontalRadioSlider.setSelectedPosition(CustomHorizontalRadioSlider.SliderPosition.CENTER)
                    label3Name.lowercase(Locale.ROOT) -> binding.horizontalRadioSlider.setSelectedPosition(CustomHorizontalRadioSlider.SliderPosition.RIGHT)
                    else -> binding.horizontalRadioSlider.setSelectedPosition(CustomHorizontalRadioSlider.SliderPosition.RIGHT) // Default to right if no match
                }
            }
        }
    }
}
