package app.home.featured

import androidx.recyclerview.widget.RecyclerView
import app.featured.adapters.FullWidthImagePagerAdapter
import com.valvirex.bronga.databinding.ItemFeaturedHeroFullWidthCarouselBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

/** The hero row: its images paged full width. */
class HeroImageViewHolder(
    private val binding: ItemFeaturedHeroFullWidthCarouselBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedItem.HeroImageItem) {
        val adapter = FullWidthImagePagerAdapter()
        adapter.items = item.images.map { FeaturedItem.RemoteImageItem(it.id, it.imageUrl, it.name) }
        binding.heroViewPager.adapter = adapter
    }
}
