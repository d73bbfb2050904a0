/*
 * Shows curated carousel entries as full-width product carousels, with updates computed by
 * CuratedCarouselDiffCallback. Each holder gets onProductCarouselSelected, and binding hands it
 * the entry at its adapter position.
 */
package app.featured.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home.featured.FullWidthProductCarouselItemViewHolder
import app.view.util.layoutInflaterOf
import com.valvirex.bronga.databinding.RecyclerFullWidthProductCarouselBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

internal class FullWidthProductCarouselAdapter(
    private val onProductCarouselSelected: (title: String) -> Unit,
) : ListAdapter<FeaturedItem.CuratedCarouselModel, RecyclerView.ViewHolder>(CuratedCarouselDiffCallback()) {

    /**
     * Only FullWidthProductCarouselItemViewHolder is ever created here, so the safe cast always
     * succeeds and binds the entry at that position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? FullWidthProductCarouselItemViewHolder)?.bind(
            carouselItem =  currentList[position]
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FullWidthProductCarouselItemViewHolder(
            binding = RecyclerFullWidthProductCarouselBinding.inflate(parent.layoutInflaterOf(), parent, false),
            onCarouselSelected = this@FullWidthProductCarouselAdapter.onProductCarouselSelected
        )
    }
}
