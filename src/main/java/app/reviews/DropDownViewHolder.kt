/*
 * Binds a review field to a dropdown and reports the user's pick back. bind sets the title, hint,
 * brand-specific border colours, the choice list and any stored selection, then registers this
 * holder as the selection listener. onSelected returns a copy of the last bound field whose values
 * list holds only the chosen entry.
 */
package app.reviews

import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWriteReviewFormDropDownBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewValue
import com.valvirex.common.ui.view.CustomMaterialDropDown
import app.ui.widget.AppConfig

class DropDownViewHolder(
    private val binding: ItemWriteReviewFormDropDownBinding,
    private val onDropDownItemListener: (WriteReviewField) -> Unit
) : RecyclerView.ViewHolder(binding.root), CustomMaterialDropDown.ItemSelectionListener {

    private lateinit var item: WriteReviewField

    /**
     * BananaRepublic and Athleta each get their own text colour resource, and every other brand
     * shares dark.
     */
    private fun getDropDownTextColor() = when (AppConfig.getInstance().getBrand()) {
        Brand.BananaRepublic -> {
            R.color.darkMediumBlueGrey
        }
        Brand.Athleta -> {
            R.color.black
        }
        else -> {
            R.color.dark
        }
    }
    private fun getDropDownBackgroundColor() = when (AppConfig.getInstance().getBrand()) {
        Brand.BananaRepublic -> R.color.offWhite
        else -> R.color.lightBlue
    }

    fun bind(item: WriteReviewField) {
        this.item = item

        binding.customMaterialDropdown.setTitle(item.label ?: "")
        binding.customMaterialDropdown.setHint(item.label ?: "")
        if (AppConfig.getInstance().getBrand() == Brand.Athleta) {
            binding.customMaterialDropdown.applyHintStyle()
        }
        binding.customMaterialDropdown.setBorder(
            getDropDownTextColor(),
            getDropDownBackgroundColor()
        )

        item.choices?.let { choices ->
            binding.customMaterialDropdown.setDropDownList(choices.map {
                // Each choice becomes an id-to-value pair. A null choice or a null part gives
                // empty strings, so the list keeps one row per choice.
                it?.id.orEmpty() to it?.value.orEmpty()
            })
        }

        // Only the first entry of the values list is preselected; an empty list preselects none.
        val selectedValue = item.values?.firstOrNull()

        selectedValue?.let {
            binding.customMaterialDropdown.setSelectedItem(
                it.id.orEmpty() to it.value.orEmpty()
            )
        }

        // The listener is re-registered on every bind, and item is replaced each time, so
        // callbacks always act on the most recently bound field.
        binding.customMaterialDropdown.setDropDownItemSelectionListener(this)
    }

    /**
     * Reads the lateinit item, so bind must have run first. The id and value are trimmed, so " S "
     * is sent as "S", and any earlier values are replaced by this single entry.
     */
    override fun onSelected(id: String, value: String) {
        onDropDownItemListener(item.copy(values = listOf(WriteReviewValue(id.trim(), value.trim()))))
    }
}
