/*
 * Shows a category carousel with a button that switches between the first four categories and the
 * full list. bind creates the adapter once, submits either all categories or the first four
 * depending on showingAll, and stores the categories. The click handler later uses that stored
 * list to resubmit. The toggle flag lives in the holder, so it carries over when the holder is
 * bound to new data.
 */
package app.home.featured

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.featured.adapters.CategoryCarouselAdapter
import app.ui.onDebouncedClick
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedCategoryCarouselBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

class FeaturedCategoryCarouselViewHolder(
    private val binding: ItemFeaturedCategoryCarouselBinding,
    private val onCategorySelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private var adapter: CategoryCarouselAdapter? = null
    /**
     * Starts false, so a new holder shows four categories; it is never reset in bind.
     */
    private var showingAll: Boolean = false
    /**
     * Null before the first bind, so a toggle before then submits null.
     */
    private var categories: List<FeaturedItem.CuratedCarouselModel>? = null

    init {
        binding.showAllButton.onDebouncedClick {
            showingAll = !showingAll

            if (showingAll) {
                // In the expanded state the button offers to go back, using the
                // browse_by_department label.
                adapter?.submitList(categories)  // Show all items
                binding.showAllButton.text = binding.root.context.getString(R.string.browse_by_department)
            } else {
                // For example, 10 categories show 4; a list with fewer than four shows all of
                // them.
                adapter?.submitList(categories?.take(4))  // Show only first 4
                binding.showAllButton.text = binding.root.context.getString(R.string.show_all_categories)
            }

            // Applied again after the label change; only Athleta gets a text appearance and
            // background, and other brands keep the layout's styling.
            applyBrandButtonStyle()
        }
    }
    private fun applyBrandButtonStyle() {
        val brand = AppConfig.config.brand
        if (brand == Brand.Athleta) {
            binding.showAllButton.setTextAppearance(
                R.style.TextViewStyle_AthletaSubdued_Medium
            )
            binding.showAllButton.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.btn_athleta_show_all
            )
        }
    }

    fun bind(categoryCarouselItem: FeaturedItem.CategoryCarouselItem) {
        if (adapter == null) {
            adapter = CategoryCarouselAdapter(onCategorySelected)
            binding.recyclerViewCategoryCarousel.adapter = adapter
        }
        if (showingAll) {
            adapter?.submitList(categoryCarouselItem.categories)
        } else {
            adapter?.submitList(categoryCarouselItem.categories.take(4))
        }
        applyBrandButtonStyle()
        // Stored after submitting so later toggles resubmit this item's list.
        categories = categoryCarouselItem.categories
    }
}
