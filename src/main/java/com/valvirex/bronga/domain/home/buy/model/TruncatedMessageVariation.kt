package com.valvirex.bronga.domain.home.buy.model

/** Variation of the truncated tender-shift message experiment, by its flag key. */
enum class TruncatedMessageVariation(val key: String) {
    CONTROL("control"),
    CHALLENGER("challenger");

    companion object {
        /** The variation whose key is [key]; null for an unknown key. */
        fun fromKey(key: String): TruncatedMessageVariation? = entries.firstOrNull { it.key == key }
    }
}
