/*
 * Binds a department autosuggest row: a title built from the suggestion's display query, and one
 * chip for each filter, styled by the current brand. Tapping a chip passes the display query, the
 * filter value and the division source to the callback, enables experiments, then sends a search
 * event and a suggestion-click event. bindItem only adds chips and never removes any, so a reused
 * holder needs clearChips before rebinding, or the previous item's chips stay in the group.
 */
package app.search.ui

import tracking.AnalyticsTracker
import app.search.SearchSuggestionSource
import app.ui.widget.AppConfig
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemSearchAutosuggestDepartmentsBinding
import com.valvirex.bronga.domain.home.browse.search.model.responses.SuggestionResponse
import com.valvirex.common.ui.databinding.ItemDepartmentChipBinding
import com.valvirex.common.ui.databinding.ItemDepartmentChipRoundBinding
import com.google.android.material.chip.Chip
import soldelio.SoldeLioHelper
import brand2.Brand
import app.font.FontLoader
import theme.getFirstLabelRes

class DepartmentChipViewHolder(
    itemView: View,
    private val onSearchByDepartment: (query: String, division: String, searchSuggestionSource: SearchSuggestionSource) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Fixed at construction by comparing brand codes, while bindItem reads the brand again on each
     * call and compares brand values directly.
     */
    private val isBananaRepublic =
        AppConfig.BrandConfig.getInstance().brand().code == Brand.BananaRepublic.code

    private val binding = ItemSearchAutosuggestDepartmentsBinding.bind(itemView)
    fun bindItem(autosuggestItem: SuggestionResponse) {
        val brand = AppConfig.BrandConfig.getInstance().brand()

        // Title text built from the display query
        binding.listItemTitle.text = itemView.context.resources.getString(
            R.string.shop_department,
            autosuggestItem.displayQuery
        )

        val chipGroup = binding.departmentsChipGroup
        // A null filters list skips the loop, so the row shows only the title. The loop walks the
        // copy made by toMutableList.
        autosuggestItem.filters?.toMutableList()?.forEach { filter ->
            val chipBinding = if (brand == Brand.OldNavy) {
                ItemDepartmentChipRoundBinding.inflate(
                    LayoutInflater.from(chipGroup.context),
                    binding.departmentsChipGroup,
                    false
                )
            } else {
                ItemDepartmentChipBinding.inflate(
                    LayoutInflater.from(chipGroup.context),
                    binding.departmentsChipGroup,
                    false
                )
            }

            (chipBinding.root as Chip).isCheckable = false
            (chipBinding.root as Chip).isClickable = true

            // The title colour is set inside the loop, so it is applied once per filter, and not
            // at all when there are no filters.
            if (isBananaRepublic) {
                binding.listItemTitle.setTextColor(
                    ContextCompat.getColor(
                        chipGroup.context,
                        R.color.Chip_Banana_text_selector
                    )
                )
                (chipBinding.root as Chip).setChipBackgroundColorResource(R.color.Chip_Banana_new_bg_selector)
            } else {
                (chipBinding.root as Chip).setChipBackgroundColorResource(R.color.chip_bg_color_selector)
            }
            // GAP keeps the typeface from the chip layout; every other brand loads the first label
            // font.
            if (brand != Brand.GAP) {
                (chipBinding.root as Chip).typeface =
                    FontLoader.getFont(
                        chipGroup.context,
                        getFirstLabelRes()
                    )
            }
            // The when has no else branch, so any brand not listed keeps the layout's text colour.
            // Old Navy reuses the GAP colour resource.
            when (brand) {
                Brand.GAP -> (chipBinding.root as Chip).setTextColor(
                    chipGroup.resources.getColor(
                        R.color.Gap_selected_chip_text_color,
                        null
                    )
                )

                Brand.BananaRepublic -> (chipBinding.root as Chip).setTextColor(
                    chipGroup.resources.getColor(
                        R.color.banana_selected_chip_text_color,
                        null
                    )
                )

                Brand.OldNavy -> (chipBinding.root as Chip).setTextColor(
                    chipGroup.resources.getColor(
                        R.color.Gap_selected_chip_text_color,
                        null
                    )
                )

                Brand.Athleta -> (chipBinding.root as Chip).setTextColor(
                    chipGroup.resources.getColor(
                        R.color.Athleta_text_selector,
                        null
                    )
                )
            }
            (chipBinding.root as Chip).text = filter.value
            (chipBinding.root as Chip).setOnClickListener {
                // Suggestion clicked
                onSearchByDepartment.invoke(
                    autosuggestItem.displayQuery ?: "",
                    filter.value ?: "",
                    SearchSuggestionSource.Autosuggested_Division
                )

                // Runs after the search callback and before both tracking calls.
                SoldeLioHelper.enableExperiments()

                // A null display query or null query is sent as "". The search source is the fixed
                // label "Search Suggestions".
                AnalyticsTracker.trackSearch(
                    autosuggestItem.displayQuery ?: "",
                    autosuggestItem.query ?: "",
                    "Search Suggestions"
                )

                AnalyticsTracker.trackSuggestionClick(
                    searchTerm = autosuggestItem.displayQuery ?: "",
                    clickedItemName = autosuggestItem.query ?: "",
                    type = null
                )
            }

            // Chips are appended in the order of the filters list.
            chipGroup.addView(chipBinding.root)
        }
    }

    /**
     * Call before bindItem when the holder is reused, since bindItem appends to the group.
     */
    fun clearChips() {
        binding.departmentsChipGroup.removeAllViews()
    }
}
