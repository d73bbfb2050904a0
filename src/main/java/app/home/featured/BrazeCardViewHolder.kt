/*
 * Binds one custom card to a carousel banner row and keeps its url and id so that the click
 * listeners set once in init can report them later. bind fills that state, and until it runs both
 * fields are null, so clicks do nothing. bind also loads the image, shows or hides d and c from
 * the pinned and dismissible flags, and reports an impression.
 */
package app.home.featured

import android.view.View
import brand2.Brand
import app.image.loadTransformedWithShimmer
import app.ui.onDebouncedClick
import app.ui.show
import app.ui.widget.AppConfig
import app.util.hideView
import com.bumptech.glide.Glide
import com.valvirex.bronga.databinding.RecyclerBrazeCarouselBannerBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.BrazeCustomCard
import androidx.recyclerview.widget.RecyclerView

class BrazeCardViewHolder(
    private val binding: RecyclerBrazeCarouselBannerBinding,
    private val onBrazeCardClick: (url: String, cardId: String) -> Unit,
    private val onCloseIconClick: (cardId: String) -> Unit,
    private val onItemRemoved: (position: Int) -> Unit,
    private val onBrazeImpression: (cardId: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until bind runs; dispatchCardClick fires only when this and cardId are both set.
     */
    private var cardUrl: String? = null
    private var cardId: String? = null

    init {
        with(binding) {
            root.onDebouncedClick { dispatchCardClick() }
            c.onDebouncedClick { dispatchCloseClick() }
        }
    }

    private fun dispatchCardClick() {
        cardUrl?.let { url -> cardId?.let { id -> onBrazeCardClick.invoke(url, id) } }
    }

    private fun dispatchCloseClick() {
        cardId?.let {
            // Removal is reported with the current adapter position before the close callback gets
            // the id.
            onItemRemoved(bindingAdapterPosition)
            onCloseIconClick(it)
        }
    }

    private fun loadImage(url: String) {
        val extension = url.substringAfterLast(".")
        if (extension.contains("jpg") || extension.contains("png") || extension.contains("jpeg")) {
            binding.b.loadTransformedWithShimmer(url, binding.e)
            binding.e.run {
                visibility = View.VISIBLE
                startShimmer()
            }
        } else {
            // Other formats go straight through Glide without the shimmer placeholder
            Glide.with(binding.b).asGif().load(url).into(binding.b)
        }
    }

    fun bind(item: BrazeCustomCard) {
        item.imageUrl?.let { imageUrl -> loadImage(imageUrl) }
        cardUrl = item.url
        cardId = item.cardId
        binding.run {
            if (item.isPinned) {
                d.show()
                // All-caps applies only to the GAP brand; other brands keep the view's current
                // setting.
                if(AppConfig.getInstance().brand() == Brand.GAP) {
                    d.isAllCaps = true
                }
            } else {
                d.hideView()
            }
            if (!item.isDismissibleByUser) {
                c.hideView()
            } else {
                c.show()
            }
        }
        // Runs on every bind, so an impression is reported again each time a recycled row is
        // rebound to a card with an id.
        cardId?.let { onBrazeImpression(it) }
    }
}
