package com.valvirex.wallet.authentication.framework.tmx

/** A profiling status as monitoring records it: its ordinal (as text), name and description. */
data class TMXDataEvent(val ordinal: String, val name: String, val description: String)
