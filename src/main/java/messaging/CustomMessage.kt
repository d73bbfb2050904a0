package messaging

/**
 * A message shown in the drop-down banner: its text and the banner's background resource.
 */
data class CustomMessage(
    val bannerBackground: Int,
    val text: String?,
)
