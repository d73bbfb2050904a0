package category

import personalization.repository.PersonalizationInfoProvider
import viewmodels.SharedComponent

/** The category screens' dependencies: the shopper's personalization info from the app's shared component. */
class CategoryViewModel {
    fun getPersonalizationInfoProvider(): PersonalizationInfoProvider = SharedComponent().getPersonalizationProvider()
}
