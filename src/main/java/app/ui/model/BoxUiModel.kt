/*
 * Holds a box container's per-state styles and alignments, its overflow, its children and its
 * transition settings.
 */
package app.ui.model

import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment

/**
 * The transition fields default to none and a zero duration, so builders without transition data
 * can leave them out.
 */
@Stable
data class BoxUiModel(
    override val properties: List<BasicStateBlockUiModel<TransitionProperty>>?,
    val alignments: List<BasicStateBlockUiModel<Alignment>>?,
    val overflow: List<Overflow>,
    val groupDescendants: Boolean,
    val children: List<ToggleButtonChild>,
    val transitionProperty: TransitionProperty? = null,
    val transitionPredicates: List<TransitionPredicate>? = null,
    val transitionDuration: Int = 0
) : StyleUiModel
