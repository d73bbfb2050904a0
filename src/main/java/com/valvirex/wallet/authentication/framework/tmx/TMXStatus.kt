package com.valvirex.wallet.authentication.framework.tmx

/** A profiling status: its code (the status name) and description. */
data class TMXStatus(val code: String?, val desc: String?)
