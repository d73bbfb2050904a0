/*
 * Shows a product's images and videos side by side in a RecyclerView. DiffUtil compares the
 * submitted items, and each position picks an image or video holder by isVideo. Clicks are
 * reported against the productImageInfo list given at construction rather than against the
 * submitted items.
 */
package carouselimages

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.storeproduct.ProductImageViewHolder
import com.valvirex.bronga.databinding.ItemInStoreProductHorizontalImageBinding
import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem
import productimages.ProductImageItem

/**
 * The in-store page's horizontal media carousel: image pages and video pages. A click reports the
 * page's position with the zoom images.
 */
class CarouselImageAdapter(
    private val productImageInfo: List<ProductViewPagerItem>,
    private val onImageClick: (position: Int, images: List<ProductViewPagerItem>?) -> Unit,
    private val onVideoError: (what: Int, extra: Int, videoUrl: String, state: VideoPlayerView.State) -> Unit
) : ListAdapter<ProductImageItem, RecyclerView.ViewHolder>(DIFF) {

    override fun getItemViewType(position: Int): Int = if (getItem(position).isVideo) VIEWTYPE_VIDEO else VIEWTYPE_IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == VIEWTYPE_VIDEO) {
            // Video pages take their own width and the full height of the list.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            ProductImageItem.createViewHolder(parent, params, productImageInfo, onImageClick, onVideoError)
        } else {
            val binding = ItemInStoreProductHorizontalImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProductImageViewHolder(binding, productImageInfo) { position, zoomList -> onImageClick(position, zoomList) }
        }

    /**
     * Only image holders are bound here; a holder of any other type gets nothing from this call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ProductImageViewHolder)?.bind(getItem(position))
    }

    private companion object {
        const val VIEWTYPE_IMAGE = 0
        const val VIEWTYPE_VIDEO = 1

        /**
         * Items count as the same when their urls match, so two entries with one url are treated
         * as the same item. Contents are compared with equals to decide whether a rebind is
         * needed.
         */
        val DIFF = object : DiffUtil.ItemCallback<ProductImageItem>() {
            override fun areItemsTheSame(oldItem: ProductImageItem, newItem: ProductImageItem) = oldItem.url == newItem.url
            override fun areContentsTheSame(oldItem: ProductImageItem, newItem: ProductImageItem) = oldItem == newItem
        }
    }
}
