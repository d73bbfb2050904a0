package util

/** [value], or [default] when it is null. */
fun <T> valueOrDefault(value: T?, default: T): T = value ?: default
