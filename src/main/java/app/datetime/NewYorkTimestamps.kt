package app.datetime

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Builds millisecond-precision ISO-8601 timestamps in America/New_York.
 * Timestamps are represented in New York Time.
 */
class NewYorkTimestamps {
    private val newYorkZone = ZoneId.of("America/New_York")

    private fun currentNewYorkTime(): OffsetDateTime {
        return OffsetDateTime.now()
            .atZoneSameInstant(newYorkZone)
            .toOffsetDateTime() // America/New_York offset in effect at that instant (EDT/EST aware)
    }

    private fun timestampFormatter(): DateTimeFormatter {
        // XXXXX prints the offset as -05:00 or -04:00 here, giving output shaped like
        // yyyy-MM-ddTHH:mm:ss.SSS-05:00.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXXXX")
    }

    fun getCurrentTimestamp(): String {
        return currentNewYorkTime().format(timestampFormatter())
    }

    fun getTimestampFortyFiveDaysAgo(): String {
        // Days are subtracted in the America/New_York zone, so the result carries the offset in
        // effect on that date even across a DST change.
        return currentNewYorkTime()
            .atZoneSameInstant(newYorkZone)
            .minusDays(45)
            .format(timestampFormatter())
    }
}
