/*
 * Shows a review field as a read-only three-position slider. bind fills the title and the three
 * slots from the field's first three choices, then moves the thumb to the slot whose id matches
 * the first stored value. The brand is read from AppConfig on every bind, and only Athleta gets
 * the medium-weight radio text.
 */
package app.reviews

import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemReviewDisabledHorizontalRadioBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.common.ui.view.CustomHorizontalRadioSlider
import app.ui.widget.AppConfig

class DisabledRadioViewHolder(
    private val binding: ItemReviewDisabledHorizontalRadioBinding
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var item: WriteReviewField

    fun bind(item: WriteReviewField) {
        this.item = item

        if (AppConfig.getInstance().getBrand() == Brand.Athleta) {
            binding.horizontalRadioSlider.enableMediumWeightRadioTextStyle()
        }

        binding.horizontalRadioSlider.setTitle(item.label ?: "")
        binding.horizontalRadioSlider.setTitleLabelTextAppearance(R.style.PrimaryPolaris300)
        val choices = item.choices
        // When choices is present it must hold at least three entries, because get(1) and get(2)
        // throw on a shorter list. A null list leaves every slot with empty text and an empty id.
        val leftChoice = choices?.get(0)
        val centerChoice = choices?.get(1)
        val rightChoice = choices?.get(2)
        binding.horizontalRadioSlider.setFirstItemData(
            leftChoice?.value ?: "", leftChoice?.id ?: ""
        )
        binding.horizontalRadioSlider.setCenterItemData(
            centerChoice?.value ?: "", centerChoice?.id ?: ""
        )
        binding.horizontalRadioSlider.setThirdItemData(
            rightChoice?.value ?: "", rightChoice?.id ?: ""
        )

        // Only the first entry of the values list is shown; an empty list shows none.
        val selectedValue = item.values?.firstOrNull()

        // With label "Fit" and value "Runs small", the announced text is "Fit Runs small
        // selected".
        binding.horizontalRadioSlider.setDisabledRadioSliderGroupAccessibility("${item.label} ${selectedValue?.value} selected")

        // Branches are tried in order, so if two choices share an id the leftmost one wins. An id
        // that matches no choice falls to else and shows RIGHT. A null id still matches LEFT when
        // the left choice's id is also null.
        when (selectedValue?.id) {
            leftChoice?.id -> {
                binding.horizontalRadioSlider.setSliderPosition(CustomHorizontalRadioSlider.SliderPosition.LEFT)
            }

            centerChoice?.id -> {
                binding.horizontalRadioSlider.setSliderPosition(CustomHorizontalRadioSlider.SliderPosition.CENTER)
            }

            rightChoice?.id -> {
                binding.horizontalRadioSlider.setSliderPosition(CustomHorizontalRadioSlider.SliderPosition.RIGHT)
            }

            else -> {
                binding.horizontalRadioSlider.setSliderPosition(CustomHorizontalRadioSlider.SliderPosition.RIGHT)
            }
        }
    }
}
