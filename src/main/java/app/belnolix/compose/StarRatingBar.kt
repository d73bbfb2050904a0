/*
 * Shows a row of five stars. Each star whose position is at or below the rating is tinted with the
 * theme's star color, and the others use color05. Tapping a star reports its position through
 * onRatingChanged, and the row changes only when the caller passes the new rating back in.
 */
package app.belnolix.compose

import com.valvirex.bronga.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.foundation.layout.Arrangement
import app.util.getThemeResourceId
import theme.color05

@Composable
fun StarRatingBar(
    rating: Float,
    onRatingChanged: (Float) -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(dimensionResource(R.dimen.default_start_padding))
            .selectableGroup(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Positions are compared with the Float rating, so a rating of 3.5 fills stars 1 to 3 and
        // there are no half stars.
        for (i in 1..5) {
            // Icons.Default is an alias of Icons.Filled, so both branches draw the same vector and
            // only the tint sets filled stars apart from empty ones.
            val starIconVector = if (i <= rating) {
                Icons.Filled.Star
            } else {
                Icons.Default.Star
            }
            val iconTint = if (i <= rating) {
                colorResource(context.getThemeResourceId(R.attr.starColor))
            } else {
                color05
            }
            // Each star is selectable within the row's selectableGroup, and tapping star 4 calls
            // onRatingChanged(4f) even when the rating is already 4.
            Icon(
                imageVector = starIconVector,
                contentDescription = null,
                modifier = Modifier
                    .selectable(
                        selected = (i <= rating),
                        onClick = { onRatingChanged(i.toFloat()) }
                    )
                    .size(dimensionResource(R.dimen.default_start_padding))
                    .height(dimensionResource(R.dimen.default_start_padding)),
                tint = iconTint
            )
        }
    }
}
