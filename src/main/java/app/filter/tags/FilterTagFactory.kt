package app.filter.tags

import brand2.Brand
import queryparams.FilterParamFactory
import app.filter.FilterQueryParam
import app.filter.HorizontalFilterTag
import app.ui.LocaleProvider
import app.ui.widget.AppConfig
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.domain.home.browse.search.model.SortOption
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.bronga.presentation.home.browse.shop.filter.HorizontalFilterTagType
import java.util.LinkedList

class FilterTagFactory {

    // ========== PUBLIC API ==========

    fun buildFilterTags(
        filterModels: List<FilterModel>,
        sortBy: SortOption?
    ): LinkedList<HorizontalFilterTag> {
        val tags = LinkedList<HorizontalFilterTag>()

        addDepartmentFilters(filterModels, tags)
        addStyleFilters(filterModels, tags)
        addCategoryFilters(filterModels, tags)
        addSizeFilters(filterModels, tags)
        addColorFilters(filterModels, tags)
        addPriceRangeFilters(filterModels, tags)
        addReviewScoreFilters(filterModels, tags)
        addFlexFacetFilters(filterModels, tags)
        addSortByFilter(sortBy, tags)

        return tags
    }

    fun buildFilterTagsWithParams(
        filterModels: List<FilterModel>,
        size: String?,
        color: String?,
        collection: String?,
        style: String?,
        occasion: String?,
        rise: String?,
        activity: String?,
        fit: String?,
        stretch: String?,
        coverage: String?,
        wash: String?,
        length: String?,
        legShape: String?,
        details: String?,
        performanceTechnology: String?,
        fabricMaterial: String?,
        destruction: String?,
        neckline: String?,
        supportType: String?,
        pregnancyStage: String?,
        panelType: String?,
        sleeveLength: String?,
        price: String?,
        braType: String?,
        sleeveType: String?,
        popularSearches: String?,
        packageQuantity: String?,
        plpSource: String?,
        sortBy: SortOption?
    ): Pair<LinkedList<HorizontalFilterTag>, List<FilterQueryParam>> {
        val tags = LinkedList<HorizontalFilterTag>()
        val queryParams = LinkedList<FilterQueryParam>()

        queryParams.addAll(addDepartmentFilters(filterModels, tags, plpSource))
        queryParams.addAll(addStyleFilters(filterModels, tags, style))
        queryParams.addAll(addCategoryFilters(filterModels, tags))
        queryParams.addAll(addSizeFilters(filterModels, tags, size))
        queryParams.addAll(addColorFilters(filterModels, tags, color))
        queryParams.addAll(addCollectionFilters(filterModels, tags, collection, plpSource))
        queryParams.addAll(addOccasionFilters(filterModels, tags, occasion, plpSource))
        queryParams.addAll(addRiseFilters(filterModels, tags, rise, plpSource))
        queryParams.addAll(addActivityFilters(filterModels, tags, activity, plpSource))
        queryParams.addAll(addFitFilters(filterModels, tags, fit, plpSource))
        queryParams.addAll(addStretchFilters(filterModels, tags, stretch, plpSource))
        queryParams.addAll(addCoverageFilters(filterModels, tags, coverage, plpSource))
        queryParams.addAll(addWashFilters(filterModels, tags, wash, plpSource))
        queryParams.addAll(addLengthFilters(filterModels, tags, length, plpSource))
        queryParams.addAll(addLegShapeFilters(filterModels, tags, legShape, plpSource))
        queryParams.addAll(addDetailsFilters(filterModels, tags, details, plpSource))
        queryParams.addAll(addPerformanceTechnologyFilters(filterModels, tags, performanceTechnology, plpSource))
        queryParams.addAll(addFabricMaterialFilters(filterModels, tags, fabricMaterial, plpSource))
        queryParams.addAll(addDestructionFilters(filterModels, tags, destruction, plpSource))
        queryParams.addAll(addNecklineFilters(filterModels, tags, neckline, plpSource))
        queryParams.addAll(addSupportTypeFilters(filterModels, tags, supportType, plpSource))
        queryParams.addAll(addPregnancyStageFilters(filterModels, tags, pregnancyStage, plpSource))
        queryParams.addAll(addPanelTypeFilters(filterModels, tags, panelType, plpSource))
        queryParams.addAll(addSleeveLengthFilters(filterModels, tags, sleeveLength, plpSource))
        queryParams.addAll(addPriceFilters(filterModels, tags, price, plpSource))
        queryParams.addAll(addBraTypeFilters(filterModels, tags, braType, plpSource))
        queryParams.addAll(addSleeveTypeFilters(filterModels, tags, sleeveType, plpSource))
        queryParams.addAll(addPopularSearchesFilters(filterModels, tags, popularSearches, plpSource))
        queryParams.addAll(addPackageQuantityFilters(filterModels, tags, packageQuantity, plpSource))
        queryParams.addAll(addFlexFacetFilters(filterModels, tags))
        queryParams.addAll(addReviewScoreFilters(filterModels, tags))
        addSortByFilter(sortBy, tags)

        return Pair(tags, queryParams)
    }

    fun findDepartmentSelection(filterModels: List<FilterModel>): Pair<HorizontalFilterTag, FilterQueryParam>? {
        val departmentModel = filterModels.firstOrNull { it.id == FilterKey.DEPARTMENT.id() } ?: return null
        val selectedEntry = departmentModel.entries?.firstOrNull { it?.isSelected == true } ?: return null
        val tag = HorizontalFilterTag(
            filterKey = FilterKey.DEPARTMENT,
            displayString = selectedEntry.label ?: "",
            value = selectedEntry.value ?: "",
            horizontalFilterTagType = HorizontalFilterTagType.DepartmentItemSelected
        )
        val query = FilterQueryParam(
            FilterParamFactory.buildParamName(
                FilterKey.DEPARTMENT.id(),
                selectedEntry.value ?: ""
            ),
            selectedEntry.value ?: ""
        )
        return Pair(tag, query)
    }

    // ========== PRICE HELPERS ==========

    fun formatPriceValue(minPrice: Int, maxPrice: Int): String {
        return "$minPrice-$maxPrice"
    }

    fun formatPriceDisplay(minPrice: Int, maxPrice: Int): String {
        return "$$minPrice - $$maxPrice"
    }

    private fun addStyleFilters(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        style: String? = null
    ): List<FilterQueryParam> {
        if (!style.isNullOrEmpty()) {
            return addStyleValueFilters(filters, destination, style = style)
        }
        return addSelectedFilterTags(filters, FilterKey.STYLE, destination)
    }

    private fun addStyleValueFilters(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem,
        style: String
    ): List<FilterQueryParam> {
        val styleTags = splitSizeValues(style)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("style") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { styleTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                    val value = entry.value
                    if (value != null) {
                        val styleName = model.id?.split(*charArrayOf())
                            ?.getOrNull(1)
                            ?.let { name ->
                                if (name.isNotEmpty()) {
                                    val firstChar = name[0].titlecase(LocaleProvider.currentLocale())
                                    val restOfString = name.substring(1)
                                    "$firstChar$restOfString"
                                } else null
                            } ?: ""
                        destination += createFilterTag(
                            FilterKey.STYLE,
                            "$styleName${entry.label}",
                            value,
                            styleName,
                            model.name,
                            horizontalFilterTagType
                        )
                    }
                }
            }

        queryParams.add(FilterQueryParam(FilterParamFactory.buildParamName("style", style), style))
        return queryParams
    }

    private fun addColorFilters(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        color: String? = null
    ): List<FilterQueryParam> {
        if (!color.isNullOrEmpty()) {
            return addColorValueFilters(filters, destination, color = color)
        }
        return addSelectedFilterTags(filters, FilterKey.COLOR, destination)
    }

    private fun addColorValueFilters(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem,
        color: String
    ): List<FilterQueryParam> {
        val colorTags = splitSizeValues(color)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("color") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { colorTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                    val value = entry.value
                    if (value != null) {
                        val colorName = model.id?.split(*charArrayOf())
                            ?.getOrNull(1)
                            ?.let { name ->
                                if (name.isNotEmpty()) {
                                    val firstChar = name[0].titlecase(LocaleProvider.currentLocale())
                                    val restOfString = name.substring(1)
                                    "$firstChar$restOfString"
                                } else null
                            } ?: ""
                        destination += createFilterTag(
                            FilterKey.COLOR,
                            "$colorName${entry.label}",
                            value,
                            colorName,
                            model.name,
                            horizontalFilterTagType
                        )
                    }
                }
            }

        queryParams.add(FilterQueryParam(FilterParamFactory.buildParamName("color", color), color))
        return queryParams
    }

    // Values come either as "a,b" or as "group:a,b|group2:c"; the grouped form yields "group:a" entries.
    // A part without a group, such as the size range "0-2,4-6", yields its values as they are.
    private fun splitSizeValues(valueStr: String): List<String> {
        val values = mutableListOf<String>()
        if (valueStr.contains(":") || valueStr.contains("-")) {
            val valueArr = valueStr.split("|")
            valueArr.forEach {
                val bronzeMember = it.split(":")
                val divValues = bronzeMember[0]
                if (bronzeMember.size == 1) {
                    divValues.split(",").forEach { values.add(it) }
                } else {
                    bronzeMember[1].split(",").forEach { values.add(divValues + ":" + it) }
                }
            }
        } else {
            valueStr.split(",").forEach { values.add(it) }
        }
        return values
    }

    private fun addSizeFilters(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        size: String? = null
    ): List<FilterQueryParam> {
        if (!size.isNullOrEmpty()) {
            return addSizeValueFilters(filters, destination, size = size)
        }
        return addSelectedFilterTags(filters, FilterKey.SIZE, destination)
    }

    private fun addSizeValueFilters(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem,
        size: String
    ): List<FilterQueryParam> {
        val sizeTags = splitSizeValues(size)
        val queryParams = mutableListOf<FilterQueryParam>()

        if (sizeTags.isNotEmpty()) {
            filters.filter { it.id?.contains("") == true }
                .forEach { model ->
                    val entryModel = model.entries?.filter { sizeTags.contains(it.value) }
                    entryModel?.forEach { entry ->
                        entry.selectedByUser = true
                        val value = entry.value
                        if (value != null) {
                            val sizeName = model.id?.split(*charArrayOf())
                                ?.getOrNull(1)
                                ?.let { name ->
                                    if (name.isNotEmpty()) {
                                        val firstChar = name[0].titlecase(
                                            LocaleProvider.currentLocale()
                                        )
                                        val restOfString = name.substring(1)
                                        "$firstChar$restOfString"
                                    } else null
                                } ?: ""
                            destination += createFilterTag(
                                FilterKey.SIZE,
                                "$sizeName,${model.name}: ${entry.label}",
                                value,
                                sizeName,
                                model.name,
                                horizontalFilterTagType
                            )
                            queryParams.add(
                                FilterQueryParam(
                                    FilterParamFactory.buildParamName(model.id ?: "", value),
                                    value
                                )
                            )
                        }
                    }
                }
        }
        return queryParams
    }

    private fun splitValues(value: String): List<String> {
        val values = mutableListOf<String>()
        if (value.contains(",")) {
            value.split(",").forEach { values.add(it) }
        } else {
            values.add(value)
        }
        return values
    }

    private fun addCategoryFilters(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>
    ): List<FilterQueryParam> {
        return addSelectedFilterTags(filters, FilterKey.CATEGORY, destination)
    }

    fun createCategoryTag(
        name: String,
        value: String,
        parentGroup: String? = null,
        parent: String? = null
    ) = createFilterTag(FilterKey.CATEGORY, name, value, parentGroup, parent)

    fun createColorTag(
        name: String,
        value: String,
        parentGroup: String? = null,
        parent: String? = null
    ) = createFilterTag(
        FilterKey.COLOR,
        if (AppConfig.getInstance().currentBrand() == Brand.GAP) name else "Color: $name",
        value,
        parentGroup,
        parent
    )

    fun createSizeTag(
        name: String,
        value: String,
        parentGroup: String?,
        parent: String?
    ) = createFilterTag(FilterKey.SIZE, name, value, parentGroup, parent)

    fun createPriceTag(
        name: String,
        value: String,
        parentGroup: String? = null,
        parent: String? = null
    ) = createFilterTag(FilterKey.PRICE, name, value, parentGroup, parent)

    fun createReviewScoreTag(
        name: String,
        value: String,
        parentGroup: String? = null,
        parent: String? = null
    ) = createFilterTag(FilterKey.REVIEWSCORE, name, value, parentGroup, parent)

    fun createFlexFacetTag(
        name: String,
        value: String,
        parentGroup: String? = null,
        parent: String? = null,
        searchParam: String? = null
    ): HorizontalFilterTag {
        return createFilterTag(
            key = FilterKey.FLEX_FACETS,
            name = name,
            value = value,
            parentGroup = parentGroup,
            parent = parent,
            searchParam = searchParam
        )
    }

    fun createSortByTag(
        name: String,
        value: String,
        parentGroup: String? = null,
        parent: String? = null
    ) = createFilterTag(FilterKey.SORTBY, name, value, parentGroup, parent)

    private fun createFilterTag(
        key: FilterKey,
        name: String,
        value: String,
        parentGroup: String? = null,
        parent: String? = null,
        type: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem,
        searchParam: String? = null
    ): HorizontalFilterTag {
        return HorizontalFilterTag(key, name, value, type, parentGroup, parent, searchParam)
    }

    private fun addDepartmentFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if (plpSource == "Deeplink") {
            addSelectedDeeplinkTags(filterModels, destination, filterKey = FilterKey.DEPARTMENT)
        } else {
            addSelectedFilterTags(
                filterModels,
                FilterKey.DEPARTMENT,
                destination,
                HorizontalFilterTagType.DepartmentItemSelected
            )
        }
    }

    private fun addNecklineFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        neckline: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((neckline == null || neckline.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.NECKLINE, destination)
        } else {
            if (neckline != null && neckline.isNotEmpty() && plpSource == "Deeplink") {
                markNecklineSelected(filterModels, neckline)
            } else {
                listOf()
            }
        }
    }

    private fun markNecklineSelected(
        filters: List<FilterModel>,
        neckline: String
    ): List<FilterQueryParam> {
        val necklineTags = splitValues(neckline)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("neckline") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { necklineTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("neckline", neckline),
                neckline
            )
        )
        return queryParams
    }

    private fun addPopularSearchesFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        popularSearches: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((popularSearches == null || popularSearches.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.POPULARSEARCHES, destination)
        } else {
            if (popularSearches != null && popularSearches.isNotEmpty() && plpSource == "Deeplink") {
                markPopularSearchesSelected(filterModels, popularSearches)
            } else {
                listOf()
            }
        }
    }

    private fun markPopularSearchesSelected(
        filters: List<FilterModel>,
        popularSearches: String
    ): List<FilterQueryParam> {
        val popularSearchesTags = splitValues(popularSearches)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("popularSearches") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { popularSearchesTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("popularSearches", popularSearches),
                popularSearches
            )
        )
        return queryParams
    }

    private fun addSleeveLengthFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        sleeveLength: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((sleeveLength == null || sleeveLength.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.SLEEVELENGTH, destination)
        } else {
            if (sleeveLength != null && sleeveLength.isNotEmpty() && plpSource == "Deeplink") {
                markSleeveLengthSelected(filterModels, sleeveLength)
            } else {
                listOf()
            }
        }
    }

    private fun markSleeveLengthSelected(
        filters: List<FilterModel>,
        sleeveLength: String
    ): List<FilterQueryParam> {
        val sleeveLengthTags = splitValues(sleeveLength)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("sleeveLength") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { sleeveLengthTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("sleeveLength", sleeveLength),
                sleeveLength
            )
        )
        return queryParams
    }

    private fun addSleeveTypeFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        sleeveType: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((sleeveType == null || sleeveType.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.SLEEVETYPE, destination)
        } else {
            if (sleeveType != null && sleeveType.isNotEmpty() && plpSource == "Deeplink") {
                markSleeveTypeSelected(filterModels, sleeveType)
            } else {
                listOf()
            }
        }
    }

    private fun markSleeveTypeSelected(
        filters: List<FilterModel>,
        sleeveType: String
    ): List<FilterQueryParam> {
        val sleeveTypeTags = splitValues(sleeveType)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("sleeveType") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { sleeveTypeTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("sleeveType", sleeveType),
                sleeveType
            )
        )
        return queryParams
    }

    private fun addOccasionFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        occasion: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((occasion == null || occasion.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.OCCASION, destination)
        } else {
            if (occasion != null && occasion.isNotEmpty() && plpSource == "Deeplink") {
                markOccasionSelected(filterModels, occasion)
            } else {
                listOf()
            }
        }
    }

    private fun markOccasionSelected(
        filters: List<FilterModel>,
        occasion: String
    ): List<FilterQueryParam> {
        val occasionTags = splitValues(occasion)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("occasion") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { occasionTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("occasion", occasion),
                occasion
            )
        )
        return queryParams
    }

    private fun addPregnancyStageFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        perganncyStage: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((perganncyStage == null || perganncyStage.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.PREGNANCYSTAGE, destination)
        } else {
            if (perganncyStage != null && perganncyStage.isNotEmpty() && plpSource == "Deeplink") {
                markPregnancyStageSelected(filterModels, perganncyStage)
            } else {
                listOf()
            }
        }
    }

    private fun markPregnancyStageSelected(
        filters: List<FilterModel>,
        pregnancyStage: String
    ): List<FilterQueryParam> {
        val pregnancyStageTags = splitValues(pregnancyStage)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("pregnancyStage") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { pregnancyStageTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("pregnancyStage", pregnancyStage),
                pregnancyStage
            )
        )
        return queryParams
    }

    private fun addRiseFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        rise: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((rise == null || rise.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.RISE, destination)
        } else {
            if (rise != null && rise.isNotEmpty() && plpSource == "Deeplink") {
                markRiseSelected(filterModels, rise)
            } else {
                listOf()
            }
        }
    }

    private fun markRiseSelected(
        filters: List<FilterModel>,
        rise: String
    ): List<FilterQueryParam> {
        val riseTags = splitValues(rise)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("rise") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { riseTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("rise", rise),
                rise
            )
        )
        return queryParams
    }

    private fun addSupportTypeFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        supportType: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((supportType == null || supportType.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.SUPPORTTYPE, destination)
        } else {
            if (supportType != null && supportType.isNotEmpty() && plpSource == "Deeplink") {
                markSupportTypeSelected(filterModels, supportType)
            } else {
                listOf()
            }
        }
    }

    private fun markSupportTypeSelected(
        filters: List<FilterModel>,
        supportType: String
    ): List<FilterQueryParam> {
        val supportTypeTags = splitValues(supportType)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("supportType") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { supportTypeTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("supportType", supportType),
                supportType
            )
        )
        return queryParams
    }

    private fun addBraTypeFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        braType: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((braType == null || braType.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.BRATYPE, destination)
        } else {
            if (braType != null && braType.isNotEmpty() && plpSource == "Deeplink") {
                markBraTypeSelected(filterModels, braType)
            } else {
                listOf()
            }
        }
    }

    private fun markBraTypeSelected(
        filters: List<FilterModel>,
        braType: String
    ): List<FilterQueryParam> {
        val braTypeTags = splitValues(braType)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { braTypeTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("", braType),
                braType
            )
        )
        return queryParams
    }

    private fun addLegShapeFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        legShape: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((legShape == null || legShape.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.LEGSHAPE, destination)
        } else {
            if (legShape != null && legShape.isNotEmpty() && plpSource == "Deeplink") {
                markLegShapeSelected(filterModels, legShape)
            } else {
                listOf()
            }
        }
    }

    private fun markLegShapeSelected(
        filters: List<FilterModel>,
        legShape: String
    ): List<FilterQueryParam> {
        val legShapeTags = splitValues(legShape)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("legShape") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { legShapeTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("legShape", legShape),
                legShape
            )
        )
        return queryParams
    }

    private fun addWashFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        wash: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((wash == null || wash.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.WASH, destination)
        } else {
            if (wash != null && wash.isNotEmpty() && plpSource == "Deeplink") {
                markWashSelected(filterModels, wash)
            } else {
                listOf()
            }
        }
    }

    private fun markWashSelected(
        filters: List<FilterModel>,
        wash: String
    ): List<FilterQueryParam> {
        val washTags = splitValues(wash)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("wash") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { washTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("wash", wash),
                wash
            )
        )
        return queryParams
    }

    private fun addLengthFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        length: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((length == null || length.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.LENGTH, destination)
        } else {
            if (length != null && length.isNotEmpty() && plpSource == "Deeplink") {
                markLengthSelected(filterModels, length)
            } else {
                listOf()
            }
        }
    }

    private fun markLengthSelected(
        filters: List<FilterModel>,
        length: String
    ): List<FilterQueryParam> {
        val lengthTags = splitValues(length)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("length") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { lengthTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("length", length),
                length
            )
        )
        return queryParams
    }

    private fun addFitFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        fit: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((fit == null || fit.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.FIT, destination)
        } else {
            if (fit != null && fit.isNotEmpty() && plpSource == "Deeplink") {
                markTagSelected(filterModels, "", fit)
            } else {
                listOf()
            }
        }
    }

    private fun addCollectionFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        collection: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((collection == null || collection.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.COLLECTION, destination)
        } else {
            if (collection != null && collection.isNotEmpty() && plpSource == "Deeplink") {
                markCollectionSelected(filterModels, collection)
            } else {
                listOf()
            }
        }
    }

    private fun markCollectionSelected(
        filters: List<FilterModel>,
        collection: String
    ): List<FilterQueryParam> {
        val collectionTags = splitValues(collection)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("collection") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { collectionTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("collection", collection),
                collection
            )
        )
        return queryParams
    }

    private fun addActivityFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        activity: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((activity == null || activity.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.ACTIVITY, destination)
        } else {
            if (activity != null && activity.isNotEmpty() && plpSource == "Deeplink") {
                markActivitySelected(filterModels, activity)
            } else {
                listOf()
            }
        }
    }

    private fun markActivitySelected(
        filters: List<FilterModel>,
        activity: String
    ): List<FilterQueryParam> {
        val activityTags = splitValues(activity)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("activity") == true }
            .forEach { model ->
                val entryModel = model.entries?.filter { activityTags.contains(it.value) }
                entryModel?.forEach { entry ->
                    entry.selectedByUser = true
                }
            }
        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("activity", activity),
                activity
            )
        )
        return queryParams
    }

    private fun addFlexFacetFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>
    ): List<FilterQueryParam> {
        return addSelectedFilterTags(filterModels, FilterKey.FLEX_FACETS, destination)
    }

    private fun addReviewScoreFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>
    ): List<FilterQueryParam> {
        return addSelectedFilterTags(filterModels, FilterKey.REVIEWSCORE, destination)
    }

    private fun addDestructionFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        destruction: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((destruction == null || destruction.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.DESTRUCTION, destination)
        } else {
            if (destruction != null && destruction.isNotEmpty() && plpSource == "Deeplink") {
                markDestructionSelected(filterModels, destruction)
            } else {
                emptyList()
            }
        }
    }

    private fun markDestructionSelected(
        filters: List<FilterModel>,
        destruction: String
    ): List<FilterQueryParam> {
        val destructionTags = splitValues(destruction)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("destruction") == true }
            .forEach { model ->
                model.entries?.filter { destructionTags.contains(it.value) }
                    ?.forEach { entry -> entry.selectedByUser = true }
            }

        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("destruction", destruction),
                destruction
            )
        )
        return queryParams
    }

    private fun addFabricMaterialFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        fabric: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((fabric == null || fabric.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.FABRICMATERIAL, destination)
        } else {
            if (fabric != null && fabric.isNotEmpty() && plpSource == "Deeplink") {
                markFabricMaterialSelected(filterModels, fabric)
            } else {
                emptyList()
            }
        }
    }

    private fun markFabricMaterialSelected(
        filters: List<FilterModel>,
        fabric: String
    ): List<FilterQueryParam> {
        val fabricTags = splitValues(fabric)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("fabricMaterial") == true }
            .forEach { model ->
                model.entries?.filter { fabricTags.contains(it.value) }
                    ?.forEach { entry -> entry.selectedByUser = true }
            }

        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("fabricMaterial", fabric),
                fabric
            )
        )
        return queryParams
    }

    private fun addDetailsFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        details: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((details == null || details.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.DETAILS, destination)
        } else {
            if (details != null && details.isNotEmpty() && plpSource == "Deeplink") {
                markDetailsSelected(filterModels, details)
            } else {
                emptyList()
            }
        }
    }

    private fun markDetailsSelected(
        filters: List<FilterModel>,
        details: String
    ): List<FilterQueryParam> {
        val detailsTags = splitValues(details)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("details") == true }
            .forEach { model ->
                model.entries?.filter { detailsTags.contains(it.value) }
                    ?.forEach { entry -> entry.selectedByUser = true }
            }

        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("details", details),
                details
            )
        )
        return queryParams
    }

    private fun addPerformanceTechnologyFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        pt: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((pt == null || pt.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.PERFORMANCETECHNOLOGY, destination)
        } else {
            if (pt != null && pt.isNotEmpty() && plpSource == "Deeplink") {
                markPerformanceTechnologySelected(filterModels, pt)
            } else {
                emptyList()
            }
        }
    }

    private fun markPerformanceTechnologySelected(
        filters: List<FilterModel>,
        performanceTech: String
    ): List<FilterQueryParam> {
        val performanceTechTags = splitValues(performanceTech)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("performanceTechnology") == true }
            .forEach { model ->
                model.entries?.filter { performanceTechTags.contains(it.value) }
                    ?.forEach { entry -> entry.selectedByUser = true }
            }

        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("performanceTechnology", performanceTech),
                performanceTech
            )
        )
        return queryParams
    }

    private fun addPanelTypeFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        panelType: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((panelType == null || panelType.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.PANELTYPE, destination)
        } else {
            if (panelType != null && panelType.isNotEmpty() && plpSource == "Deeplink") {
                markPanelTypeSelected(filterModels, panelType)
            } else {
                emptyList()
            }
        }
    }

    private fun markPanelTypeSelected(
        filters: List<FilterModel>,
        panelType: String
    ): List<FilterQueryParam> {
        val panelTypeTags = splitValues(panelType)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("panelType") == true }
            .forEach { model ->
                model.entries?.filter { panelTypeTags.contains(it.value) }
                    ?.forEach { entry -> entry.selectedByUser = true }
            }

        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("panelType", panelType),
                panelType
            )
        )
        return queryParams
    }

    private fun addPackageQuantityFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        packageQuantity: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((packageQuantity == null || packageQuantity.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.PACKAGEQUANTITY, destination)
        } else {
            if (packageQuantity != null && packageQuantity.isNotEmpty() && plpSource == "Deeplink") {
                markPackageQuantitySelected(filterModels, packageQuantity)
            } else {
                emptyList()
            }
        }
    }

    private fun markPackageQuantitySelected(
        filters: List<FilterModel>,
        packageQuantity: String
    ): List<FilterQueryParam> {
        val packageQuantityTags = splitValues(packageQuantity)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("packageQuantity") == true }
            .forEach { model ->
                model.entries?.filter { packageQuantityTags.contains(it.value) }
                    ?.forEach { entry -> entry.selectedByUser = true }
            }

        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("packageQuantity", packageQuantity),
                packageQuantity
            )
        )
        return queryParams
    }

    private fun addStretchFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        stretch: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((stretch == null || stretch.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.STRETCH, destination)
        } else {
            if (stretch != null && stretch.isNotEmpty() && plpSource == "Deeplink") {
                markTagSelected(filterModels, "stretch", stretch)
            } else {
                listOf()
            }
        }
    }

    private fun addCoverageFilters(
        filterModels: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        coverage: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((coverage == null || coverage.isEmpty()) && plpSource != "Deeplink") {
            addSelectedFilterTags(filterModels, FilterKey.COVERAGE, destination)
        } else {
            if (coverage != null && coverage.isNotEmpty() && plpSource == "Deeplink") {
                markTagSelected(filterModels, "coverage", coverage)
            } else {
                listOf()
            }
        }
    }

    private fun markTagSelected(
        filters: List<FilterModel>,
        tagKey: String,
        tagValue: String
    ): List<FilterQueryParam> {
        val tags = splitValues(tagValue)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains(tagKey) == true }
            .forEach { model ->
                model.entries?.filter { tags.contains(it.value) }
                    ?.forEach { entry -> entry.selectedByUser = true }
            }

        queryParams.add(
            FilterQueryParam(
                param = FilterParamFactory.buildParamName(tagKey, tagValue),
                value = tagValue
            )
        )
        return queryParams
    }

    private fun addSortByFilter(
        sortBy: SortOption?,
        destination: LinkedList<HorizontalFilterTag>
    ) {
        if (sortBy != null && !sortBy.label.equals("featured", ignoreCase = true)) {
            destination.add(createSortByTag(sortBy.label, sortBy.sort))
        }
    }

    private fun addPriceRangeFilters(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>
    ): List<FilterQueryParam> {
        val queryParams = mutableListOf<FilterQueryParam>()
        val priceModel = filters.find { it?.id == FilterKey.PRICE.id() }

        priceModel?.let { model ->
            val minValue = model.entries?.find { it?.label == "MIN_SELECTED" }?.value
            val minPrice = minValue?.toIntOrNull()

            val maxValue = model.entries?.find { it?.label == "MAX_SELECTED" }?.value
            val maxPrice = maxValue?.toIntOrNull()

            if (minPrice != null && maxPrice != null) {
                val displayName = formatPriceDisplay(minPrice, maxPrice)
                val price = formatPriceValue(minPrice, maxPrice)

                destination.add(createPriceTag(displayName, price))

                queryParams.add(
                    FilterQueryParam(
                        param = FilterParamFactory.buildParamName(FilterKey.PRICE.id(), price),
                        value = price
                    )
                )
            }
        }

        return queryParams
    }

    private fun addPriceFilters(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        price: String? = null,
        plpSource: String? = null
    ): List<FilterQueryParam> {
        return if ((price == null || price.isEmpty()) && plpSource != "Deeplink") {
            addPriceRangeFilters(filters, destination)
        } else {
            if (price != null && price.isNotEmpty() && plpSource == "Deeplink") {
                addPriceValueFilters(filters, price, destination)
            } else {
                listOf()
            }
        }
    }

    private fun addPriceValueFilters(
        filters: List<FilterModel>,
        price: String,
        destination: LinkedList<HorizontalFilterTag>
    ): List<FilterQueryParam> {
        val priceTags = splitValues(price)
        val queryParams = mutableListOf<FilterQueryParam>()

        filters.filter { it.id?.contains("price") == true }
            .forEach { model ->
                model.entries?.filter { priceTags.contains(it.value) }
                    ?.forEach { entry -> entry.selectedByUser = true }
            }

        queryParams.add(
            FilterQueryParam(
                FilterParamFactory.buildParamName("price", price),
                price
            )
        )

        if (priceTags.isNotEmpty()) {
            val priceParts = priceTags[0].split(*charArrayOf())
            if (priceParts.size > 1 && !priceParts[0].contains("$") && !priceParts[1].contains("$")) {
                val minPrice = priceParts[0].toInt()
                val maxPrice = priceParts[1].toInt()

                val displayName = formatPriceDisplay(minPrice, maxPrice)
                val priceValue = formatPriceValue(minPrice, maxPrice)

                destination.add(createPriceTag(displayName, priceValue))
            }
        }

        return queryParams
    }

    // For every selected entry of the matching filter, every selected entry is added as a flex facet tag.
    private fun addSelectedDeeplinkTags(
        filters: List<FilterModel>,
        destination: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem,
        filterKey: FilterKey
    ): List<FilterQueryParam> {
        val queryParams = mutableListOf<FilterQueryParam>()
        val filter = filters.firstOrNull { it.id == filterKey.id() }
        if (filter != null) {
            filter.entries?.forEach { filterEntry ->
                filter.entries?.filter { it.isSelected }?.forEach { selectedEntry ->
                    val value = selectedEntry.value
                    if (value != null && filterEntry.isSelected) {
                        val optionLabel = selectedEntry.label ?: ""
                        destination += createFilterTag(
                            FilterKey.FLEX_FACETS,
                            optionLabel,
                            value,
                            type = horizontalFilterTagType
                        )
                        queryParams.add(
                            FilterQueryParam(
                                FilterParamFactory.buildParamName(filterKey.id(), filterEntry.value.toString()),
                                filterEntry.value.toString()
                            )
                        )
                    }
                }
            }
        }

        return queryParams
    }

    private fun addSelectedFilterTags(
        filters: List<FilterModel>,
        filterKey: FilterKey,
        destination: LinkedList<HorizontalFilterTag>,
        horizontalFilterTagType: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem
    ): List<FilterQueryParam> {
        val queryParams = mutableListOf<FilterQueryParam>()
        val remainingFilters = filters.toMutableList()
        val filtersToRemove = remainingFilters.filter { filter ->
            when (filter.id?.lowercase()) {
                FilterKey.DEPARTMENT.id(),
                FilterKey.STYLE.id(),
                FilterKey.CATEGORY.id(),
                FilterKey.SIZE.id(),
                FilterKey.COLOR.id(),
                FilterKey.PRICE.id(),
                FilterKey.REVIEWSCORE.id(),
                FilterKey.SORTBY.id() -> true

                else -> false
            }
        }
        remainingFilters.removeAll(filtersToRemove)

        if (filterKey.id() in listOf(
                FilterKey.DEPARTMENT.id(),
                FilterKey.STYLE.id(),
                FilterKey.CATEGORY.id(),
                FilterKey.SIZE.id(),
                "",
                FilterKey.COLOR.id(),
                FilterKey.PRICE.id(),
                FilterKey.REVIEWSCORE.id()
            )
        ) {
            val filter = filters.find { it.id?.lowercase() == filterKey.id() }
            filter?.entries?.filter { it.isSelected }?.forEach { filterEntry ->
                filterEntry.value?.let { optionValue ->
                    val optionLabel = filterEntry.label ?: ""
                    val value = optionValue
                    destination += createFilterTag(
                        filterKey,
                        optionLabel,
                        value,
                        type = horizontalFilterTagType
                    )
                    queryParams.add(
                        FilterQueryParam(
                            FilterParamFactory.buildParamName(filterKey.id(), value),
                            value
                        )
                    )
                }
            }
        } else {
            // Other filters skip values that already have a tag.
            remainingFilters.forEach { filterOption ->
                filterOption.entries?.filter { it.isSelected }?.forEach { filterEntry ->
                    filterEntry.value?.let { optionValue ->
                        val alreadyAdded = destination.any { it.value == optionValue }
                        if (!alreadyAdded) {
                            val optionLabel = filterEntry.label ?: ""
                            val value = optionValue
                            destination += createFilterTag(
                                filterKey,
                                optionLabel,
                                value,
                                type = horizontalFilterTagType
                            )
                            queryParams.add(
                                FilterQueryParam(
                                    FilterParamFactory.buildParamName(filterKey.id(), value),
                                    value
                                )
                            )
                        }
                    }
                }
            }
        }

        return queryParams
    }
}
