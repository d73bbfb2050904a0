/*
 * The default implementation returns a new PersonalizationInitializer on every call.
 */
package personalization.di

import personalization.repository.CacheInitializer

interface PersonalizationModule {
    fun createInitializer(): CacheInitializer = PersonalizationInitializer()
}
