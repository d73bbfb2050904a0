/*
 * Binds a remote image or GIF banner with overlaid hotspot views. bind first moves each hotspot
 * view onto featuredBanner and constrains it. It then sets the banner's accessibility and layout
 * params, starts the shimmer, and passes both imageViewGif and shimmerImg to loadImageOrGif.
 */
package app.home.featured

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImageOrGif
import com.valvirex.bronga.databinding.ItemFeaturedRemoteGifBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.HotspotMeasures
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

class RemoteGifViewHolder(
    private val binding: ItemFeaturedRemoteGifBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(remoteImageItem: FeaturedItem.RemoteImageItem) {
        for (hotspot in remoteImageItem.hotspots) {
            addHotSpotToParent(binding.featuredBanner, hotspot.view)
            applyHotSpotConstrains(
                binding.featuredBanner, hotspot.view.id, hotspot.constraintMeasures
            )
        }
        with(binding.featuredBanner) {
            // A null or empty accessibilityText takes the banner out of accessibility.
            if (remoteImageItem.accessibilityText.isNullOrEmpty()) {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                contentDescription = null
            } else {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                contentDescription = remoteImageItem.accessibilityText
            }
            layoutParams = remoteImageItem.layoutParams
        }
        // This holder only starts the shimmer; shimmerImg is handed to loadImageOrGif with the
        // URL.
        with(binding.shimmerImg) {
            visibility = View.VISIBLE
            startShimmer()
        }
        binding.imageViewGif.loadImageOrGif(
            remoteImageItem.imageUrl, binding.shimmerImg
        )
    }

    // A hotspot view may still be attached to the banner of a previous bind
    private fun addHotSpotToParent(parent: ConstraintLayout, child: View) {
        // addView throws for a view that already has a parent, so the hotspot is detached first;
        // the cast assumes that parent is a ConstraintLayout.
        child.parent?.run { (this as ConstraintLayout).removeView(child) }
        parent.addView(child)
    }

    private fun applyHotSpotConstrains(
        parent: ConstraintLayout, id: Int, constraintMeasures: HotspotMeasures,
    ) {
        // Cloning keeps the constraints already on the banner, so applyTo changes only this
        // hotspot's size and its start and top links.
        val tempConstraintSet = ConstraintSet().apply { clone(parent) }
        with(tempConstraintSet) {
            constrainHeight(id, constraintMeasures.height)
            constrainWidth(id, constraintMeasures.width)
            connect(
                id, ConstraintSet.START, parent.id, ConstraintSet.START, constraintMeasures.startMargin
            )
            connect(
                id, ConstraintSet.TOP, parent.id, ConstraintSet.TOP, constraintMeasures.bottomMargin
            )
            applyTo(parent)
        }
    }
}
