/*
 * Holds one product video row and has no bind method, so all setup happens in init. A debounced
 * click reports the current adapter position and zoom list, the root view's tag carries the
 * VideoPlayerView, and a player listener toggles the progress indicator and forwards errors to
 * onVideoError.
 */
package app.storeproduct

import androidx.recyclerview.widget.RecyclerView
import app.ui.invisible
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.databinding.ItemInStoreProductHorizontalVideoBinding
import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem

class ProductVideoViewHolder (private val binding: ItemInStoreProductHorizontalVideoBinding,
  private val urlZoomList: List<ProductViewPagerItem>,
  private val onItemClick: (position:Int, zoomList: List<ProductViewPagerItem>) -> Unit,
  private val onVideoError: (what: Int, extra: Int, videoUrl: String, state: VideoPlayerView.State) -> Unit
) : RecyclerView.ViewHolder(binding.root){

    init {
        binding.root.onDebouncedClick {
            onItemClick(bindingAdapterPosition, urlZoomList)
        }

        // Storing the player as the root tag lets code holding only the item view reach its
        // player.
        binding.root.tag = binding.videoPlayer

        binding.videoPlayer.setPlayerListener(object : VideoPlayerView.Listener{
            override fun onVideoReady() {
                binding.progressVideo.invisible()
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                // no use
            }

            override fun onVideoCompleted() {
                // no use
            }

            override fun onBufferingStarted() {
                // Buffering shows the indicator again until the next onVideoReady hides it.
                binding.progressVideo.show()
            }

            override fun onError(what: Int, extra: Int, videoUrl: String, state: VideoPlayerView.State) {
                // Error codes, URL and player state are passed on unchanged.
                onVideoError(what, extra, videoUrl, state)
            }

            override fun onBufferingUpdate(percent: Int) {
                // no use
            }

        })
    }
}
