package util

import dagger.internal.Factory

/** Builds the SDK's clock; it needs no inputs. */
object Preferences : Factory<TimeProvider> {
    override fun get(): TimeProvider = TimeProvider()

    @JvmStatic
    fun create(): Preferences = this
}
