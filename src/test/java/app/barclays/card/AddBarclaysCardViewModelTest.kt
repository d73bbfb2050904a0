/*
 * Checks that when the card repository answers with a Failure, the view model's successState
 * reports false exactly once after a card URI is handled. The use case gets the refusing
 * repository and a session repository that keeps tokens in a private SharedPreferences file.
 */
package app.barclays.card

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import barclays.session.BarclaysSessionRepository
import barclays.storage.BarclaysTokenStorage
import barclayscard.BarclaysCardRepository
import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest
import com.valvirex.wallet.barclays.domain.utils.error.Error
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.Failure
import usecase.AddBarclaysCardUseCase

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AddBarclaysCardViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun `a card the issuer refuses is reported as not added, never as added`() {
        // Answers every request with the same Failure, so the outcome does not depend on the refId
        // in the URI.
        val refusing = object : BarclaysCardRepository {
            override suspend fun addCardData(request: AddCardDataRequest) = Failure(Error.Unknown("Card not added"))
        }
        val session = BarclaysSessionRepository(BarclaysTokenStorage(context.getSharedPreferences("add-card-test", Context.MODE_PRIVATE)))
        val viewModel = AddBarclaysCardViewModel(AddBarclaysCardUseCase(refusing, session))
        val seen = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner, and every value the view model posts is
        // appended to seen, so a stray true or a second false would show up in the list.
        viewModel.successState.observeForever { seen += it }

        viewModel.addCardFromUri(Uri.parse("gp://barclays/card?refId=ref-1"))
        // Runs the work posted to the main looper, so the result is delivered before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false), seen)
    }
}
