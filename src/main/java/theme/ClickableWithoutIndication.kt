/*
 * Makes an element clickable with no ripple or other press indication, and can label it for
 * accessibility; composed lets each element remember its own interaction source.
 */
package theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** Clickable without the ripple; an optional content description is set for accessibility. */
fun Modifier.clickableWithoutIndication(
    contentDescription: String? = null,
    onClick: () -> Unit
): Modifier = composed {
    // Without a description the plain Modifier is used, so no semantics node is added.
    val described = if (contentDescription != null) semantics { this.contentDescription = contentDescription } else Modifier
    described.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}
