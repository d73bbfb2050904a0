package app.ui.model

import K0.k_2
import o0.b_2

/**
 * Without a transition model, transition fields stay null and duration stays 0.
 */
data class ImageUiModel(
    override val properties: List<IconProperty<TransitionProperty>>?,
    val url: String,
    val alt: String? = null,
    val scale: k_2,
    val alignment: b_2 = b_2.a.e(),
    val transitionProperty: TransitionProperty? = null,
    val transitionPredicates: List<TransitionPredicate>? = null,
    val transitionDuration: Int = 0,
) : StyleUiModel
