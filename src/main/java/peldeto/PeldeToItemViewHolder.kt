package peldeto

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.addHotspot
import app.image.loadFitCenter
import app.view.util.ScreenUtils.screenWidth
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.presentation.home.browse.shop.featured.ContentType
import com.valvirex.bronga.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import com.valvirex.common.ui.databinding.ItemPeldeToBinding
import discovermapper.DiscoverMapper

class PeldeToItemViewHolder(
    private val binding: ItemPeldeToBinding,
    private var onHotspotClick: (Hotspot) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sizes are worked out once per holder. The content width is the screen width minus the medium
     * dimension on each side.
     */
    private val screenWidth = screenWidth()
    private val imagePadding = (binding.root.context.resources.getDimension(R.dimen.medium) * 2).toInt()
    private val contentWidth = screenWidth - imagePadding

    fun bind(peldeToItem: DiscoverParcelable) {
        peldeToItem.image?.let { imageUrl ->
            binding.promoImage.loadFitCenter(imageUrl)
        }

        // Spacer assets and unnamed items are hidden from accessibility services
        val name = peldeToItem.name
        // A name counts as a spacer if it contains "Asset Spacing" or is exactly "White space".
        if (name != null && !name.contains("Asset Spacing") && name != "White space") {
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
            binding.root.contentDescription = peldeToItem.accessibilityAltText
        } else {
            binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            binding.root.contentDescription = null
        }

        val dimensionParcelable = peldeToItem.dimensions?.firstOrNull()
        // Height keeps the first dimension's aspect ratio at content width. For example, width
        // 1000, height 500 and content width 340 give 170. Without dimensions, WRAP_CONTENT is
        // the height of the image and the one passed on to the hotspots.
        val contentHeight = if (dimensionParcelable != null) {
            (contentWidth.toFloat() / dimensionParcelable.width * dimensionParcelable.height).toInt()
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        binding.promoImage.layoutParams.height = contentHeight

        // The image takes that size, so the row shows (and keeps its place) before the image arrives.
        binding.promoImage.layoutParams = binding.promoImage.layoutParams.apply {
            width = contentWidth
            height = contentHeight
        }
        // A tap on the row opens the item's own link, as a link hotspot covering the image would.
        val link = peldeToItem.link
        if (link.isNullOrEmpty()) {
            binding.root.setOnClickListener(null)
        } else {
            binding.root.setOnClickListener { onHotspotClick(Hotspot(type = ContentType.URL.type, url = link, name = name)) }
        }

        val discoverMapper = DiscoverMapper()
        // The hotspots of the item this holder showed before go; the image stays as the first child.
        binding.promoImageContainer.removeViews(1, binding.promoImageContainer.childCount - 1)
        // Each hotspot is placed against the computed content size, so its position scales with
        // the displayed image.
        peldeToItem.hotspots.forEach { hotspotParcelable ->
            binding.promoImageContainer.addHotspot(
                discoverMapper.toHotspot(hotspotParcelable),
                contentHeight,
                contentWidth,
                onHotspotClick
            )
        }
    }
}
