/*
 * Supplies a primary and a secondary header, each as a name-value pair.
 */
package akamai

interface AkamaiHeadersProvider {
    fun getSecondaryHeader(): Pair<String, String>
    fun getPrimaryHeader(): Pair<String, String>
}
