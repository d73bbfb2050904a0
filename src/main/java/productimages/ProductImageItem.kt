package productimages

import videomanager.VideoPlayerManager
import videoplayer.VideoPlayer

/** One carousel item; only videos carry the player manager. */
data class ProductImageItem(
    val url: String,
    val playerManager: VideoPlayerManager<VideoPlayer>?,
    val isVideo: Boolean
)
