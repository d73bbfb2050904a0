/*
 * Contract for building a SnapshotProvider from a ProviderContext.
 */
package app.lifecycle2

interface ProviderFactory {
    fun create(context: ProviderContext): SnapshotProvider
}
