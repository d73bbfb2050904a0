/*
 * Draws the theme's selected-favorite vector as an icon, with Color.Unspecified tint so the vector
 * keeps its own colors instead of taking the content color.
 */
package ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.valvirex.bronga.R
import theme.shapesLocal

@Composable
fun FavoritesSelected(modifier: Modifier) {
    Icon(
        imageVector = shapesLocal.current.favoriteSelected,
        contentDescription = stringResource(R.string.content_description_location),
        modifier = modifier,
        tint = Color.Unspecified,
    )
}
