/*
 * Binds an editable three-position radio slider. bind fills the three slots from the first three
 * choices, registers this holder as the listener, then selects the slot matching the first stored
 * value. onRadioSelected sends back a copy of the last bound field whose values list holds only
 * the picked title and id, both trimmed.
 */
package app.reviews

import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWriteReviewFormHorizontalRadioBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewValue
import com.valvirex.common.ui.view.CustomHorizontalRadioSlider
import app.ui.widget.AppConfig

class HorizontalRadioViewHolder(
    private val binding: ItemWriteReviewFormHorizontalRadioBinding,
    private val onRadioListener: (WriteReviewField) -> Unit
) : RecyclerView.ViewHolder(binding.root), CustomHorizontalRadioSlider.OnRadioSelectedListener {

    private lateinit var item: WriteReviewField

    fun bind(item: WriteReviewField) {
        this.item = item

        if (AppConfig.getInstance().getBrand() == Brand.Athleta) {
            binding.horizontalRadioSlider.enableMediumWeightRadioTextStyle()
        }

        binding.horizontalRadioSlider.setTitle(item.label ?: "")
        binding.horizontalRadioSlider.setTitleLabelTextAppearance(R.style.PrimaryPolaris300)

        val choices = item.choices
        // A non-null choices list needs at least three entries, or get(1) and get(2) throw.
        val leftChoice = choices?.get(0)
        val centerChoice = choices?.get(1)
        val rightChoice = choices?.get(2)
        binding.horizontalRadioSlider.setFirstItemData(
            leftChoice?.value ?: "",
            leftChoice?.id ?: ""
        )
        binding.horizontalRadioSlider.setCenterItemData(
            centerChoice?.value ?: "",
            centerChoice?.id ?: ""
        )
        binding.horizontalRadioSlider.setThirdItemData(
            rightChoice?.value ?: "",
            rightChoice?.id ?: ""
        )
        binding.horizontalRadioSlider.setOnItemlistener(this)

        item.values?.let {
            // A non-null values list must not be empty, because it[0] throws on an empty list. A
            // null list skips selection entirely.
            val selectedValue = it[0]
            // Checked left, then right, then center, so when ids are shared the earlier branch
            // wins. There is no else, so an id matching no choice makes no select call.
            when (selectedValue?.id) {
                leftChoice?.id -> binding.horizontalRadioSlider.selectLeft()
                rightChoice?.id -> binding.horizontalRadioSlider.selectRight()
                centerChoice?.id -> binding.horizontalRadioSlider.selectCenter()

            }
        }
    }

    /**
     * Relies on bind having set item, and replaces any earlier values with this one trimmed entry.
     */
    override fun onRadioSelected(title: String, id: String) {
        onRadioListener(item.copy(values = listOf(WriteReviewValue(id.trim(), title.trim()))))
    }
}
