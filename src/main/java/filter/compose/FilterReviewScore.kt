/*
 * Renders a review-score filter as a radio group. FilterReviewScoreScreen puts a blank "all" entry
 * first, which is selected only when none of the given ratings is selected, and passes the list to
 * FilterReviewScore. FilterReviewScore maps each entry to a radio option. Entries with a non-empty
 * value get stars and a label with the value prefix stripped, while the blank entry gets the "all"
 * string. Clicks on the option that is already selected are dropped, so the caller is told only
 * about changes.
 */
package filter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import app.presentation.components.RadioGroup
import app.presentation.components.RadioOption
import app.presentation.components.RatingStars
import extensions.orZero
import theme.ComposeAttributesResolver

/**
 * The empty value marks the "all" entry. Each branch below that checks for a null or empty value
 * picks the "all" text and skips the stars.
 */
private val emptyFilterEntry = FilterEntryModel(
    categoryRefinementLabel = "",
    label = "",
    matchingProduct = 0,
    value = "",
    isSelected = false
)

@Composable
fun FilterReviewScore(
    ratingOptions: List<FilterEntryModel>,
    onItemClick: (FilterEntryModel) -> Unit
) {
    // Passing on only unselected entries stops the radio group from re-sending the current choice.
    fun onEntryClick(model: FilterEntryModel) {
        if (!model.isSelected) {
            onItemClick(model)
        }
    }

    RadioGroup(
        options = ratingOptions.map { entry ->
            RadioOption(
                label = if (entry.value?.isNotEmpty() == true) {
                    // Strips the value text from the front of the label, so a label of "4 & up"
                    // with value "4" shows "& up". A null label stays null here.
                    entry.label?.let { it.removePrefix(entry.value).trim() }
                } else {
                    stringResource(R.string.search_refinement_all)
                },
                isChecked = entry.isSelected,
                onClick = { onEntryClick(entry) },
                drawableLeft = {
                    val value = entry.value
                    if (value != null && value.isNotEmpty()) {
                        RatingStars(
                            rating = value.toDoubleOrNull().orZero(),
                            starSize = 16,
                            tint = ComposeAttributesResolver.color(R.attr.filter_star_color),
                        )
                    }
                },
                contentDescription = if (entry.value?.isNotEmpty() == true) {
                    // Accessibility text uses the full label rather than the stripped one, and
                    // uses empty text when the label is null.
                    getFilterCheckedAccessibilityString(
                        entry.label ?: "",
                        entry.isSelected
                    )
                } else {
                    // The "all" entry is announced with the same string it shows, plus its checked
                    // state.
                    getFilterCheckedAccessibilityString(
                        stringResource(R.string.search_refinement_all),
                        entry.isSelected
                    )
                }
            )
        },
        modifier = Modifier.padding(
            horizontal = dimensionResource(R.dimen.dimen_spacing_large),
            vertical = dimensionResource(R.dimen.dimen_spacing_vlarge)
        ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dimen_spacing_vlarge)),
        textStyle = LocalTextStyle.current.copy(
            color = colorResource(R.color.filter_prices),
            fontSize = ComposeAttributesResolver.textSize(R.attr.dimen_text_size_small),
            fontFamily = ComposeAttributesResolver.fontFamily(R.attr.font_family_body_b1)
        )
    )
}

@Composable
fun FilterReviewScoreScreen(
    ratingOptions: List<FilterEntryModel>,
    onClick: (FilterEntryModel) -> Unit,
) {
    // A leading "all" entry, selected while no rating is selected.
    var options: List<FilterEntryModel> = listOf(emptyFilterEntry.copy(isSelected = ratingOptions.none { it.isSelected }))
    // Appending after the "all" entry keeps it as the top option.
    options = options + ratingOptions
    FilterReviewScore(
        ratingOptions = options,
        onItemClick = onClick
    )
}
