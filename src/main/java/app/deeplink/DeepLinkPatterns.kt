package app.deeplink

object DeepLinkPatterns {
    // Matches deep links with a custom brand scheme followed by one or two slashes
    private val DEEP_LINK_REGEX = "^(brandone|brandtwo|brandthree|brandfour):/{1,2}".toRegex()

    /**
     * Anchored only at the start; any text may follow the matched scheme prefix.
     */
    fun getDeepLinkRegex() = DEEP_LINK_REGEX
}
