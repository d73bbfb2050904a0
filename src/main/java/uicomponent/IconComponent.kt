/*
 * Renders an icon as a single styled run of text for one component index and pseudo state. The
 * index is clamped to the properties list, then per-state properties and styling are picked. A
 * background style is resolved from the transition settings and offer state and animated toward
 * the picked state, and the result becomes a modifier on a Text. Nothing is drawn unless the
 * styling's text is a non-empty literal value.
 */
package uicomponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import app.ui.model.IconUiModel
import app.ui.model.OfferState
import app.ui.model.PseudoState
import app.ui.model.TextSource
import app.ui.model.pickState
import com.raltetia.core.ui.UiEvent

@Composable
fun renderIcon(
    uiModel: IconUiModel,
    index: Int,
    backgroundPx: Long,
    componentState: OfferState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clamps the index to the last properties entry: with 3 properties an index of 5 becomes 2,
    // and with null or empty properties any index of 0 or more becomes 0. A negative index passes
    // through unchanged.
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
    val iconModifier = buildModifier(iconBackgroundStyle, componentState.isDarkModeEnabled)
    // When no styling matches the pseudo state and index, the default of the first styling entry
    // is used, so the styling list must not be empty.
    val styling = pickState(
        pseudoState,
        safeIndex,
        uiModel.styling,
    ) ?: uiModel.styling[0].default
    val text = styling.text
    if (text is TextSource.Value && text.text.isNotEmpty()) {
        val fontSize = styling.fontSize
        // Falls back to the bundled icon font when the styling names no font family
        val iconFontFamily = loadFontFamily(
            styling.fontFamily ?: "rokt-icons",
            styling.fontWeight,
            onEventSent = onEventSent
        )

        // If the font family cannot be loaded, the platform default family is used instead.
        val fontTypeFaces: TextStyle =
            TextStyle(
                color = styling.textColor,
                fontSize = fontSize ,
                fontWeight = styling.fontWeight,
                fontStyle = styling.fontStyle,
                fontFamily = iconFontFamily ?: FontFamily.Default,
                letterSpacing = styling.letterSpacing,
                baselineShift = styling.baselineShift,
                textDecoration = styling.textDecoration,
                textAlign = styling.textAlign,
                lineHeight = styling.lineHeight
            )

        // Text that exceeds maxLines is cut with an ellipsis, and the caller's modifier is applied
        // before the background style modifier.
        Text(
            text = text.text,
            modifier = modifier
                .then(iconModifier),
            overflow = TextOverflow.Ellipsis,
            maxLines = styling.maxLines,
            style = fontTypeFaces
        )
    }
}
