/*
 * Builds PostLoginMessageViewModel through a ViewModelStore, fed by the ams content use case over
 * an in-memory Room database and by a SignInManager's post-login bag. It checks when the
 * merged-bag message appears. The view model must be marked ready and the bag must ask for review
 * before any message is read, and clearing the store stops it from listening to later bags.
 */
package wallet.session

import ams.AmsEntityMapper
import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import amscontent.AmsKeyValueLocalContentUseCase
import app.authentication.SignInManager
import cache.LocalCache
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.DatabaseRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostLoginMessageViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, BrongaDatabase::class.java).allowMainThreadQueries().build()
    private val ams = AmsKeyValueLocalContentUseCase(DatabaseRepository(LocalCache(db, AmsEntityMapper())))
    private val signIn = SignInManager()
    private val store = ViewModelStore()
    /**
     * Created through the provider, so store.clear() calls the view model's onCleared.
     */
    private val viewModel = ViewModelProvider(store, viewModelFactory {
        initializer { PostLoginMessageViewModel(ams, listOf(signIn)) }
    })[PostLoginMessageViewModel::class.java]

    @After
    fun tearDown() = db.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The message is read from the database off the main thread; waits for it to reach the view model. */
    private fun awaitMessage(): String? {
        // Polls up to 200 times with 10 ms pauses, about two seconds, idling the main looper each
        // time so posted updates land.
        repeat(200) {
            idle()
            viewModel.message.value?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun aMergedBagShowsTheStoredMessageOnlyOnceTheScreenIsReady() {
        // Stores the message under the bag-merged key before any bag arrives.
        runBlocking { ams.createLocalContent(mapOf(AmsSupportedKeys.BAG_MERGED_MESSAGE.key to "Your bags were merged")) }

        signIn.storePostLoginBag(PostLoginBag(bagId = "b1", itemCount = 2, showReviewMessage = true))
        idle()
        // Not yet ready, so a bag asking for review is ignored and no wait is flagged.
        assertFalse(viewModel.shouldWaitForPostLoginMessage)
        assertNull(viewModel.message.value)

        viewModel.markReadyToShow()
        // Ready, but this bag does not ask for review, so there is still no message.
        signIn.storePostLoginBag(PostLoginBag(bagId = "b1", itemCount = 2, showReviewMessage = false))
        idle()
        assertNull(viewModel.message.value)

        signIn.storePostLoginBag(PostLoginBag(bagId = "b1", itemCount = 2, showReviewMessage = true))
        idle()
        assertTrue(viewModel.shouldWaitForPostLoginMessage)
        // Ready and asking for review: the view model flags a wait and then delivers the stored
        // text.
        assertEquals("Your bags were merged", awaitMessage())
    }

    @Test
    fun aClearedViewModelNoLongerHearsThePostLoginBag() {
        viewModel.markReadyToShow()
        store.clear()
        // The view model was marked ready, so without the clear this bag would flag a wait.
        signIn.storePostLoginBag(PostLoginBag(showReviewMessage = true))
        idle()
        assertFalse(viewModel.shouldWaitForPostLoginMessage)
    }
}
