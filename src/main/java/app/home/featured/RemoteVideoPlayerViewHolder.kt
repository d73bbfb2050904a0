package app.home.featured

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import com.valvirex.bronga.databinding.ItemFeaturedVideoPalyerViewBinding
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

/**
 * A video row: the item's video plays muted in a loop, its still image shows until playback starts.
 * A video that can't play is reported with its position so the feed can drop the row.
 */
class RemoteVideoPlayerViewHolder(
    private val binding: ItemFeaturedVideoPalyerViewBinding,
    private val onErrorReceived: (videoId: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedItem.RemoteVideoItem, position: Int, recyclerView: RecyclerView) {
        item.image?.let { binding.videoImage.loadFitCenter(it) }
        binding.videoImage.visibility = View.VISIBLE
        val url = item.videoUrl
        if (url.isNullOrEmpty()) {
            onErrorReceived(position)
            return
        }
        with(binding.videoView) {
            setOnPreparedListener { player ->
                player.isLooping = true
                player.setVolume(0f, 0f)
                binding.videoImage.visibility = View.GONE
                if (recyclerView.isAttachedToWindow) start()
            }
            setOnErrorListener { _, _, _ ->
                onErrorReceived(position)
                true
            }
            setVideoURI(Uri.parse(url))
        }
    }

    fun start() = binding.videoView.start()

    fun pause() = binding.videoView.pause()

    fun release() = binding.videoView.stopPlayback()
}
