package com.valvirex.wallet.authentication.framework.tmx

/** A profiling status: its code (the status name) and description. */
data class TMXStatus(val code: String?, val desc: String?)

/** A profiling status as it is reported: its ordinal (as text), name and description. */
data class TMXDataEvent(val ordinal: String, val name: String, val description: String)

/** What one profiling run answered: its status, the session id it profiled under (none on failure) and the status as reported. */
data class TMXProfilingHandleResponse(val status: TMXStatus?, val sessionId: String?, val event: TMXDataEvent)
