/*
 * Builds Compose layout values from layout model data. The child extension wraps a toggle child in
 * a box whose children are a background image and then the child itself, so the image comes first
 * in the list. toAlignment picks a two-axis alignment from a kind and style pair, and toBackground
 * picks an image scale from a variant.
 */
package app.ui.model

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import layout.model.BackgroundPropertiesModel
import layout.model.ItemKind
import layout.model.ItemStyle
import layout.model.Variant
import layout.model.resolveUrl

internal fun ToggleButtonChild.toToggleButtonUiModel(
    modifierPropertiesUiModel: TransitionProperty,
    backgroundPropertiesModel: BackgroundPropertiesModel,
    transitionProperty: TransitionProperty?,
    transitionPredicates: List<TransitionPredicate>?,
    transitionDuration: Int,
    isDarkModeEnabled: Boolean
): BoxUiModel {
    // The background always clips and copies only the z-index and start, bottom and end paddings
    // from the outer modifier; it also receives the passed transition property, predicates and
    // duration.
    val background = ImageUiModel(
        properties = listOf(
            BasicStateBlockUiModel(
                TransitionProperty(
                    0f,
                    backgroundColor = backgroundPropertiesModel.backgroundColor?.run {
                        // Keeps both light and dark colors; a null background color leaves the
                        // color null.
                        ThemeColorUiModel(
                            light = light,
                            dark = dark
                        )
                    },
                    clip = true,
                    zIndex = modifierPropertiesUiModel.zIndex,
                    paddingStart = modifierPropertiesUiModel.paddingStart,
                    paddingBottom = modifierPropertiesUiModel.paddingBottom,
                    paddingEnd = modifierPropertiesUiModel.paddingEnd,
                )
            )
        ),
        url = backgroundPropertiesModel.backgroundImage?.url?.resolveUrl(isDarkModeEnabled) ?: "",
        scale = backgroundPropertiesModel.backgroundImage?.scaleType?.toBackground()
            ?: ContentScale.Fit,
        alignment = backgroundPropertiesModel.backgroundImage?.position?.toAlignment()
            ?: Alignment.TopStart,
        transitionProperty = transitionProperty,
        transitionPredicates = transitionPredicates,
        transitionDuration = transitionDuration
    )

    // The box carries the modifier properties and Auto overflow, with transition duration 0, so
    // the passed transition values reach only the background image.
    return BoxUiModel(
        properties = listOf(BasicStateBlockUiModel(modifierPropertiesUiModel)),
        alignments = null,
        overflow = listOf(Overflow.Auto),
        false,
        children = listOf(
            background,
            this
        ),
        transitionDuration = 0
    )
}

/**
 * Kind picks the row: A center, B bottom, C top, and D always Center whatever the style. Style
 * picks the column: A center, B end, C start, and any other style center. Example: ItemKindB with
 * ItemStyleC gives BottomStart.
 */
fun toAlignment(horizontalArrangement: ItemStyle, verticalAlignment: ItemKind): Alignment {
    return when (verticalAlignment) {
        ItemKind.ItemKindA -> when (horizontalArrangement) {
            ItemStyle.ItemStyleA -> Alignment.Center
            ItemStyle.ItemStyleB -> Alignment.CenterEnd
            ItemStyle.ItemStyleC -> Alignment.CenterStart
            else -> Alignment.Center
        }

        ItemKind.ItemKindB -> when (horizontalArrangement) {
            ItemStyle.ItemStyleA -> Alignment.BottomCenter
            ItemStyle.ItemStyleB -> Alignment.BottomEnd
            ItemStyle.ItemStyleC -> Alignment.BottomStart
            else -> Alignment.BottomCenter
        }

        ItemKind.ItemKindC -> when (horizontalArrangement) {
            ItemStyle.ItemStyleA -> Alignment.TopCenter
            ItemStyle.ItemStyleB -> Alignment.TopEnd
            ItemStyle.ItemStyleC -> Alignment.TopStart
            else -> Alignment.TopCenter
        }

        ItemKind.ItemKindD -> Alignment.Center
    }
}

/**
 * Exhaustive without else, so adding a Variant case breaks compilation here until it is mapped.
 */
fun Variant.toBackground(): ContentScale {
    return when (this) {
        // None draws at natural size, Crop scales to fill and trims, and Fit scales to lie wholly
        // inside.
        Variant.Outlined -> ContentScale.None
        Variant.Filled -> ContentScale.Crop
        Variant.Text -> ContentScale.Fit
    }
}
