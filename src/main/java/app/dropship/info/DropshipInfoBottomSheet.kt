/*
 * Shows a modal bottom sheet that explains dropship orders, laid out as a Scaffold with a
 * close-icon top bar, a scrollable body and two stacked policy buttons. The caller owns the sheet
 * state and its visibility: dismissing the sheet and tapping the close icon both call
 * updateVisibility, so the caller must hide the sheet there. The two buttons only forward to their
 * click callbacks and do not close the sheet themselves. All text comes from string and
 * string-array resources styled through ThemeSelector, and the casing of the title depends on the
 * configured brand.
 */
package app.dropship.info

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvirex.bronga.R
import java.util.Locale
import theme.ComposeBrongaTheme
import app.ui.widget.AppConfig
import brand2.Brand
import util.ThemeSelector

/**
 * The opt-in is needed because ModalBottomSheet and SheetState are experimental Material 3 APIs,
 * and the theme wrapper sets the theme for everything inside the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DropshipInfoBottomSheet(
    sheetState: SheetState,
    updateVisibility: () -> Unit,
    onShippingPolicyClick: () -> Unit,
    onReturnPolicyClick: () -> Unit,
) {
    ComposeBrongaTheme {
        // With dragHandle set to null there is no default handle, so the close icon and swipe or
        // outside-tap dismissal are the ways out. The 150.dp top padding keeps the sheet from
        // reaching the top of the screen.
        ModalBottomSheet(
            onDismissRequest = {
                updateVisibility()
            },
            modifier = Modifier.padding(top = 150.dp),
            sheetState = sheetState,
            containerColor = Color.White,
            dragHandle = null,
            content = {
                Scaffold(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                    topBar = {
                        DropShipTopBar(
                            onCloseClick = { updateVisibility() },
                        )
                    },
                    bottomBar = {
                        DropShipBottomBar(
                            onPrimaryClick = onShippingPolicyClick,
                            onSecondaryClick = onReturnPolicyClick,
                        )
                    },
                    containerColor = Color.Transparent,
                ) { paddingValues ->
                    DropShipContent(paddingValues)
                }
            },
        )
    }
}

@Composable
private fun DropShipTopBar(
    onCloseClick: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 8.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // remember keeps one interaction source across recompositions. With indication set to
        // null, a tap on the icon draws no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Because contentDescription is null, accessibility services get no label for this close
        // control.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
            modifier =
                Modifier
                    .size(24.dp)
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onCloseClick() },
                    ),
        )
        // The title and the icon are both children of the same Box. The title is centred across
        // the full width while the icon sits at the start, so they overlap in position rather than
        // sharing a row.
        Text(
            text = getTitle(),
            modifier = Modifier.align(Alignment.Center),
            style = ThemeSelector.setDropshipInfoTitleFont(),
        )
    }
}

@Composable
private fun DropShipContent(paddingValues: PaddingValues) {
    // The Scaffold's paddingValues keep the body clear of both bars. Only this column scrolls, so
    // the policy buttons in the bottomBar stay visible while the text scrolls.
    Column(
        modifier = Modifier.padding(paddingValues).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.dropship_info_title_core),
            modifier = Modifier.padding(bottom = 16.dp),
            style = ThemeSelector.setDropshipInfoTextFont(),
        )

        // Each section is a heading followed by one bullet row for each entry in the string array.
        DropShipSection(stringResource(R.string.dropship_info_how_it_works_title), stringArrayResource(R.array.dropship_info_how_it_works_items))

        DropShipSection(
            stringResource(R.string.dropship_info_policy_title),
            stringArrayResource(R.array.dropship_info_policy_items),
        )

        Text(
            text = stringResource(R.string.dropship_info_footer),
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            style = ThemeSelector.setDropshipInfoTextFont(),
        )
    }
}

@Composable
private fun DropShipSection(
    title: String,
    items: Array<String>,
) {
    // This function emits the heading and the list as two siblings directly into the caller's
    // Column, and does not wrap them in a container of its own.
    Text(
        text = title,
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
        style = ThemeSelector.setDropshipInfoSubTitleFont(),
    )
    Column(
        modifier = Modifier.padding(start = 8.dp, bottom = 16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // An empty array leaves only the heading and an empty padded column. Alignment.Top keeps
        // the bullet level with the first line when an item wraps onto several lines.
        items.forEach { item ->
            Row(
                modifier = Modifier.padding(bottom = 3.dp),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "•",
                    modifier = Modifier.padding(end = 8.dp),
                    style = ThemeSelector.setDropshipInfoTextFont(),
                )
                Text(
                    text = item,
                    style = ThemeSelector.setDropshipInfoTextFont(),
                )
            }
        }
    }
}

@Composable
private fun DropShipBottomBar(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Because fillMaxWidth comes before padding, each button spans the full width, and its
        // bottom padding spaces it from the next button.
        Button(
            onClick = { onPrimaryClick() },
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            shape = ThemeSelector.setDropshipInfoButtonShape(),
            border = ThemeSelector.setDropshipInfoButtonBorder(),
        ) {
            Text(text = stringResource(R.string.dropship_info_shipping_policy))
        }

        Button(
            onClick = { onSecondaryClick() },
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            shape = ThemeSelector.setDropshipInfoButtonShape(),
            border = ThemeSelector.setDropshipInfoButtonBorder(),
        ) {
            Text(text = stringResource(R.string.dropship_info_return_policy))
        }
    }
}

/**
 * getTitle is composable because stringResource reads resources from the current composition.
 */
@Composable
private fun getTitle(): String =
    when (AppConfig.BrandConfigCompanion.getInstance().getBrand()) {
        Brand.GAP -> {
            stringResource(R.string.dropship_info_title)
        }

        else -> {
            // Locale.ROOT makes the case mapping independent of the device language. For example,
            // "Dropship info" becomes "DROPSHIP INFO" on any device, whereas a Turkish locale
            // would turn the i into a dotted İ. The first branch returns the resource text
            // unchanged.
            stringResource(R.string.dropship_info_title).uppercase(Locale.ROOT)
        }
    }
