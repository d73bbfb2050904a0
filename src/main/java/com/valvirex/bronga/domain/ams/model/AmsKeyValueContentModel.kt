package com.valvirex.bronga.domain.ams.model

/** Key-value content of the AMS feed, keyed by the feed's key names. */
data class AmsKeyValueContentModel(val content: Map<String, String>) {

    fun getValue(key: AmsSupportedKeys): String? = content[key.key]

    fun isEmpty(): Boolean = content.isEmpty()
}
