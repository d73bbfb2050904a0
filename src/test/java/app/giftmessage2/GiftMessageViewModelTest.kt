/*
 * Drives GiftMessageViewModel against the BagStandIn's stub service, with the
 * checkout_microservice flag enabled. A message is saved and read back from the checkout the model
 * publishes. An overlong message yields exactly one RetryableError and leaves the checkout
 * unchanged. loadCheckout then brings back a checkout with no message. The interactor runs on
 * Dispatchers.IO, so every step polls with until before asserting.
 */
package app.giftmessage2

import android.app.Application
import android.os.Looper
import app.giftmessage.GiftMessageApi
import app.giftmessage.GiftMessageInteractor
import app.giftmessage.GiftMessageRepositoryImpl
import com.valvirex.bronga.presentation.home.buy.bag.BagStandIn
import featureflags.FakeFeatureFlags
import featureflags.FeatureFlagHelper
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.error.RetryableError

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftMessageViewModelTest {
    /**
     * Stopped after each test in tearDown.
     */
    private val standIn = BagStandIn()

    @After
    fun tearDown() = standIn.stop()

    /**
     * Tries up to 200 times, each time draining the main looper and then sleeping 20 ms, about 4 s
     * in all. On timeout it returns without failing, so the assertions that follow report the
     * failure.
     */
    private fun until(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aGiftMessageIsSavedOnTheCheckoutAndAnOverlongOneComesBackAsARetryableError() {
        // Two units of 1001 in size S, so the checkout's item quantities must sum to 2.
        standIn.addToBag("1001", "S", 2)
        val viewModel = GiftMessageViewModel(
            GiftMessageInteractor(
                GiftMessageRepositoryImpl(standIn.retrofit.create(GiftMessageApi::class.java), { emptyMap() }),
                FeatureFlagHelper(FakeFeatureFlags(enabled = setOf("checkout_microservice"))),
                Dispatchers.IO,
            )
        )
        val errors = mutableListOf<RetryableError>()
        // observeForever needs no lifecycle owner. Every error posted is collected, so the test
        // can count them.
        viewModel.errorLiveData.observeForever { errors += it }

        viewModel.sendGiftMessage("Happy birthday")
        until { viewModel.checkout.value != null }
        val checkout = viewModel.checkout.value!!
        assertEquals("Happy birthday", checkout.giftOptions?.giftMessage)
        assertEquals(2, checkout.cartItems.orEmpty().sumOf { it.quantity })
        // Once saved, the sheet's loader goes away.
        until { viewModel.sending.value == false }
        assertEquals(false, viewModel.sending.value)

        // The service takes at most 250 characters: the checkout stays as it was and the error offers a retry.
        viewModel.sendGiftMessage("x".repeat(251))
        // Only the 251-character message may raise an error: exactly one, while the checkout keeps
        // "Happy birthday".
        until { errors.isNotEmpty() }
        assertEquals(1, errors.size)
        assertEquals("Happy birthday", viewModel.checkout.value?.giftOptions?.giftMessage)

        // Loading the sheet clears the message.
        viewModel.loadCheckout()
        // Polls until loadCheckout's answer carries no gift message.
        until { viewModel.checkout.value?.giftOptions?.giftMessage == null }
        assertNull(viewModel.checkout.value?.giftOptions?.giftMessage)
        // Loading adds no error, so the count stays at the one from the overlong message.
        assertTrue(errors.size == 1)
    }
}
