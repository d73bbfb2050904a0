/*
 * Draws the theme's unselected-favorite vector untinted, with the same content-description
 * resource and caller-supplied modifier as the selected variant; only the image vector differs.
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
fun FavoritesUnselected(modifier: Modifier) {
    Icon(
        imageVector = shapesLocal.current.favoriteUnselected,
        contentDescription = stringResource(R.string.content_description_location),
        modifier = modifier,
        tint = Color.Unspecified
    )
}
