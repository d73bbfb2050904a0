/*
 * Checks that AmsDivisionUseCase saves divisions through AmsDivisionPreferenceImpl and reads them
 * back. Every step uses a new use case over a new preference instance, so anything read back must
 * have come from persisted storage, not from memory.
 */
package domain.division

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division
import com.valvirex.bronga.framework.preferences.impl.AmsDivisionPreferenceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AmsDivisionUseCaseTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun feedDivisionsAreKeptUsableAndReadBackByANewStore() {
        assertEquals(emptyList<Division>(), AmsDivisionUseCase(AmsDivisionPreferenceImpl(context)).getDivisions())

        // Traced through the list: "women" is kept; the empty id is dropped; "men" with a null
        // name is dropped; the second "women" is dropped because its id repeats; and "kids" is
        // kept.
        AmsDivisionUseCase(AmsDivisionPreferenceImpl(context)).saveDivisions(
            listOf(
                Division("women", "Women", "w1"),
                Division("", "No id"),
                Division("men", null),
                Division("women", "Women again"),
                Division("kids", "Kids", "k1"),
            ),
        )

        // The kept entries come back in their original order, with the first of each id winning.
        assertEquals(
            listOf(Division("women", "Women", "w1"), Division("kids", "Kids", "k1")),
            AmsDivisionUseCase(AmsDivisionPreferenceImpl(context)).getDivisions(),
        )
    }
}
