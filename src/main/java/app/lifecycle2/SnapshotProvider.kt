/*
 * Data source whose collectData suspends and returns string-keyed, nullable values.
 */
package app.lifecycle2

interface SnapshotProvider : DataSource {
    suspend fun collectData(): Map<String, Any?>
}
