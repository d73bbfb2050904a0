package viewmodels

import personalization.di.PersonalizationRepositoryFactory
import personalization.repository.PersonalizationInfoProvider

/** Objects shared by every area, such as the personalization repository. */
class SharedComponent : ComponentHolder(), PersonalizationRepositoryFactory {
    fun getPersonalizationProvider(): PersonalizationInfoProvider =
        getOrCreate(PersonalizationInfoProvider::class.java) { createRepository() }
}
