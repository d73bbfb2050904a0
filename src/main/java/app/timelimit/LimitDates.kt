package app.timelimit

import app.dates.isExpired

/** True once the limit date (UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'") has passed; an empty or unreadable limit counts as passed. */
fun String.isLimitDatePassed(): Boolean = isExpired()
