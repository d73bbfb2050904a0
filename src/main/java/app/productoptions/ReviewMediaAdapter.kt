/*
 * Shows a review's photo URLs as square thumbnails in a list adapter, with the views built in code
 * rather than inflated. Each item is a URL string, and the diff callback counts two equal strings
 * as the same unchanged item. The click listener is set once for each holder and reads the
 * adapter's current list at tap time, so the pages passed on match what is on screen at that
 * moment.
 */
package app.productoptions

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem

/**
 * The photo thumbnails of one review. A tap hands the tapped position and every photo of the
 * review (as image pages) to [onItemClick].
 */
class ReviewMediaAdapter(
    private val onItemClick: (Int, List<ProductViewPagerItem>) -> Unit,
    private val productName: String,
) : ListAdapter<String, ReviewMediaAdapter.MediaViewHolder>(MediaDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val size = parent.resources.getDimensionPixelSize(R.dimen.review_media_thumbnail)
        val image = ImageView(parent.context).apply {
            // The thumbnails are square, sized by review_media_thumbnail, with a gap after each of
            // one eighth of that size. For example, a 64 px size gives a marginEnd of 8 px.
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return MediaViewHolder(image)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        // The spoken label joins the product name and a position text with ", " and drops empty
        // parts. With an empty product name, only the position text is left. The position is
        // counted from 1, so the third of five photos passes 3 and 5.
        image.contentDescription = listOf(productName,
            image.context.getString(R.string.review_media_content_description, position + 1, itemCount))
            .filter { it.isNotEmpty() }.joinToString(", ")
        Glide.with(image).load(getItem(position)).centerCrop().into(image)
    }

    inner class MediaViewHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
                // The position is NO_POSITION while the item is not bound to a place, such as
                // during removal, and such taps are ignored. Otherwise every photo is passed as a
                // non-video page, together with the tapped index.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(position, currentList.map { ProductViewPagerItem(it, isVideo = false) })
                }
            }
        }
    }

    private class MediaDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
