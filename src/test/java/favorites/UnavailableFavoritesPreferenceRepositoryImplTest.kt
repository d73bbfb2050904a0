/*
 * UnavailableFavoritesPreferenceRepositoryImpl keeps a migration flag in a PreferenceStore built
 * on the application context. The flag starts false, reads back true from a newly built store and
 * repository once set, and can be cleared again.
 */
package favorites

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnavailableFavoritesPreferenceRepositoryImplTest {
    /**
     * Every PreferenceStore here shares this context.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun migrationFlagIsOffUntilSetAndSurvivesANewStore() {
        val repository = UnavailableFavoritesPreferenceRepositoryImpl(PreferenceStore(context))
        assertFalse(repository.isMigrationNeeded())

        repository.setMigrationNeeded(true)
        // A brand-new repository over a new store still sees true, so the flag lives in the
        // context's storage, not in the object.
        assertTrue(UnavailableFavoritesPreferenceRepositoryImpl(PreferenceStore(context)).isMigrationNeeded())

        repository.setMigrationNeeded(false)
        assertFalse(repository.isMigrationNeeded())
    }
}
