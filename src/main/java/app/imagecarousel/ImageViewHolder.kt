/*
 * Binds one carousel image. It shows and starts a shimmer, then loads the path center-cropped with
 * optional corner rounding, passing through the adapter's onResourceReady callback.
 */
package app.imagecarousel

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image.loadCenterCropWithShimmer
import app.ui.onDebouncedClick
import app.ui.onDebouncedLongClick
import com.valvirex.bronga.databinding.ImageProductHolderBinding
import com.valvirex.bronga.domain.home.browse.search.model.ImagesModel

class ImageViewHolder(
    private val binding: ImageProductHolderBinding,
    private val listener: ImageClickListener?,
    private val cornerRadius: Int?,
    private val onResourceReady: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(image: ImagesModel) {
        with(binding) {
            // Runs on every bind, including for recycled holders, so the shimmer is visible and
            // running before the loader, which receives it, starts.
            shimmer.isVisible = true
            shimmer.startShimmer()
            binding.image.loadCenterCropWithShimmer(
                image.path,
                shimmer = shimmer,
                cornerRoundness = cornerRadius,
                onResourceReady = onResourceReady
            )
            root.onDebouncedClick { listener?.onImageLongClicked(image) }
            root.onDebouncedLongClick { listener?.onImageClicked(image) }
        }
    }
}
