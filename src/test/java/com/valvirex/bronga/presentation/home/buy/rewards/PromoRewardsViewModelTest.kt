/*
 * Drives PromoRewardsViewModel through sources the test owns. Adjustments and errors are
 * MutableLiveData set by hand, while promotion descriptions and the bag's promo codes go through
 * the locator chain to a local AppStubServer. Each view model built by viewModel() is wired with
 * observeSources and observes its state forever into the shared states list, so assertions read
 * the sequence of states posted. Tests that wait on server replies poll with await. The chain is
 * set up and a session with a bag is started before each test, and the chain is torn down after.
 */
package com.valvirex.bronga.presentation.home.buy.rewards

import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import app.HomeScreenWalk.Companion.startSessionWithBag
import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.HomeUseCaseProvider
import app.core.MyBagDependencies
import com.valvirex.bronga.data.home.buy.model.AppliedPromo
import com.valvirex.bronga.domain.home.buy.checkout.model.Adjustment
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.presentation.home.buy.bag.promo.PromoRewardsViewModelFactory.Companion.PromoRewardsScenario
import com.valvirex.bronga.presentation.home.buy.rewards.PromoRewardsViewModel.PromoRewardsState
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel
import event.Event
import featureflags.FakeFeatureFlags
import featureflags.FeatureFlagHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import result.ApiError
import result.Failure
import result.Success

// The bag's promos sheet: a code the bag applies shows as redeemed, a refused one shows its error, and a
// promotion's details come from the server; view model built from the locator as the bag holder does.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromoRewardsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = AppStubServer().start()
    private val adjustments = MutableLiveData<List<Adjustment>>()
    private val errors = MutableLiveData<Event<ApiError>>()
    /**
     * Every state from every view model in a test is appended here in order. The second test
     * creates two view models, so states.last() is whichever of them posted last.
     */
    private val states = mutableListOf<PromoRewardsState>()

    @Before
    fun setUp() {
        setUpLocatorChain(app, server)
        startSessionWithBag(server)
    }

    @After
    fun tearDown() = tearDownLocatorChain(server)

    /**
     * By default the view model uses the locator's feature flags and the shared errors source. A
     * test can pass its own flags and error source to get a view model whose errors it alone
     * drives.
     */
    private fun viewModel(
        flags: FeatureFlagHelper = AppDependencies.provideFeatureFlagHelper(),
        errors: LiveData<Event<ApiError>> = this.errors,
    ) = PromoRewardsViewModel(
        HomeUseCaseProvider.getPromotionDescriptionUseCase,
        MyBagDependencies.promotionDescriptionUIMapper,
        MyBagDependencies.promoRewardsUiMapper,
        PromoRewardsScenario.PROMO_CODES_MY_BAG,
        flags
    ).apply {
        // The first two sources get null and an empty MutableLiveData. The tests only drive
        // adjustments and errors.
        observeSources(null, MutableLiveData(), adjustments, errors, PromoRewardsScenario.PROMO_CODES_MY_BAG)
        getState().observeForever { states.add(it) }
    }

    /**
     * The code is passed as the third and ninth arguments, and the id is "adj-" plus the code. For
     * SAVE10 that gives adj-SAVE10, which matches the pending code info the first test sets.
     */
    private fun adjustment(code: String, amount: Double) =
        Adjustment("adj-$code", amount, code, false, false, true, false, false, code, null, emptyList())

    /**
     * Polls until done accepts the current value or five seconds pass, idling the main looper each
     * round. It returns quietly on timeout, so the caller's next assertion is what fails.
     */
    private fun <T> await(data: LiveData<T>, done: (T?) -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!done(data.value) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aCodeTheBagAppliesShowsAsRedeemedWithItsDiscount() {
        val vm = viewModel()
        // Links code SAVE10 to adjustment id adj-SAVE10, the id adjustment() builds, so the later
        // adjustment counts as this code's redemption.
        vm.setPendingCodeInfo("SAVE10" to "adj-SAVE10")
        val cart = runBlocking { HomeUseCaseProvider.myBagPromoCodesUseCase.addPromoCode("save10", "SHIP").first() }
        assertTrue(cart.toString(), cart is Success)
        val discount = (cart as Success).value.discount

        adjustments.value = listOf(adjustment("SAVE10", discount))

        // The server's discount for save10 on this bag is 7.2, which the states show as $7.20.
        assertEquals(7.2, discount, 0.001)
        val update = states.filterIsInstance<PromoRewardsState.OnDataUpdate>().single()
        assertEquals("$7.20", update.appliedValueString)
        assertEquals(listOf("SAVE10"), update.appliedPromos.map { (it as PromoRewardsModel.PromoRewardsItem).code })
        assertEquals(PromoRewardsState.OnPromoCodeRedeemed("SAVE10", "$7.20"), states.last())
        // A later bag update refreshes the data but is no second redemption.
        adjustments.value = listOf(adjustment("SAVE10", discount))
        // The count runs over the whole state list, not just the last state.
        assertEquals(1, states.count { it is PromoRewardsState.OnPromoCodeRedeemed })
        // Loyalty offers that come after the update (the checkout asks for them as it opens) join it, less the code applied.
        vm.setMultiTenderOffers(listOf("SAVE10", "BIG25").map { MultiTenderOffersModel(promotionName = it, promotionCode = it) })
        assertEquals(listOf("BIG25"), (states.last() as PromoRewardsState.OnDataUpdate).availableBonusCash.map { (it as PromoRewardsModel.PromoBonusCashItem).code })
    }

    @Test
    fun aRefusedCodeShowsTheDefaultErrorInABannerOrInlineWhenTheFlagSaysSo() {
        // The server refuses NOPE. The resulting Failure's error is what the first view model
        // receives.
        val refused = runBlocking { HomeUseCaseProvider.myBagPromoCodesUseCase.addPromoCode("NOPE", "SHIP").first() }
        val error = (refused as Failure).error

        val banner = viewModel()
        banner.setPendingCodeInfo("NOPE" to "")
        errors.value = Event(error)
        // With the flag off, the refused code maps to the default message as a notification error.
        assertEquals(PromoRewardsState.OnPromoCodeNotificationError("Invalid promo code", true), states.last())

        // With inline errors on, a code the server refuses as 1008 shows the server's words under the field.
        val inlineErrors = MutableLiveData<Event<ApiError>>()
        // A flag set holding only promo_code_inline_error turns inline errors on for this view
        // model. Its own error source means only it receives the 1008 error, so states.last() is
        // its state.
        val inline = viewModel(FeatureFlagHelper(FakeFeatureFlags(setOf("promo_code_inline_error"))), inlineErrors)
        inline.setPendingCodeInfo("NOPE" to "")
        inlineErrors.value = Event(ApiError.HttpError(message = "That code has expired", code = 1008))
        assertEquals(PromoRewardsState.OnPromoCodeInlineError("That code has expired"), states.last())
    }

    @Test
    fun aPromotionsDetailsComeFromTheServer() {
        val vm = viewModel()
        // Asking for promotion P25 with code BIG25 makes the view model fetch the description from
        // the server, then post a state to navigate to the details.
        vm.applyPromoCode("P25", "BIG25", false)
        await(vm.getState()) { it is PromoRewardsState.OnNavigateToPromoDetails }

        val details = vm.getState().value as PromoRewardsState.OnNavigateToPromoDetails
        assertEquals("Promo details", details.title)
        assertTrue(details.description, details.description.startsWith("Subtotal before tax and shipping must be \$150"))
        assertEquals("Take \$25 off orders of \$150 or more.", details.subtitle)
        assertEquals("P25", details.promoId)
        // A promotion the server does not know opens no details; the code is handed on as applied.
        vm.applyPromoCode("P99", "GONE99", true)
        await(vm.getAppliedPromo()) { it != null }
        assertEquals(AppliedPromo("P99", "GONE99", true), vm.getAppliedPromo().value)
    }
}
