/*
 * Each bind turns the item's images into remote image items for a new pager adapter.
 */
package app.home.featured

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.featured.adapters.FullWidthImagePagerAdapter
import com.valvirex.bronga.databinding.ItemFeaturedHeroFullWidthCarouselBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

/** The hero row: its images paged full width (each page filling the pager), with their hotspots. */
class HeroImageViewHolder(
    private val binding: ItemFeaturedHeroFullWidthCarouselBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedItem.HeroImageItem) {
        val adapter = FullWidthImagePagerAdapter()
        adapter.items = item.images.map {
            // Keeps id, URL, name and hotspots, and gives each page match-parent layout params in
            // both directions.
            FeaturedItem.RemoteImageItem(it.id, it.imageUrl, it.name, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), it.hotspots)
        }
        binding.heroViewPager.adapter = adapter
    }
}
