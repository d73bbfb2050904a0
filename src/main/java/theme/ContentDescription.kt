package theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** Gives the element the description that accessibility services read out for it. */
fun Modifier.withContentDescription(description: String): Modifier =
    semantics { contentDescription = description }
