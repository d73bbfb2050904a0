/*
 * Binds a recommended product card with a favourite button, a shimmering image, the name, and a
 * price and rating row whose look depends on the current brand. Click listeners are set once in
 * the constructor and act on the Item stored by the latest bind, while the long-click target is
 * replaced on every bind. A favourite change mutates that Item, asks the adapter to rebind this
 * position, then reports the Item. For one brand, colours come from a string map looked up by keys
 * built from the carousel number.
 */
package app.home.featured

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.FS
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewHolderFeaturedProductRecommendationsBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import brand2.Brand
import app.image.TextFormatter
import app.image.TextStyle
import app.image.loadTransformedWithShimmer
import app.imagedialog.showRecommendationLongPressDialog
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.onDebouncedLongClick
import app.ui.show
import app.ui.widget.AppConfig
import app.view.util.applyText

/**
 * belnolixPriceRatingDisplayKey selects one of three visibility layouts in bindPriceAndRating;
 * belnolixATDerivationsMap maps built keys to colour strings.
 */
class RecommendationViewHolder(
    binding: ViewHolderFeaturedProductRecommendationsBinding,
    private val imageCornerRadius: Int?,
    private val onItemClick: (position: Int) -> Unit,
    private val onFavoriteClicked: ((Item) -> Unit)?,
    private val belnolixATDerivationsMap: Map<String, String>,
    private val belnolixCarouselNumber: String,
    private val belnolixPriceRatingDisplayKey: String,
) : RecyclerView.ViewHolder(binding.root) {

    private val root                 = binding.root
    private val productImage         = binding.imgProductRecommendation
    private val nameText             = binding.txtProductRecommendationName
    private val priceText            = binding.txtProductRecommendationPrice
    private val marketingFlagText    = binding.txtMarketingFlag
    private val ratingCountText      = binding.tvRatingCountProductRecommendation
    private val shimmerImage         = binding.shimmerImgProductRecommendation
    private val favoriteButton       = binding.favoriteButton
    private val ratingBar            = binding.ratingBarProductRecommendation

    /**
     * Must be set by bind before any click handler runs, since they all read it.
     */
    private lateinit var product     : Item

    init {
        root.onDebouncedClick { onItemClicked() }
        productImage.onDebouncedClick { onImageClicked() }
        favoriteButton.onDebouncedClick { onFavoriteToggled() }
    }

    /**
     * For example, carousel "2" with suffix "_text" gives "at_belnolix_app_component_2_text".
     */
    private fun buildBelnolixKey(suffix: String, carouselNumber: String): String {
        return "at_belnolix_app_component_${carouselNumber}$suffix"
    }

    /**
     * Gives null when the key is absent or the string fails TextFormatter.isValidColor, so
     * Color.parseColor only sees strings that passed that check.
     */
    private fun parsedColor(key: String): Int? {
        val color = belnolixATDerivationsMap[key]
        return if (color != null && TextFormatter.isValidColor(color)) Color.parseColor(color) else null
    }

    /**
     * Favourite state, image and long-click target are reset on every call because views are
     * reused across positions; a brand outside the three cases leaves the price, rating and flag
     * views as the previous binding left them.
     */
    fun bind(recommendedItem: Item) {
        product = recommendedItem

        favoriteButton.show()
        // Comparing with true maps a null isFavorite to false, so an unknown state shows the
        // outline icon and the add label.
        FS.Resources_setImageResource(favoriteButton, favoriteIconRes(product.isFavorite == true))
        favoriteButton.contentDescription = favoriteDescription(product.isFavorite == true)

        shimmerImage.show()
        shimmerImage.startShimmer()

        productImage.loadTransformedWithShimmer(
            url            = "https://www.store.example${recommendedItem.imageURL}",
            shimmer        = shimmerImage,
            cornerRoundness = imageCornerRadius
        )

        productImage.onDebouncedLongClick {
            onProductClicked(recommendedItem)
        }

        nameText.applyText(recommendedItem.productName)

        when (AppConfig.BrandConfigCompanion.get().currentBrand()) {
            // This brand builds its own unprefixed discounted price with map colours; the other
            // two share buildPriceText.
            Brand.Athleta  -> bindAthletaPrice(rating = recommendedItem.rating)
            Brand.GAP      -> bindPriceAndRating(buildPriceText(), recommendedItem.rating)
            Brand.OldNavy  -> bindOldNavyPrice(buildPriceText(), recommendedItem.marketingFlag)
            else           -> {}
        }
    }

    private fun onItemClicked() {
        // The callback gets bindingAdapterPosition unchanged, which is RecyclerView.NO_POSITION
        // (-1) if the holder is not bound at click time.
        onItemClick(bindingAdapterPosition)
    }

    private fun onImageClicked() {
        onItemClick(bindingAdapterPosition)
    }

    private fun onFavoriteToggled() {
        // A null state is shown as not a favourite, so it becomes true. It is flipped before the
        // rebind so the new icon is drawn.
        product.isFavorite = product.isFavorite != true
        // With no bindingAdapter, nothing is rebound, but the callback below still runs with the
        // flipped value.
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClicked?.invoke(product)
    }

    private fun onProductClicked(item: Item) {
        itemView.context.showRecommendationLongPressDialog(item) {
            onDetailDismissed()
        }
    }

    /**
     * Unlike onFavoriteToggled this does not flip isFavorite; it only redraws from the Item's
     * current value and reports it.
     */
    private fun onDetailDismissed() {
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClicked?.invoke(product)
    }

    private fun favoriteIconRes(isFavorite: Boolean): Int {
        return if (isFavorite) R.drawable.ui7_icon_favorite else R.drawable.ui7_icon_favorite_outline
    }

    private fun favoriteDescription(isFavorite: Boolean): String {
        return if (isFavorite)
            itemView.context.getString(R.string.home_favorite_button_remove_label)
        else
            itemView.context.getString(R.string.home_favorite_button_add_label)
    }

    /**
     * Prices are compared as strings. For current "19.99" and original "29.99" the text is "$19.99
     * $29.99": the red span covers 0 to 6, "$19.99", and the strikethrough covers 7 to 13,
     * "$29.99".
     */
    private fun buildPriceText(): SpannableString =
        if (product.currentPrice != product.originalPrice) {
            SpannableString("$${product.currentPrice} $${product.originalPrice}").apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(priceText.context, R.color.red_45)),
                    0, product.currentPrice.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StrikethroughSpan(),
                    product.currentPrice.length + 2, length, 0
                )
            }
        } else {
            SpannableString("$${product.currentPrice}")
        }

    /**
     * rating must parse as a float or toFloat throws NumberFormatException. Values are set before
     * the switch, and any other key leaves visibility unchanged.
     */
    private fun bindPriceAndRating(price: SpannableString, rating: String) {
        priceText.setText(price, TextView.BufferType.SPANNABLE)
        ratingBar.rating  = rating.toFloat()
        ratingCountText.text = "(${product.reviewCount})"

        when (belnolixPriceRatingDisplayKey) {
            "display_rating_price" -> {
                priceText.show()
                ratingCountText.show()
                ratingBar.show()
            }
            "hide_rating_price" -> {
                priceText.hide()
                ratingCountText.hide()
                ratingBar.hide()
            }
            "display_rating" -> {
                priceText.hide()
                ratingCountText.show()
                ratingBar.show()
            }
            else -> {}
        }
    }

    /**
     * The brand styles are applied first, so the map colours set afterwards take precedence over
     * any colour in them.
     */
    private fun bindAthletaPrice(rating: String) {
        val textKey        = buildBelnolixKey("_text",         belnolixCarouselNumber)
        val ratingKey      = buildBelnolixKey("_rating",        belnolixCarouselNumber)
        val ratingPriceKey = buildBelnolixKey("_rating_price",  belnolixCarouselNumber)

        nameText.setTextAppearance(R.style.RecommendationProductName_Athleta)
        priceText.setTextAppearance(R.style.RecommendationPrice_Athleta)
        ratingCountText.setTextAppearance(R.style.RecommendationRatingCount_Athleta)

        val textColor = belnolixATDerivationsMap[textKey]
        if (textColor != null && TextFormatter.isValidColor(textColor)) {
            nameText.setTextColor(Color.parseColor(textColor))
        }

        // Like the name colour, each of these colours is applied only when the map holds a valid
        // one for the rating, text and rating-price keys.
        parsedColor(ratingKey)?.let {
            ratingBar.progressTintList = ColorStateList.valueOf(it)
        }

        // The rating count reuses the _text key, not a key of its own.
        parsedColor(textKey)?.let { ratingCountText.setTextColor(it) }

        // No dollar signs here: "19.99 29.99" gets the optional rating-price colour on 0 to 6,
        // "19.99" plus the space, then the default text colour and strikethrough on 6 to 11,
        // "29.99". The equal-price branch does add a dollar sign and tints the whole string.
        val price: SpannableString = if (product.currentPrice != product.originalPrice) {
            SpannableString("${product.currentPrice} ${product.originalPrice}").apply {
                parsedColor(ratingPriceKey)?.let {
                    setSpan(
                        ForegroundColorSpan(it),
                        0,
                        product.currentPrice.length + 1,
                        0
                    )
                }
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(root.context, R.color.ui7_color_text)
                    ),
                    product.currentPrice.length + 1,
                    length,
                    0
                )
                setSpan(
                    StrikethroughSpan(),
                    product.currentPrice.length + 1,
                    length,
                    0
                )
            }
        } else {
            SpannableString("$${product.currentPrice}").apply {
                parsedColor(textKey)?.let {
                    setSpan(
                        ForegroundColorSpan(it),
                        0,
                        length,
                        0
                    )
                }
            }
        }

        // Going through the shared setter means the display key also governs this brand's
        // visibility.
        bindPriceAndRating(price, rating)
    }

    /**
     * Here the price is shown whatever the display key says, and the rating views are left
     * untouched. A null or empty flag hides the flag view; otherwise it is sentence-formatted,
     * styled and shown.
     */
    private fun bindOldNavyPrice(price: SpannableString, marketingFlag: String?) {
        priceText.setTypeface(priceText.typeface, Typeface.BOLD)
        priceText.setText(price, TextView.BufferType.SPANNABLE)
        priceText.show()

        if (!marketingFlag.isNullOrEmpty()) {
            marketingFlagText.text = TextFormatter.format(
                text = marketingFlag,
                style = TextStyle.SENTENCE
            )
            marketingFlagText.setTextAppearance(R.style.RecommendationPrice_OldNavy)
            marketingFlagText.show()
        } else {
            marketingFlagText.hide()
        }
    }
}
