/*
 * Renders a shop filter header as a vertical stack: a row of department chips above a row of
 * active filter tags, with taps reported through callbacks the caller supplies.
 * DepartmentAndTagSection reads the tag list to decide which rows appear. DepartmentSection lays
 * out a heading and a horizontally scrolling chip row. FilterTagSection hands each tag and its
 * index to FilterTag, which picks the visual variant. Font weight, alignment and tag style depend
 * on the brand, read from the app configuration singleton each time it is needed, while isDarkCta
 * passes unchanged from the top composable down to every variant choice.
 */
package shop.filter.tags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.filter.HorizontalFilterTag
import app.image.TextStyle
import app.image.applyTextStyle
import app.ui.widget.AppConfig
import brand2.Brand
import theme.resolveColorAttribute
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import filter.compose.FilterSeparator
import androidx.compose.ui.Alignment
import theme.ComposeAttributesResolver
import theme.clickableWithoutIndication

@Composable
fun DepartmentAndTagSection(
    departments: List<FilterEntryModel> = listOf(),
    isDarkCta: Boolean = false,
    onDepartmentClick: (FilterEntryModel) -> Unit = {},
    tags: List<HorizontalFilterTag> = listOf(),
    onTagClick: (Int, HorizontalFilterTag) -> Unit = { _, _ -> },
) {

    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        ) {
        // Departments are only offered while no department tag is selected
        if (tags.none { it.filterKey == FilterKey.DEPARTMENT }) {

            DepartmentSection(
                departments = departments,
                isDarkCta = isDarkCta,
                onClick = onDepartmentClick
            )

            // The separator goes only between the two rows, so it is drawn when departments are
            // shown and at least one tag follows; with an empty tag list only the department row
            // appears.
            if (tags.isNotEmpty()) {
                FilterSeparator()
            }
        }

        // This check does not depend on the department branch, so a selected department tag hides
        // the department row but still shows the tag row.
        if (tags.isNotEmpty()) {
            FilterTagSection(
                tags = tags,
                onClick = onTagClick,
                isDarkCta = isDarkCta
            )
        }
    }
}

@Composable
fun DepartmentSection(
    departments: List<FilterEntryModel> = listOf(),
    isDarkCta: Boolean = false,
    onClick: (FilterEntryModel) -> Unit = {},
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.dimen_16dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(dimensionResource(id = R.dimen.dimen_1dp)))
        Text(
            text = stringResource(id = R.string.shop),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.dimen_10dp)),
            color = resolveColorAttribute(R.attr.colorHeading),
            fontSize = ComposeAttributesResolver.getFontSizeFromAttr(R.attr.fontSizeHeaders),
            fontWeight = when (currentBrand()) {
                in setOf(Brand.Athleta, Brand.OldNavy) -> FontWeight.W400

                else -> FontWeight.W600
            },
            fontFamily = ComposeAttributesResolver.getFontFamilyFromAttr(R.attr.fontFamilyTitles),
            letterSpacing = 0.01.em,
            textAlign = when (currentBrand()) {
                in setOf(Brand.GAP) -> TextAlign.Start

                else -> TextAlign.Center
            }
        )
        Spacer(Modifier.height(dimensionResource(id = R.dimen.dimen_4dp)))

        val style = TextStyle.TITLE
        // Two brands left-align the department chips and every other brand centres them, which is
        // only visible when the chips do not fill the row width.
        val horArr = when (currentBrand()) {
            in setOf(Brand.GAP, Brand.OldNavy) -> Arrangement.Start
            else -> Arrangement.Center
        }

        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = horArr,
        ) {

            items(
                count = departments.size,
            ) { index ->

                val item = departments[index]
                // A null label produces a chip with empty text rather than skipping the item, so
                // the rendered count always equals departments.size.
                val label = item.label?.applyTextStyle(style) ?: ""

                // Department chips use the standard ripple indication, unlike the filter tags,
                // which use clickableWithoutIndication.
                val rippleModifier = Modifier.clickable {
                    onClick.invoke(item)
                }

                // Both variants receive the same click modifier and label; isDarkCta only swaps
                // the styling.
                if (isDarkCta) {
                    ItemDepartmentDarkFilterTag(
                        modifier = rippleModifier,
                        label = label,
                    )
                } else {
                    ItemDepartmentFilterTag(
                        modifier = rippleModifier,
                        label = label,
                    )
                }
            }
        }
        Spacer(Modifier.height(dimensionResource(id = 2131166148)))
    }
}


@Composable
fun FilterTagSection(
    tags: List<HorizontalFilterTag> = listOf(),
    onClick: (Int, HorizontalFilterTag) -> Unit = { _, _ -> },
    isDarkCta: Boolean
) {

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.dimen_15dp),
                vertical = dimensionResource(id = R.dimen.dimen_16dp)
            ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = 2131166185)),
    ) {

        // The index given to onClick is the tag's position in tags at composition time, which lets
        // the caller locate that entry.
        items(
            count = tags.size,
        ) { index ->

            val item = tags[index]

            val rippleModifier = Modifier.clickableWithoutIndication {
                onClick.invoke(index, item)
            }

            FilterTag(
                modifier = rippleModifier,
                isDarkCta = isDarkCta,
                item = item
            )
        }
    }
}

@Composable
fun FilterTag(
    modifier: Modifier = Modifier,
    isDarkCta: Boolean,
    item: HorizontalFilterTag,
) {
    val key = item.filterKey

    // The first matching branch wins, so order matters. Clear-all is tested before the brand, so
    // it always renders the clear-all item. Under the brand tested in the third branch, a
    // department tag with isDarkCta false gets the dark selected style, not the department style,
    // because the brand check comes before the department check.
    when {
        (key == FilterKey.DEPARTMENT && isDarkCta) -> {
            ItemDepartmentSelectedDarkFilterTag(
                modifier = modifier,
                label = item.displayString
            )
        }

        key == FilterKey.CLEAR_ALL -> {
            // The clear-all item takes no modifier, so this Box carries the click modifier for it.
            Box(modifier = modifier) {
                ItemClearAllTag()
            }
        }

        currentBrand() == Brand.GAP -> {
            ItemSelectedDarkFilterTag(
                modifier = modifier,
                label = item.displayString
            )
        }

        key == FilterKey.DEPARTMENT -> {
            ItemDepartmentSelectedFilterTag(
                modifier = modifier,
                label = item.displayString
            )
        }

        isDarkCta -> {
            ItemSelectedDarkFilterTag(
                modifier = modifier,
                label = item.displayString
            )
        }

        else -> {
            // Only this fallback variant receives the filter key.
            ItemSelectedFilterTag(
                modifier = modifier,
                key = key,
                label = item.displayString,
            )
        }
    }
}

/**
 * Each call reads the brand from the AppConfig singleton at that moment; every when expression
 * above makes its own call.
 */
private fun currentBrand() = AppConfig.getInstance().getBrand()
