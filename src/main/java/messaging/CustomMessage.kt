package messaging

import androidx.annotation.ColorInt

/** A message shown in the drop-down banner: its background colour and its text. */
data class CustomMessage(
    @ColorInt val bannerBackground: Int,
    val text: String?,
)
