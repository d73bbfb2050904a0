/*
 * Shows a product's media as full-width pages: images loaded with Glide, videos played through a
 * VideoPlayerView kept on the row, or, when the product is sold out, a brand placeholder image at
 * every position. Every row is created with the same size, derived from the device's screen width.
 * Image rows report clicks with their position and the current zoomUrls, which callers set on the
 * adapter; video rows get the zoomUrls held at creation time along with onItemClick and
 * onVideoError. Each bound image or video row gets a spoken description of its place in the list.
 */
package app.productoptions

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import productimages.ProductImageItem
import app.ui.onDebouncedClick
import app.ui.setMarginsDp
import com.bumptech.glide.Glide
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.PlaceHolderProductDetailImageBinding
import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem

class ProductDetailImageAdapter(
    private val isSoldOut: Boolean,
    private val soldOutBrandImage: Int,
    private val onItemClick: (position: Int, images: List<ProductViewPagerItem>?) -> Unit,
    private val onVideoError: (position: Int, mediaImageHeight: Int, errorMessage: String, errorCode: VideoPlayerView.State) -> Unit
) : ListAdapter<ProductImageItem, RecyclerView.ViewHolder>(ProductImageDiffCallback()) {

    /**
     * Row height is derived from this width. On a 1080-pixel-wide screen each row is 1080 by 1441
     * pixels, from 1080 * 1.335 = 1441.8 truncated.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private var margin = 0
    var zoomUrls: List<ProductViewPagerItem> = emptyList()

    /**
     * isSoldOut overrides the item, so a sold-out product shows only placeholders, however many
     * images or videos the list holds.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isSoldOut -> VIEWTYPE_PLACEHOLDER
            getItem(position).isVideo -> VIEWTYPE_VIDEO
            else -> VIEWTYPE_IMAGE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows return here, so they get no loading and no content description.
        if (holder.itemViewType == VIEWTYPE_PLACEHOLDER) return
        if (holder.itemViewType == VIEWTYPE_IMAGE) {
            val imageHolder = holder as ImageViewHolder
            Glide.with(holder.itemView.context)
                .load(getItem(position).url)
                .fitCenter()
                .into(imageHolder.imageView)
        }
        // The video row's player hangs on its item view's tag.
        if (holder.itemViewType == VIEWTYPE_VIDEO) (holder.itemView.tag as? VideoPlayerView)?.setVideoUrl(getItem(position).url)
        // A row that reaches this point and is not an image is a video, so it gets the video
        // label. Example: the first of three items is described with 1, 3 and its media label.
        holder.itemView.run {
            val mediaType = if (holder.itemViewType == VIEWTYPE_IMAGE) {
                resources.getString(R.string.product_image)
            } else {
                resources.getString(R.string.product_video)
            }
            contentDescription = resources.getString(
                R.string.product_image_content_description,
                position + 1,
                currentList.size,
                mediaType
            )
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        // The dimension is looked up only while margin is still 0.
        if (margin == 0) {
            margin = context.resources.getDimension(R.dimen.margin_zero).toInt()
        }

        // A fresh params object is built on each call, so no two rows share one.
        val linearParams = LinearLayout.LayoutParams(
            screenWidth,
            (screenWidth * MAX_IMAGE_HEIGHT).toInt()
        )

        // Video rows fall into the last branch, which passes zoomUrls as it is at creation.
        // Reassigning zoomUrls later does not reach those rows, unlike image rows, which read it
        // on each click.
        return when (viewType) {
            VIEWTYPE_IMAGE -> {
                val view = AppCompatImageView(context).apply {
                    layoutParams = linearParams
                    setMarginsDp(left = 0, right = 0, top = 0, bottom = 0)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    adjustViewBounds = true
                }
                ImageViewHolder(view)
            }

            VIEWTYPE_PLACEHOLDER -> {
                val binding = PlaceHolderProductDetailImageBinding
                    .inflate(LayoutInflater.from(parent.context))
                PlaceholderViewHolder(binding, linearParams)
            }

            else -> ProductImageItem.createViewHolder(parent, linearParams, zoomUrls, onItemClick, onVideoError)
        }
    }

    /**
     * layoutPosition is read at click time, so the reported index follows the row's current place
     * in the layout.
     */
    inner class ImageViewHolder(view: AppCompatImageView) : RecyclerView.ViewHolder(view) {
        val imageView = view

        init {
            view.onDebouncedClick {
                onItemClick.invoke(layoutPosition, zoomUrls)
            }
        }
    }

    inner class PlaceholderViewHolder(
        binding: PlaceHolderProductDetailImageBinding,
        linearParams: LinearLayout.LayoutParams
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.run {
                layoutParams = linearParams
                setMarginsDp(left = 0, right = 0, top = 0, bottom = 0)
            }
            // soldOutBrandImage is used here as a drawable resource id.
            binding.productDetailImage.setImageDrawable(
                ContextCompat.getDrawable(binding.root.context, soldOutBrandImage)
            )
        }
    }

    private class ProductImageDiffCallback : DiffUtil.ItemCallback<ProductImageItem>() {
        /**
         * Items are matched by URL, so two entries with the same URL are treated as the same page.
         */
        override fun areItemsTheSame(oldItem: ProductImageItem, newItem: ProductImageItem): Boolean {
            return oldItem.url == newItem.url
        }

        override fun areContentsTheSame(oldItem: ProductImageItem, newItem: ProductImageItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private const val VIEWTYPE_IMAGE = 0
        private const val VIEWTYPE_VIDEO = 1
        private const val VIEWTYPE_PLACEHOLDER = 2
        /**
         * Row height is this multiple of the screen width.
         */
        private const val MAX_IMAGE_HEIGHT = 1.335
    }
}
