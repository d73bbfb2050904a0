/*
 * Loads and shows a remote image for one component index and pseudo state. After the index is
 * clamped and the state picked, an empty url ends rendering before any style work. Otherwise the
 * background style is resolved and animated as for other components, and the image is requested
 * with a crossfade through the loader from the composition local. A load error sets a remembered
 * flag that removes the image from composition.
 */
package uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.ui.image.LocalImageLoader
import app.ui.model.ImageUiModel
import app.ui.model.OfferState
import app.ui.model.PseudoState
import app.ui.model.pickState
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun renderImage(
    uiModel: ImageUiModel,
    index: Int,
    backgroundPx: Long,
    componentState: OfferState,
    pseudoState: PseudoState,
    modifier: Modifier = Modifier
) {
    // Uses the same clamp as icons: with 2 properties an index of 4 becomes 1, and null or empty
    // properties map any index of 0 or more to 0.
    val safeIndex =
        if (index > (uiModel.properties?.size ?: 0) - 1) {
            val properties = uiModel.properties
            if (properties != null && properties.isNotEmpty()) properties.size - 1 else 0
        } else {
            index
        }

    val state = pickState(
        pseudoState,
        safeIndex,
        uiModel.properties
    )

    // The early return comes after the state pick but before the resolver and transition calls, so
    // an empty url skips those composable calls entirely.
    if (uiModel.url.isEmpty()) {
        return
    }

    val backgroundStyleData = resolveStateStyle(
        transitionProperty = uiModel.transitionProperty,
        transitionPredicates = uiModel.transitionPredicates,
        backgroundPx = backgroundPx,
        offerState = componentState,
        defaultMapperIndex = index
    ).value

    val iconBackgroundStyle = updateTransitionData(
        backgroundStyleData = backgroundStyleData,
        pseudoState = state,
        transitionProperty = uiModel.transitionProperty,
        isDarkMode = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration,
    )

    // Once loading fails the image is no longer shown
    var loadFailed by remember(uiModel.url) { mutableStateOf(false) }

    // The flag is remembered with the url as key, so it survives recomposition and a changed url
    // clears it.
    if (!loadFailed) {
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(uiModel.url)
            .crossfade(true)
            .build()
        // The caller's modifier comes first, then the background style, then an image role for
        // accessibility; the alt text becomes the content description.
        AsyncImage(
            model = imageRequest,
            contentDescription = uiModel.alt,
            imageLoader = LocalImageLoader.current,
            modifier = modifier
                .then(buildModifier(iconBackgroundStyle, componentState.isDarkModeEnabled))
                .then(Modifier.semantics { role = Role.Image }),
            contentScale = uiModel.scale,
            alignment = uiModel.alignment,
            onError = {
                loadFailed = true
            })
    }
}
