/*
 * Shows a paged list of mixed rows in a RecyclerView: category headers, product cards and two
 * kinds of banner, each with its own view holder chosen by a numeric view type. A product card is
 * bound in stages. bindProduct picks a single-image path or a swatch path, bindColor fills price,
 * name and description for the selected color, bindProductTail sets description, favorite, rating,
 * badge and grid styles, and applyOverrideFlag runs last. Holders reach the adapter through weak
 * references and share its state. The adapter's overrideColor is written by
 * overrideMarketingFlagLabel and read right after by currentOverrideColor, and isPeekSlided lets
 * only one card run the peek animation. observeFavorites registers a single load-state observer
 * that marks rows favorite after each load, and detaching from the RecyclerView removes it.
 */
package app.imagecarousel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.text.HtmlCompat
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import brand2.Brand
import app.config.BrandConfig
import app.home.shell.ProductDescriptionBuilder
import app.image.TextFormatter
import app.image.TextStyle
import app.image.getThemeDimensionSp
import app.image.loadWithPlaceholder
import app.image.setHorizontalPaddingRes
import app.image.setVerticalPaddingRes
import app.imagedialog.showProductLongPressDialog
import app.paging.ListAdapterBase
import app.paging.ListStateItem
import app.price.buildPriceWithOldPrice
import app.pricing.PriceRangeBuilder
import app.text.setTextSizePx
import app.theme.resolveColor
import app.ui.LocaleProvider
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.RowAmsBinding
import com.valvirex.bronga.databinding.RowCategoryProductBinding
import com.valvirex.bronga.databinding.RowProductLightBinding
import com.valvirex.bronga.domain.home.browse.search.model.ColorModel
import com.valvirex.bronga.domain.home.browse.search.model.ImagesModel
import com.valvirex.bronga.domain.home.browse.shop.featured.model.AmsFlagOverride
import com.valvirex.bronga.domain.home.browse.shop.featured.model.AudienceType
import com.valvirex.bronga.domain.home.browse.shop.featured.model.MarketingFlagOverride
import com.valvirex.bronga.domain.home.browse.shop.featured.model.OfferWalletBrand
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * onFavoriteClick is read on every favorite action, so nulling it through clearListeners stops
 * favorite callbacks. productListener is handed to each product holder when that holder is
 * created.
 */
class ProductListAdapter(
    val isReviewStarRatingsEnable: Boolean,
    val onProductClick: (productItem: ProductUiModel.ProductItemUiModel, idx: Int, image: ImagesModel, carouselIdx: Int) -> Unit,
    var onFavoriteClick: ((productItem: ProductUiModel.ProductItemUiModel, isFromLongClick: Boolean) -> Unit)?,
    val onShareClick: (productItem: ProductUiModel.ProductItemUiModel) -> Unit,
    val onISMClick: (productItem: ProductUiModel) -> Unit,
    val onSingleCategoryBannerViewed: (productItem: ProductUiModel) -> Unit,
    private var productListener: ProductActionListener?,
    private val isFromSearch: Boolean,
    var isPeekSlided: Boolean,
    val onPeekSlided: () -> Unit,
    private val amsMarketingFlagOverride: List<MarketingFlagOverride>?,
    private val wallet: Wallet?,
    private val onFirstTimeBind: () -> Unit,
    val percentageOffVariation: PercentageOffVariation?,
    val showSoldOutExperience: Boolean,
    val showProductBadge: Boolean,
    private val marketingFlagsOverride: List<AmsFlagOverride>,
    val isDropshipEnabled: Boolean,
) : ListAdapterBase<ProductUiModel, RecyclerView.ViewHolder>(ProductDiffCallback()) {
    /**
     * Created once by observeFavorites and removed in onDetachedFromRecyclerView, which also nulls
     * it so the next observeFavorites call builds a new one.
     */
    private var payloadObserver: ((ListStateItem) -> Unit)? = null
    /**
     * Read by the observer each time it runs, so a later observeFavorites call changes the matched
     * ids without creating a second observer.
     */
    private var favoriteProductIds: List<String> = emptyList()
    /**
     * Set by the caller. It only affects rows bound afterwards: it picks large images in bindColor
     * and single-column styles in bindProductTail.
     */
    private var singleGridSelected = false
    /**
     * This and favoritePadding are written from dimension resources in every product holder's
     * init, so they stay 0 until the first product holder exists.
     */
    private var productPadding = 0
    private var favoritePadding = 0

    /**
     * Makes onFirstTimeBind fire once per adapter instance.
     */
    private var firstBindDone = false
    /**
     * Shared by all rows. It is set only when overrideMarketingFlagLabel finds a match and is
     * never cleared, so it holds the color of the last matched override.
     */
    private var overrideColor: String? = null
    /**
     * Captured once at construction. Product names are capitalized with this locale even if the
     * locale changes later.
     */
    private val locale = LocaleProvider.currentLocale()
    private val descriptionBuilder = ProductDescriptionBuilder()

    /**
     * Recomputed on every read because the brand is looked up inside the getter.
     */
    private val descriptionTextStyle: Int
        get() = when (BrandConfig.getInstance().getBrand()) {
            Brand.OldNavy -> R.style.ProductListDescriptionOldNavy
            else -> R.style.ProductListDescription
        }

    /**
     * Rows of different subtypes are never the same item. Within a subtype, identity comes from
     * id, description or itemId.
     */
    private class ProductDiffCallback : DiffUtil.ItemCallback<ProductUiModel>() {
        override fun areItemsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel): Boolean {
            return when {
                oldItem is ProductUiModel.ProductItemUiModel && newItem is ProductUiModel.ProductItemUiModel -> {
                    oldItem.id == newItem.id
                }

                oldItem is ProductUiModel.ProductCategoryUiModel && newItem is ProductUiModel.ProductCategoryUiModel -> {
                    oldItem.description == newItem.description
                }

                oldItem is ProductUiModel.ProductAmsSingleUiModel && newItem is ProductUiModel.ProductAmsSingleUiModel -> {
                    oldItem.itemId == newItem.itemId
                }

                oldItem is ProductUiModel.ProductAmsFullUiModel && newItem is ProductUiModel.ProductAmsFullUiModel -> {
                    oldItem.itemId == newItem.itemId
                }

                else -> {
                    false
                }
            }
        }

        /**
         * Product contents compare only name, price range, description and image URL, so changes
         * such as isFavorite do not cause a rebind through diffing. observeFavorites calls
         * notifyItemChanged for those instead. For category and banner rows, any two items judged
         * the same always count as unchanged.
         */
        override fun areContentsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel): Boolean {
            return when {
                oldItem is ProductUiModel.ProductItemUiModel && newItem is ProductUiModel.ProductItemUiModel -> {
                    oldItem.name == newItem.name &&
                        oldItem.priceRange == newItem.priceRange &&
                        oldItem.description == newItem.description &&
                        oldItem.priceRange == newItem.priceRange &&
                        oldItem.imageUrl == newItem.imageUrl
                }

                oldItem is ProductUiModel.ProductCategoryUiModel &&
                    newItem is ProductUiModel.ProductCategoryUiModel -> {
                    true
                }

                oldItem is ProductUiModel.ProductAmsSingleUiModel &&
                    newItem is ProductUiModel.ProductAmsSingleUiModel -> {
                    true
                }

                oldItem is ProductUiModel.ProductAmsFullUiModel &&
                    newItem is ProductUiModel.ProductAmsFullUiModel -> {
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    // View type ids: 100 category, 200 product, 300 single AMS banner, 400 full AMS banner
    override fun getItemViewType(position: Int): Int {
        // ProductItemUiModel and any other unlisted type fall to 200, which onCreateViewHolder
        // turns into a ProductItemViewHolder.
        return when (peek(position)) {
            is ProductUiModel.ProductCategoryUiModel -> {
                100
            }

            is ProductUiModel.ProductAmsSingleUiModel -> {
                300
            }

            is ProductUiModel.ProductAmsFullUiModel -> {
                400
            }

            else -> {
                200
            }
        }
    }

    /**
     * Each cast relies on getItemViewType classifying the same item the same way. A null item
     * leaves the holder as it was.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ProductUiModel.ProductCategoryUiModel -> {
                (holder as CategoryViewHolder).bindCategory(item)
            }

            is ProductUiModel.ProductItemUiModel -> {
                (holder as ProductItemViewHolder).bindProduct(item)
            }

            is ProductUiModel.ProductAmsSingleUiModel -> {
                (holder as AmsSingleViewHolder).bindAmsSingle(item)
            }

            is ProductUiModel.ProductAmsFullUiModel -> {
                (holder as AmsFullViewHolder).bindAmsFull(item)
            }

            null -> {}
        }

        // Runs after the first bind of any row, including a null item.
        if (!firstBindDone) {
            onFirstTimeBind()
            firstBindDone = true
        }
    }

    /**
     * Any view type other than 100, 300 or 400 builds a product holder. Banner and product holders
     * get this adapter and keep it only weakly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            100 -> {
                CategoryViewHolder(RowCategoryProductBinding.inflate(layoutInflater))
            }

            300 -> {
                AmsSingleViewHolder(RowAmsBinding.inflate(layoutInflater), this)
            }

            400 -> {
                AmsFullViewHolder(RowAmsBinding.inflate(layoutInflater), this)
            }

            else -> {
                ProductItemViewHolder(
                    RowProductLightBinding.inflate(layoutInflater),
                    productListener,
                    marketingFlagsOverride,
                    this,
                )
            }
        }
    }

    /**
     * Removing the observer stops load-state events from reaching this adapter once the list no
     * longer shows it.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        payloadObserver?.let { removeObserver(it) }
        payloadObserver = null
    }

    /**
     * Linear scan through getItem over all loaded positions. It matches "dropship"
     * case-insensitively and stops at the first hit.
     */
    fun hasDropshipItem(): Boolean {
        for (i in 0 until itemCount) {
            val item = getItem(i)

            if (item is ProductUiModel.ProductItemUiModel &&
                item.webProductType?.lowercase() == "dropship"
            ) {
                return true
            }
        }

        return false
    }

    /**
     * All overrides are visited, and each applicable match overwrites both the label and
     * overrideColor, so the last match wins. For example, overrides "New"→"Fresh" and then
     * "New"→"Just In", both applicable: a flag of "New" returns "Just In". A null flag with no
     * match returns "".
     */
    private fun overrideMarketingFlagLabel(productMarketingFlag: String?): String {
        var label = productMarketingFlag ?: ""
        amsMarketingFlagOverride?.map { override ->
            if (override.originalMarketingFlagLabel == productMarketingFlag && isOverrideApplicable(override)) {
                label = LocaleProvider.orDefault(override.overrideMarketingFlagLabel, "")
                overrideColor = override.color
            }
        }
        return label
    }

    /**
     * A null wallet yields an empty list. For example, a wallet with cards and two offers of the
     * Gap brand yields CARD_HOLDER then GAP_CASH. The order in the list does not matter to the
     * only caller, which uses contains.
     */
    private fun getUserAudiences(): List<String> {
        val audiences = ArrayList<String>()
        val gapCashCount = wallet?.offers?.count { it.brand == OfferWalletBrand.GAP.brand } ?: 0
        val superCashCount = wallet?.offers?.count { it.brand == OfferWalletBrand.OLD_NAVY.brand } ?: 0

        if (wallet != null && wallet.hasCards) {
            audiences.add(AudienceType.CARD_HOLDER.value)
        }
        if (wallet != null && wallet.isLoyaltyMember) {
            audiences.add(AudienceType.MTL_MEMBER.value)
        }
        if (gapCashCount > 0) {
            audiences.add(AudienceType.GAP_CASH.value)
        }
        if (superCashCount > 0) {
            audiences.add(AudienceType.SUPER_CASH.value)
        }
        return audiences
    }

    private fun currentOverrideColor(): String? {
        return overrideColor
    }

    /**
     * Only the override's first listed audience is checked. A null override or missing audience
     * gives contains(null), which is false because the list holds only strings.
     */
    private fun isAudienceMatched(marketingFlagOverride: MarketingFlagOverride?): Boolean {
        val audience = marketingFlagOverride?.audiences?.firstOrNull()
        return getUserAudiences().contains(audience)
    }

    /**
     * True for a null override, null or empty audiences, or an empty first audience. Such
     * overrides apply to every user.
     */
    private fun isAudienceEmpty(marketingFlagOverride: MarketingFlagOverride?): Boolean {
        return marketingFlagOverride?.audiences?.firstOrNull().isNullOrEmpty()
    }

    /**
     * Uses the same match rule as overrideMarketingFlagLabel, so it is true exactly when that call
     * would replace the label and may set overrideColor.
     */
    private fun hasOverrideFor(productMarketingFlag: String?): Boolean {
        var hasOverride = false
        amsMarketingFlagOverride?.map { override ->
            if (override.originalMarketingFlagLabel == productMarketingFlag && isOverrideApplicable(override)) {
                hasOverride = true
            }
        }
        return hasOverride
    }

    private fun isOverrideApplicable(marketingFlagOverride: MarketingFlagOverride?): Boolean {
        return isAudienceMatched(marketingFlagOverride) || isAudienceEmpty(marketingFlagOverride)
    }

    /**
     * setTextAppearance comes before any setTextColor so the explicit color is not replaced by the
     * style. With an override whose color is missing or invalid, the color is left as the style
     * set it. overrideMarketingFlagLabel must run before currentOverrideColor, because it is what
     * stores the color.
     */
    private fun bindDescription(binding: RowProductLightBinding, flag: String?, color: Int) {
        binding.description.show()
        binding.description.text = flag
        binding.description.setTextAppearance(descriptionTextStyle)
        if (hasOverrideFor(flag)) {
            binding.description.text = overrideMarketingFlagLabel(flag)
            val colorValue = currentOverrideColor()
            if (colorValue != null && TextFormatter.isValidColor(colorValue)) {
                binding.description.setTextColor(Color.parseColor(colorValue))
            }
        } else {
            binding.description.setTextColor(color)
        }
    }

    /**
     * The overlay needs both the product's outOfStock and the adapter flag. Otherwise both views
     * are hidden, which resets recycled rows.
     */
    private fun bindSoldOut(
        product: ProductUiModel.ProductItemUiModel,
        showSoldOut: Boolean,
        binding: RowProductLightBinding,
    ) {
        if (product.outOfStock && showSoldOut) {
            binding.overlaySoldOut.show()
            binding.txtSoldOut.show()
            when (BrandConfig.getInstance().getBrand()) {
                Brand.OldNavy -> binding.txtSoldOut.setTextAppearance(R.style.SoldOutOldNavy)
                Brand.Athleta -> binding.txtSoldOut.setTextAppearance(R.style.SoldOutAthleta)
                else -> binding.txtSoldOut.setTextAppearance(R.style.SoldOut)
            }
        } else {
            binding.overlaySoldOut.hide()
            binding.txtSoldOut.hide()
        }
    }

    /**
     * Every callback first resolves the adapter from a weak reference and does nothing if it is
     * gone. product is set by bindProduct, so callbacks arriving before the first bind would hit
     * an uninitialized lateinit.
     */
    private class ProductItemViewHolder(
        private val binding: RowProductLightBinding,
        private val listener: ProductActionListener?,
        private val marketingFlagsOverride: List<AmsFlagOverride>,
        productListAdapter: ProductListAdapter,
    ) : RecyclerView.ViewHolder(binding.root),
        ColorSwatchListener,
        PageSelectedListener,
        ImageClickListener {
        private lateinit var product: ProductUiModel.ProductItemUiModel
        /**
         * Set only once, after the first color selection, so onProductAction fires at most once
         * for this holder's lifetime, across rebinds too.
         */
        private var listenerNotified = false
        /**
         * Same once-per-holder rule for onProductSelected in onPageSelected.
         */
        private var imageNotified = false
        /**
         * Index into product.colors for the chosen swatch. Badge text, tail description and click
         * callbacks all read it, and it keeps its value across rebinds until bindColor changes it.
         */
        private var selectedColorIndex = 0
        /**
         * Product position counted from 1 among product rows, set only by onImageLongClicked. It
         * stays 0 until then.
         */
        private var imageIndex = 0
        private val adapterRef = WeakReference(productListAdapter)
        /**
         * The explicit JVM name keeps the property getter from clashing with the
         * getSwatchAdapter() function declared below.
         */
        @get:JvmName("swatchAdapterOf")
        private val swatchAdapter: ColorSwatchAdapter by lazy { ColorSwatchAdapter(this) }
        @get:JvmName("carouselHelperOf")
        private val carouselHelper: ImagesAdapter by lazy {
            val brand = BrandConfig.getInstance().getBrand()
            ImagesAdapter(
                binding.vpMainImage,
                this,
                this,
                if (brand == Brand.OldNavy) R.dimen.old_navy_image_carousel_spacing else null,
            )
        }
        /**
         * Updated as pages are selected, and sent with the product when the card root is tapped.
         */
        private var currentImage: ImagesModel = ImagesModel()
        /**
         * Resolved from the theme once per holder, and used whenever no override color applies.
         */
        private var defaultTextColor: Int = itemView.resolveColor(R.attr.grayScale40)
        /**
         * The description chosen by bindProductTail before any label override. applyOverrideFlag
         * matches against it, not against the text on screen.
         */
        private var descriptionText: String = ""

        /**
         * The click handlers are set once and read the holder's current fields at click time, so
         * they follow whichever product is bound.
         */
        init {
            val vh = this
            binding.root.onDebouncedClick { notifyImageClick(vh) }
            binding.favoriteButton.onDebouncedClick { onFavoriteTapped(vh) }
            adapterRef.get()?.favoritePadding =
                binding.root.resources.getDimension(R.dimen.favorite_padding).toInt()
            adapterRef.get()?.productPadding =
                binding.root.resources.getDimension(R.dimen.product_padding).toInt()
        }

        /**
         * The page index picks the current image and is also used as an index into colors for the
         * one-time selection report. For example, page 2 of a product with 3 colors reports
         * colors[2].id. A page at or beyond the colors count reports nothing and leaves the flag
         * unset.
         */
        override fun onPageSelected(position: Int) {
            if (position < getCarouselHelper().imagesList.size) {
                currentImage = getCarouselHelper().imagesList[position]
            }

            if (!imageNotified) {
                if (position < product.colors.size) {
                    listener?.onProductSelected(product.colors[position].id)
                    imageNotified = true
                }
            }
        }

        /**
         * Requires the chosen color to have at least one productImageUrl, because first() throws
         * on an empty list.
         */
        override fun onColorSelected(color: ColorModel, position: Int) {
            val adapter = adapterRef.get() ?: return
            bindColor(color, position)
            adapter.onProductClick.invoke(
                product,
                position,
                product.colors[position].productImageUrl.first(),
                imageIndex,
            )
            if (!listenerNotified) {
                listener?.onProductAction(color.id)
                listenerNotified = true
            }
            // Applied after bindColor because bindColor can rewrite the description text and
            // color.
            applyOverrideFlag()
        }

        /**
         * Sets isLongPress on the product before showing the dialog. The dialog's callbacks route
         * to onFavoriteConfirmed and onShareConfirmed with this holder.
         */
        override fun onImageClicked(image: ImagesModel) {
            val adapter = adapterRef.get() ?: return
            val vh = this

            product.isLongPress = true

            binding.root.context.showProductLongPressDialog(
                image,
                product,
                { isFromLongClick -> onFavoriteConfirmed(adapter, vh, isFromLongClick) },
                { onShareConfirmed(adapter, vh) },
            )
        }

        /**
         * The index counts only product rows in the snapshot, so category and banner rows do not
         * shift it. It is found with equals and counts from 1. For example, the third product row
         * gives 3, and a product not in the snapshot gives 0.
         */
        override fun onImageLongClicked(image: ImagesModel) {
            val adapter = adapterRef.get() ?: return

            val productList = adapter.snapshot().items.filterIsInstance<ProductUiModel.ProductItemUiModel>()

            imageIndex = productList.indexOf(product) + 1

            adapter.onProductClick.invoke(product, selectedColorIndex, image, imageIndex)
        }

        /**
         * The value goes 0 → swipeOffset → 0 over one second, and each frame drags only by the
         * change since the last frame. The drags therefore add up to zero and the pager ends where
         * it started. For example, frames at 0, 60, 200, 80 and 0 drag by 60, 140, -120 and -80.
         */
        private fun animateCarousel(viewPager: ViewPager2, swipeOffset: Int) {
            val animator = ValueAnimator.ofInt(0, swipeOffset, 0)

            var previousValue = 0

            animator.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                viewPager.fakeDragBy((value - previousValue).toFloat())
                previousValue = value
            }

            animator.addListener(
                object : AnimatorListenerAdapter() {
                    // beginFakeDrag must come before any fakeDragBy, and endFakeDrag lets the
                    // pager settle afterwards.
                    override fun onAnimationStart(animation: Animator) {
                        viewPager.beginFakeDrag()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        viewPager.endFakeDrag()
                    }
                },
            )

            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 1000L
            animator.start()
        }

        private fun getSwatchAdapter(): ColorSwatchAdapter {
            return swatchAdapter
        }

        /**
         * Takes the first badge of the selected color in sentence case. It gives "" when the index
         * is out of range or there are no badges.
         */
        private fun getBadgeText(): String {
            val badgeContent = product.colors.getOrNull(selectedColorIndex)
                ?.badges
                ?.firstOrNull()
                ?.content
                ?.let { TextFormatter.format(it, TextStyle.SENTENCE) }
            return badgeContent ?: ""
        }

        private fun getCarouselHelper(): ImagesAdapter {
            return carouselHelper
        }

        private fun getFavoriteDescription(isFavorite: Boolean): String {
            return if (isFavorite) {
                itemView.context.getString(R.string.remove_heart_product_description)
            } else {
                itemView.context.getString(R.string.favorite_heart_product_description)
            }
        }

        /**
         * False when selectedColorIndex is outside colors or the color has no badges.
         */
        private fun hasBadge(): Boolean {
            return product.colors.getOrNull(selectedColorIndex)?.badges?.isNotEmpty() == true
        }

        /**
         * Reads the holder's fields at tap time, so it sends the currently selected color index
         * and image.
         */
        private fun notifyImageClick(holder: ProductItemViewHolder) {
            val adapter = holder.adapterRef.get() ?: return

            adapter.onProductClick.invoke(
                holder.product,
                holder.selectedColorIndex,
                holder.currentImage,
                holder.imageIndex,
            )
        }

        /**
         * isFavorite is toggled on the model before the callback, and the rebind then redraws the
         * heart. For an out-of-stock product, the first tap passes true and records that the
         * banner was shown. Later taps pass false like any other product.
         */
        private fun onFavoriteTapped(holder: ProductItemViewHolder) {
            val item = holder.product
            item.isFavorite = !item.isFavorite

            if (item.outOfStock) {
                if (!item.outOfStockBannerShowed) {
                    item.outOfStockBannerShowed = true

                    holder.adapterRef.get()?.onFavoriteClick?.invoke(item, true)
                    adapterRef.get()?.notifyItemChanged(holder.bindingAdapterPosition)
                    return
                }
            }

            holder.adapterRef.get()?.onFavoriteClick?.invoke(item, false)
            adapterRef.get()?.notifyItemChanged(holder.bindingAdapterPosition)
        }

        /**
         * Unlike a direct tap, this does not toggle isFavorite. The callback gets the dialog's
         * flag, and the row is rebound.
         */
        private fun onFavoriteConfirmed(
            adapter: ProductListAdapter,
            holder: ProductItemViewHolder,
            isFromLongClick: Boolean,
        ) {
            adapter.onFavoriteClick?.invoke(holder.product, isFromLongClick)

            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }

        private fun onShareConfirmed(adapter: ProductListAdapter, holder: ProductItemViewHolder) {
            adapter.onShareClick.invoke(holder.product)
        }

        /**
         * Runs last so a flag override replaces the description text and color set earlier. It
         * matches descriptionText, the text before any label override. Among entries with the same
         * originalFlag the stable sort keeps list order, so the first one listed wins. An invalid
         * overrideColor leaves the color as it is.
         */
        private fun applyOverrideFlag() {
            val override =
                marketingFlagsOverride.sortedBy { it.originalFlag }
                    .firstOrNull { it.originalFlag == descriptionText }
            // With no match, the text and color from the earlier steps stay as they are.
            override?.let {
                binding.description.text = it.overrideFlag
                if (TextFormatter.isValidColor(it.overrideColor)) {
                    binding.description.setTextColor(Color.parseColor(it.overrideColor))
                }
            }
        }

        /**
         * Resets the pager to the first page unless a peek animation is fake-dragging it. In
         * single-grid mode it uses large images, or falls back to regular images when the color
         * has none.
         */
        private fun bindColor(colorModel: ColorModel, position: Int) {
            val adapter = adapterRef.get() ?: return
            selectedColorIndex = position

            if (!binding.vpMainImage.isFakeDragging) binding.vpMainImage.setCurrentItem(0, true)

            getCarouselHelper().imagesList =
                when {
                    adapter.singleGridSelected -> {
                        colorModel.productLargeImageUrl.ifEmpty {
                            colorModel.productImageUrl
                        }
                    }

                    else -> {
                        colorModel.productImageUrl
                    }
                }

            val priceRangeBuilder = PriceRangeBuilder(
                BrandConfig.getInstance()
                    .getBrand(),
            )
            // Effective price is passed as both range ends and regular price as both regular ends,
            // so a single color shows one price with its old price.
            val priceRange = priceRangeBuilder.buildPriceRange(
                colorModel.effectivePrice, colorModel.effectivePrice, colorModel.regularPrice,
                colorModel.regularPrice,
            )
            binding.price.text = priceRange.buildPriceWithOldPrice(itemView.context)

            // The name is run through HTML parsing to plain text. The color's own name wins when
            // it is not empty.
            if (colorModel.nameFromColors.isNotEmpty()) {
                binding.textViewProductName.text = HtmlCompat.fromHtml(colorModel.nameFromColors, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            } else {
                binding.textViewProductName.text = HtmlCompat.fromHtml(product.name, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            }

            binding.recyclerViewColorSwatches.scrollToPosition(position)
            // A null variation hides the label. The percentage is truncated by toInt, so 29.9
            // shows 29 and anything below 1 hides it. A variation without a background color sets
            // the background to null. DesignA is always hidden by the last check, whatever the
            // percentage.
            binding.tvPercentageOff.apply {
                adapter.percentageOffVariation?.let { variation ->
                    val percentage = colorModel.percentageOff.toInt()

                    visibility = if (percentage > 0) View.VISIBLE else View.GONE
                    if (visibility == View.VISIBLE) {
                        setTextAppearance(variation.style)

                        variation.horizontalPadding?.let {
                            setHorizontalPaddingRes(it)
                        }
                        variation.verticalPadding?.let {
                            setVerticalPaddingRes(it)
                        }

                        text = context.getString(
                            R.string.on_sale_at_percentage,
                            percentage,
                        )

                        background =
                            variation.backgroundColor?.let {
                                ColorDrawable(
                                    context.getColor(it),
                                )
                            }
                    }

                    if (variation == PercentageOffVariation.DesignA) {
                        visibility = View.GONE
                    }
                } ?: run { visibility = View.GONE }
            }

            val marketingFlag = colorModel.ccLevelMarketingFlags.firstOrNull()

            val flag: String? = colorModel.marketingFlagsFromColors.firstOrNull()
            val ccMarketing = colorModel.ccLevelMarketingFlags.firstOrNull()?.content

            val productType = product.webProductType?.lowercase()

            // Order decides the description. A dropship product shows "Excluded from promotions"
            // only when excluded and the adapter flag is on, and otherwise leaves the description
            // untouched. Next comes a non-empty first color-level flag content. The marketingFlag
            // branch is reached only when that content is null or empty, so it binds that empty
            // value. After that come the first product tag, then the color's first marketing flag,
            // and otherwise the description is hidden.
            when {
                productType == "dropship" -> {
                    if (product.isExcludedFromPromotions == true && adapter.isDropshipEnabled) {
                        adapter.bindDescription(binding, "Excluded from promotions", defaultTextColor)
                    }
                }

                !ccMarketing.isNullOrEmpty() -> {
                    adapter.bindDescription(binding, ccMarketing, defaultTextColor)
                }

                marketingFlag != null -> {
                    adapter.bindDescription(binding, marketingFlag.content, defaultTextColor)
                }

                !product.tags?.firstOrNull().isNullOrEmpty() -> {
                    adapter.bindDescription(binding, product.tags?.firstOrNull(), defaultTextColor)
                }

                !flag.isNullOrEmpty() -> {
                    adapter.bindDescription(binding, flag, defaultTextColor)
                }

                else -> {
                    binding.description.hide()
                }
            }

            // Keeps the swatch highlight in step with the color just bound.
            getSwatchAdapter().selectColor(colorModel)
        }

        /**
         * A product with no colors or out of stock shows one image from imageUrl and no swatches.
         * Otherwise swatches are shown, the peek hook is set and the flagged color is bound. Both
         * paths then finish in bindProductTail.
         */
        fun bindProduct(product: ProductUiModel.ProductItemUiModel) {
            val adapter = adapterRef.get() ?: return
            this.product = product

            val context = itemView.context

            if (product.colors.isEmpty() || product.outOfStock) {
                binding.recyclerViewColorSwatches.hide()
                binding.textViewColorSwatchesTotal.hide()
                getCarouselHelper().imagesList = listOf(ImagesModel("", product.imageUrl ?: ""))
                binding.root.contentDescription = adapter.descriptionBuilder.buildDescription(
                    product.name,
                    product.priceRange.regular?.value,
                    product.priceRange.current.value,
                    product.description,
                    product.reviewScore,
                    product.reviewCount,
                    context,
                )

                // GAP names keep their case. Other brands capitalize with the adapter's locale
                // before HTML is stripped.
                binding.textViewProductName.text = HtmlCompat.fromHtml(
                    if (BrandConfig.getInstance().getBrand() == Brand.GAP) {
                        product.name
                    } else {
                        product.name.capitalize(adapter.locale)
                    },
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                ).toString()
                binding.price.text = product.priceRange.buildPriceWithOldPrice(context)

                adapter.bindSoldOut(product, adapter.showSoldOutExperience, binding)
            } else {
                binding.recyclerViewColorSwatches.show()
                // Up to 6 colors show with no counter. Above that, the counter shows the count
                // minus 5, so 9 colors show "+4". The swatch adapter still gets the full list in
                // both cases.
                var swatchCount = product.colors.size
                if (swatchCount <= 6) {
                    binding.textViewColorSwatchesTotal.hide()
                    binding.recyclerViewColorSwatches.adapter = getSwatchAdapter().apply {
                        colors = product.colors
                        notifyDataSetChanged()
                    }
                } else {
                    swatchCount -= 5
                    binding.recyclerViewColorSwatches.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.recyclerViewColorSwatches.addItemDecoration(object : RecyclerView.ItemDecoration() {})
                    binding.textViewColorSwatchesTotal.show()
                    binding.textViewColorSwatchesTotal.text = "+$swatchCount"
                    binding.recyclerViewColorSwatches.adapter = getSwatchAdapter().apply {
                        colors = product.colors
                        notifyDataSetChanged()
                    }
                }
                binding.vpMainImage.apply {
                    offscreenPageLimit = 1
                    // Peek the carousel once, the first time an in-stock product's image is ready
                    getCarouselHelper().onResourceReady = {
                        if (!adapter.isPeekSlided && !product.outOfStock) {
                            // The shared flag is set before launching, so image callbacks from
                            // other cards cannot start a second peek. The launch dispatches on the
                            // main thread, and the width is read when the coroutine runs.
                            adapter.isPeekSlided = true
                            CoroutineScope(Dispatchers.Main).launch {
                                animateCarousel(binding.vpMainImage, binding.vpMainImage.width / 4)
                                adapter.onPeekSlided()
                            }
                        }
                    }
                }

                // When no color is flagged selected, bindColor is skipped, so price, name and
                // swatch selection are not set here, and selectedColorIndex keeps its previous
                // value.
                val selected = product.colors.indexOfFirst { color -> color.isSelected }
                if (selected != -1) {
                    bindColor(product.colors[selected], selected)
                }

                binding.root.contentDescription = adapter.descriptionBuilder.buildDescription(
                    product.name,
                    product.priceRange.regular?.value,
                    product.priceRange.current.value,
                    product.description,
                    product.reviewScore,
                    product.reviewCount,
                    context,
                )

                adapter.bindSoldOut(product, adapter.showSoldOutExperience, binding)
            }

            binding.textViewProductName.maxLines = 3

            val brand = BrandConfig.getInstance()
                .getBrand()

            // For dropship products outside GAP, the color marketing flags are skipped. The
            // description is either the exclusion text or empty, and empty hides it.
            if (brand != Brand.GAP && product.webProductType?.lowercase() == "dropship") {
                val overrideFlag = if (product.isExcludedFromPromotions == true &&
                    adapter.isDropshipEnabled
                ) {
                    "Excluded from promotions"
                } else {
                    ""
                }

                bindProductTail(adapter, product, overrideFlag, brand, false)
                return
            }

            bindProductTail(adapter, product, "", brand, true)
        }

        private fun bindProductTail(
            adapter: ProductListAdapter,
            product: ProductUiModel.ProductItemUiModel,
            overrideFlag: String,
            brand: Brand,
            resolveMarketingFlag: Boolean,
        ) {
            val context = itemView.context
            var description = overrideFlag

            // When selectedColorIndex is within colors, the first color-level flag content is
            // used. If that is empty, the color's first marketing flag replaces it when present.
            // When the index is out of range, including a product with no colors (0 > 0 is false),
            // the product description is used if it is not empty.
            if (resolveMarketingFlag) {
                if (product.colors.size > selectedColorIndex) {
                    description =
                        product.colors.takeIf { it[selectedColorIndex].ccLevelMarketingFlags.isNotEmpty() }
                            ?.get(selectedColorIndex)?.ccLevelMarketingFlags?.firstOrNull()?.content
                            ?: ""

                    if (description.isEmpty()) {
                        val color = product.colors[selectedColorIndex]
                        val marketingFlag = color.ccLevelMarketingFlags.firstOrNull()

                        description = marketingFlag?.content ?: description

                        val flag = color.marketingFlagsFromColors.firstOrNull()

                        description = flag ?: description
                    }
                } else if (product.description?.isNotEmpty() == true) {
                    product.description?.let { description = it }
                }
            }

            // Stored before the label override so applyOverrideFlag matches the source flag.
            descriptionText = description
            binding.description.setTextAppearance(adapter.descriptionTextStyle)

            var overrideApplied = false
            // overrideMarketingFlagLabel must run before currentOverrideColor, because it is what
            // stores the matched override's color.
            val hasOverride = adapter.hasOverrideFor(description)

            if (hasOverride) {
                description = adapter.overrideMarketingFlagLabel(description)

                val colorValue = adapter.currentOverrideColor()
                if (colorValue != null && TextFormatter.isValidColor(colorValue)) {
                    binding.description.setTextColor(Color.parseColor(colorValue))
                }

                overrideApplied = true
            } else {
                binding.description.setTextColor(defaultTextColor)
            }

            binding.description.maxLines = 3
            binding.description.text = description
            // An empty or null description hides the view, so a recycled row does not keep stale
            // text.
            binding.description.visibility = if (!TextUtils.isEmpty(description)) View.VISIBLE else View.GONE

            // This heart is replaced below by the grid-specific drawable, so the final icon
            // depends on singleGridSelected.
            binding.favoriteButton.setImageResource(
                if (product.isFavorite) {
                    R.drawable.ic_heart_filled
                } else {
                    R.drawable.ic_heart_outline
                },
            )
            binding.favoriteButton.contentDescription = getFavoriteDescription(product.isFavorite)
            binding.ratingBar.rating = product.reviewScore
            binding.ratingBar.contentDescription = product.reviewScore.toString()
            binding.txtRatingCount.text = "(${product.reviewCount})"

            // The count view is made visible only in the enabled branch. When disabled, the whole
            // rating section is hidden.
            if (adapter.isReviewStarRatingsEnable && product.isReviewScoreAvailable) {
                binding.txtRatingCount.show()
                binding.ratingSection.show()
            } else {
                binding.ratingSection.hide()
            }

            binding.tvProductBadge.apply {
                // Needs both the adapter flag and a badge on the selected color. Text is set only
                // when visible.
                visibility = if (adapter.showProductBadge && hasBadge()) View.VISIBLE else View.GONE

                isAllCaps = brand != Brand.GAP

                if (visibility == View.VISIBLE) {
                    text = getBadgeText()
                }
            }

            // Old Navy keeps its brand description style in both grid modes. Other brands switch
            // between single and list description styles.
            if (adapter.isSingleGridSelected()) {
                binding.textViewProductName.setTextAppearance(R.style.ProductListSingleTitle)
                binding.price.apply {
                    setTextAppearance(R.style.ProductListSinglePrice)
                }
                binding.description.setTextAppearance(
                    if (brand == Brand.OldNavy) adapter.descriptionTextStyle else R.style.ProductListSingleDescription,
                )
                binding.txtRatingCount.setTextAppearance(R.style.ProductReviewCountSingleTextView)

                binding.favoriteButton.setPadding(0, adapter.favoritePadding, adapter.favoritePadding, 0)
                binding.favoriteButton.setImageResource(
                    if (product.isFavorite) {
                        R.drawable.ic_heart_filled_large
                    } else {
                        R.drawable.ic_heart_outline_large
                    },
                )

                binding.tvProductBadge.textSize = context.getThemeDimensionSp(R.attr.baseGridTextSize)
            } else {
                binding.textViewProductName.setTextAppearance(R.style.ProductListTitle)
                binding.price.apply {
                    setTextAppearance(R.style.ProductPriceListSinglePrice)
                }
                binding.description.setTextAppearance(
                    if (brand == Brand.OldNavy) adapter.descriptionTextStyle else R.style.ProductListDescription,
                )
                binding.txtRatingCount.setTextAppearance(R.style.ProductReviewCountGridTextView)

                binding.favoriteButton.setPadding(0, adapter.productPadding, adapter.productPadding, 0)
                binding.favoriteButton.setImageResource(
                    if (product.isFavorite) {
                        R.drawable.ic_heart_filled
                    } else {
                        R.drawable.ic_heart_outline
                    },
                )

                binding.tvProductBadge.textSize = context.getThemeDimensionSp(R.attr.listGridTextSize)
            }

            binding.tvProductBadge.setTextSizePx(binding.root.context.resources.getDimension(R.dimen.size16))

            // The setTextAppearance calls above can reset the description's text color, so the
            // matched override color is applied again afterwards.
            if (overrideApplied) {
                adapter.currentOverrideColor()?.takeIf { TextFormatter.isValidColor(it) }?.let {
                    binding.description.setTextColor(Color.parseColor(it))
                }
            }

            // Runs last so a flag-override entry replaces whatever text and color the steps above
            // left.
            applyOverrideFlag()
        }
    }

    private class CategoryViewHolder(
        private val binding: RowCategoryProductBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The title is the description in sentence case. Category rows have nothing else to bind.
         */
        fun bindCategory(categorySection: ProductUiModel.ProductCategoryUiModel) {
            binding.titleText.text =
                TextFormatter.format(categorySection.description, TextStyle.SENTENCE)
        }
    }

    /**
     * Each bind reports the banner as viewed, so a row scrolled back into view reports again. The
     * click listener is replaced on every bind with one for the current banner.
     */
    private class AmsSingleViewHolder(
        private val binding: RowAmsBinding,
        productListAdapter: ProductListAdapter,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val productListAdapterRef = WeakReference(productListAdapter)
        private val placeholderColor = R.color.placeholder_background

        fun bindAmsSingle(amsSection: ProductUiModel.ProductAmsSingleUiModel) {
            val productListAdapter = productListAdapterRef.get() ?: return

            binding.run {
                icon.loadWithPlaceholder(
                    amsSection.imageUrl,
                    placeholderColor,
                    placeholderColor,
                )

                icon.contentDescription = amsSection.accessibilityAltText

                productListAdapter.onSingleCategoryBannerViewed(amsSection)

                icon.onDebouncedClick { productListAdapter.onISMClick(amsSection) }
            }
        }
    }

    /**
     * Uses the same layout, viewed callback and click callback as the single banner. Only the
     * model type differs.
     */
    private class AmsFullViewHolder(
        private val binding: RowAmsBinding,
        productListAdapter: ProductListAdapter,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val productListAdapterRef = WeakReference(productListAdapter)
        private val placeholderColor = R.color.placeholder_background

        fun bindAmsFull(amsSection: ProductUiModel.ProductAmsFullUiModel) {
            val productListAdapter = productListAdapterRef.get() ?: return

            binding.run {
                icon.loadWithPlaceholder(
                    amsSection.imageUrl,
                    placeholderColor,
                    placeholderColor,
                )

                icon.contentDescription = amsSection.accessibilityAltText

                productListAdapter.onSingleCategoryBannerViewed(amsSection)

                icon.onDebouncedClick { productListAdapter.onISMClick(amsSection) }
            }
        }
    }

    /**
     * Both designs set only a style. Background and padding stay null, so bindColor skips those
     * steps for them.
     */
    enum class PercentageOffVariation(
        val style: Int,
        val backgroundColor: Int? = null,
        val horizontalPadding: Int? = null,
        val verticalPadding: Int? = null,
    ) {
        DesignA(
            style = R.style.PercentageOffDesignA,
        ),

        DesignB(
            style = R.style.PercentageOffDesignB,
        ),
    }

    fun isSingleGridSelected(): Boolean {
        return singleGridSelected
    }

    /**
     * Nothing is redrawn here. Rows pick up the new mode when they are next bound.
     */
    fun setSingleGridSelected(isSingleGridSelected: Boolean) {
        singleGridSelected = isSingleGridSelected
    }

    /**
     * The observer is built once and reused. Removing it before adding it again keeps a single
     * registration. It acts only when refresh is not Loading, and then walks every loaded product.
     * An id is matched by the text before its first "-", or by the whole id if there is none, so
     * "123-456" matches "123". Matching rows are marked favorite and notified, and rows no longer
     * listed are unmarked and notified.
     */
    fun observeFavorites(productIds: List<String>) {
        favoriteProductIds = productIds
        val oldObserver = payloadObserver

        if (oldObserver == null) {
            payloadObserver = { state ->
                if (state.refresh !is LoadState.Loading) {
                    snapshot().items.forEachIndexed { index, item ->
                        if (item is ProductUiModel.ProductItemUiModel) {
                            if (favoriteProductIds.contains(item.id.substringBefore("-", item.id))) {
                                item.isFavorite = true
                                notifyItemChanged(index)
                            } else if (item.isFavorite) {
                                item.isFavorite = false
                                notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }

        val observer = payloadObserver
        observer?.let {
            removeObserver(it)
            addObserver(it)
        }
    }

    /**
     * productListener only changes what later-created product holders receive. onFavoriteClick is
     * nulled here, so favorite actions stop invoking it.
     */
    fun clearListeners() {
        productListener = null
        onFavoriteClick = null
    }
}
