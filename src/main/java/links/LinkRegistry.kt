package links

import linkhandler.LinkHandler

/**
 * Holds the process-wide link handler that BrongaApp registers at start-up.
 */
object LinkRegistry {
    @Volatile
    private var handler: LinkHandler? = null

    fun register(linkHandler: LinkHandler) {
        handler?.let { linkHandler.app.unregisterActivityLifecycleCallbacks(it) }
        handler = linkHandler
        linkHandler.app.registerActivityLifecycleCallbacks(linkHandler)
    }

    fun get(): LinkHandler? = handler

    /** Hands the link (and its page's title) to the registered handler; false when none is registered or it declines. */
    fun open(url: String, title: String = ""): Boolean = handler?.handle(url, title) ?: false
}
