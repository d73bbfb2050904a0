/*
 * Turns a product detail model and review data into the ordered item list of the in-store product
 * detail screen. buildUiItems makes the first list. updateUiItems later rebuilds only the hero
 * item when the selected color or the color scroll changes, and passes every other item through
 * unchanged. Both paths share the same helpers: the colors are filtered and sorted once per call,
 * and the selected color index picks the carousel start image, the option states and the size
 * text. Image filtering, sku lookups and option state mapping are handed to ProductDetailMapper
 * and ProductOptionsUIMapper. Every string is looked up through a weakly held Context.
 */
package app.instore.detail

import videomanager.VideoPlayerManager
import videoplayer.VideoPlayer
import productimages.ProductImageItem
import app.productdetail.ProductDetailMapper
import app.productoptions.ProductOptionsAdapter2
import app.ui.LayoutUtil
import app.ui.widget.AppConfig
import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.PersonalizationOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRating
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewRollUp
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewSnippet
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.InfoTabsModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.SectionsModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIMapper
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.InStoreProductItemsInfo
import com.valvirex.bronga.presentation.home.browse.shop.drarelor.adapter.model.InStoreProductDetailItem
import resources.StringResources
import brand2.Brand
import java.lang.ref.WeakReference

/**
 * The Context is used only for string resource lookups; the two mappers do all of the
 * model-specific work.
 */
class InStoreProductDetailMapper(
    context: Context,
    private val productDetailUiMapper: ProductDetailMapper,
    private val productOptionsUiMapper: ProductOptionsUIMapper
) {

    /**
     * Only a weak reference is kept, so this mapper does not keep the Context from being garbage
     * collected; every StringResources call receives this reference rather than a Context.
     */
    private val contextRef = WeakReference(context)

    /**
     * The item order is fixed: hero, then product info only when the detail has info tabs, then
     * the shop-online marker, then the rating block. The review snippet feeds only the hero's
     * rating summary, and reviewRating feeds only the rating block.
     */
    fun buildUiItems(
        productDetail: ProductDetailModel,
        reviewSnippet: ReviewSnippet?,
        reviewRating: ReviewRating?,
        productImageUrlList: List<ImageURLModel>,
        videoPlayerManager: VideoPlayerManager<VideoPlayer>,
        placements: List<String>,
        productColorsStartPositions: Map<String, Int>,
        videoPosition: String?,
        requestedProduct: String
    ): List<InStoreProductDetailItem> {
        val items = mutableListOf<InStoreProductDetailItem>()

        // Only the first result's rollup is read; a null snippet, null results or an empty result
        // list leave rollup null, so the hero gets no average rating and a review count of 0.
        val reviewResult = reviewSnippet?.results?.firstOrNull()
        val rollup = reviewResult?.rollup

        items.add(
            buildHeroInfo(
                productDetail = productDetail,
                rollup = rollup,
                productImagesList = productImageUrlList,
                videoPlayerManager = videoPlayerManager,
                placements = placements,
                productColorsStartPositions = productColorsStartPositions,
                videoPosition = videoPosition,
                requestedProduct = requestedProduct
            )
        )

        // buildProductInfo returns null when infoTabs is null, and the list then holds three items
        // instead of four.
        buildProductInfo(productDetail.infoTabs)?.let { items.add(it) }

        items.add(InStoreProductDetailItem.InStoreShopProductOnline)

        items.add(buildRatingInfo(reviewRating))

        return items
    }

    /**
     * The color list is filtered once, and the index found for the requested product is reused for
     * the option states, the start image, the selected color and the size text, so all of them
     * refer to the same color. colorScrollXPosition starts at 0 and only updateUiItems changes it.
     */
    private fun buildHeroInfo(
        productDetail: ProductDetailModel,
        rollup: ReviewRollUp?,
        productImagesList: List<ImageURLModel>,
        videoPlayerManager: VideoPlayerManager<VideoPlayer>,
        placements: List<String>,
        productColorsStartPositions: Map<String, Int>,
        videoPosition: String?,
        requestedProduct: String
    ): InStoreProductDetailItem.InStoreProductDetailHeroInfo {
        val personalizationOptions = productDetail.personalizationOptions
        val colorOptions = filterAvailableOptions(personalizationOptions, productDetail.skus)
        // The index points into the filtered, sort-ordered color list, not into the raw
        // personalization options.
        val currentColorSelected = findSelectedColorIndex(
            productId = requestedProduct,
            skus = productDetail.skus,
            colorOptions = colorOptions
        )
        val displayOptions = productOptionsUiMapper.toProductOptionsUIModel(
            optionsList = colorOptions,
            currentColorSelected = currentColorSelected
        )

        return InStoreProductDetailItem.InStoreProductDetailHeroInfo(
            title = productDetail.name.orEmpty(),
            sku = productDetail.id,
            averageRating = rollup?.averageRating?.toFloat(),
            productRating = formatAverageRating(rollup?.averageRating?.toFloat()),
            productReviewsCount = formatReviewsCount(LayoutUtil.orZero(rollup?.ratingCount)),
            selectedImagePosition = findStartPosition(
                personalizationOptions = productDetail.personalizationOptions,
                currentColorSelected = currentColorSelected,
                placements = placements,
                productImagesList = productImagesList,
                productColorsStartPositions = productColorsStartPositions,
                videoPosition = videoPosition,
                skus = productDetail.skus
            ),
            carouselImages = buildMedia(
                productImagesList = productImagesList,
                videoPlayerManager = videoPlayerManager,
                videoPosition = videoPosition
            ),
            zoomImages = buildViewPagerItems(productImagesList),
            colorOptions = displayOptions,
            selectedColorPosition = currentColorSelected,
            colorScrollXPosition = 0,
            sizes = buildSelectedOptionsText(productDetail, currentColorSelected),
            fitOptions = joinOptionLabels(productDetail.personalizationOptions),
            brandCode = AppConfig.BrandConfigCompanion.getInstance().brand
                .code,
            mergeType = productDetail.mergeType
        )
    }

    /**
     * The carousel uses filterLargeAndVideoImagesCopy. findStartPosition filters with the same
     * call, so the index it returns matches a position in this carousel.
     */
    private fun buildMedia(
        productImagesList: List<ImageURLModel>,
        videoPlayerManager: VideoPlayerManager<VideoPlayer>,
        videoPosition: String?
    ): List<ProductImageItem> {
        return productDetailUiMapper.toProductImageItems(
            productImagesList = productDetailUiMapper.filterLargeAndVideoImagesCopy(productImagesList),
            videoPlayerManager = videoPlayerManager,
            videoPosition = videoPosition
        )
    }

    /**
     * The zoom pager uses a different filter from the carousel, so its items and their positions
     * can differ from the carousel's.
     */
    private fun buildViewPagerItems(
        productImagesList: List<ImageURLModel>
    ): List<ProductViewPagerItem> {
        return productDetailUiMapper.toProductViewPagerItems(
            productImagesList = productDetailUiMapper.filterZoomAndVideoImages(productImagesList).toMutableList()
        )
    }

    /**
     * Gives null only when infoTabs is null. An empty tab list still yields an info block, with no
     * entries.
     */
    private fun buildProductInfo(infoTabs: List<InfoTabsModel>?): InStoreProductDetailItem.InStoreProductInfo? {
        return infoTabs?.let {
            // The title of the tab to open expanded depends on the configured brand, and one brand
            // uses its own label string.
            val mainTab = if (AppConfig.BrandConfigCompanion.getInstance().brand == Brand.OldNavy) {
                StringResources.getString(contextRef, R.string.pdp_body_label_old_navy)
            } else {
                StringResources.getString(contextRef, R.string.pdp_body_label)
            }

            val orderedTabs = buildList {
                // Only the first tab whose title matches is added, expanded. If no title matches,
                // every tab is shown collapsed.
                infoTabs.firstOrNull { item -> item.title == mainTab }?.let { item ->
                    add(
                        InStoreProductItemsInfo(
                            title = item.title,
                            description = buildSectionsText(item.sections),
                            isExpanded = true
                        )
                    )
                }

                // The other tabs follow in order, collapsed; any titled as the main tab are
                // skipped so it is not listed twice.
                infoTabs.forEach { item ->
                    if (item.title != mainTab) {
                        add(
                            InStoreProductItemsInfo(
                                title = item.title,
                                description = buildSectionsText(item.sections),
                                isExpanded = false
                            )
                        )
                    }
                }
            }

            // The block header comes from a string resource and is not taken from any tab.
            InStoreProductDetailItem.InStoreProductInfo(
                items = orderedTabs,
                title = StringResources.getString(contextRef, R.string.pdp_details_close_label)
            )
        }
    }

    /**
     * Reads only the first result's rollup. avgRating falls back to 0f, ratings is passed on as is
     * and may be null, and the last argument is the same count with null turned into 0.
     */
    private fun buildRatingInfo(
        reviewRating: ReviewRating?
    ): InStoreProductDetailItem.InStoreProductDetailRatingInfo {
        val reviewResult = reviewRating?.results?.firstOrNull()
        val rollup = reviewResult?.rollup

        return InStoreProductDetailItem.InStoreProductDetailRatingInfo(
            ratingHistogramItems = rollup?.ratingHistogram,
            ratings = rollup?.ratingCount,
            avgRating = rollup?.averageRating?.toFloat() ?: 0f,
            LayoutUtil.orZero(rollup?.ratingCount)
        )
    }

    private fun formatAverageRating(averageRating: Float?): String? {
        return "${LayoutUtil.roundRating(averageRating)}"
    }

    /**
     * Puts the count into the review_number_label format string.
     */
    private fun formatReviewsCount(reviewsCount: Int): String {
        return StringResources.getFormattedString(
            contextRef,
            R.string.review_number_label,
            reviewsCount
        )
    }

    /**
     * Null sections give null, and an empty list gives an empty builder. Each section adds its
     * name line, its description followed by a blank line, and its bullets prefixed with a bullet
     * mark and joined by newlines. A blank line separates sections. For example, [Fit with bullets
     * A and B, then a section with only bullet C] gives "Fit\n• A\n• B\n\n• C\n".
     */
    private fun buildSectionsText(sectionsList: List<SectionsModel>?): StringBuilder? {
        if (sectionsList == null) {
            return null
        }

        val descriptionBuilder = StringBuilder()
        val maxIndex = sectionsList.size - 1

        sectionsList.forEachIndexed { index, section ->
            if (!section.name.isNullOrBlank()) {
                descriptionBuilder.append(section.name + "\n")
            }

            if (!section.description.isNullOrBlank()) {
                descriptionBuilder.append(section.description + "\n\n")
            }

            // The trailing newline is appended even when a section has no bullets, so such a
            // section still ends with one empty line.
            descriptionBuilder.append(
                section.bullets.orEmpty().joinToString(separator = "\n") { bullet: String ->
                    "\u2022 $bullet"
                } + "\n"
            )

            // The extra newline goes between sections only, so the text does not end with a blank
            // line.
            if (index != maxIndex) {
                descriptionBuilder.append("\n")
            }
        }

        return descriptionBuilder
    }

    /**
     * Only hero items are copied, with the color-dependent fields recomputed from the index the
     * caller passes in. The title, ratings and image lists keep their values from the earlier
     * build, and the non-hero items are returned as the same instances.
     */
    fun updateUiItems(
        currentColorSelected: Int,
        colorScroll: Int,
        uiItems: List<InStoreProductDetailItem>,
        productDetail: ProductDetailModel,
        placements: List<String>,
        productImagesList: List<ImageURLModel>,
        productColorsStartPositions: Map<String, Int>,
        videoPosition: String?
    ): List<InStoreProductDetailItem> {
        return uiItems.map { item ->
            if (item is InStoreProductDetailItem.InStoreProductDetailHeroInfo) {
                // The start image is worked out again for the newly selected color, so the
                // carousel jumps to that color's images.
                val initialScrollPosition = findStartPosition(
                    personalizationOptions = productDetail.personalizationOptions,
                    currentColorSelected = currentColorSelected,
                    placements = placements,
                    productImagesList = productImagesList,
                    productColorsStartPositions = productColorsStartPositions,
                    videoPosition = videoPosition,
                    skus = productDetail.skus
                )
                val colorOptions = filterAvailableOptions(
                    productDetail.personalizationOptions,
                    productDetail.skus
                )
                val displayOptions = productOptionsUiMapper.toProductOptionsUIModel(
                    optionsList = colorOptions,
                    currentColorSelected = currentColorSelected
                )
                item.copy(
                    selectedImagePosition = initialScrollPosition,
                    colorOptions = displayOptions,
                    selectedColorPosition = currentColorSelected,
                    colorScrollXPosition = colorScroll,
                    sizes = buildSelectedOptionsText(productDetail, currentColorSelected),
                    fitOptions = joinOptionLabels(productDetail.personalizationOptions)
                )
            } else {
                item
            }
        }
    }

    /**
     * Looks up the id of the color at currentColorSelected in the filtered options and asks
     * findImageIndex for that color's position in the carousel list. An index past the end of the
     * color list gives no matching id.
     */
    private fun findStartPosition(
        personalizationOptions: List<PersonalizationOptionsModel>?,
        currentColorSelected: Int,
        placements: List<String>,
        productImagesList: List<ImageURLModel>,
        productColorsStartPositions: Map<String, Int>,
        videoPosition: String?,
        skus: List<SkuModel>?
    ): Int {
        val colorOptions = filterAvailableOptions(personalizationOptions, skus)
        val colorId = productOptionsUiMapper.toProductOptionsUIModel(
            optionsList = colorOptions,
            currentColorSelected = currentColorSelected
        ).getOrNull(currentColorSelected)?.id.orEmpty()
        val productImageZoomList = productDetailUiMapper.filterLargeAndVideoImagesCopy(productImagesList)

        val imagePosition = productDetailUiMapper.findImageIndex(
            placements = placements,
            carouselItems = productImageZoomList.toMutableList(),
            imageId = colorId,
            videoPosition = videoPosition,
            comesFromDrareLor = true
        )

        // NO_POSITION (-1) means findImageIndex found no image for the color, so the fallback
        // below is used.
        return if (imagePosition != RecyclerView.NO_POSITION) {
            imagePosition
        } else {
            // The fallback is the color's stored start position. When the map has no entry for the
            // color, it is 1.
            productColorsStartPositions[colorId] ?: 1
        }
    }

    /**
     * A product whose color id cannot be found gives 0. A color id missing from the filtered list,
     * such as an unavailable color, makes indexOfFirst return -1, which is raised to 0, so the
     * first available color is selected.
     */
    private fun findSelectedColorIndex(
        productId: String,
        skus: List<SkuModel>?,
        colorOptions: List<ProductOptionsModel>
    ): Int {
        val colorId = productDetailUiMapper.getColorIdFromProductId(
            productId = productId,
            skus = skus
        ) ?: return 0

        return colorOptions.indexOfFirst { it.id == colorId }.coerceAtLeast(0)
    }

    // Without sku data every color is kept; otherwise only colors with an available sku.
    private fun filterAvailableOptions(
        personalizationOptions: List<PersonalizationOptionsModel>?,
        skus: List<SkuModel>?
    ): List<ProductOptionsModel> {
        // Every caller goes through this function, so the order used by all of them is the same
        // sortOrder order, and color indexes stay consistent between buildUiItems and
        // updateUiItems.
        val colorOptions = productDetailUiMapper
            .getColorPersonalizationOptions(personalizationOptions)
            .sortedBy { it.sortOrder }

        // A sku whose isAvailable is null does not count as available, because only true passes
        // the check.
        return colorOptions.filter { color ->
            skus == null || skus.any { sku ->
                sku.colorId == color.id && sku.isAvailable == true
            }
        }
    }

    /**
     * Returns the indexes of the size options that getAvailableOptionIndexes reports as available
     * for the selected color; the remaining arguments are always the same constants.
     */
    private fun getAvailableSizeIndexes(
        productDetail: ProductDetailModel,
        currentColorSelected: Int
    ): Set<Int> {
        return productDetailUiMapper.getAvailableOptionIndexes(
            0,
            productDetail,
            currentColorSelected,
            0,
            null,
            null
        )
    }

    /**
     * Takes the first size group that getSizeOptionForFit returns for index 0. When there is no
     * such group or it has no label, the result is null. Otherwise it lists the labels of sizes in
     * the NORMAL or SELECTED state, joined with the size divider string.
     */
    private fun buildSelectedOptionsText(
        productDetailModel: ProductDetailModel,
        currentColorSelected: Int
    ): String? {
        val sizeGroup = productDetailUiMapper
            .getSizeOptionForFit(productDetailModel.personalizationOptions, 0)
            ?.getOrNull(0)

        val selectedSizes = sizeGroup?.label
            ?.let { sizeOptions ->
                val options = sizeGroup.options.orEmpty()
                // The sizes with no sku in stock are the disabled ones.
                val disabledIndexes = options.indices.toSet() - getAvailableSizeIndexes(productDetailModel, currentColorSelected)
                val displayOptions = productOptionsUiMapper.toProductOptionsUIModel(
                    optionsList = options,
                    currentColorSelected = -1,
                    disabledOptionsIndex = disabledIndexes
                )

                displayOptions
                    .filter { option ->
                        !option.label.isNullOrBlank() &&
                            (option.state == ProductOptionsAdapter2.OptionState.NORMAL ||
                                option.state == ProductOptionsAdapter2.OptionState.SELECTED)
                    }
                    .mapNotNull { it.label }
            }

        val divider = StringResources.getString(contextRef, R.string.pdp_options_size_divider)
        // When no label passes the filter, the result is an empty string rather than null.
        return selectedSizes?.joinToString(divider)
    }

    /**
     * Returns null when there are no fit labels. Otherwise every label before the last two is
     * formatted with the multiple-items label, the second-to-last with the single-item label, and
     * the last is appended as is. For example, [Regular, Tall, Petite] gives multiple(Regular),
     * then single(Tall), then Petite. A single label is returned alone.
     */
    private fun joinOptionLabels(personalizationOptions: List<PersonalizationOptionsModel>?): String? {
        val fitOptions = productDetailUiMapper.getSizeAndMergeVariantOptionsList(personalizationOptions)
        val fitLabels = productOptionsUiMapper.toProductOptionsUIModel(fitOptions, currentColorSelected = 0)
            .mapNotNull { it.label }

        if (fitLabels.isEmpty()) {
            return null
        }

        // The value is the label count, not the last index, which is why the checks below subtract
        // 1 and 2.
        val lastIndex = fitLabels.size
        val result = StringBuilder()
        val multipleItemsLabel = StringResources.getString(contextRef, R.string.pdp_options_fit_multiple_label)
        val singleItemLabel = StringResources.getString(contextRef, R.string.pdp_options_fit_single_label)

        fitLabels.forEachIndexed { index, option ->
            if (index < lastIndex - 1) {
                val list = if (index < lastIndex - 2) {
                    String.format(multipleItemsLabel, option)
                } else {
                    String.format(singleItemLabel, option)
                }
                result.append(list)
            } else {
                result.append(option)
            }
        }

        return result.toString()
    }
}
