/*
 * Each bind rebuilds the image column, adding one full-width view for each URL and loading it
 * fit-center.
 */
package app.home.featured

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import com.valvirex.bronga.databinding.ItemFeaturedCommunityContentBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

/** The community row: the shared images one under the other. */
class CommunityContentViewHolder(
    private val binding: ItemFeaturedCommunityContentBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedItem.CommunityContentItem) {
        // Clearing first keeps a recycled holder from showing the previous item's images; an empty
        // list leaves the row empty.
        binding.communityImages.removeAllViews()
        item.imageUrls.forEach { url ->
            val image = ImageView(binding.root.context)
            // Full width, with the height following the loaded image.
            binding.communityImages.addView(image, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            image.loadFitCenter(url)
        }
    }
}
