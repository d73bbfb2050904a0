package util

import dagger.internal.Factory

/** Builds the SDK's clock; it needs no inputs. */
object TimeProviderFactory : Factory<TimeProvider> {
    override fun get(): TimeProvider = TimeProvider()

    @JvmStatic
    fun create(): TimeProviderFactory = this
}
