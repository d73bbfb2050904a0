/*
 * Shows a close icon, using the Gap vector when the configured brand is GAP and the Close vector
 * otherwise, with a localized accessibility label.
 */
package ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import brand2.Brand
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import ui.icons.Gap
import ui.icons.Close

@Composable
fun CloseButton(
    modifier: Modifier = Modifier
) {
    // Color.Unspecified keeps the vector's own colours rather than tinting it.
    Icon(
        imageVector = if (AppConfig.instance.brand == Brand.GAP) {
            Gap
        } else {
            Close
        },
        contentDescription = stringResource(id = R.string.text_accessibility_close),
        modifier = modifier,
        tint = Color.Unspecified
    )
}
