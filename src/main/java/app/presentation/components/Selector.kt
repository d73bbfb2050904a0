/*
 * Draws a full-width row that can be tapped as a whole, with a primary label on the left and an
 * optional icon on the right. Under the primary label it can show a secondary label, but only when
 * that label is non-null and not empty. The secondary label is placed after a spacer sized by a
 * dimension resource. It is cut to a line count taken from an integer resource.
 */
package app.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R

@Composable
fun Selector(
    label: String,
    modifier: Modifier = Modifier,
    secondaryLabel: String? = null,
    @DrawableRes iconRes: Int? = null,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    textStyle: TextStyle = LocalTextStyle.current,
    secondaryTextStyle: TextStyle = LocalTextStyle.current,
    onClick: () -> Unit
) {
    // The modifier applies clickable before padding, so the touch area includes the content
    // padding. SpaceBetween pushes the icon to the far end of the row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(contentPadding)
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = label,
                style = textStyle
            )

            secondaryLabel?.let {
                // An empty secondary label is treated like null, so neither the spacer nor the
                // second text is drawn.
                if (it.isNotEmpty()) {
                    Spacer(
                        modifier = Modifier.height(
                            dimensionResource(
                                id = R.dimen.input_vertical_spacing
                            )
                        )
                    )

                    Text(
                        text = it,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = integerResource(id = R.integer.text_single_line),
                        style = secondaryTextStyle
                    )
                }
            }
        }

        // With no iconRes, the row holds only the label column.
        iconRes?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null
            )
        }
    }
}
