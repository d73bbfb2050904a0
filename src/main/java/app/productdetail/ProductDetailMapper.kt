/*
 * Turns a catalog product response into the product page model, and then serves the page's later
 * requests against that model. toProductDetailModel walks the first style's variants and customer
 * choices and fills linked maps of image and video crops keyed by a color key, the color, size and
 * merge-variant option groups, and the skus. The other public methods read the resulting
 * ProductDetailModel and the option lists the page holds: they filter skus by the selected color,
 * size and inseam, find preselected indexes, and order images and videos for the carousel.
 * populateProductImages changes the model's video and image entries in place, so the carousel
 * helpers that check for usage "video" only see videos after it has run.
 */
package app.productdetail

import brand2.Brand
import com.valvirex.bronga.domain.home.browse.search.model.fileNameFromPath
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.CopyHeaderModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.CopyHeaderSectionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ImageURLModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.PersonalizationOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ProductOptionsModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.SkuModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.Badge
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.CopyHeader
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.InfoTabsModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.MarketingFlags
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.SectionsModel
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.Sku
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.Style
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.Variant
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.PersonalizationOptions
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem
import com.google.gson.Gson
import app.ui.widget.AppConfig
import app.recommendation.ProductDetailFeatureFlags
import java.util.Locale
import productimages.ProductImageItem
import app.productoptions.ProductOptionsAdapter
import app.image.TextFormatter
import app.util.orDefault
import videomanager.VideoPlayerManager
import videoplayer.VideoPlayer

/**
 * The only state is assetsUrl, which is joined to each crop and video path as it stands, with no
 * separator added between them.
 */
class ProductDetailMapper(
    /** The catalog's asset host (its images and videos); the product page gives the environment's base URL. */
    private val assetsUrl: String = "https://www1.assets.example/"
) {
    /**
     * Returns null only when the response has no style. Otherwise it reads just the first style
     * and builds every list in one pass over its variants and customer choices.
     */
    fun toProductDetailModel(
        domainModel: ProductDetailCapiModel,
        productDetailFeatureFlagHelper: ProductDetailFeatureFlags
    ): ProductDetailModel? {
        // Any style after the first is ignored.
        val style: Style = domainModel.styles.firstOrNull() ?: return null

        // Structures to compose the model.
        val imagesListMap = linkedMapOf<String, ArrayList<ImageURLModel>>()
        // Gives the final carousel order of image ids. Video ids are added here as well, so videos
        // and images share a single ordering.
        val imageIdsList = linkedSetOf<String>()
        val videoResourcesMap = linkedMapOf<String, List<ImageURLModel>>()
        // Can hold an id more than once while it is built. It is passed through distinct() when
        // the model is assembled.
        val videoIdsList = mutableListOf<String>()
        val skuList = mutableListOf<SkuModel>()
        // Replaced, not merged, by each variant that has marketing flags, so the model gets the
        // flags of the last such variant.
        var marketingFlagsList = mutableListOf<String>()
        val sizeList = mutableListOf<ProductOptionsModel>()
        val colorList = mutableListOf<ProductOptionsModel>()
        val fitList = mutableListOf<ProductOptionsModel>()
        val copyHeadersList = mutableListOf<CopyHeaderModel>()
        // Requires at least one variant with at least one customer choice. first() throws
        // NoSuchElementException on an empty list.
        val vendorName = style.variants.first().customerChoices.first().vendorName
        val vendorNumber = style.variants.first().customerChoices.first().vendorNumber

        // The shipping-and-returns payload depends on whether the product type is "dropship",
        // compared ignoring case. A null result is turned into an empty string at both uses, which
        // means no extra header or tab.
        val shippingReturnEdd = productDetailFeatureFlagHelper.getShippingAndReturns(style.webProductType.equals("dropship", true))

        // Filled before the loop because each swatch color option below stores this same list
        // instance as its copyHeaders.
        copyHeadersList.addAll(buildCopyHeaderModels(style.copyHeaders, shippingReturnEdd ?: ""))

        // Overwritten on each variant, so it ends as the styleDescription of the last variant.
        var modelStyle: String? = null
        style.variants.forEach { variant ->
            modelStyle = variant.styleDescription
            // mapMarketingFlagContents returns null for a null flag list, and the let then leaves
            // the previous variant's flags in place.
            mapMarketingFlagContents(variant.marketingFlags?.sortedBy { it.positionNumber })?.let {
                marketingFlagsList = it.toMutableList()
            }

            // Gives up to two groups: the first size dimension, then the second. A variant with no
            // dimensions adds no entry to sizeList.
            val sizeListForVariant = buildSizeOptions(variant)
            if (sizeListForVariant.isNotEmpty()) {
                // Each size entry is keyed by variantNumber. getSizeAndMergeVariantOptionsList and
                // getAvailableOptionIndexes later match this id against SkuModel.fitId.
                sizeList.add(
                    ProductOptionsModel(
                        id = variant.variantNumber,
                        label = variant.variantName,
                        options = sizeListForVariant
                    )
                )
            }

            // The color key without a sequence number. It is the id of the color option and the
            // colorId of every sku of this customer choice, so those two must agree.
            variant.customerChoices.forEach { customerChoice ->
                val cId = buildColorKey(
                    colorName = customerChoice.colorDescription,
                    customerChoice = customerChoice.customerChoiceNumber
                )

                // One image id per image sequence. For example, color "Navy Blue", choice "123"
                // and sequence 3 give "Navy-Blue-123-2", while sequence 1 gives "Navy-Blue-123",
                // which is the same as cId.
                customerChoice.images.forEach { images ->

                    val imageId = buildColorKey(
                        colorName = customerChoice.colorDescription,
                        customerChoice = customerChoice.customerChoiceNumber,
                        sequenceNumber = images.sequenceNumber
                    )

                    // imageIdsList is a linked set, so duplicate keys collapse and the final id
                    // order is first-insertion order. imagesListMap is linked: it keeps
                    // first-insertion order, and a later put with the same key replaces the value
                    // in place.
                    imageIdsList += imageId

                    // Holds up to one entry per recognized crop type. If an image has no
                    // recognized crop, its id is still recorded and gets an empty list.
                    val imagesOfColor = arrayListOf<ImageURLModel>()

                    images.crops.forEach { crop ->
                        // Map the crop type to the image usage; other crop types are skipped.
                        val usage = when (crop.type) {
                            "QUICK LOOK IMAGE" -> "small"
                            "ZOOM" -> "zoom"
                            "VIEW LARGE IMAGE" -> "large"
                            else -> null
                        }

                        // The placement "p01" is normalized to "p1". Any other placement is
                        // lowercased with Locale.ROOT, so the result does not change with the
                        // device language.
                        usage?.let { usageSize ->
                            val fullUrl =
                                assetsUrl + crop.url
                            imagesOfColor.add(
                                ImageURLModel(
                                    url = fullUrl,
                                    usage = usageSize,
                                    placement = if (images.legacyPlacement == "p01") "p1" else images.legacyPlacement.lowercase(Locale.ROOT)
                                )
                            )
                        }

                        // A swatch crop creates a color option, not an image entry. If a customer
                        // choice has swatch crops on several images, it adds several options with
                        // the same id. buildPersonalizationOptions removes the extra ones with
                        // distinctBy.
                        if (crop.type == "SWATCH") {

                            val colorOption = ProductOptionsModel(
                                id = cId,
                                label = customerChoice.colorDescription,
                                imagePattern = ImageURLModel(
                                    usage = "small",
                                    url = assetsUrl + crop.url
                                ),
                                seasonCode = customerChoice.colorPaletteSeasonCode,
                                copyHeaders = copyHeadersList,
                                colorPaletteSeasonCode = customerChoice.colorPaletteSeasonCode,
                                name = variant.styleDescription,
                                marketingFlags = mapMarketingFlagContents(customerChoice.marketingFlags),
                                badges = mapBadges(customerChoice.badges),
                                sortOrder = customerChoice.sortOrder,
                                isBopisEligible = customerChoice.isBopisEligible
                            )

                            // Options are added in the order the variants and customer choices are
                            // visited, and distinctBy later keeps the first one for each id.
                            colorList.add(colorOption)
                        }
                    }

                    // Replaces any entry already stored under the same key, including one written
                    // earlier by another image or video with the same color and sequence.
                    imagesListMap[imageId] = imagesOfColor
                }

                // Only entries of type "VIDEO" are used. Their poster image's sequence number
                // builds the key, so a video can share a key with a still image of the same
                // sequence.
                customerChoice.videos.forEach { videos ->
                    if (videos.type == "VIDEO") {
                        val imageId = buildColorKey(
                            colorName = customerChoice.colorDescription,
                            customerChoice = customerChoice.customerChoiceNumber,
                            sequenceNumber = videos.image.sequenceNumber
                        )

                        // The video's id enters both the shared ordering and the list of video
                        // ids. If the id already came from an image, it keeps that earlier
                        // position.
                        imageIdsList += imageId
                        videoIdsList += imageId

                        val imagesOfColor = arrayListOf<ImageURLModel>()
                        // The poster crops are mapped just as the image crops above. They are
                        // stored under the video's key in imagesListMap, which replaces any still
                        // image that had the same key.
                        videos.image.crops.forEach { crop ->
                            val usage = when (crop.type) {
                                "QUICK LOOK IMAGE" -> "small"
                                "ZOOM" -> "zoom"
                                "VIEW LARGE IMAGE" -> "large"
                                else -> null
                            }

                            usage?.let { usageSize ->
                                val fullUrl =
                                    assetsUrl + crop.url
                                imagesOfColor.add(
                                    ImageURLModel(
                                        url = fullUrl,
                                        usage = usageSize,
                                        placement = if (videos.image.legacyPlacement == "p01") "p1" else videos.image.legacyPlacement.lowercase(
                                            Locale.ROOT
                                        )
                                    )
                                )
                            }
                        }

                        // Each video key maps to a single entry: its full URL with usage "large"
                        // and imageId set to the key. populateProductImages later changes that
                        // usage to "video".
                        val videosOfColor = arrayListOf<ImageURLModel>()
                        val fullUrl =
                            assetsUrl + videos.url
                        videosOfColor.add(
                            ImageURLModel(
                                url = fullUrl,
                                usage = "large",
                                imageId = imageId,
                            )
                        )

                        imagesListMap[imageId] = imagesOfColor
                        videoResourcesMap[imageId] = videosOfColor
                    }
                }

                // The skus of this customer choice are tagged with cId and with the choice's own
                // marketing flags, not with the variant-level list kept in marketingFlagsList.
                skuList.addAll(
                    buildSkuModels(
                        skus = customerChoice.skus,
                        variant = variant,
                        colorId = cId,
                        marketingFlags = mapMarketingFlagContents(customerChoice.marketingFlags)
                    )
                )
            }
        }

        val isBopisEligible = style.webProductType.equals("dropship", true)
        // The arguments are positional, so their order must match the ProductDetailModel
        // constructor. Image ids are passed in first-insertion order, and video ids with
        // duplicates removed, keeping each first occurrence.
        val productDetailModel = ProductDetailModel(
            style.styleNumber,
            style.styleDescription,
            style.price?.minEffectivePrice,
            style.price?.maxEffectivePrice,
            style.price?.minRegularPrice,
            style.price?.maxRegularPrice,
            modelStyle,
            null,
            imagesListMap,
            imageIdsList.toList(),
            videoResourcesMap,
            videoIdsList.distinct(),
            null,
            skuList,
            buildPersonalizationOptions(
                colorList,
                sizeList,
                fitList
            ),
            marketingFlagsList,
            style.styleNumber,
            style.sizeChartId,
            buildInfoTabModels(style.copyHeaders, shippingReturnEdd ?: ""),
            style.isGiftCard,
            isBopisEligible,
            style.productPageMaxQuantity,
            style.mergeType,
            vendorName,
            vendorNumber,
            style.isExcludedFromPromotion
        )
        return productDetailModel
    }

    /**
     * Orders badges by positionNumber before mapping them. A null type, dynamicId or content
     * becomes an empty string, and a null list gives null.
     */
    private fun mapBadges(badgesList: List<Badge>?): List<com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Badge>? {
        return badgesList?.sortedBy { it.positionNumber }
            ?.map { badge ->
                com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Badge(
                    type = badge.type ?: "",
                    dynamicId = badge.dynamicId ?: "",
                    content = badge.content ?: "",
                    positionNumber = badge.positionNumber.toString()
                )
            }
    }

    /**
     * A null or empty list of headers gives an empty list, and in that case the shipping payload
     * is not added. Otherwise the payload is appended last.
     */
    private fun buildCopyHeaderModels(
        copyHeadersList: List<CopyHeader>?,
        shippingReturnEdd: String
    ): List<CopyHeaderModel> =
        if (copyHeadersList == null || copyHeadersList.isEmpty()) {
            emptyList()
        } else {
            // Each header becomes a model with one section. Bullets that are exactly the string
            // "null" are dropped.
            val tempList = copyHeadersList.map {
                CopyHeaderModel(
                    TextFormatter.format(it.label),
                    listOf(
                        CopyHeaderSectionsModel(
                            title = it.name,
                            description = it.description,
                            bullets = it.bullets.filter { bulletString ->
                                bulletString != "null"
                            }
                        )
                    )
                )
            }.toMutableList()
            if (shippingReturnEdd.isNotEmpty()) {
                // The payload is JSON parsed with Gson. If it is malformed, Gson throws
                // JsonSyntaxException, and the whole mapping fails.
                tempList.add(Gson().fromJson(shippingReturnEdd, CopyHeaderModel::class.java))
            }
            tempList
        }

    /**
     * Unlike buildCopyHeaderModels, this keeps null apart from empty: a null list gives null, and
     * an empty list gives an empty list. In both cases no shipping tab is added.
     */
    private fun buildInfoTabModels(
        copyHeadersList: List<CopyHeader>?,
        shippingReturnEdd: String
    ): List<InfoTabsModel>? =
        if (copyHeadersList == null) {
            null
        } else if (copyHeadersList.isEmpty()) {
            emptyList()
        } else {
            // Bullets are copied without the "null" filter that the copy header sections apply.
            val tabList = copyHeadersList.map {
                InfoTabsModel(
                    TextFormatter.format(it.label),
                    listOf(
                        SectionsModel(
                            name = it.name,
                            description = it.description,
                            bullets = it.bullets
                        )
                    )
                )
            }.toMutableList()
            if (shippingReturnEdd.isNotEmpty()) {
                // The same shipping payload is parsed a second time, here as an InfoTabsModel, and
                // appended as the last tab.
                tabList.add(Gson().fromJson(shippingReturnEdd, InfoTabsModel::class.java))
            }
            tabList
        }

    /**
     * Sorted by positionNumber, so the flag texts come out in display order. A null list gives
     * null, not an empty list.
     */
    private fun mapMarketingFlagContents(marketingFlagsList: List<MarketingFlags>?): List<String>? =
        marketingFlagsList?.sortedBy { it.positionNumber }?.map { it.flagContent }

    /**
     * Always adds a color entry, even when it is empty, and adds the size entries only when
     * sizeList is not empty. The lookups below find these entries by id, not by position.
     */
    private fun buildPersonalizationOptions(
        colorList: List<ProductOptionsModel>,
        sizeList: List<ProductOptionsModel>,
        fitList: List<ProductOptionsModel>
    ): List<PersonalizationOptionsModel> {
        val personalizationOptions = mutableListOf<PersonalizationOptionsModel>()

        // Duplicate color ids come from several swatch crops on one customer choice. distinctBy
        // keeps the first option for each id.
        personalizationOptions.add(
            PersonalizationOptionsModel(
                id = PersonalizationOptions.COLOR.id,
                label = "Color",
                options = colorList.distinctBy { it.id },
                description = null
            )
        )

        if (sizeList.isNotEmpty()) {
            personalizationOptions.add(
                PersonalizationOptionsModel(
                    id = PersonalizationOptions.SIZE.id,
                    label = "Size",
                    options = sizeList,
                    description = null,
                )
            )
        }

        // Added under the same condition as the size entry. It carries the distinct entries of
        // fitList.
        if (sizeList.isNotEmpty()) {
            personalizationOptions.add(
                PersonalizationOptionsModel(
                    id = PersonalizationOptions.MERGEVARIANT.id,
                    label = "Merge Variant",
                    options = fitList.distinct(),
                    description = null,
                )
            )
        }
        return personalizationOptions
    }

    /**
     * Spaces in the color name become dashes, then the customer choice is appended after a dash.
     * When a sequence number is given, its shifted value is added as a suffix.
     */
    private fun buildColorKey(
        colorName: String,
        customerChoice: String,
        sequenceNumber: Int? = null
    ): String {
        val builder = StringBuilder()

        builder.append(colorName.replace(" ", "-"))
        builder.append("-")
        builder.append(customerChoice)

        // Sequence numbers start at 1; the first image gets no suffix and later ones are shifted down by one.
        sequenceNumber?.also {
            // Sequence 1 and anything lower, including 0 or negative numbers, add nothing. This
            // makes the first image's key match the plain color key.
            if (it > 1) {
                builder.append("-")
                builder.append(it - 1)
            }
        }

        return builder.toString()
    }

    /**
     * Builds the groups of one variant. When both groups exist, the first dimension is at index 0
     * and the second at index 1, which is where getFitOptions and getInseamOptions read them. If
     * only the second dimension has entries, it ends up at index 0.
     */
    private fun buildSizeOptions(variant: Variant): List<ProductOptionsModel> {
        val sizeOptions = mutableListOf<ProductOptionsModel>()
        val optionalSizeOptions = mutableListOf<ProductOptionsModel>()

        // Each dimension value is both the id and the label. The sizeId and inseamId of a sku are
        // compared against these ids.
        variant.sizeDimension1List.forEach { dimension ->
            optionalSizeOptions.add(
                ProductOptionsModel(
                    id = dimension.dimension,
                    label = dimension.dimension,
                    sortOrder = dimension.sortOrder
                )
            )
        }

        if (optionalSizeOptions.isNotEmpty()) {
            // The group id is the lowercased label name, and its options are sorted by sortOrder.
            sizeOptions.add(
                ProductOptionsModel(
                    id = variant.sizeDimension1LabelName.lowercase(Locale.ROOT),
                    label = variant.sizeDimension1LabelName,
                    options = optionalSizeOptions.sortedBy { it.sortOrder }
                )
            )
        }

        // The second dimension is optional. When it has no label name, "Inseam" is used both as
        // the label and, lowercased, as the id.
        variant.sizeDimension2List?.also {
            val inseamOptionsList = mutableListOf<ProductOptionsModel>()
            it.forEach { sizeDimension ->
                inseamOptionsList.add(
                    ProductOptionsModel(
                        id = sizeDimension.dimension,
                        label = sizeDimension.dimension,
                        sortOrder = sizeDimension.sortOrder
                    )
                )
            }
            if (inseamOptionsList.isNotEmpty()) {
                sizeOptions.add(
                    ProductOptionsModel(
                        id = (variant.sizeDimension2LabelName ?: "Inseam").lowercase(Locale.ROOT),
                        label = variant.sizeDimension2LabelName ?: "Inseam",
                        options = inseamOptionsList.sortedBy { sku -> sku.sortOrder }
                    )
                )
            }
        }
        return sizeOptions
    }

    /**
     * Creates one SkuModel per sku. The min and max prices are both filled from the single
     * effective price and the single regular price.
     */
    private fun buildSkuModels(
        skus: List<Sku>,
        variant: Variant,
        colorId: String,
        marketingFlags: List<String>?
    ): List<SkuModel> {
        val skuList = mutableListOf<SkuModel>()
        // Every status other than "OUT_OF_STOCK" counts as available, including "ON_ORDER". A null
        // bopis exclusion date becomes an empty string.
        skus.forEach { sku ->
            val skuModel = SkuModel(
                id = sku.skuNumber,
                isAvailable = sku.inventoryStatus.status != "OUT_OF_STOCK",
                discount = null,
                minEffectiveSku = sku.price.effectivePrice,
                maxEffectiveSku = sku.price.effectivePrice,
                minRegularSku = sku.price.regularPrice,
                maxRegularSku = sku.price.regularPrice,
                colorIds = listOf(colorId),
                colorId = colorId,
                fitId = variant.variantNumber,
                sizeId = sku.sizeDimension1,
                inseamId = sku.sizeDimension2,
                isPetite = false,
                onOrderShipDate = getOnOrderShipDate(sku),
                marketingHighLights = marketingFlags,
                webDiscountPercentage = sku.price.discountPercentage,
                bopisExclusionStartDate = variant.bopisExclusionStartDate.orEmpty(),
                bopisExclusionEndDate = variant.bopisExclusionEndDate.orEmpty()
            )
            skuList.add(skuModel)
        }
        return skuList
    }

    /**
     * Only an "ON_ORDER" sku has a ship date, its estimatedShipTs. Every other status gives null.
     */
    private fun getOnOrderShipDate(sku: Sku): String? {
        return if (sku.inventoryStatus.status == "ON_ORDER") {
            sku.inventoryStatus.estimatedShipTs
        } else {
            null
        }
    }

    /**
     * Groups the color options by their current price. Every new price adds an empty item followed by its group.
     */
    fun groupColorOptionsByPrice(colorOptions: MutableList<ProductOptionsUIModel>): MutableList<ColorByPriceUIModel> {
        // Given the prices 10, 20 and 10 in order, the result is the 10 group holding the first
        // and third options, then the empty item, then the 20 group.
        val colorByPriceGroupOptions: MutableList<ColorByPriceUIModel> = mutableListOf()

        // Also sets priceType on each input option. The option that opens a group gets Center, and
        // an option that joins an existing group gets Group.
        colorOptions.forEachIndexed { index, colorOption ->

            if (index != 0) {
                // Empty items are skipped, so only real groups can match. The price check is
                // equality on currentPrice against any option already in the group.
                val groupByColorIndex = colorByPriceGroupOptions.indexOfFirst { groupColor->
                    !groupColor.isEmptyItem &&
                    groupColor.productOptions.any { groupColorOption->
                        groupColorOption.currentPrice == colorOptions[index].currentPrice
                    }
                }

                if (groupByColorIndex < 0) {
                    colorOptions[index].priceType = ProductOptionsAdapter.Alignment.Center
                    val productOptions: MutableList<ProductOptionsUIModel> = mutableListOf()
                    productOptions.add(colorOptions[index])

                    // The empty item and the group after it share one productOptions list
                    // instance, so options added to the group later also show in the empty item.
                    colorByPriceGroupOptions.add(
                        ColorByPriceUIModel(ProductOptionsAdapter.Alignment.Center, colorOptions[index].priceRange, productOptions, true, 0))

                    colorByPriceGroupOptions.add(
                        ColorByPriceUIModel(
                            ProductOptionsAdapter.Alignment.Center,
                            colorOptions[index].priceRange,
                            productOptions,
                            false,
                            (colorOptions[index]).discount))

                } else {
                    // Joining a group also switches that group's priceType from Center to Group.
                    colorOptions[index].priceType = ProductOptionsAdapter.Alignment.Group
                    val groupByColor = colorByPriceGroupOptions[groupByColorIndex]
                    groupByColor.productOptions?.let { productOptions ->
                        productOptions.add(colorOptions[index])
                        groupByColor.priceType = ProductOptionsAdapter.Alignment.Group
                        groupByColor.productOptions = productOptions
                    }
                }
            } else {
                // The first option never gets an empty item in front of it, so the result always
                // starts with a real group.
                colorOptions[index].priceType = ProductOptionsAdapter.Alignment.Center

                val productOptions: MutableList<ProductOptionsUIModel> = mutableListOf()
                productOptions.add(colorOptions[index])

                colorByPriceGroupOptions.add(
                    ColorByPriceUIModel(
                        ProductOptionsAdapter.Alignment.Center,
                        colorOptions[index].priceRange,
                        productOptions,
                        false,
                        (colorOptions[index]).discount))
            }
        }

        return colorByPriceGroupOptions
    }

    /**
     * The index counts empty items too, so it can be used on the grouped list as it stands. It
     * falls back to 0 when no group holds the color id.
     */
    fun findPreSelectedColorIndex(colorByPriceGroupOptions: MutableList<ColorByPriceUIModel>, preSelectedColor: String): Int {
        val index = colorByPriceGroupOptions.indexOfFirst { group ->
            !group.isEmptyItem && group.productOptions.any { color -> color.id == preSelectedColor }
        }
        return if (index < 0) 0 else index
    }

    /**
     * A null list, or one with no color entry, gives an empty list.
     */
    fun getColorPersonalizationOptions(personalizationOptions: List<PersonalizationOptionsModel>?): List<ProductOptionsModel> {
        return personalizationOptions?.find { it.id == PersonalizationOptions.COLOR.id }?.options
            ?: emptyList()
    }

    /**
     * currentColorSelected indexes only the colors that have at least one available sku, not the
     * full color list. An index out of range gives null.
     */
    private fun getSkusForColor(
        currentProductDetail: ProductDetailModel,
        currentColorSelected: Int
    ): List<SkuModel>? {
        // Color options that have at least one available sku
        val colorOptions = getColorPersonalizationOptions(currentProductDetail.personalizationOptions).filter { colorOption->
            currentProductDetail.skus?.filter { availableSku -> availableSku.isAvailable == true }?.map { it.colorId }.orEmpty().contains(colorOption.id)
        }
        // Find the selected color model
        val selectedColorId = colorOptions.getOrNull(currentColorSelected)?.id ?: return null
        // Filter the skus that match the selected color
        return currentProductDetail.skus?.filter { it.colorId == selectedColorId }
    }

    /**
     * A null size keeps every sku of the selected color. The inseams returned are the options of
     * the selected fit's second group that appear on at least one of the remaining skus, whether
     * or not those skus are available.
     */
    fun filterSkusBySize(
        currentProductDetail: ProductDetailModel,
        currentColorSelected: Int,
        currentFitSelected: Int,
        currentSizeSelected: String?
    ): Pair<List<SkuModel>?, List<ProductOptionsModel>> {
        // Get the skus for the selected color
        val colorSkus = getSkusForColor(currentProductDetail, currentColorSelected)

        // Filter the skus by the selected size
        val skusBySize = currentSizeSelected?.let { size -> colorSkus?.filter { it.sizeId == size }}
            ?: colorSkus

        // Get the available inseams for the selected size
        val availableInseams = getInseamOptions(currentProductDetail.personalizationOptions, currentFitSelected)?.filter { inseamOption ->
            skusBySize?.map { it.inseamId }.orEmpty().contains(inseamOption.id)
        } ?: emptyList()

        return Pair(skusBySize, availableInseams)
    }

    /**
     * The same as filterSkusBySize with the dimensions swapped. The remaining skus decide which
     * first-group options come back, and a null inseam keeps every sku of the color.
     */
    fun filterSkusByInseam(
        currentProductDetail: ProductDetailModel,
        currentColorSelected: Int,
        currentFitSelected: Int,
        currentInseamSelected: String?
    ): Pair<List<SkuModel>?, List<ProductOptionsModel>> {
        // Get the skus for the selected color
        val colorSkus = getSkusForColor(currentProductDetail, currentColorSelected)

        // Filter the skus by the selected inseam
        val skusByInseam =
            currentInseamSelected?.let { inseam -> colorSkus?.filter { it.inseamId == inseam } }
                ?: colorSkus

        // Get the available sizes for the selected inseam
        val availableSizes = getFitOptions(currentProductDetail.personalizationOptions, currentFitSelected)?.filter { sizeOption ->
            skusByInseam?.map { it.sizeId }.orEmpty().contains(sizeOption.id)
        } ?: emptyList()

        return Pair(skusByInseam, availableSizes)
    }

    /**
     * Index 1 of the fit's groups, which buildSizeOptions fills with the second dimension when
     * both dimensions exist.
     */
    private fun getInseamOptions(personalizationOptions: List<PersonalizationOptionsModel>?, currentFitSelected: Int): List<ProductOptionsModel>? {
        return getSizeOptionForFit(personalizationOptions, currentFitSelected)?.getOrNull(1)?.options
    }

    /**
     * Index 0 of the fit's groups, meaning the first size dimension. filterSkusByInseam matches
     * these against sku sizeIds.
     */
    private fun getFitOptions(personalizationOptions: List<PersonalizationOptionsModel>?, currentFitSelected: Int): List<ProductOptionsModel>? {
        return getSizeOptionForFit(personalizationOptions, currentFitSelected)?.getOrNull(0)?.options
    }

    /**
     * currentFitSelected indexes the list after the Petite entries are moved last, not the raw
     * size entry.
     */
    fun getSizeOptionForFit(personalizationOptions: List<PersonalizationOptionsModel>?,
                            currentFitSelected: Int): List<ProductOptionsModel>? {
        return getSizeAndMergeVariantOptionsList(personalizationOptions).getOrNull(currentFitSelected)?.options
    }

    /**
     * Rebuilds productImagesList in place. For each image id it adds that id's video entries if it
     * has any, or else its image entries, and it sets imageId on every model it adds.
     */
    fun populateProductImages(
        currentProductDetail: ProductDetailModel,
        productImagesList: MutableList<ImageURLModel>,
        productColorsStartPositions: MutableMap<String, Int>
    ) {
        productImagesList.clear() // Clear the previous items

        // Set the usage to "video" for the video resources for later easier identification
        currentProductDetail.videoResources?.forEach { (_, videos) ->
            videos.forEach { video ->
                video.usage = "video"
            }
        }

        // Add the videos, or else the images, of every image id
        var currentIndex = 0
        // The start position counts image ids, not the models added. One id can add up to three
        // image models, one per crop usage.
        currentProductDetail.imageIds?.forEach { colorId ->
            productColorsStartPositions[colorId] = currentIndex++
            if (currentProductDetail.videoResources?.any { it.key == colorId } == true) {
                productImagesList.addAll(currentProductDetail.videoResources?.get(colorId)?.onEach { it.imageId = colorId }.orEmpty())
            } else {
                productImagesList.addAll(currentProductDetail.imageResources?.get(colorId)?.onEach { it.imageId = colorId }.orEmpty())
            }
        }
    }

    /**
     * Keeps the large images and the videos, in their existing order. This relies on
     * populateProductImages having set the usage "video".
     */
    fun filterLargeAndVideoImages(productImagesList: List<ImageURLModel>): List<ImageURLModel> {
        return productImagesList.filter { it.usage in listOf("large", "video") }
    }

    fun filterLargeAndVideoImagesCopy(productImagesList: List<ImageURLModel>): List<ImageURLModel> {
        return productImagesList.filter { it.usage in listOf("large", "video") }
    }

    /**
     * The zoom counterpart: keeps the zoom images and the videos.
     */
    fun filterZoomAndVideoImages(productImagesList: List<ImageURLModel>): List<ImageURLModel> {
        return productImagesList.filter { it.usage in listOf("zoom", "video") }
    }

    /**
     * Returns the position in the ordered carousel sets, or -1 when nothing matches. For one
     * configured brand, only the sets containing the image id are searched.
     */
    fun findCarouselImageIndex(
        placements: List<String>,
        carouselItems: List<Set<ImageURLModel>>,
        imageId: String,
        videoPosition: String?,
        pdpUrl: String
    ): Int {
        // Sets with a null first URL are dropped, and video sets are moved to the videoPosition
        // index.
        val productImages = orderCarouselSets(carouselItems, videoPosition)
        var index = -1

        val imagesList = if(AppConfig.getInstance().getBrand() == Brand.OldNavy){
            val items = mutableListOf<Set<ImageURLModel>>()
            productImages.forEach { imageUrlSet->
                val pImageId = imageUrlSet.map { it.imageId }
                if (pImageId.contains(imageId)) {
                    items.add(imageUrlSet)
                }
            }
            items
        }else{
            productImages
        }

        // With no placements, the match is the first set whose first model's imageId starts with
        // imageId. Each set must be non-empty, or first() throws.
        if (placements.isEmpty()) {
            for ((i, imageUrlSet) in imagesList.withIndex()) {
                val pImageId = imageUrlSet.first().imageId
                if (pImageId != null && pImageId.startsWith(imageId)) {
                    index = i
                    break
                }
            }
            return index
        } else {
            // Filter placements for Banana Republic brand
            val filteredPlacements = if (AppConfig.getInstance().getBrand() == Brand.BananaRepublic) {
                placements.filter { it != "tbd" }
            } else {
                placements
            }

            // Determine the placement size preference
            val placementSizePreference = when {
                filteredPlacements.contains("p1") || filteredPlacements.contains("p01") -> "p1"
                else -> filteredPlacements.firstOrNull()
            }

            // Loop through the imagesList to find a match based on the imageURL
            for ((i, imageUrlSet) in imagesList.withIndex()) {
                // With placements, a set matches when any of its file names appears in pdpUrl and
                // its first large model has a non-empty placement.
                val imageIds = imageUrlSet.mapNotNull { it.url?.fileNameFromPath() }
                val match = imageIds.any { pdpUrl.contains(it) }
                if (match) {
                    val pPlacement = imageUrlSet.firstOrNull { url -> url.usage.equals("large") }?.placement.orEmpty()
                    if (pPlacement.isNotEmpty()) {
                        index = i
                        break
                    }
                }
            }
        }

        return index
    }

    /**
     * Searches a copy into which the videos have been inserted, not carouselItems itself. The
     * result is that copy's index, or -1.
     */
    fun findImageIndex(
        placements: List<String>,
        carouselItems: MutableList<ImageURLModel>,
        imageId: String,
        videoPosition: String?,
        placementSizePreference: String? = null,
        comesFromDrareLor: Boolean = false
    ): Int {
        val productImages = insertVideosIntoImages(carouselItems, videoPosition, imageId, comesFromDrareLor)
        var matchedModel: ImageURLModel? = null
        var index = -1

        if (placements.isEmpty()) {
            // Loop through the sorted product images to find a match based on the imageId
            for (model in productImages.sortedBy { it.imageId }) {
                val pImageId = model.imageId
                if (pImageId != null && pImageId.startsWith(imageId)) {
                    matchedModel = model
                    break
                }
            }
            // If a match is found, get the index of the matched model in the productImages list
            if (matchedModel != null) {
                index = productImages.indexOf(matchedModel)
            }
        } else {
            // Filter placements for Banana Republic brand
            val filteredPlacements = if (AppConfig.getInstance().getBrand() == Brand.BananaRepublic) {
                placements.filter { it != "tbd" }
            } else {
                placements
            }

            // Determine the placement size preference
            val finalPlacementSizePreference = when {
                placementSizePreference != null && filteredPlacements.contains(placementSizePreference) -> placementSizePreference
                filteredPlacements.contains("p1") -> "p1"
                filteredPlacements.contains("p01") -> "p01"
                else -> filteredPlacements.firstOrNull()
            }

            // Loop through the sorted product images to find a match based on the imageId and placement
            for (model in productImages.sortedBy { it.imageId}) {
                val pImageId = model.imageId
                // The id is matched with contains here, where the branch without placements uses
                // startsWith. The placement is compared ignoring case.
                if (pImageId != null && pImageId.contains(imageId) && model.placement
                        .equals(finalPlacementSizePreference, true)
                ) {
                    matchedModel = model
                    break
                }
            }
            // If a match is found, get the index of the matched model in the productImages list
            if (matchedModel != null) {
                index = productImages.indexOf(matchedModel)
            }
        }

        return index
    }

    /**
     * Models with a null URL are dropped, so an index into the result can differ from the same
     * index into the input.
     */
    fun toProductViewPagerItems(productImagesList: MutableList<ImageURLModel>): MutableList<ProductViewPagerItem> {
        return productImagesList.mapNotNull { model ->
            model.url?.let { url ->
                val isVideo = model.usage == "video"
                ProductViewPagerItem(url, isVideo)
            }
        }.toMutableList()
    }

    /**
     * Joins the size entries and the merge-variant entries, then moves the ones labeled exactly
     * "Petite" to the end. For example, Regular, Petite, Tall becomes Regular, Tall, Petite.
     */
    fun getSizeAndMergeVariantOptionsList(personalizationOptions: List<PersonalizationOptionsModel>?):
            List<ProductOptionsModel> {
        val sizeOptions = personalizationOptions?.find { it.id == PersonalizationOptions.SIZE.id }?.options
            ?: emptyList()

        val fitOptions = personalizationOptions?.find { it.id == PersonalizationOptions.MERGEVARIANT.id}?.options
            ?: emptyList()

        // Petite options go last
        val chainedList = sizeOptions + fitOptions
        val petiteSizeList = chainedList.filter { size-> size.label.equals("Petite") }
        val nonPetiteSizeList = chainedList.filter { size-> !size.label.equals("Petite") }
        return nonPetiteSizeList + petiteSizeList
    }

    /**
     * Returns the indexes of the options that can be offered. The options are inseam-filtered
     * sizes when optionIndex is 0 and size-filtered inseams when it is 1. Any other optionIndex
     * gives an empty set.
     */
    fun getAvailableOptionIndexes(
        optionIndex: Int,
        currentProductDetail: ProductDetailModel,
        currentColorSelected: Int,
        currentFitSelected: Int,
        currentInseamSelected: String?,
        currentSizeSelected: String?

    ): Set<Int> {
        val availableIndexes = mutableSetOf<Int>()

        // The fit id is compared with SkuModel.fitId, which holds the variant number. When the fit
        // index is out of range, "1" is used instead.
        val fitId = getSizeAndMergeVariantOptionsList(currentProductDetail.personalizationOptions).getOrNull(currentFitSelected)?.id ?: "1"
        if (optionIndex == 0) { // Inseam selection
            val (skus, availableOptions) = filterSkusByInseam(
                currentProductDetail,
                currentColorSelected,
                currentFitSelected,
                currentInseamSelected
            )
            // An index is kept only when an available sku of the selected fit has that size. The
            // indexes refer to the filtered option list, not to the full group.
            skus?.filter { it.isAvailable == true && it.fitId == fitId }?.let { availableSkus ->
                availableOptions.forEachIndexed { index, option ->
                    if (availableSkus.isNotEmpty() && availableSkus.any { it.sizeId == option.id }) {
                        availableIndexes.add(index)
                    }
                }
            }
        } else if (optionIndex == 1) { // Size selection
            val (skus, availableOptions) = filterSkusBySize(
                currentProductDetail,
                currentColorSelected,
                currentFitSelected,
                currentSizeSelected
            )
            skus?.filter { it.isAvailable == true && it.fitId == fitId }?.let { availableSkus ->
                availableOptions.forEachIndexed { index, option ->
                    if (availableSkus.isNotEmpty() && availableSkus.any { it.inseamId == option.id }) {
                        availableIndexes.add(index)
                    }
                }
            }
        }

        return availableIndexes
    }

    /**
     * "1234-56" gives the prefix "1234", and the result is the colorId of the first sku whose id
     * starts with it. An empty productId gives an empty prefix, which matches the first sku.
     */
    fun getColorIdFromProductId(productId: String?, skus: List<SkuModel>?): String? {
        return productId?.split("-")?.firstOrNull()?.let { firstPrefix ->
            skus?.find { it.id.startsWith(firstPrefix) }?.colorId
        }
    }

    /**
     * Builds the carousel items; only videos get the player manager. Videos are inserted at the given position
     * unless they are prevented for sold out products.
     */
    fun toProductImageItems(
        productImagesList: List<ImageURLModel>,
        videoPlayerManager: VideoPlayerManager<VideoPlayer>,
        videoPosition: String?,
        selectedColor: String = "",
        preventVideoForSoldOutProduct: Boolean = false
    ): List<ProductImageItem> {
        // The result holds no entries with a null URL. Only video items get the player manager.
        val productImages = mutableListOf<ProductImageItem>()
        val videosList = mutableListOf<ProductImageItem>()
        // Extract the first two characters from videoPosition and convert to an integer
        val videoPositionInt = videoPosition?.take(2)?.toIntOrNull()

        // For one configured brand, only entries whose imageId starts with selectedColor, ignoring
        // case, are kept. A null imageId is resolved by orDefault(true).
        val imagesList = if (AppConfig.getInstance().getBrand() == Brand.OldNavy) {
            productImagesList.filter { pImageurl ->
                pImageurl.imageId?.startsWith(selectedColor, true).orDefault(true)
            }
        } else {
            productImagesList
        }

        // Separate images and videos and add them to their respective lists
        for (model in imagesList) {
            val url = model.url ?: continue
            val isVideo = model.usage == "video"
            val playerManager = if (isVideo) videoPlayerManager else null
            if (isVideo) {
                videosList.add(ProductImageItem(url, playerManager, isVideo))
            } else {
                productImages.add(ProductImageItem(url, playerManager, isVideo))
            }
        }

        // When preventVideoForSoldOutProduct is true, the videos are dropped from the result, not
        // just moved.
        if (!preventVideoForSoldOutProduct) {
            // Determine the index at which to insert videos
            val videoInsertIndex = if (videoPositionInt != null && videoPositionInt <= productImages.size) {
                videoPositionInt
            } else {
                productImages.size // Append videos at the end if no position is given or it is past the end
            }

            // Insert videos into their respective positions
            productImages.addAll(videoInsertIndex, videosList)
        }

        return productImages
    }

    fun toViewPagerItemsFromImages(images: MutableList<ProductImageItem>): MutableList<ProductViewPagerItem> {
        return images.map { ProductViewPagerItem(it.url, it.isVideo) }.toMutableList()
    }

    /**
     * Each set is classified by its first model, so a set must not be empty. The sets keep their
     * relative order within the images and within the videos.
     */
    fun orderCarouselSets(productImagesList: List<Set<ImageURLModel>>, videoPosition: String?): List<Set<ImageURLModel>> {
        val productImages = mutableListOf<Set<ImageURLModel>>()
        val videosList = mutableListOf<Set<ImageURLModel>>()
        // Extract the first two characters from videoPosition and convert to an integer
        val videoPositionInt = videoPosition?.take(2)?.toIntOrNull()

        // Separate images and videos and add them to their respective lists
        for (model in productImagesList) {
            when {
                model.first().url == null -> continue
                model.first().usage == "video" -> videosList.add(model)
                else -> productImages.add(model)
            }
        }

        // Determine the index at which to insert videos
        val videoInsertIndex = if (videoPositionInt != null && videoPositionInt <= productImages.size) {
            videoPositionInt
        } else {
            productImages.size // Append videos at the end if no position is given or it is past the end
        }

        // Insert videos into their respective positions
        productImages.addAll(videoInsertIndex, videosList)

        return productImages
    }

    /**
     * Applies the same video placement as toProductImageItems, without building items. The brand
     * filter uses contains rather than startsWith and is skipped when comesFromDrareLor is true.
     */
    private fun insertVideosIntoImages(productImages: List<ImageURLModel>, videoPosition: String?, imageId: String, comesFromDrareLor: Boolean): MutableList<ImageURLModel> {
        val productImagesList = mutableListOf<ImageURLModel>()
        val videosList = mutableListOf<ImageURLModel>()
        // Extract the first two characters from videoPosition and convert to an integer
        val videoPositionInt = videoPosition?.take(2)?.toIntOrNull()

        val imagesList = if(AppConfig.getInstance().getBrand() == Brand.OldNavy && !comesFromDrareLor){
            productImages.filter { pImageurl->
                pImageurl.imageId?.contains(imageId).orDefault(true)
            }
        }else{
            productImages
        }

        // Separate images and videos and add them to their respective lists
        for (model in imagesList) {
            when {
                // Models with a null URL are dropped here, so findImageIndex never returns the
                // index of such a model.
                model.url == null -> continue
                model.usage == "video" -> videosList.add(model)
                else -> productImagesList.add(model)
            }
        }

        // Determine the index at which to insert videos
        val videoInsertIndex = if (videoPositionInt != null && videoPositionInt <= productImagesList.size) {
            videoPositionInt
        } else {
            productImagesList.size // Append videos at the end if no position is given or it is past the end
        }

        // Insert videos into their respective positions
        productImagesList.addAll(videoInsertIndex, videosList)

        return productImagesList
    }
}
