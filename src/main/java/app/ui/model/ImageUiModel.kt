/*
 * Holds what an image needs: source, alt text, scaling, alignment, per-state styling and
 * transition settings.
 */
package app.ui.model

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment

/**
 * Only properties, url and scale must be given; the rest have defaults.
 */
data class ImageUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val url: String,
    val alt: String? = null,
    val scale: ContentScale,
    val alignment: Alignment = Alignment.Center,
    val transitionProperty: TransitionProperty? = null,
    val transitionPredicates: List<TransitionPredicate>? = null,
    val transitionDuration: Int = 0,
) : StyleUiModel
