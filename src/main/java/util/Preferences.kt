package util

import dagger.internal.Factory

/** Builds the SDK's clock; it needs no inputs. */
object Preferences : Factory<PersonalizationPreferences> {
    override fun get(): PersonalizationPreferences = PersonalizationPreferences()

    @JvmStatic
    fun create(): Preferences = this
}
