/*
 * Binds one division tab: it shows the formatted division name, styles it by brand and selected
 * state, and reports clicks through onTabSelected. The click listener is installed once in init
 * and reads department at click time. bindDivision must therefore run before any click. Each brand
 * style sets the text appearance and the visibility of the selected indicator. The Gap style
 * restores the padding captured at construction, and the Athleta style restores the bottom
 * padding, when a tab is unselected.
 */
package ui.departments

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.image.TextFormatter
import app.image.TextStyle
import app.ui.invisible
import app.ui.onDebouncedClick
import app.ui.setMarginsDp
import app.ui.show
import app.view.util.setAccessibilityRole
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemViewTabDepartmentsBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division
import kotlin.properties.Delegates

class DivisionTabViewHolder(
    private val binding: ItemViewTabDepartmentsBinding,
    private val onTabSelected: (String, String?, String, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reading this before the first bindDivision call throws IllegalStateException, so a click
     * before binding would fail.
     */
    private var department: Division by Delegates.notNull()

    // Padding from the layout, restored when a tab is bound as not selected.
    private val defaultPaddingLeft = binding.textDepartmentName.paddingLeft
    /**
     * These values are captured in the constructor, before any style function changes the padding.
     * They therefore reflect the layout's own values.
     */
    private val defaultPaddingRight = binding.textDepartmentName.paddingRight
    private val defaultPaddingBottom = binding.textDepartmentName.paddingBottom

    /**
     * The listener is set once for the holder's lifetime. It reports the division currently bound
     * and the adapter position at click time, with a null categoryId sent as "".
     */
    init {
        binding.root.onDebouncedClick {
            onTabSelected(
                department.id,
                department.name,
                department.categoryId.orEmpty(),
                absoluteAdapterPosition
            )
        }
    }

    /**
     * Sets both horizontal paddings to margin_default and zeroes all margins, in either state. The
     * top and bottom padding stay as they are. When selected, the indicator is shown with the Old
     * Navy blue background.
     */
    private fun applyOldNavyStyle(selected: Boolean) {
        val px = binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.margin_default)
        binding.textDepartmentName.setPadding(px, binding.textDepartmentName.paddingTop, px, binding.textDepartmentName.paddingBottom)
        binding.textDepartmentName.setMarginsDp(top = 0, bottom = 0, left = 0, right = 0)
        if (!selected) {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Main_Content_TabView_NotSelected)
            binding.viewSelected.invisible()
        } else {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Main_Content_TabView_Selected)
            binding.viewSelected.show()
            binding.viewSelected.setBackgroundResource(R.color.old_navy_blue_color)
        }
    }

    /**
     * Changes only the text appearance and the indicator visibility. The padding is left as it is.
     */
    private fun applyBananaRepublicStyle(selected: Boolean) {
        if (!selected) {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_BananaRepublic_TabView_NotSelected)
            binding.viewSelected.invisible()
        } else {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_BananaRepublic_TabView_Selected)
            binding.viewSelected.show()
        }
    }

    /**
     * When selected, uses spacing_8 for the sides and spacing_12 for the bottom padding. When
     * unselected, restores the captured defaults, so a recycled holder does not keep the selected
     * padding.
     */
    private fun applyGapStyle(selected: Boolean) {
        if (!selected) {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Gap_TabView_NotSelected)
            binding.textDepartmentName.setPadding(defaultPaddingLeft, binding.textDepartmentName.paddingTop, defaultPaddingRight, defaultPaddingBottom)
            binding.viewSelected.invisible()
        } else {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Gap_TabView_Selected)
            val paddingBottom = binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.spacing_12)
            val paddingLeft = binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.spacing_8)
            val paddingRight = binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.spacing_8)
            binding.textDepartmentName.setPadding(paddingLeft, binding.textDepartmentName.paddingTop, paddingRight, paddingBottom)
            binding.viewSelected.show()
            binding.viewSelected.setBackgroundColor(binding.viewSelected.context.getColor(R.color.gap_blue_color))
        }
    }

    /**
     * Only the bottom padding toggles: spacing_12 when selected, the captured default otherwise.
     * The left and right padding are reused as they stand.
     */
    private fun applyAthletaStyle(selected: Boolean) {
        if (!selected) {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Athleta_TabView_NotSelected)
            binding.textDepartmentName.setPadding(
                binding.textDepartmentName.paddingLeft,
                binding.textDepartmentName.paddingTop,
                binding.textDepartmentName.paddingRight,
                defaultPaddingBottom
            )
            binding.viewSelected.invisible()
        } else {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Athleta_TabView_Selected)
            val paddingBottom = binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.spacing_12)
            binding.textDepartmentName.setPadding(
                binding.textDepartmentName.paddingLeft,
                binding.textDepartmentName.paddingTop,
                binding.textDepartmentName.paddingRight,
                paddingBottom
            )
            binding.viewSelected.show()
        }
    }

    fun bindDivision(
        department: Division,
        brand: Brand,
        selected: Boolean
    ) {
        this.department = department

        // A null division name sets the text to null rather than an empty formatted string.
        binding.textDepartmentName.text = department.name?.let {
            TextFormatter.format(it, TextStyle.TITLE)
        }
        binding.textDepartmentName.setAccessibilityRole(Button::class.java.name)

        // The style is chosen from the brand argument passed by the caller, not read from
        // AppConfig.
        when (brand) {
            Brand.Athleta -> applyAthletaStyle(selected = selected)
            Brand.BananaRepublic -> applyBananaRepublicStyle(selected = selected)
            Brand.GAP -> applyGapStyle(selected = selected)
            Brand.OldNavy -> applyOldNavyStyle(selected = selected)
        }
    }
}
