package vectors

import androidx.compose.ui.graphics.vector.ImageVector
import icons.placeholderShape

/** Placeholder art for the button and card shape roles (see icons.placeholderShape). */
val buttonIcon: ImageVector by lazy { placeholderShape("buttonIcon", 4f) }
val buttonIconVariant: ImageVector by lazy { placeholderShape("buttonIconVariant", 12f) }
val cardIcon: ImageVector by lazy { placeholderShape("cardIcon", 4f) }
val cardIconVariant: ImageVector by lazy { placeholderShape("cardIconVariant") }
val cardIconAlternate: ImageVector by lazy { placeholderShape("cardIconAlternate", 8f) }
