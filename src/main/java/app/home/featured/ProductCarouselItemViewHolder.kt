/*
 * Binds one product card inside a carousel: the image with its shimmer, name, optional
 * description, favorite heart, optional price and optional rating. Click handlers are installed
 * once in init and read the mutable product and productId fields that bind updates. Selection
 * reports the id, the favorite flag and the carouselIndex given at construction. A favorite toggle
 * mutates the shared model object in place and asks the adapter to redraw this position, which
 * re-runs bind.
 */
package app.home.featured

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.font.FontLoader
import app.image.loadTransformedWithShimmer
import app.imagedialog.showBelnolixLongPressDialog
import app.price.buildStyledPrice
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.onDebouncedLongClick
import app.ui.show
import app.config.BrandConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.RecyclerProductCarouselBinding
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel

class ProductCarouselItemViewHolder(
    private val binding: RecyclerProductCarouselBinding,
    private val onProductCarouselItemSelected: (productId: String, isFavoriteSelected: Boolean, carouselIndex: Int?) -> Unit,
    private val onFavoriteClicked: (productItem: ProductUiModel.ProductItemUiModel) -> Unit,
    private val carouselIndex: Int?,
) :
    RecyclerView.ViewHolder(binding.root) {

    private val rootView = binding.root
    /**
     * Null until the first bind; the click and long-click paths check it, so they do nothing
     * before binding.
     */
    private var productId: String? = null

    /**
     * lateinit: the favorite button handler reads it without a productId check, so bind must run
     * before that button can be clicked.
     */
    private lateinit var product: ProductUiModel.ProductItemUiModel

    init {
        binding.root.onDebouncedClick {
            notifyItemSelected()
        }
        binding.imgProduct.onDebouncedClick {
            notifyItemSelected()
        }
        binding.imgProduct.onDebouncedLongClick {
            openProductDetails()
        }
        binding.favoriteButton.onDebouncedClick {
            // Flips the flag on the model object itself, so the item in the adapter's list changes
            // too and the redraw shows the new heart.
            product.isFavorite = !product.isFavorite //to change the heart state on click
            // bindingAdapter is null when the holder is not attached to an adapter; the redraw is
            // then skipped, but the callback still fires.
            bindingAdapter?.notifyItemChanged(bindingAdapterPosition) //to update list heart state
            onFavoriteClicked.invoke(product)
        }
    }

    private fun openProductDetails() {
        productId?.let {
            // This lambda does not flip isFavorite itself; it only redraws the row and forwards
            // the same product object.
            rootView.context.showBelnolixLongPressDialog(
                productItemUiModel = product,
                onFavoriteClickBelnolix = {
                    bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                    onFavoriteClicked.invoke(product)
                }
            )
        }
    }

    private fun notifyItemSelected() {
        productId?.let {
            onProductCarouselItemSelected.invoke(it, product.isFavorite, carouselIndex)
        }
    }

    /**
     * The icon and the content description below are derived from the same flag, so they stay
     * consistent.
     */
    private fun getFavoriteIconRes(isFavorite: Boolean) =
        if (isFavorite) R.drawable.ic_heart_filled else R.drawable.ic_heart_outline

    private fun getFavoriteContentDescription(isFavorite: Boolean) =
        itemView.context.getString(if (isFavorite) R.string.filled_heart_image else R.string.unfilled_heart_image)

    private fun hideRatingViews() {
        binding.ratingBar.hide()
        binding.txtRatingCount.hide()
    }

    fun bind(productItem: ProductUiModel.ProductItemUiModel, showPrice: Boolean?) {
        this.product = productItem
        productId = productItem.id

        if (BrandConfig.config().brand() == Brand.Athleta) {
            binding.txtName.setTextAppearance(R.style.PDPProductName)
            binding.ratingBar.progressTintList =
                ColorStateList.valueOf(ContextCompat.getColor(rootView.context, R.color.banana_red))
            binding.txtPrice.setTextAppearance(R.style.PDPProductPrice)
            binding.txtRatingCount.setTextAppearance(R.style.PDPBodyText)
        }

        // Without a URL the image is cleared so a recycled card does not keep the previous
        // product's picture; the shimmer is shown and started only when a URL exists.
        productItem.imageUrl?.let {
            binding.imgProduct.loadTransformedWithShimmer(
                shimmer = binding.shimmerImg,
                url = it,
                cornerRoundness = productItem.imageCornerRadius
            )
            binding.shimmerImg.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
        } ?: binding.imgProduct.setImageDrawable(null)
        binding.txtName.text = productItem.name
        // A null or empty description hides the view; the text is still assigned.
        binding.txtDescription.visibility =
            if (productItem.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.txtDescription.text = productItem.description

        binding.favoriteButton.show()
        binding.favoriteButton.setImageResource(getFavoriteIconRes(productItem.isFavorite))
        binding.favoriteButton.contentDescription =
            getFavoriteContentDescription(productItem.isFavorite)

        if (BrandConfig.config().brand() == Brand.OldNavy) {
            binding.txtPrice.typeface = FontLoader.load(
                binding.root.context,
                R.font.font_seymorone_regular,
            )
        }

        // A null showPrice counts as false, so the price shows only when it is explicitly true.
        if (showPrice == true) {
            binding.txtPrice.show()
            if (BrandConfig.config().brand() == Brand.Athleta) {
                // Missing current or regular values become empty strings.
                val current = product.priceRange?.current?.value.orEmpty()
                val regular = product.priceRange?.regular?.value ?: ""
                val finalPrice = when {
                    // Example: with current "$30" and regular "$50", the text is "$30 $50".
                    // Indices 0–2 are red, the space at 3 is unstyled, and 4–6 are gray and struck
                    // through. An empty regular, or one equal to current, falls to the else branch
                    // and shows current alone in black.
                    regular.isNotEmpty() && (current != regular) -> {
                        SpannableString("$current $regular").also { priceText ->
                            priceText.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(rootView.context, R.color.red)),
                                0,
                                current.length,
                                0,
                            )
                            priceText.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(rootView.context, R.color.gray)),
                                current.length + 1,
                                priceText.length,
                                0,
                            )
                            priceText.setSpan(
                                StrikethroughSpan(),
                                current.length + 1,
                                priceText.length,
                                0,
                            )
                        }
                    }
                    else -> {
                        SpannableString(current).apply {
                            setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(rootView.context, R.color.black)),
                                0,
                                length,
                                0,
                            )
                        }
                    }
                }
                binding.txtPrice.setText(finalPrice, TextView.BufferType.SPANNABLE)
            } else {
                // Other brands delegate styling to buildStyledPrice; a null priceRange sets the
                // text to null.
                binding.txtPrice.text = productItem.priceRange?.buildStyledPrice(
                    context = binding.root.context,
                )
            }
        } else {
            binding.txtPrice.hide()
        }

        // Hides the rating views first so a recycled card that showed a rating does not keep it
        // when this product has none.
        hideRatingViews()
        if (productItem.isReviewScoreAvailable) {
            binding.ratingBar.show()
            binding.ratingBar.rating = productItem.reviewScore

            binding.txtRatingCount.show()
            binding.txtRatingCount.text = productItem.reviewCount
        }
    }
}
