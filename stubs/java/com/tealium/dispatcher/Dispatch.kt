// Stand-in for Tealium's dispatch types (com.tealium.dispatcher), which no registry serves.
package com.tealium.dispatcher

interface Dispatch {
    fun payload(): Map<String, Any>
}

class TealiumEvent(val eventName: String, val data: Map<String, Any>? = null) : Dispatch {
    override fun payload(): Map<String, Any> = (data ?: emptyMap()) + ("tealium_event" to eventName)
}

/**
 * Adds only screen_title, unlike Tealium, whose TealiumView also sets tealium_event and
 * tealium_event_type.
 */
class TealiumView(val viewName: String, val data: Map<String, Any>? = null) : Dispatch {
    override fun payload(): Map<String, Any> = (data ?: emptyMap()) + ("screen_title" to viewName)
}
