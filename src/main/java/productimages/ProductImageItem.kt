/*
 * Describes one product carousel entry by its URL and whether it is a video, and builds the
 * RecyclerView holder for video entries. createViewHolder inflates the horizontal video layout,
 * applies the caller's layout params and hands the callbacks to ProductVideoViewHolder.
 */
package productimages

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.storeproduct.ProductVideoViewHolder
import com.valvirex.bronga.databinding.ItemInStoreProductHorizontalVideoBinding
import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem
import videomanager.VideoPlayerManager
import videoplayer.VideoPlayer

/** One carousel item; only videos carry the player manager. */
data class ProductImageItem(
    val url: String,
    val playerManager: VideoPlayerManager<VideoPlayer>?,
    val isVideo: Boolean
) {
    companion object {
        /** The holder of a video item, sized like the image pages around it. */
        fun createViewHolder(
            parent: ViewGroup,
            layoutParams: LinearLayout.LayoutParams,
            zoomUrls: List<ProductViewPagerItem>,
            onItemClick: (position: Int, images: List<ProductViewPagerItem>?) -> Unit,
            onVideoError: (what: Int, extra: Int, videoUrl: String, state: VideoPlayerView.State) -> Unit
        ): RecyclerView.ViewHolder {
            // The view is inflated without attaching it, because the RecyclerView adds holder
            // views itself.
            val binding = ItemInStoreProductHorizontalVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // This replaces the params that inflate took from the parent, so the video page
            // matches the caller's size.
            binding.root.layoutParams = layoutParams
            // The click lambda passes the position and list to onItemClick unchanged.
            return ProductVideoViewHolder(binding, zoomUrls, { position, zoomList -> onItemClick(position, zoomList) }, onVideoError)
        }
    }
}
