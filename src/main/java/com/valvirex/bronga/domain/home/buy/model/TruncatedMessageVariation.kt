package com.valvirex.bronga.domain.home.buy.model

/** Variations of the bag's truncated tender-shift message experiment, by the flag's key. */
enum class TruncatedMessageVariation(val key: String) {
    CONTROL("control"),
    CHALLENGER_TRUNCATED("challenger_truncated"),
    CHALLENGER_EXPANDED("challenger_expanded");

    companion object {
        /** An unknown key gives null, as an unset flag does. */
        fun fromKey(key: String): TruncatedMessageVariation? = entries.firstOrNull { it.key == key }
    }
}
