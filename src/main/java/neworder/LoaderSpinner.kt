/*
 * Draws a full-screen overlay with a looping Lottie animation when shouldShow is true, and nothing
 * otherwise. The animation resource comes from a theme attribute. The overlay takes clicks so
 * content beneath cannot be tapped, and it exposes a spoken description for accessibility.
 */
package neworder

import android.util.TypedValue
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valvirex.bronga.R

@Composable
fun LoaderSpinner(
    shouldShow: Boolean,
) {
    // When hidden, nothing is composed and the remembered resource id is dropped, so the theme
    // lookup runs again on the next show.
    if (!shouldShow) return
    val context = LocalContext.current
    // Animation resource taken from the current theme
    val animationRes = remember {
        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.loaderAnimationLottie, value, true)
        value.resourceId
    }
    // composition stays null until the raw resource is parsed, and LottieAnimation draws nothing
    // until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))
    val description = stringResource(R.string.loading_spinner)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .focusable()
            .zIndex(999f)
            // Swallows clicks while the spinner is shown
            .clickable(
                enabled = true,
                onClick = {},
            )
            .semantics {
                // A polite live region lets screen readers announce the description without
                // interrupting current speech.
                this.liveRegion = LiveRegionMode.Polite
                contentDescription = description
            },
    ) {
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(dimensionResource(R.dimen.spacing_xl))
                .align(Alignment.Center),
            iterations = LottieConstants.IterateForever,
        )
    }
}
