package app.featured.adapters

import androidx.recyclerview.widget.DiffUtil
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

/** Diff of curated carousel tiles: a tile keeps its identity by id and rebinds when its image or name changes. */
internal class CuratedCarouselDiffCallback : DiffUtil.ItemCallback<FeaturedItem.CuratedCarouselModel>() {
    override fun areItemsTheSame(oldItem: FeaturedItem.CuratedCarouselModel, newItem: FeaturedItem.CuratedCarouselModel) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FeaturedItem.CuratedCarouselModel, newItem: FeaturedItem.CuratedCarouselModel) =
        oldItem == newItem
}
