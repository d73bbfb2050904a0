/*
 * Binds one recommended Item into a RecyclerView row: an image with a shimmer placeholder, the
 * name, an optional price, rating and marketing flag, and a favorite toggle. The click handlers
 * are set once in init and read the mutable product field, which bind() replaces each time the
 * holder is reused. The price and rating feature flags are read once at construction, and the
 * PriceVariant passed in works with them to decide what is shown. Text colors and the rating tint
 * come from the app brand, and the Athleta branch also rewires the layout constraints.
 */
package ui.productrecommendation

import androidx.core.text.HtmlCompat
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.ViewHolderProductRecommendationsBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import app.imagedialog.showRecommendationLongPressDialog
import experiments.PriceVariant
import app.image.loadCenterCropWithShimmer
import androidx.core.content.res.ResourcesCompat
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.onDebouncedLongClick
import app.ui.show

class ProductRecommendationViewHolder(
    binding: ViewHolderProductRecommendationsBinding,
    private val activeVariant: PriceVariant,
    private val onItemClick: (position: Int) -> Unit,
    private val onFavoriteClicked: ((item: Item) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    private val productImage = binding.imgProductRecommendation
    private val productNameText = binding.txtProductRecommendation
    private val imageShimmer = binding.shimmerImgProductRecommendation
    private val favoriteButton = binding.favoriteButton
    private val priceText = binding.txtProductRecommendationPrice
    private val reviewCountText = binding.tvRatingCountProductRecommendation
    private val ratingBar = binding.ratingBarProductRecommendation
    private val marketingFlagText = binding.txtProductRecommendationMarketingFlag
    /**
     * Set only by bind(); a favorite tap before the first bind() would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var product: Item
    /**
     * Both flags are read once in init, so a flag that changes later does not reach a holder that
     * already exists.
     */
    private val showPrice: Boolean
    private val showRating: Boolean
    private var showMarketingFlag: Boolean = false

    init {
        itemView.onDebouncedClick {
            // The position is read when the tap happens, not when the holder is built, so a
            // recycled holder reports its current row; it can be RecyclerView.NO_POSITION while
            // the row is being removed.
            onItemClick.invoke(bindingAdapterPosition)
        }
        productImage.onDebouncedClick {
            onItemClick.invoke(bindingAdapterPosition)
        }
        favoriteButton.onDebouncedClick {
            // A null isFavorite counts as not favorite, so a tap makes it favorite. The item is
            // changed in place before the rebind so bind() draws the new
            // state.
            product.isFavorite = product.isFavorite != true
            // Asks the adapter to redraw this row, so the new icon and description show without
            // waiting for a data reload.
            bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
            onFavoriteClicked?.invoke(product)
        }

        // The feature lookup runs before the holder is fully set up, so itemView already has its
        // context here.
        showPrice = AppConfig.getInstance(itemView.context).featureFlagHelper().isFeatureEnabled("recommendations_price")
        showRating = AppConfig.getInstance(itemView.context).featureFlagHelper().isFeatureEnabled("recommendations_rating")
    }

    @DrawableRes
    private fun getFavoriteIconRes(isFavorite: Boolean): Int {
        return if (isFavorite) R.drawable.ic_favorite_red_16dp else R.drawable.ic_favorite_16dp
    }

    private fun getFavoriteDescription(isFavorite: Boolean): String {
        return itemView.context.getString(
            if (isFavorite) {
                R.string.view_product_remove_this_to_favorites
            } else {
                R.string.view_product_add_this_to_favorites
            }
        )
    }

    fun bind(recommendedItem: Item) {
        product = recommendedItem
        favoriteButton.show()
        // A null isFavorite is drawn as not favorite, which matches how the tap handler toggles
        // it.
        favoriteButton.setImageResource(getFavoriteIconRes(product.isFavorite == true))
        favoriteButton.contentDescription = getFavoriteDescription(product.isFavorite == true)
        imageShimmer.show()
        imageShimmer.startShimmer()
        // imageURL is appended to a fixed host prefix, so it has to be a path on that host; the
        // shimmer started just above is handed to the loader.
        productImage.loadCenterCropWithShimmer("https://www.store.example${recommendedItem.imageURL}", imageShimmer)
        // Set again on every bind so the lambda captures the item now in this row, not one from an
        // earlier use of the holder.
        productImage.onDebouncedLongClick {
            itemView.context.showRecommendationLongPressDialog(recommendedItem) {
                bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                onFavoriteClicked?.invoke(product)
            }
        }

        // The when is an expression, so it must cover every Brand; each branch yields the text
        // color, and most also set the rating bar tint.
        val textColor: Int = when (AppConfig.getInstance(itemView.context).brand) {
            Brand.BananaRepublic -> {
                val textColor = ResourcesCompat.getColor(
                    productNameText.resources,
                    R.color.textSecondary,
                    null
                )
                ratingBar.progressTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        productNameText.resources,
                        R.color.textSecondary,
                        null
                    )
                )
                textColor
            }

            Brand.GAP -> {
                val textColor = ResourcesCompat.getColor(
                    productNameText.resources,
                    R.color.white,
                    null
                )
                ratingBar.progressTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        productNameText.resources,
                        R.color.selectedActive,
                        null
                    )
                )
                textColor
            }

            // Unlike the other branches, this one leaves the rating bar tint as it is.
            Brand.OldNavy -> {
                ResourcesCompat.getColor(
                    productNameText.resources,
                    R.color.white,
                    null
                )
            }

            Brand.Athleta -> {
                val textColor = ResourcesCompat.getColor(
                    productNameText.resources,
                    R.color.textDominant,
                    null
                )
                ratingBar.progressTintList = ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        productNameText.resources,
                        R.color.progressRipple,
                        null
                    )
                )
                // Re-anchor the price to the name and the rating to the price
                (priceText.layoutParams as ConstraintLayout.LayoutParams).topToBottom = productNameText.id
                // Assigning the params back to the view makes it request a new layout, so the
                // changed constraint takes effect.
                priceText.layoutParams = priceText.layoutParams
                (ratingBar.layoutParams as ConstraintLayout.LayoutParams).topToBottom = priceText.id
                ratingBar.layoutParams = ratingBar.layoutParams
                textColor
            }
        }
        // Flag 0 is legacy mode; entities are decoded and toString() drops any styling, leaving
        // plain text.
        productNameText.text = HtmlCompat.fromHtml(recommendedItem.productName, 0).toString()
        productNameText.setTextColor(textColor)

        // The price shows when the flag is on with variant NONE, or for either PRICE variant
        // whatever the flag says.
        if ((showPrice && activeVariant == PriceVariant.NONE) || activeVariant == PriceVariant.PRODUCTNAME_PRICE || activeVariant == PriceVariant.PRODUCTNAME_PRICE_MARKETINGFLAG) {
            priceText.show()
            var mSpannable: SpannableString
            // The prices are compared as strings. With original "50.00" and current "35.00" the
            // text is "$50.00 $35.00".
            if (product.currentPrice != product.originalPrice) {
                mSpannable = SpannableString("$${product.originalPrice} $${product.currentPrice}")
                var color = ForegroundColorSpan(textColor)
                var length: Int = product.originalPrice.length
                // The end is length + 1 to take in the leading dollar sign; in the example, 0 to 6
                // covers "$50.00".
                mSpannable.setSpan(color, 0, length + 1, 0)
                mSpannable.setSpan(StrikethroughSpan(), 0, product.originalPrice.length + 1, 0)
                color =
                    ForegroundColorSpan(
                        ResourcesCompat.getColor(
                            productNameText.resources,
                            R.color.sale,
                            null
                        )
                    )
                // The sale color starts at the space after the old price and runs to the end,
                // covering " $35.00".
                mSpannable.setSpan(color, product.originalPrice.length + 1, mSpannable.length, 0)
            } else {
                mSpannable = SpannableString("$${product.currentPrice}")
                mSpannable.setSpan(ForegroundColorSpan(textColor), 0, mSpannable.length, 0)
            }
            // SPANNABLE keeps the spans on the stored text.
            priceText.setText(mSpannable, TextView.BufferType.SPANNABLE)
        }

        if (showRating) {
            ratingBar.show()
            reviewCountText.show()
            ratingBar.rating = recommendedItem.rating.toFloat()
            reviewCountText.text = "(${product.reviewCount})"
        }
        // After De Morgan this is true only for PRODUCTNAME_MARKETINGFLAG and
        // PRODUCTNAME_PRICE_MARKETINGFLAG.
        showMarketingFlag =
            !(activeVariant != PriceVariant.PRODUCTNAME_MARKETINGFLAG && activeVariant != PriceVariant.PRODUCTNAME_PRICE_MARKETINGFLAG)
        if (showMarketingFlag) {
            marketingFlagText.show()
            marketingFlagText.text = product.marketingFlag
        } else {
            marketingFlagText.hide()
        }
        // The color is set even when the flag is hidden.
        marketingFlagText.setTextColor(textColor)
    }
}
