/*
 * Binds a paged product list in a dark layout. Each item is a category header, a product card or
 * one of two banner kinds, and each kind gets its own view holder, chosen by view type. A product
 * card shows an image pager, a price, color swatches and a marketing tag line. The tag text is
 * picked from color flags, product tags or the description, can be replaced by an override whose
 * audience the wallet matches, and is finally rewritten by a sold-out flag override. Holders keep
 * a weak reference to the adapter and reach its callbacks through getters. Favorites stay in sync
 * through a load-state listener registered by setProductIds and removed on detach, and a shared
 * expanded flag switches every card between two constraint layouts.
 */
package app.imagecarousel

import app.home.shell.ProductDescriptionBuilder
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.RowCategoryProductDarkBinding
import com.valvirex.bronga.databinding.RowDarkAmsBinding
import com.valvirex.bronga.databinding.RowDarkAmsFullBinding
import com.valvirex.bronga.databinding.RowProductDarkBinding
import com.valvirex.bronga.domain.home.browse.search.model.ColorModel
import com.valvirex.bronga.domain.home.browse.search.model.ImagesModel
import com.valvirex.bronga.domain.home.browse.search.model.fileNameFromPath
import com.valvirex.bronga.domain.home.browse.shop.featured.model.AmsFlagOverride
import com.valvirex.bronga.domain.home.browse.shop.featured.model.AudienceType
import com.valvirex.bronga.domain.home.browse.shop.featured.model.MarketingFlagOverride
import com.valvirex.bronga.domain.home.browse.shop.featured.model.OfferWalletBrand
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import app.config.BrandConfig
import app.imagedialog.showProductLongPressDialog
import androidx.paging.PagingDataAdapter
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.price.buildSearchPrice
import app.price.buildStyledPriceRange
import app.pricing.PriceRangeBuilder
import swatches.ColorSwatchItem
import app.ui.getLocale
import app.ui.hide
import app.ui.onDebouncedClick
import app.util.orDefault
import app.ui.show
import views.isValidHexColor
import views.loadOriginalSize
import app.image.scaleTextSize
import views.setPaddingDp

/**
 * Adapter for displaying a list of products in the Dark Theme in Product List Page (PLP)
 * */
class ProductListDarkAdapter(
    private val isSearch: Boolean,
    private var isPeekSlided: Boolean,
    private var productItemListener: ProductListener?,
    private val onProductClick: (ProductUiModel.ProductItemUiModel, Int, ImagesModel, List<String>, Int) -> Unit,
    private var onFavoriteClick: ((ProductUiModel.ProductItemUiModel, Boolean) -> Unit)?,
    private val onShareClick: (ProductUiModel.ProductItemUiModel) -> Unit,
    private val onISMClick: (ProductUiModel) -> Unit,
    private val onPeekSlided: () -> Unit,
    private val amsMarketingFlagOverride: List<MarketingFlagOverride>?,
    private val wallet: Wallet?,
    private val onSingleCategoryBannerViewed: (ProductUiModel) -> Unit,
    private val onFirstTimeBind: () -> Unit,
    private val onColorSwatchesTapped: (String) -> Unit,
    private val onColorSwatchesArrowTapped: (String) -> Unit,
    private val plpColorSwatchesVariant: String?,
    private val showProductBadge: Boolean,
    private val marketingFlagsOverride: List<AmsFlagOverride>,
    private val isDropshipEnabled: Boolean,
) : PagingDataAdapter<ProductUiModel, RecyclerView.ViewHolder>(ProductDiffCallBack()) {
    /**
     * Builds the accessibility description of each product card in bindProduct; this one instance
     * is shared by all holders.
     */
    private val imageCache = ProductDescriptionBuilder()

    /**
     * Tracks whether an item has been bound for the first time
     */
    private var firstBindDone = false
    /**
     * Load-state listener that pushes favoriteProductIds into the loaded items. It is kept in a
     * field so that the same instance can later be removed.
     */
    private var favoriteSyncAction: ((CombinedLoadStates) -> Unit)? = null
    /**
     * Ids currently marked as favorite. The listener reads this field at each load-state change,
     * so a new list takes effect on the next change.
     */
    private var favoriteProductIds: List<String> = emptyList()

    /**
     * When true, cards use the wide layout, large images and more visible swatches. toggleExpanded
     * flips it and binding reads it, so rows must be rebound before a change shows.
     */
    private var expanded = false
    /**
     * Color of the last override matched by getOverrideText, null until one matches. Callers read
     * it through getOverrideColor right after calling getOverrideText.
     */
    private var overrideColor: String? = null

    /**
     * Collects the audience values the wallet qualifies for, in a fixed order: cards, loyalty,
     * then cash for each of the two checked offer brands. A null wallet gives an empty list. For
     * example, a wallet with cards, no loyalty and two offers of the first brand gives the
     * card-holder value followed by the first brand's cash value.
     */
    private fun buildAudienceList(): List<String> {
        val list = ArrayList<String>()

        // Offers are counted per brand; a null wallet or a null offer list counts as zero.
        val hasGapOffers = wallet?.offers?.count { it.brand == OfferWalletBrand.GAP.brand } ?: 0
        val hasONOffers =
            wallet?.offers?.count { it.brand == OfferWalletBrand.OLD_NAVY.brand } ?: 0

        if (wallet?.hasCards == true) {
            list.add(AudienceType.CARD_HOLDER.value)
        }
        if (wallet?.isLoyaltyMember == true) {
            list.add(AudienceType.MTL_MEMBER.value)
        }
        if (hasGapOffers > 0) {
            list.add(AudienceType.GAP_CASH.value)
        }
        if (hasONOffers > 0) {
            list.add(AudienceType.SUPER_CASH.value)
        }
        return list
    }

    /**
     * Only the first audience of an override is checked. A null override gives a null key, which
     * the built list never contains, so the result is false.
     */
    private fun matchesAudience(marketingFlagOverride: MarketingFlagOverride?): Boolean =
        buildAudienceList().contains(marketingFlagOverride?.audiences?.firstOrNull())

    /**
     * True when the override is null or its first audience is null or empty. Through
     * matchesOverride, such an override matches any wallet.
     */
    private fun hasNoAudience(marketingFlagOverride: MarketingFlagOverride?): Boolean =
        marketingFlagOverride?.audiences?.firstOrNull().isNullOrEmpty()

    /**
     * An override applies if its first audience is one the wallet qualifies for, or if it names no
     * audience.
     */
    private fun matchesOverride(marketingFlagOverride: MarketingFlagOverride?): Boolean =
        matchesAudience(marketingFlagOverride) || hasNoAudience(marketingFlagOverride)


    /**
     * Sets each loaded product's isFavorite to match the id list. Nothing is done while a refresh
     * is loading, because the snapshot is about to be replaced. Only items whose state differs are
     * changed and notified, so unchanged rows are not rebound. For example, a product with id
     * "123-4" is looked up as "123"; if "123" is in the list and the item is not yet a favorite,
     * it becomes one and its row is redrawn.
     */
    private fun applyFavorites(
        adapter: ProductListDarkAdapter,
        list: List<String>,
        it: CombinedLoadStates
    ) {
        if (it.refresh is LoadState.Loading) {
            return
        }
        adapter.snapshot().items.forEachIndexed { index, productUiModel ->
            if (productUiModel is ProductUiModel.ProductItemUiModel) {
                // Drops everything from the first dash onward; an id with no dash is kept whole.
                val productId = productUiModel.id.substringBefore("-", productUiModel.id)
                when {
                    list.contains(productId) && !productUiModel.isFavorite -> {
                        productUiModel.isFavorite = true
                        adapter.notifyItemChanged(index)
                    }
                    !list.contains(productId) && productUiModel.isFavorite -> {
                        productUiModel.isFavorite = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Shows product's row and set marketing flag
     *
     * @param binding The view binding holding the product's row view.
     * @param marketingFlag the flag to apply
     */
    private fun bindMarketingTag(binding: RowProductDarkBinding, marketingFlag: String?, colorOriginal: Int) {
        binding.txtMarketingTag.show()
        binding.txtMarketingTag.text = marketingFlag
        // Sets the plain flag first, then replaces the text and the color when an
        // audience-matching override exists. getOverrideText must run before getOverrideColor,
        // since getOverrideText is what stores the color. An invalid hex color leaves the current
        // text color in place.
        if (hasMatchingOverride(marketingFlag)) {
            binding.txtMarketingTag.text = getOverrideText(marketingFlag)
            getOverrideColor()?.takeIf { it.isValidHexColor() }?.let { binding.txtMarketingTag.setTextColor(Color.parseColor(it)) }
        } else {
            // Restores the holder's original color, because a recycled row may still carry an
            // override color from an earlier item.
            binding.txtMarketingTag.setTextColor(colorOriginal)
        }
    }

    private fun getOverrideColor(): String? {
        return overrideColor
    }

    /**
     * Returns the label of the last matching override in list order, or the flag itself when none
     * matches (an empty string for a null flag). Each match also records its color, so the stored
     * color belongs to the last match. For example, overrides A→X with no audience and A→Y with an
     * audience the wallet lacks give X for flag A.
     */
    private fun getOverrideText(productMarketingFlag: String?): String  {
        var overridden = productMarketingFlag ?: ""
        amsMarketingFlagOverride?.forEach {
            if (it.originalMarketingFlagLabel == productMarketingFlag) {
                if (matchesOverride(it)) {
                    overridden = it.overrideMarketingFlagLabel.orDefault("")
                    overrideColor = it.color
                }
            }
        }
        return overridden
    }

    /**
     * Uses the same match rule as getOverrideText but changes no state. A null flag matches only
     * overrides whose original label is also null.
     */
    private fun hasMatchingOverride(productMarketingFlag: String?): Boolean {
        var hasMatching = false
        amsMarketingFlagOverride?.forEach {
            if (it.originalMarketingFlagLabel == productMarketingFlag) {
                if (matchesOverride(it)) {
                    hasMatching = true
                }
            }
        }
        return hasMatching
    }

    /**
     * Checks positions from 0 up to itemCount and returns at the first item whose web product type
     * is "dropship" in any letter case. getItem reports each position as accessed to the paging
     * library, which can trigger loading more pages.
     */
    fun hasDropshipProduct(): Boolean {
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item is ProductUiModel.ProductItemUiModel) {
                if (item.webProductType?.lowercase() == "dropship") {
                    return true
                }
            }
        }
        return false
    }

    fun isExpanded(): Boolean = expanded

    /**
     * These getters let the nested holders, which hold only a weak reference to the adapter, reach
     * the constructor callbacks and flags.
     */
    fun getOnColorSwatchesArrowTapped(): (String) -> Unit = onColorSwatchesArrowTapped

    fun getOnColorSwatchesTapped(): (String) -> Unit = onColorSwatchesTapped
    fun getOnFavoriteClick(): ((ProductUiModel.ProductItemUiModel, Boolean) -> Unit)? = onFavoriteClick
    fun getOnISMClick(): (ProductUiModel) -> Unit = onISMClick
    fun getOnPeekSlided(): () -> Unit = onPeekSlided

    fun getOnProductClick(): (ProductUiModel.ProductItemUiModel, Int, ImagesModel, List<String>, Int) -> Unit {
        return onProductClick
    }

    fun getOnShareClick(): (ProductUiModel.ProductItemUiModel) -> Unit = onShareClick

    fun getOnCategoryBannerViewed(): (ProductUiModel) -> Unit = onSingleCategoryBannerViewed

    fun getPlpColorSwatchesVariant(): String? = plpColorSwatchesVariant

    fun getShowProductBadge(): Boolean = showProductBadge

    fun isDropshipEnabled(): Boolean = isDropshipEnabled

    fun isPeekSlided(): Boolean = isPeekSlided

    fun isSearch(): Boolean = isSearch

    /**
     * Syncs the favorite state of the loaded items with [productIds] on load state changes.
     */
    fun setProductIds(productIds: List<String>) {
        favoriteProductIds = productIds
        // The action is built once, so the same instance is passed to removeLoadStateListener and
        // addLoadStateListener here and later to removeLoadStateListener on detach.
        if (favoriteSyncAction == null) {
            // Reads favoriteProductIds on each call instead of capturing the list, so a later
            // setProductIds only has to update the field.
            val onProductsFetched: (CombinedLoadStates) -> Unit = { it ->
                applyFavorites(this, favoriteProductIds, it)
            }
            favoriteSyncAction = onProductsFetched
        }
        // Removing the listener before adding it keeps it registered only once, even when
        // setProductIds is called repeatedly.
        favoriteSyncAction?.let {
            removeLoadStateListener(it)
            addLoadStateListener(it)
        }

    }

    /**
     * Drops the item listener and the favorite callback. Holders created afterwards get a null
     * listener, and holders already created keep the listener they were given. With the callback
     * null, favorite taps only toggle the flag and redraw the row.
     */
    fun clearListeners(){
        productItemListener = null
        onFavoriteClick = null
    }

    /**
     * The first card that starts the swipe hint sets this to true, so the hint plays once per
     * adapter unless it is reset here.
     */
    fun setPeekSlided(value: Boolean) {
        isPeekSlided = value
    }

    /**
     * Maps each model subtype to a view type that onCreateViewHolder matches. Product items and
     * null placeholders both give 200. peek is used so that asking for a type does not count as a
     * paging access.
     */
    override fun getItemViewType(position: Int): Int {
        return when (peek(position)) {
            is ProductUiModel.ProductCategoryUiModel -> 100
            is ProductUiModel.ProductAmsSingleUiModel -> 300
            is ProductUiModel.ProductAmsFullUiModel -> 400
            else -> 200
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unlike peek, getItem marks the position as accessed for paging. A null placeholder binds
        // nothing.
        val item = getItem(position)
        when (item) {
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
        // onFirstTimeBind fires after the first bind of any row, a null placeholder included, and
        // only once per adapter instance.
        if (!firstBindDone) {
            onFirstTimeBind()
            firstBindDone = true
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Bindings are inflated without a parent, so the layout params of each row root in the XML
        // are not applied and the layout manager supplies default params.
        return when (viewType) {
            100 -> {
                val binding = RowCategoryProductDarkBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                CategoryViewHolder(binding)
            }
            300 -> {
                val binding = RowDarkAmsBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                AmsSingleViewHolder(binding, this)
            }
            400 -> {
                val binding = RowDarkAmsFullBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                AmsFullViewHolder(binding, this)
            }
            else -> {
                val binding = RowProductDarkBinding.inflate(
                    LayoutInflater.from(parent.context)
                )
                // Product holders receive the item listener as it is at creation time.
                ProductItemViewHolder(
                    binding = binding,
                    listener = productItemListener,
                    marketingFlagsOverride = marketingFlagsOverride,
                    adapter = this
                )
            }
        }
    }

    /**
     * Removing the favorite listener on detach stops favorite syncing. Setting the field to null
     * lets the next setProductIds build and register a new listener.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        favoriteSyncAction?.let { removeLoadStateListener(it) }
        favoriteSyncAction = null
    }

    /**
     * Only flips the flag; the caller must refresh the rows before cards switch layout and image
     * set.
     */
    fun toggleExpanded() {
        expanded = !expanded
    }

    /**
     * Represents a single category item in the product list
     *
     * @param binding The view binding holding the category row's view.
     */
    private class CategoryViewHolder(private val binding: RowCategoryProductDarkBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindCategory(categorySection: ProductUiModel.ProductCategoryUiModel) {
            binding.titleText.text = categorySection.description
        }
    }

    /**
     * Represents a singular product item in the product list
     */
    private class ProductItemViewHolder(
        private val binding: RowProductDarkBinding,
        private val listener: ProductListener?,
        private val marketingFlagsOverride: List<AmsFlagOverride>,
        adapter: ProductListDarkAdapter
    ) : RecyclerView.ViewHolder(binding.root),
        ColorSwatchListener, PageSelectedListener, ImageClickListener {

        /**
         * Held weakly so that a holder kept in the RecyclerView pool does not keep the adapter
         * alive. Methods that need the adapter return early or skip their callbacks once it is
         * gone.
         */
        private val adapterRef: WeakReference<ProductListDarkAdapter> = WeakReference(adapter)
        /**
         * Set at the start of bindProduct; reading it before the first bind throws.
         */
        private lateinit var product: ProductUiModel.ProductItemUiModel
        /**
         * Set after the first page selection, so onProductSelected is reported once per holder,
         * not once per bind.
         */
        private var colorsSet = false
        /**
         * Index into product.colors of the color on show. bindColor sets it; badges, description
         * fallbacks and hi-res image lookups read it.
         */
        private var selectedColorIndex = 0
        /**
         * Created on first use, with this holder as its callback target.
         */
        private val imageAdapter by lazy { createImageAdapter(this) }

        /**
         * Drives the main image pager. It is built lazily on first bind and reports page selection
         * and image clicks back to this holder through the listener interfaces.
         */
        private val pagerHelper by lazy {
            ImagesAdapter(
                binding.vpMainImage,
                this,
                this
            )
        }
        /**
         * This product's 1-based position among product items. It is computed on a long click and
         * passed with the product-click callback, and stays 0 until the first long click.
         */
        private var imagePosition = 0
        /**
         * Tag text that applySoldOutFlag compares with the override flags; bindProduct sets it.
         */
        private var badgeText: String? = null
        /**
         * Color badge text shown before the bullet. It is null unless the badge branch of
         * bindProduct ran.
         */
        private var selectedFlag: String? = null
        /**
         * Captured at creation, before any override color is applied, so it holds the layout's
         * original tag color and is used to undo overrides.
         */
        private val defaultTextColor: Int = binding.txtMarketingTag.currentTextColor

        init {
            setupViews()
        }

        /**
         * Runs once per holder. The favorite handler reads holder.product when tapped, so it
         * always acts on the product currently bound.
         */
        private fun setupViews() {
            binding.favoriteButton.onDebouncedClick { onFavoriteClicked(this) }
            binding.price.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_small_plp))
            binding.txtMarketingTag.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_small_plp))
        }

        /**
         * Reports the tap and recolors the card in place; the control carousel uses this.
         */
        private fun onSwatchTapped(
            adapter: ProductListDarkAdapter,
            product: ProductUiModel.ProductItemUiModel,
            holder: ProductItemViewHolder,
            index: Int
        ) {
            adapter.getOnColorSwatchesTapped().invoke(product.id)
            holder.bindColor(product.colors[index], index)
        }

        private fun onArrowTapped(adapter: ProductListDarkAdapter, product: ProductUiModel.ProductItemUiModel) {
            adapter.getOnColorSwatchesArrowTapped().invoke(product.id)
        }

        /**
         * Used by the truncated carousel. Besides recoloring the card, it opens the product at the
         * chosen color through updateImageForColor.
         */
        private fun onSwatchSelectedWithUpdate(adapter: ProductListDarkAdapter, product: ProductUiModel.ProductItemUiModel, holder: ProductItemViewHolder, index: Int) {
            adapter.getOnColorSwatchesTapped().invoke(product.id)
            holder.bindColor(product.colors[index], index)
            holder.updateImageForColor(index)
        }

        /**
         * Opens the product at its first color; the "+N" count uses this when tapped.
         */
        private fun resetImagePosition(holder: ProductItemViewHolder) {
            holder.updateImageForColor(0)
        }

        /**
         * Plays a one-time swipe hint on the first in-stock card whose pager has more than one
         * image. The flag is set before the delay, so cards that load in the meantime do not start
         * their own hint. After 500 ms the pager is dragged left by half the row width and back,
         * then onPeekSlided is reported. For example, a 1080 px row gives an offset of -540. The
         * Main dispatcher is used because the coroutine touches views.
         */
        private fun startSwipeHint(adapter: ProductListDarkAdapter, product: ProductUiModel.ProductItemUiModel, holder: ProductItemViewHolder) {
            if (!adapter.isPeekSlided() && !product.outOfStock &&
                holder.pagerHelper.imagesList.size > 1) {
                adapter.setPeekSlided(true)
                val peekSlide = CoroutineScope(Dispatchers.Main)
                peekSlide.launch {
                    delay(500)
                    val vpMainImage = holder.binding.vpMainImage
                    val viewPagerWidth = holder.binding.root.width
                    holder.animateSwipeHint(vpMainImage, -(viewPagerWidth / 2))
                    adapter.getOnPeekSlided().invoke()
                }
            }
        }

        private fun createImageAdapter(holder: ProductItemViewHolder): ColorSwatchAdapter {
            return ColorSwatchAdapter(holder)
        }

        /**
         * Animates from 0 to the offset and back to 0, passing fakeDragBy the change since the
         * previous frame, because fake drags take relative distances. For example, frames 0, -120
         * and -300 give drags of -120 and -180. beginFakeDrag in onAnimationStart must come before
         * any fakeDragBy, and endFakeDrag releases the drag at the starting position.
         */
        private fun animateSwipeHint(viewPager: ViewPager2, swipeOffset: Int) {
            val animator = ValueAnimator.ofInt(0, swipeOffset, 0)
            var previousValue = 0

            animator.addUpdateListener { valueAnimator ->
                val animatedValue = valueAnimator.animatedValue as Int
                val delta = animatedValue - previousValue
                viewPager.fakeDragBy(delta.toFloat())
                previousValue = animatedValue
            }

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    viewPager.beginFakeDrag()
                }

                override fun onAnimationEnd(animator: Animator) {
                    viewPager.endFakeDrag()
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })

            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 1000
            animator.start()
        }

        /**
         * Returns the first badge content of the selected color, or an empty string when the index
         * is out of range or the color has no badges.
         */
        private fun getBadgeText(): String {
            return product.colors.getOrNull(selectedColorIndex)?.badges?.firstOrNull()?.content
                ?: ""
        }

        private fun getFavoriteDescription(isFavorite: Boolean): String {
            return if (isFavorite) {
                itemView.context.getString(R.string.favorite_product_description)
            } else {
                itemView.context.getString(R.string.unfavorite_product_description)
            }
        }

        /**
         * Opens the product with the first image of the color at the given position.
         *
         * @param position The index of the selected color.
         */
        private fun updateImageForColor(position: Int) {
            val adapter = adapterRef.get() ?: return

            // The color must have at least one image, since first() throws on an empty list. The
            // hi-res list is the first picture-id group that contains the main image's file name,
            // or an empty list.
            val mainImage = product.colors[position].productImageUrl.first()
            val mainImageName = mainImage.path.fileNameFromPath()
            val mainImageHiRes = product.colors.getOrNull(position)?.pictureIds?.firstOrNull {
                it.contains(mainImageName)
            } ?: emptyList()

            adapter.getOnProductClick().invoke(
                product,
                position,
                mainImage,
                mainImageHiRes,
                imagePosition
            )
        }

        /**
         * Checks if selected colour item have some status banner to indicate
         */
        private fun hasColorBadges(): Boolean {
            val badges = product.colors.getOrNull(selectedColorIndex)?.badges
            return !(badges.isNullOrEmpty())
        }

        /**
         * Flips isFavorite on the shared model before the callback, so the rebind that follows
         * shows the new icon. The callback gets true only on the first favorite tap of an
         * out-of-stock product, recorded in outOfStockBannerShowed; later taps send false. Without
         * the adapter the model still flips, but nothing is notified.
         */
        private fun onFavoriteClicked(holder: ProductItemViewHolder) {
            val product = holder.product
            product.isFavorite = !product.isFavorite
            val adapter = holder.adapterRef.get()
            if (product.outOfStock && !product.outOfStockBannerShowed) {
                product.outOfStockBannerShowed = true
                adapter?.getOnFavoriteClick()?.invoke(product, true)
            } else {
                adapter?.getOnFavoriteClick()?.invoke(product, false)
            }
            adapter?.notifyItemChanged(holder.bindingAdapterPosition)
        }

        /**
         * Forwards the add or remove result from the dialog without toggling isFavorite here.
         */
        private fun onFavoriteCallback(adapter: ProductListDarkAdapter, holder: ProductItemViewHolder, isProductAdded: Boolean) {
            val self: ProductItemViewHolder = holder
            adapter.getOnFavoriteClick()?.invoke(self.product, isProductAdded)
        }

        private fun onShareLongPress(adapter: ProductListDarkAdapter, holder: ProductItemViewHolder) {
            val self: ProductItemViewHolder = holder
            adapter.getOnShareClick().invoke(self.product)
        }

        
        /**
         * When an override's originalFlag equals badgeText, rebuilds the tag as "<selectedFlag> •
         * <overrideFlag>". Only the override part is coloured. Among matches, the lowest priority
         * value wins. Example: selectedFlag "A" and an override with flag "B" give "A • B", with
         * only "B" coloured. An invalid overrideColor leaves the override part uncoloured.
         */
        private fun applySoldOutFlag() {
            // sortedBy is stable, so overrides with equal priority keep their list order. With no
            // matching override, the tag keeps the text that bindProduct set. This method changes
            // only the text, so a tag already hidden stays hidden.
            marketingFlagsOverride
                .sortedBy { it.priority }
                .firstOrNull { it.originalFlag == badgeText }
                ?.let { override ->
                    val builder = SpannableStringBuilder()
                    selectedFlag?.let { builder.append(it) }
                    if (badgeText != null && selectedFlag != null) builder.append(" • ")
                    if (badgeText != null) {
                        val start = builder.length
                        builder.append(override.overrideFlag)
                        override.overrideColor?.takeIf { it.isValidHexColor() }?.let { builder.setSpan(ForegroundColorSpan(Color.parseColor(it)), start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) }
                    }
                    binding.txtMarketingTag.text = SpannedString(builder)
                }
        }
        /**
         * Shows one color. It resets the pager to the first image, swaps the image list (large
         * images in expanded mode, falling back to regular ones when the large list is empty),
         * reprices from the color's own prices, renames the title and rebuilds the tag line.
         */
        private fun bindColor(colorModel: ColorModel, position: Int) {
            val adapter = adapterRef.get() ?: return

            selectedColorIndex = position
            // ViewPager2 throws if the current item is changed during a fake drag, and the swipe
            // hint runs one.
            if (!binding.vpMainImage.isFakeDragging) {
                binding.vpMainImage.setCurrentItem(0, true)
            }

            pagerHelper.imagesList =
                if (adapter.expanded) {
                    val imagePath = colorModel.productLargeImageUrl
                    imagePath.ifEmpty { colorModel.productImageUrl }
                } else {
                    colorModel.productImageUrl
                }

            // Both ends of each range get the same value, so one price is shown rather than a
            // range. For example, effective 20 and regular 30 give min and max of 20 and of 30.
            binding.price.text = PriceRangeBuilder(
                BrandConfig.getInstance().getBrand()
            ).buildPriceRange(
                currentMin = colorModel.effectivePrice,
                currentMax = colorModel.effectivePrice,
                regularMin = colorModel.regularPrice,
                regularMax = colorModel.regularPrice
            ).buildStyledPriceRange(itemView.context, useDarkDesign = true)

            // Updates the selection in the swatch adapter; the first call here also creates that
            // adapter.
            imageAdapter.selectColor(colorModel)

            // The color's name takes priority over the product name. Its first letter is
            // title-cased in the app locale, then HTML is turned into plain text.
            if (colorModel.nameFromColors.isNotEmpty()) {
                binding.title.text = HtmlCompat.fromHtml(
                    colorModel.nameFromColors.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(getLocale()) else it.toString()
                    },
                    0
                ).toString()

            } else {
                binding.title.text = HtmlCompat.fromHtml(
                    product.name.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(getLocale()) else it.toString()
                    },
                    0
                ).toString()
            }

            val colorCCLevelMarketingFlags = colorModel.ccLevelMarketingFlags.firstOrNull()
            val colorMarketingFlag = colorModel.marketingFlagsFromColors.firstOrNull()
            
            val flag = colorModel.ccLevelMarketingFlags.firstOrNull()?.content
            
            // The tag is picked in this order: the dropship exclusion label, the first color-level
            // flag content when it is not empty, that flag when its content is null or empty, the
            // first product tag, then the first color marketing flag. When none applies, the tag
            // is hidden. For dropship products that are not excluded, this step does not touch the
            // tag.
            if (product.webProductType?.lowercase() == "dropship") {
                if (product.isExcludedFromPromotions == true && adapter.isDropshipEnabled()) {
                    val flagLabel = "Excluded from promotions"
                    adapter.bindMarketingTag(binding, flagLabel, defaultTextColor)
                }
            } else if (!flag.isNullOrEmpty()) {
                adapter.bindMarketingTag(binding, flag, defaultTextColor)
            } else if (colorCCLevelMarketingFlags != null) {
                adapter.bindMarketingTag(binding, colorCCLevelMarketingFlags.content, defaultTextColor)
            } else if (!product.tags?.firstOrNull().isNullOrEmpty()) {
                adapter.bindMarketingTag(binding, product.tags?.firstOrNull(), defaultTextColor)
            } else if (!colorMarketingFlag.isNullOrEmpty()) {
                adapter.bindMarketingTag(binding, colorMarketingFlag, defaultTextColor)
            } else {
                binding.txtMarketingTag.hide()
            }
        }

        /**
         * Binds a product card. With no colors, both carousels are hidden and the pager gets one
         * image from imageUrl, with no swipe hint. Otherwise it binds the selected color, the
         * sold-out state, the accessibility text, price, favorite icon, the swatches for the
         * active variant, the tag line and the layout for the expanded flag. It then applies the
         * sold-out flag override.
         */
        fun bindProduct(product: ProductUiModel.ProductItemUiModel) {
            val adapter = adapterRef.get() ?: return

            this.product = product
            // Cleared on each bind so that a recycled holder does not carry a badge prefix from
            // the previous product.
            selectedFlag = null
            val context = itemView.context

            if (product.colors.isNullOrEmpty()) {
                binding.colorsSwatchesCarousel.hide()
                binding.colorsSwatchesCarouselTruncated.hide()
                // A null imageUrl becomes an empty path.
                val mainImage = listOf(ImagesModel("", product.imageUrl ?: ""))
                pagerHelper.imagesList = mainImage
                // This empty callback replaces one left over from an earlier product with colors,
                // so no swipe hint starts.
                pagerHelper.onResourceReady = {}
            } else {
                
                // Only this exact variant string counts as truncated; any other value, null
                // included, lays out against the control carousel.
                val isTruncated = adapter.getPlpColorSwatchesVariant() == "plp_br_color_swatches_truncatedswatch"

                binding.vpMainImage.setOffscreenPageLimit(1)

                // Each time the pager reports an image ready, the swipe hint may start; the peek
                // flag limits it to one card.
                pagerHelper.onResourceReady = {
                    startSwipeHint(adapter, product, this)
                }

                // Binds the first color flagged as selected; when no color is flagged, bindColor
                // is skipped.
                val colorIndex = product.colors.indexOfFirst { it.isSelected }
                if (colorIndex != -1) {
                    bindColor(product.colors[colorIndex], colorIndex)
                }

                if (product.outOfStock) {
                    binding.overlaySoldOut.show()
                    binding.txtSoldOut.show()
                    binding.colorsSwatchesCarousel.hide()
                    binding.colorsSwatchesCarouselTruncated.hide()
                } else {
                    binding.overlaySoldOut.hide()
                    binding.txtSoldOut.hide()
                }

                // The accessibility text of the whole card uses the product-level prices and
                // description, not those of the selected color.
                binding.root.contentDescription = adapter.imageCache.buildDescription(
                    productName = product.name,
                    salePrice = product.priceRange.current.value,
                    originalPrice = product.priceRange.regular?.value,
                    description = product.description,
                    reviewScore = product.reviewScore,
                    reviewCount = product.reviewCount,
                    context = context
                )

                // A color badge shows only when the feature is on and the selected color has at
                // least one badge.
                val showBadge = adapter.getShowProductBadge() && hasColorBadges()
                val builder = StringBuilder()
                var productDescription: String? = null

                // Search results allow two price lines and start with an empty description. When
                // both the current and the regular price are ranges, such as "10 - 20", the tag is
                // hidden here.
                if (adapter.isSearch()) {
                    binding.price.maxLines = 2
                    if (product.priceRange.current.value.contains(" - ")) {
                        val regularPrice = product.priceRange.regular?.value?.contains(" - ")
                            ?: false
                        if (regularPrice) {
                            binding.txtMarketingTag.hide()
                        }
                    }
                    productDescription = ""
                } else {
                    // Outside search, the description's first letter is title-cased for display.
                    productDescription = product.description?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(getLocale()) else it.toString()
                    }
                }
                binding.price.text = product.priceRange.buildSearchPrice(context, adapter.isSearch())
                binding.favoriteButton.setImageResource(
                    if (product.isFavorite) R.drawable.ic_wishlist_dark_selected else R.drawable.ic_wishlist_dark_unselected
                )
                binding.favoriteButton.contentDescription = getFavoriteDescription(product.isFavorite)

                val variant = adapter.getPlpColorSwatchesVariant()
                // The control variant uses the scrolling carousel. Swatch taps recolor the card in
                // place; arrow taps are only reported.
                if (variant == "plp_br_color_swatches_control") {
                    binding.colorsSwatchesCarouselTruncated.hide()
                    binding.textViewColorSwatchesTotal.hide()
                    binding.colorsSwatchesCarousel.show()
                    binding.colorsSwatchesCarousel.setColors(product.colors.map {
                        ColorSwatchItem(
                            it.swatchImageUrl,
                            it.isSelected,
                            it.shortDescription
                        )
                    })
                    binding.colorsSwatchesCarousel.setOnColorSelectedListener { index ->
                        onSwatchTapped(adapter, product, this, index)
                    }
                    binding.colorsSwatchesCarousel.setOnAnyArrowClickListener {
                        onArrowTapped(adapter, product)
                    }
                } else if (variant == "plp_br_color_swatches_truncatedswatch") {
                    // The truncated variant shows a "+N" count for colors beyond those visible: 5
                    // when expanded, 3 otherwise. For example, 8 colors give "+3" when expanded
                    // and "+5" when collapsed.
                    val numberOfColors = product.colors.size
                    binding.colorsSwatchesCarousel.hide()
                    binding.colorsSwatchesCarouselTruncated.show()

                    if (adapter.expanded) {
                        if (numberOfColors <= 5) {
                            binding.textViewColorSwatchesTotal.hide()
                        } else {
                            binding.textViewColorSwatchesTotal.show()
                            binding.textViewColorSwatchesTotal.text = "+" + (numberOfColors - 5)
                        }
                    } else {
                        if (numberOfColors <= 3) {
                            binding.textViewColorSwatchesTotal.hide()
                        } else {
                            binding.textViewColorSwatchesTotal.show()
                            binding.textViewColorSwatchesTotal.text = "+" + (numberOfColors - 3)
                        }
                    }
                    binding.colorsSwatchesCarouselTruncated.setColors(product.colors.map {
                        ColorSwatchItem(
                            it.swatchImageUrl,
                            it.isSelected,
                            it.shortDescription
                        )
                    })
                    binding.colorsSwatchesCarouselTruncated.setOnColorSelectedListener { index ->
                        onSwatchSelectedWithUpdate(adapter, product, this, index)
                    }
                }

                // Tapping the count opens the product at its first color.
                binding.textViewColorSwatchesTotal.onDebouncedClick {
                    resetImagePosition(this)
                }

                // With no description, the tag text falls back to the first color-level flag
                // content of the selected color, then to its first marketing flag. For example,
                // level content "New" and marketing flag "Sale" give "New", while empty level
                // content and "Sale" give "Sale". In search, a non-empty description replaces the
                // empty default set above.
                if (product.description.isNullOrEmpty()) {
                    if (product.colors.size > selectedColorIndex){
                        if (product.colors[selectedColorIndex].ccLevelMarketingFlags.isNotEmpty()){
                            val marketingFlagsFromColors = product.colors.getOrNull(selectedColorIndex)?.ccLevelMarketingFlags?.firstOrNull()
                            if (marketingFlagsFromColors != null) {
                                productDescription = marketingFlagsFromColors.content
                            }
                        }
                        if (productDescription.isNullOrEmpty()){
                            val marketingFlagsFromColors = product.colors.getOrNull(selectedColorIndex)?.marketingFlagsFromColors?.firstOrNull()
                            // Re-reads the color-level content as the default, then lets a present
                            // marketing flag replace it.
                            productDescription = product.colors.getOrNull(selectedColorIndex)?.ccLevelMarketingFlags?.firstOrNull()?.content ?: ""

                            if (marketingFlagsFromColors != null) {
                                productDescription = marketingFlagsFromColors
                            }
                        }
                    }
                } else {
                    product.description?.let { productDescription = it }
                }
                // Follows the same override rule as bindMarketingTag: getOverrideText must come
                // before getOverrideColor, because getOverrideText stores the matched color. With
                // no match, the original color is restored for the recycled row.
                if (adapter.hasMatchingOverride(productDescription)) {
                    productDescription = adapter.getOverrideText(productDescription)
                    adapter.getOverrideColor()?.let { color ->
                        if (color.isValidHexColor()) {
                            binding.txtMarketingTag.setTextColor(Color.parseColor(color))
                        }
                    }
                } else {
                    binding.txtMarketingTag.setTextColor(defaultTextColor)
                }

                // Tag text is chosen in this order: the dropship exclusion label, then the badge
                // plus a bullet plus the description, then the description alone. badgeText and
                // selectedFlag are kept for applySoldOutFlag. For example, badge "Low stock" and
                // description "New" show "Low stock • New".
                if (product.webProductType?.lowercase() == "dropship") {
                    if (product.isExcludedFromPromotions == true && adapter.isDropshipEnabled()) {
                        badgeText = "Excluded from promotions"
                        binding.txtMarketingTag.text = badgeText
                    }
                } else if (showBadge) {
                    builder.append(getBadgeText())
                    badgeText = productDescription
                    selectedFlag = builder.toString()
                    if (productDescription.isNullOrEmpty()) {
                        binding.txtMarketingTag.text = builder
                    } else {
                        binding.txtMarketingTag.text = builder.append(" • ").append(productDescription)
                    }
                } else {
                    binding.txtMarketingTag.text = productDescription
                    badgeText = productDescription
                }

                // The tag is visible when any text was produced. The exclusion label is checked by
                // its value, because it sets neither productDescription nor builder.
                if (!productDescription.isNullOrEmpty() || builder.isNotEmpty() || badgeText == "Excluded from promotions") {
                    binding.txtMarketingTag.visibility = View.VISIBLE
                } else {
                    binding.txtMarketingTag.visibility = View.GONE
                }

                // Expanded layout: the title sits to the left of the price on one row, the price
                // is pinned to the top end, swatches go under the title and there is more bottom
                // padding. Collapsed layout: the price goes under the title at the start and
                // swatches go under the price. Each branch edits a clone of the current
                // constraints, so it clears or resets the price and title anchors that the other
                // branch adds.
                if (adapter.expanded) {
                    binding.root.apply {
                        ConstraintSet().apply {
                            clone(binding.containerProductInformation)
                            connect(binding.title.id, ConstraintSet.END, binding.price.id, ConstraintSet.START)

                            binding.title.gravity = Gravity.START

                            clear(binding.price.id, ConstraintSet.START)
                            connect(binding.price.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                            connect(binding.price.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                            if (!isTruncated) {
                                connect(binding.colorsSwatchesCarousel.id, ConstraintSet.TOP, binding.title.id, ConstraintSet.BOTTOM)
                            } else {
                                connect(binding.colorsSwatchesCarouselTruncated.id, ConstraintSet.TOP, binding.title.id, ConstraintSet.BOTTOM)
                            }
                            applyTo(binding.containerProductInformation)
                        }

                        binding.containerProductInformation.setPaddingDp(bottom = 8)
                        binding.title.setPaddingDp(end = 40)
                        if (!isTruncated) {
                            // setSingleGridEnabled gets the expanded flag, which is true in this
                            // branch and false in the collapsed one.
                            binding.colorsSwatchesCarousel.setSingleGridEnabled(adapter.expanded)
                        } else {
                            binding.colorsSwatchesCarouselTruncated.setSingleGridEnabled(adapter.expanded)
                        }
                    }
                } else {
                    binding.root.apply {
                        ConstraintSet().apply {
                            clone(binding.containerProductInformation)
                            clear(binding.title.id, ConstraintSet.END)
                            clear(binding.price.id, ConstraintSet.END)
                            connect(binding.price.id, ConstraintSet.TOP, binding.title.id, ConstraintSet.BOTTOM)
                            connect(binding.price.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

                            if (!isTruncated) {
                                connect(binding.colorsSwatchesCarousel.id, ConstraintSet.TOP, binding.price.id, ConstraintSet.BOTTOM)
                            } else {
                                connect(binding.colorsSwatchesCarouselTruncated.id, ConstraintSet.TOP, binding.price.id, ConstraintSet.BOTTOM)
                            }
                            applyTo(binding.containerProductInformation)
                        }

                        binding.containerProductInformation.setPaddingDp(bottom = 0)
                        binding.title.setPaddingDp(end = 16)
                        if (!isTruncated) {
                            binding.colorsSwatchesCarousel.setSingleGridEnabled(adapter.expanded)
                        } else {
                            binding.colorsSwatchesCarouselTruncated.setSingleGridEnabled(adapter.expanded)
                        }
                    }
                }

                // Runs last, so its text replaces the tag line built above.
                applySoldOutFlag()
            }
        }

        /**
         * Called by the swatch adapter. The sold-out override is applied again because bindColor
         * rewrites the tag.
         */
        override fun onColorSelected(colorModel: ColorModel, position: Int) {
            bindColor(colorModel, position)
            applySoldOutFlag()
        }

        /**
         * A tap opens the long-press dialog after isLongPress is set on the shared model. The
         * dialog's favorite and share actions go to the adapter callbacks.
         */
        override fun onImageClicked(image: ImagesModel) {
            val adapter = adapterRef.get() ?: return

            product.isLongPress = true
            binding.root.context.showProductLongPressDialog(
                image = image,
                productItemUiModel = product,
                onFavoriteClickPLP = { isProductAdded: Boolean ->
                    onFavoriteCallback(adapter, this, isProductAdded)
                },
                onShareClick = { onShareLongPress(adapter, this)})
        }

        /**
         * A long click opens the product at the image that was pressed. The hi-res list is the
         * first group containing the image's file name, and imagePosition becomes the product's
         * 1-based rank among product items in the snapshot. For example, two category headers
         * followed by this as the third product give 3, and a product missing from the snapshot
         * gives 0.
         */
        override fun onImageLongClicked(image: ImagesModel) {
            val adapter = adapterRef.get() ?: return

            val mainImageName = image.path.fileNameFromPath()
            val mainImageHiRes = product.colors.getOrNull(selectedColorIndex)?.pictureIds?.find {
                it.contains(
                    mainImageName
                )
            } ?: emptyList()
            val currentList = adapter.snapshot().items
            imagePosition = currentList
                .filterIsInstance<ProductUiModel.ProductItemUiModel>()
                .indexOf(product) + 1
            adapter.getOnProductClick().invoke(
                product,
                selectedColorIndex,
                image,
                mainImageHiRes,
                imagePosition
            )
        }

        /**
         * Reports the color id at the pager position, once per holder. The page index is used as a
         * color index, so it must be below product.colors.size.
         */
        override fun onPageSelected(position: Int) {
            if (!colorsSet) {
                listener?.onProductSelected(product.colors[position].id)
                colorsSet = true
            }
        }
    }

    /**
     * Banner row: loads its image with one placeholder for both loading and error, and reports the
     * banner as viewed at every bind, so a row recycled back into view reports it again.
     */
    private class AmsSingleViewHolder(
        private val binding: RowDarkAmsBinding,
        adapter: ProductListDarkAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        private val placeholder = R.drawable.background_promo_placeholder
        private val adapterRef: WeakReference<ProductListDarkAdapter> = WeakReference(adapter)

        fun bindAmsSingle(amsSection: ProductUiModel.ProductAmsSingleUiModel) {
            val adapter = adapterRef.get() ?: return

            binding.icon.loadOriginalSize(
                source = amsSection.imageUrl,
                placeholderResId = placeholder,
                errorResId = placeholder
            )
            binding.icon.contentDescription = amsSection.accessibilityAltText
            adapter.getOnCategoryBannerViewed().invoke(amsSection)
            // The click listener is replaced on each bind, so it captures the section currently
            // bound.
            binding.icon.onDebouncedClick {
                onAmsSingleClicked(adapter, amsSection)
            }
        }

        private fun onAmsSingleClicked(
            adapter: ProductListDarkAdapter,
            amsSection: ProductUiModel.ProductAmsSingleUiModel
        ) {
            adapter.getOnISMClick().invoke(amsSection)
        }
    }

    /**
     * Works like the single banner with the full-width layout; both banner kinds go to the same
     * click callback.
     */
    private class AmsFullViewHolder(
        private val binding: RowDarkAmsFullBinding,
        adapter: ProductListDarkAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        private val placeholder = R.drawable.background_promo_placeholder
        private val adapterRef: WeakReference<ProductListDarkAdapter> = WeakReference(adapter)

        fun bindAmsFull(amsSection: ProductUiModel.ProductAmsFullUiModel) {
            val adapter = adapterRef.get() ?: return

            binding.icon.loadOriginalSize(
                source = amsSection.imageUrl,
                placeholderResId = placeholder,
                errorResId = placeholder
            )
            binding.icon.contentDescription = amsSection.accessibilityAltText
            adapter.getOnCategoryBannerViewed().invoke(amsSection)
            binding.icon.onDebouncedClick {
                onAmsFullClicked(adapter, amsSection)
            }
        }

        private fun onAmsFullClicked(
            adapter: ProductListDarkAdapter,
            amsSection: ProductUiModel.ProductAmsFullUiModel
        ) {
            adapter.getOnISMClick().invoke(amsSection)
        }
    }

    /**
     * Identity depends on the subtype: product id, category description, or banner itemId. Items
     * of different subtypes are never the same.
     */
    private class ProductDiffCallBack : DiffUtil.ItemCallback<ProductUiModel>() {
        override fun areItemsTheSame(
            oldItem: ProductUiModel,
            newItem: ProductUiModel
        ): Boolean {
            return if (oldItem is ProductUiModel.ProductItemUiModel && newItem is ProductUiModel.ProductItemUiModel) {
                oldItem.id == newItem.id
            } else if (oldItem is ProductUiModel.ProductCategoryUiModel && newItem is ProductUiModel.ProductCategoryUiModel) {
                oldItem.description == newItem.description
            } else if (oldItem is ProductUiModel.ProductAmsSingleUiModel && newItem is ProductUiModel.ProductAmsSingleUiModel) {
                oldItem.itemId == newItem.itemId
            } else {
                oldItem is ProductUiModel.ProductAmsFullUiModel && newItem is ProductUiModel.ProductAmsFullUiModel && oldItem.itemId == newItem.itemId
            }
        }

        /**
         * Products compare only name, price range, description and imageUrl, so a change to
         * favorite or color alone is not treated as a content change. Two items of any other
         * matching subtype always count as unchanged, so a banner with the same identity is never
         * rebound through diffing.
         */
        override fun areContentsTheSame(
            oldItem: ProductUiModel,
            newItem: ProductUiModel
        ): Boolean {
            return if (oldItem is ProductUiModel.ProductItemUiModel && newItem is ProductUiModel.ProductItemUiModel) {
                oldItem.name == newItem.name &&
                        oldItem.priceRange == newItem.priceRange &&
                        oldItem.description == newItem.description &&
                        oldItem.priceRange == newItem.priceRange &&
                        oldItem.imageUrl == newItem.imageUrl
            } else (oldItem is ProductUiModel.ProductCategoryUiModel && newItem is ProductUiModel.ProductCategoryUiModel) ||
                    (oldItem is ProductUiModel.ProductAmsSingleUiModel && newItem is ProductUiModel.ProductAmsSingleUiModel) ||
                    (oldItem is ProductUiModel.ProductAmsFullUiModel && newItem is ProductUiModel.ProductAmsFullUiModel)
        }
    }
}
