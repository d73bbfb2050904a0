/*
 * Draws the brand's unselected-favorite vector untinted, with the same content description as the
 * selected icon.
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
fun FavoritesUnselected(modifier: Modifier) {
    // Size and placement come entirely from the modifier the caller passes in.
    Icon(
        imageVector = LocalBrandShapes.current.favoriteUnselectedIcon,
        tint = Color.Unspecified,
        modifier = modifier,
        contentDescription = stringResource(id = R.string.carousel_favorites)
    )
}
