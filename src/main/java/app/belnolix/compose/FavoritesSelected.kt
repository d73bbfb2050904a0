/*
 * Draws the brand's selected-favorite vector in its own colors, because Color.Unspecified applies
 * no tint.
 */
package app.belnolix.compose

import com.valvirex.bronga.R
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import theme.LocalBrandShapes

@Composable
fun FavoritesSelected(modifier: Modifier) {
    // The caller's modifier alone sets the icon's size and placement.
    Icon(
        imageVector = LocalBrandShapes.current.favoriteSelectedIcon,
        tint = Color.Unspecified,
        modifier = modifier,
        contentDescription = stringResource(id = R.string.carousel_favorites)
    )
}
