/*
 * Fills the hero block of an in-store product detail list: title, rating, an image carousel, an
 * expired-image label, colour options, sizes and fits. The constructor wires the rating clicks and
 * a carousel scroll listener once. Each bind then sets productImages and rebuilds the lazy
 * carousel adapter from it. When scrolling stops, the listener reads productImages and passes the
 * visible range to that lazy adapter. The colour and image callbacks report positions back to the
 * caller, and the caller owns the selected image, selected colour and scroll offsets.
 */
package app.drarelor.ui

import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productoptions.ProductOptionsAdapter2
import app.ui.PriceFormatter
import app.ui.RecyclerViewSetup
import app.ui.hide
import app.util.setDebouncedClickListener
import app.ui.show
import app.ui.widget.AppConfig
import com.valvirex.bronga.databinding.ItemInStoreProductDetailHeroInfoBinding
import com.valvirex.bronga.libraries.videoplayer.ui.VideoPlayerView
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.model.InStoreProductDetailItem
import carousel.CarouselAdapter
import carousel.CarouselImageLoader
import carousel.ProductImageCarouselAdapter
import carouselhelper.CarouselHelper
import carouselhelper.CarouselHelperImpl
import carouselimages.CarouselImageAdapter
import productimages.ProductImageItem
import brand2.Brand

class InStoreProductHeroViewHolder(
    private val binding: ItemInStoreProductDetailHeroInfoBinding,
    private val onRatingClick: () -> Unit,
    private val onImageClick: (InStoreProductDetailItem.InStoreProductDetailHeroInfo, Int) -> Unit,
    private val onColorPositionChange: (Int, Int) -> Unit,
    private val onVideoError: (Int, Int, videoUrl: String, error: VideoPlayerView.State) -> Unit,
    private val isProductImageExpired: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This when has no else branch, so it compiles only while its four branches cover every Brand,
     * and a new Brand needs a branch here. The value is applied only when the expired-image label
     * is shown.
     */
    private val textAppearanceRes: Int = when (AppConfig.config.brand) {
        Brand.GAP -> 2132084308
        Brand.OldNavy -> 2132084309
        Brand.BananaRepublic -> 2132084307
        Brand.Athleta -> 2132084306
    }

    /**
     * Assigned in init, which Kotlin requires for a var that is neither lateinit nor initialised
     * where it is declared.
     */
    private var carouselHelper: CarouselHelper

    init {
        // Returning true consumes every touch, so the bar never changes its own rating from user
        // input. The callback fires only on ACTION_UP, once per gesture.
        binding.ratingbarProductOverall.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onRatingClick.invoke()
            }
            true
        }
        binding.textOverallProductRating.setDebouncedClickListener(onClickAction = onRatingClick)
        binding.textOverallProductReviewsCount.setDebouncedClickListener(onClickAction = onRatingClick)

        // The scroll listener captures this local manager, so visible positions always come from
        // the manager set here.
        val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        with(binding.recyclerViewCarousel) {
            this.layoutManager = layoutManager
            carouselHelper = CarouselHelperImpl(layoutManager, this)
            val onScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // once scrolling stops, report the visible range to the carousel adapter
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        // productImages is lateinit, so this read needs a bind first. The empty
                        // check skips building the carousel adapter for an item with no images.
                        if(productImages.isNotEmpty()) {
                            // The adapter notified here is the lazily built
                            // ProductImageCarouselAdapter. It is not the CarouselImageAdapter that
                            // bind sets on this RecyclerView. The first idle scroll after a bind
                            // builds it from that bind's list.
                            getCarouselAdapter().onVisibleRangeChanged(
                                carouselHelper,
                                layoutManager.findFirstVisibleItemPosition(),
                                layoutManager.findLastVisibleItemPosition(),
                                false,
                            )
                        }
                    }

                }
            }
            // The listener is added only once, in init, so rebinding the holder does not stack
            // listeners.
            addOnScrollListener(onScrollListener)
        }

    }

    /**
     * Set at the start of every bind, and reading it before the first bind throws.
     */
    private lateinit var productImages : List<ProductImageItem>
    /**
     * The adapter is built on first access with the productImages list held at that moment; each
     * bind replaces it so it is rebuilt with that bind's list.
     */
    private var carouselAdapterLazy = lazy { ProductImageCarouselAdapter(CarouselImageLoader(), productImages) }
    private fun getCarouselAdapter(): CarouselAdapter {
        return carouselAdapterLazy.value
    }

    fun bind(item: InStoreProductDetailItem.InStoreProductDetailHeroInfo) {
        // bind the product images
        productImages = item.carouselImages
        carouselAdapterLazy = lazy { ProductImageCarouselAdapter(CarouselImageLoader(), productImages) }
        with(binding) {
            // bind the product title
            textProductTitle.text = item.title
            // Uppercasing first means "style" or "Style" also shows the message, and a null
            // mergeType hides it.
            txtSuperPdpMessage.isVisible = item.mergeType?.uppercase() == "STYLE"

            // bind the rating
            item.averageRating?.let {
                // A non-null averageRating fills the bar. The rating and review-count texts come
                // from their own item fields, not from averageRating.
                with(ratingbarProductOverall) {
                    rating = it
                    show()
                }
                with(textOverallProductRating) {
                    text = item.productRating
                    show()
                }
                with(ratingSeparator) { show() }
                with(textOverallProductReviewsCount) {
                    text = item.productReviewsCount
                    show()
                }
            } ?: run {
                // With no average rating, all four rating views are hidden, so a recycled holder
                // shows no rating from an earlier item.
                with(textOverallProductRating) {
                    hide()
                }
                with(ratingSeparator) { hide() }
                with(textOverallProductReviewsCount) {
                    hide()
                }
                with(ratingbarProductOverall) { hide() }
            }
            //bind the images
            val carouselImageAdapter = CarouselImageAdapter(
                productImageInfo = item.zoomImages,
                onImageClick = { position, _ -> onImageClick.invoke(item, position) },
                onVideoError = onVideoError,
            )
            // carouselImages is the same list stored in productImages, while zoomImages goes only
            // to the adapter's constructor.
            carouselImageAdapter.submitList(item.carouselImages)
            recyclerViewCarousel.apply {
                setHasFixedSize(true)
                // A new adapter is set on each bind, and scrollToPosition then restores the item's
                // selected image, for example image 3 after the list is rebound.
                adapter = carouselImageAdapter
                scrollToPosition(item.selectedImagePosition)
            }

            // Bind Image Expiration Info
            binding.textImageExpired.apply {
                // isProductImageExpired comes from the constructor, so every item bound to this
                // holder gets the same label visibility. The brand text appearance is set only
                // when the label is visible.
                visibility = if (isProductImageExpired) View.VISIBLE else View.GONE
                if (visibility == View.VISIBLE) {
                    setTextAppearance(textAppearanceRes)
                }
            }

            // binds the selected color
            binding.textSelectedColor.text =
                item.colorOptions?.get(item.selectedColorPosition)?.label
            // Above, the selected-colour label guards only a null list or a null entry.
            // selectedColorPosition must be within colorOptions, or get throws.
            binding.recyclerViewColorOptions.run {
                // The options adapter is created only on the first bind, so later binds keep the
                // first item's brandCode and reuse the adapter.
                if (adapter == null) {
                    // findViewHolderForAdapterPosition returns null for a position with no
                    // laid-out holder, so the left edge may be null before orZero. The result goes
                    // to the caller as the offset, and a later bind passes it back as
                    // colorScrollXPosition.
                    adapter = ProductOptionsAdapter2(
                        type = ProductOptionsAdapter2.OptionViewType.RoundedColorSelection,
                        brandCode = item.brandCode,
                        onSelectionCallback = { position, _ ->
                            val offset = PriceFormatter.orZero(
                                findViewHolderForAdapterPosition(
                                    position
                                )?.itemView?.left
                            )
                            onColorPositionChange.invoke(position, offset)
                        },
                    )
                }
                (adapter as ProductOptionsAdapter2).submitList(item.colorOptions)
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    item.selectedColorPosition,
                    item.colorScrollXPosition,
                )
                // setup runs on every bind, after the list and scroll position are set.
                RecyclerViewSetup.setup(this)
            }
            // Only null hides the size text and its label; an empty string still shows both.
            if (item.sizes != null) {
                binding.textProductSizes.text = item.sizes
                binding.textProductSizes.show()
                binding.textLabelProductSizes.show()
            } else {
                binding.textProductSizes.hide()
                binding.textLabelProductSizes.hide()
            }

            // Follows the same rule as sizes: a null fitOptions hides the text and its label.
            if (item.fitOptions != null) {
                binding.textProductFits.text = item.fitOptions
                binding.textProductFits.show()
                binding.textLabelProductFits.show()
            } else {
                binding.textProductFits.hide()
                binding.textLabelProductFits.hide()
            }
        }
    }
}
