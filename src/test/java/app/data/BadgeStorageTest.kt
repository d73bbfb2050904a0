/*
 * Checks badge storage through BadgeDatabaseUseCaseImpl, BadgeRepository and BadgeLocalSource over
 * the app's AnalyticsDatabase instance. Reads start empty, a save reads back in the order given,
 * and a later save replaces the stored badges.
 */
package app.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.badge.BadgeRepository
import com.valvirex.analytics.framework.badge.room.AnalyticsDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class BadgeStorageTest {

    @Test
    fun `saved badges replace the earlier ones and read back in the order saved`() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val badges = BadgeDatabaseUseCaseImpl(BadgeRepository(BadgeLocalSource(AnalyticsDatabase.getInstance(app))))

        // Reads the first value the flow emits, before anything has been saved.
        assertEquals(emptyList<String>(), badges.getBadges().first())
        badges.saveBadges(listOf("vip", "early_adopter"))
        assertEquals(listOf("vip", "early_adopter"), badges.getBadges().first())
        // After this save only "loyal" remains: the earlier two are gone, not joined by a third.
        badges.saveBadges(listOf("loyal"))
        assertEquals(listOf("loyal"), badges.getBadges().first())
    }
}
