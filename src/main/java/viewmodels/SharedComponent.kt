package viewmodels

import app.core.AppLocator
import com.valvirex.bronga.config.AppContainer
import personalization.di.PersonalizationModule
import personalization.di.PersonalizationRepositoryFactory
import personalization.repository.PersonalizationInfoProvider

/** Objects shared by every area, such as the personalization repository. */
class SharedComponent : ComponentHolder(), PersonalizationRepositoryFactory, PersonalizationModule {
    /**
     * The personalization library is set up (the app's backend client, its cache on the application
     * context) before its repository is first built.
     */
    fun getPersonalizationProvider(): PersonalizationInfoProvider =
        getOrCreate(PersonalizationInfoProvider::class.java) {
            val context = AppLocator.applicationContext
            createInitializer().init(AppContainer.getInstance(context).retrofit(), context = context)
            createRepository()
        }
}
