package com.valvirex.wallet.authentication.framework.tmx

/** What a profiling run ended with: its status, the session id (none when it failed) and its monitoring event. */
data class TMXProfilingHandleResponse(val status: TMXStatus?, val sessionId: String?, val event: TMXDataEvent)
