/*
 * Provides the shared log tag, the simple class name of Logger2.
 */
package diagnostics

object LogTags {
    val TAG: String? = Logger2::class.simpleName
}
