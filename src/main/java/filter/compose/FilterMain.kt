/*
 * Builds a Compose filter panel. MainFiltersScreen draws the department and tag section, turns its
 * show flags and store into optional SwitchOption values, and passes them with the category list
 * to FilterMain. FilterMain stacks the switches it receives above a SelectorGroup of categories,
 * and FilterSwitch gives each switch a shared look. The pick-up and sold-out checked states live
 * in remembered local state inside MainFiltersScreen. Each toggle writes that state first and then
 * reports the new value through the matching callback.
 */
package filter.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.filter.FilterCategory
import app.filter.HorizontalFilterTag
import app.presentation.components.FullScreenSwitchWithLabel
import app.presentation.components.SelectorGroup
import app.presentation.components.SwitchOption
import app.store.location.getPickupTypeLabel
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.search.model.FilterEntryModel
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import shop.filter.tags.DepartmentAndTagSection
import theme.getFirstLabelRes
import theme.toFontFamily

/**
 * Renders the optional pick-up and sold-out switches followed by the filter categories.
 */
@Composable
public fun FilterMain(
    filters: List<FilterCategory>,
    modifier: Modifier = Modifier,
    pickUpOption: SwitchOption? = null,
    soldOutOption: SwitchOption? = null,
    onFilterClick: (FilterCategory) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        // A null option renders nothing, so when both are given the pick-up switch always sits
        // above the sold-out switch.
        pickUpOption?.let {
            FilterSwitch(
                option = it,
            )
        }
        soldOutOption?.let {
            FilterSwitch(
                option = it,
            )
        }
        // Each category is drawn by FilterListItem, which forwards its click to onFilterClick; the
        // group's trailing content slot is left empty.
        SelectorGroup(
            selectors = filters,
            itemContent = {
                FilterListItem(
                    filter = it,
                    onClick = onFilterClick
                )
            },
            content = {})
    }
}


/**
 * Displays a switch option with its label.
 */
@Composable
public fun FilterSwitch(
    option: SwitchOption,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {

    // Copies the surrounding text style and overrides only size and font family; the dimension's
    // raw number is reused as sp, so a 14dp resource gives 14.sp.
    val labelStyle = LocalTextStyle.current.copy(
        fontSize = dimensionResource(R.dimen.text_size_switch_label).value.sp,
        fontFamily = getFirstLabelRes().toFontFamily()
    )

    // The thumb is white and borderless in both states, so only the track tells them apart: full
    // primary when checked, primary at 30% alpha when unchecked.
    val switchColors = SwitchDefaults.colors(
        checkedThumbColor = Color.White,
        checkedTrackColor = MaterialTheme.colorScheme.primary,
        checkedBorderColor = Color.Transparent,
        uncheckedThumbColor = Color.White,
        uncheckedTrackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
        uncheckedBorderColor = Color.Transparent,
    )
    FullScreenSwitchWithLabel(
        option = option,
        modifier = modifier,
        labelStyle = labelStyle,
        colors = switchColors,
        content = content
    )
}

/**
 * Shows the department and tag section above the filters, with the pick-up and sold-out switches when enabled.
 */
@Composable
public fun MainFiltersScreen(
    filters: List<FilterCategory>,
    departments: List<FilterEntryModel>,
    tags: List<HorizontalFilterTag>,
    store: Store?,
    onDepartmentSelected: (FilterEntryModel) -> Unit,
    onTagRemoved: (Int, HorizontalFilterTag) -> Unit,
    onStoreClick: () -> Unit,
    showPickUp: Boolean = false,
    isPickUpChecked: Boolean = false,
    onPickUpChange: (Boolean) -> Unit,
    showSoldOut: Boolean = false,
    isSoldOutChecked: Boolean = true,
    onSoldOutChange: (Boolean) -> Unit,
    onFilterClick: (FilterCategory) -> Unit
) {
    // These are seeded from the parameters only on first composition; remember has no key, so
    // later changes to isPickUpChecked or isSoldOutChecked do not reset them.
    var isPickUpSwitch by remember { mutableStateOf(isPickUpChecked) }
    var isSoldOutSwitch by remember { mutableStateOf(isSoldOutChecked) }

    Column {
        DepartmentAndTagSection(
            departments = departments,
            onDepartmentClick = onDepartmentSelected,
            tags = tags,
            onTagClick = onTagRemoved
        )

        // It stays null when showPickUp is false, which makes FilterMain leave the pick-up switch
        // out.
        var pickUpSwitchOption: SwitchOption? = null
        if(showPickUp){
            // With no store, an empty list of pickup types is passed to getPickupTypeLabel.
            val pickupStoreOption = store?.pickupTypes ?: emptyList()
            val context = LocalContext.current
            val pickupLabel = getPickupTypeLabel(pickupStoreOption,context)

            // The label and its content description are chosen from isPickUpSwitch, so they change
            // on the recomposition after a toggle. With a store name, the name is formatted into
            // the selected or the unselected label; without one, the not-selected string is used
            // and extraLabel falls back to the empty content description string.
            pickUpSwitchOption = SwitchOption(
                contentDescription = pickupLabel,
                isChecked = isPickUpSwitch,
                extraLabel = store?.storeName ?: stringResource(R.string.empty_content_description),
                labelContentDescription = stringResource(
                    if(isPickUpSwitch) R.string.pick_up_avaiable_desc else R.string.select_pickup_store
                ),
                label = store?.storeName?.let {
                    stringResource(
                        if(isPickUpSwitch) R.string.pick_up_store_selected else R.string.pick_up_store_label,
                        it
                    )
                } ?: stringResource(R.string.pick_up_store_not_selected),
                onLabelClick = onStoreClick,
                onChange = {
                    isPickUpSwitch = it
                    onPickUpChange(it)
                }
            )
        }



        var soldOutSwitchOption: SwitchOption? = null
        if(showSoldOut){
            // The same string resource is used for both the visible label and the content
            // description.
            soldOutSwitchOption = SwitchOption(
                label = stringResource(R.string.sold_out_switch),
                contentDescription = stringResource(R.string.sold_out_switch),
                isChecked = isSoldOutSwitch,
                onChange = {
                    isSoldOutSwitch = it
                    onSoldOutChange(it)
                }
            )
        }

        // Any null option is passed through unchanged, and FilterMain skips it.
        FilterMain(
            filters = filters,
            pickUpOption = pickUpSwitchOption,
            soldOutOption = soldOutSwitchOption,
            onFilterClick = onFilterClick
        )
    }
}
