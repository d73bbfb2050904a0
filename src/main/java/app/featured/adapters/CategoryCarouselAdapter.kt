/*
 * Shows curated carousel entries in a RecyclerView, with updates computed by
 * CuratedCarouselDiffCallback. Each holder built here gets the constructor's onCategorySelected
 * callback, and binding hands it the entry at its adapter position.
 */
package app.featured.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.featured.CategoryCarouselViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.RecyclerCategoryCarouselBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

internal class CategoryCarouselAdapter(
    private val onCategorySelected: (id: String) -> Unit,
) : ListAdapter<FeaturedItem.CuratedCarouselModel, RecyclerView.ViewHolder>(CuratedCarouselDiffCallback()) {

    /**
     * The safe cast skips binding for any holder that is not a CategoryCarouselViewHolder, but
     * onCreateViewHolder only builds that type, so every position is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CategoryCarouselViewHolder)?.bind(
            item = currentList[position]
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryCarouselViewHolder(
            binding = RecyclerCategoryCarouselBinding.inflate(parent.layoutInflaterOf(), parent, false),
            onCategorySelected = this@CategoryCarouselAdapter.onCategorySelected
        )
    }
}
