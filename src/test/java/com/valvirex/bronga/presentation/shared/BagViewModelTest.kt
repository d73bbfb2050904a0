package com.valvirex.bronga.presentation.shared

import app.bag.checkout.CardPromoMapper
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.core.MyBagDependencies
import app.home.featured2.CartMapperRegistryImpl
import providers.HtmlProviderImpl
import text.spans.SpannableTextBuilder
import android.app.Application
import android.os.Looper
import accelerated.review.RedeemingStatusMessageUiMapper
import accountdata.AccountRepository
import app.ui.widget.AppConfig
import auth4.AuthenticationStatusApi
import auth4.AuthenticationStatusCall
import bagmessages.MyBagUiMapperMessageProvider
import buyusecase.AuthenticationStatusUseCase
import buyusecase.PromoCodesUseCase
import cartapi.AddToCartApi
import cartapi.AddToCartDataSourceImpl
import cartapi.CartAdjustmentApi
import cartapi.CartAdjustmentDataSourceImpl
import cartapi.GetCartApi
import cartapi.GetCartDataSourceImpl
import cartapi.RewardPointsCartApi
import cartapi.RewardPointsCartDataSourceImpl
import cartapi.UpdateCartItemApi
import cartapi.UpdateCartItemDataSourceImpl
import cartusecase.GetCartMessagesUseCase
import cartusecase.ModifyCartItemUseCase
import cartusecase.SessionHeaders
import checkoutanalytics.CheckoutAnalyticsDetailMapper
import com.valvirex.bronga.domain.home.buy.cart.CardMemberExclusiveItemsBannerStateUseCase
import com.valvirex.bronga.domain.home.buy.cart.OutOfStockBannerStateUseCase
import com.valvirex.bronga.domain.home.buy.cart.model.OutOfStockItem
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.framework.preferences.impl.PersonalizationPreferences
import com.valvirex.bronga.presentation.home.buy.bag.BagStandIn
import com.valvirex.bronga.presentation.home.buy.bag.MyBagScreenMapper
import com.valvirex.bronga.presentation.home.buy.bag.model.BannerMessageType
import com.valvirex.bronga.presentation.home.buy.bag.view.InfoBannerMessage
import localtoken.LocalAccessTokenUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import signedinrepository.SignedInStatusRepositoryImpl
import signin.SignedInStatusUseCase
import token.LocalAccessTokenRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import result.Success
import com.valvirex.bronga.presentation.home.buy.bag.model.MyBagUIContentsModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BagViewModelTest {
    private val standIn = BagStandIn()
    private val api = standIn.plainRetrofit
    private var headers: Map<String, String> = SessionHeaders.of(standIn.sessionId, null)
    /**
     * One ModifyCartItemUseCase serves get, update, reward points and add-to-cart. It is passed to
     * the shared view model three times and to BagViewModel once, so they all make the same cart
     * calls with the same headers.
     */
    private val modifyCart = ModifyCartItemUseCase(
        GetCartDataSourceImpl(api.create(GetCartApi::class.java)),
        UpdateCartItemDataSourceImpl(api.create(UpdateCartItemApi::class.java)),
        RewardPointsCartDataSourceImpl(api.create(RewardPointsCartApi::class.java)),
        AddToCartDataSourceImpl(api.create(AddToCartApi::class.java)),
    ) { headers }
    /**
     * The account repository always answers AuthenticatedStatus and both local tokens are null.
     */
    private val signedIn = SignedInStatusUseCase(
        SignedInStatusRepositoryImpl(object : AccountRepository {
            override suspend fun getAccountStatus() = AccountLoggedStatus.AuthenticatedStatus
        }),
        LocalAccessTokenUseCase(object : LocalAccessTokenRepository {
            override fun getAccessToken(): String? = null
            override fun getRefreshToken(): String? = null
        })
    )
    private val preferences = PersonalizationPreferences(RuntimeEnvironment.getApplication())
    /**
     * Sits between preferences and shared because Kotlin runs property initializers and init
     * blocks top to bottom, so AppLocator has its context before AppLocator.accessor and the
     * providers are read below.
     */
    init {
        AppLocator.setContextRef(RuntimeEnvironment.getApplication())
    }
    /**
     * All arguments are positional, so their order must follow BagSharedViewModel's constructor,
     * and each none() takes the type declared at its position.
     */
    private val shared = BagSharedViewModel(
        HomeUseCaseProvider.amsKeyValueLocalContentUseCase,
        modifyCart,
        signedIn,
        HomeUseCaseProvider.bagSavingCalculatorUseCase,
        HomeUseCaseProvider.leanFavoritesPreferenceUseCase,
        HomeUseCaseProvider.accountUseCase,
        HomeUseCaseProvider.getShoppingCartRecommendationsUseCase,
        none(),
        modifyCart,
        HomeUseCaseProvider.amountForPointsToDollarUseCase,
        HomeUseCaseProvider.pointsConversionUseCase,
        HomeUseCaseProvider.paypalBagButtonUseCase,
        modifyCart,
        HomeUseCaseProvider.cardAcquisitionAmsUseCase,
        HomeUseCaseProvider.getCardMemberExclusiveItemsUseCase,
        HomeUseCaseProvider.wishlistUseCase,
        none(),
        AppDependencies.provideFeatureFlagHelper(),
        none(),
        AppLocator.accessor,
        none(),
        none(),
        CartMapperRegistryImpl(),
        CardPromoMapper(RuntimeEnvironment.getApplication(), "gp", HtmlProviderImpl(), SpannableTextBuilder(), null),
        none(),
        none(),
        preferences,
        AppDependencies.provideMergeBagUseCase(),
        none(),
        AppDependencies.provideSharedFeatureFlagsHelper(),
        HomeUseCaseProvider.productReviewSnippetUseCase,
        AppDependencies.provideBeltatoFeatureFlagsHelper(),
        none(),
    )
    /**
     * The view model under test. It receives shared and the same preferences, and this is how the
     * bag data it loads reaches shared.cartDataLiveData.
     */
    private val viewModel = BagViewModel(
        AuthenticationStatusUseCase(AuthenticationStatusCall(api.create(AuthenticationStatusApi::class.java))),
        modifyCart,
        PromoCodesUseCase(CartAdjustmentDataSourceImpl(api.create(CartAdjustmentApi::class.java)), { headers }),
        CardMemberExclusiveItemsBannerStateUseCase(),
        OutOfStockBannerStateUseCase(),
        AppConfig.instance,
        none(),
        object : baganalytics.BagAnalyticsProductSourceHelper {
            // The product source is "Empty Bag" for an empty bag and "Bag" otherwise.
            override fun getProductSource(productSourceCarousel: String?, isEmptyBag: Boolean) =
                if (isEmptyBag) "Empty Bag" else "Bag"
        },
        signedIn,
        GetCartMessagesUseCase(GetCartDataSourceImpl(api.create(GetCartApi::class.java))) { headers },
        none(),
        RedeemingStatusMessageUiMapper(),
        object : MyBagUiMapperMessageProvider {
            // Each banner message is passed unchanged into MessageData, and the lambda after this
            // object fails the test if it is ever called.
            override fun getInfoBannerMessage(message: CharSequence, type: BannerMessageType) =
                InfoBannerMessage.MessageData(message, type, 0)
            override fun getBrandName() = "Brand"
        },
        { _, _ -> error("no banner expected") },
        CheckoutAnalyticsDetailMapper(),
        none(),
        shared,
        preferences,
    )

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun theBagIsReadAndChangedWithTheSessionsHeaders() {
        standIn.addToBag("2001", "M", 2) // 139.00
        viewModel.refreshBag()
        await { shared.cartDataLiveData.value != null }
        val cart = shared.cartDataLiveData.value!!
        assertEquals(2, cart.itemCount)
        assertEquals(2, viewModel.bagCountStateLiveData.value?.bagItems)

        // The promo state echoes the source and the code, but the discounted cart arrives later,
        // so a second wait is needed.
        viewModel.applyPromoCode("bag", "save10")
        await { viewModel.promoCodeState.value != null }
        assertEquals(BagViewModel.PromoCodeState.AddedPromoCodeSuccess("bag", "save10"), viewModel.promoCodeState.value)
        await { shared.cartDataLiveData.value!!.discount > 0 }
        // 125.1 is nine tenths of the 139.00 noted at the add, and the Double is compared with a
        // 0.001 tolerance.
        assertEquals(125.1, shared.cartDataLiveData.value!!.total, 0.001)

        // Out-of-stock lines go by their line id; the server removes them by product.
        viewModel.removeOutOfStockItems(listOf(OutOfStockItem(cart.items.single().id)))
        // The wait itself is the assertion: await throws "timed out" if the bag never empties.
        await { shared.cartDataLiveData.value!!.isEmpty }
    }

    @Test
    fun withoutTheSessionHeadersTheBagAnswersUnauthorized() {
        // Clearing the map affects every use case, because all of them read headers through their
        // lambdas.
        headers = emptyMap()
        viewModel.refreshBag()
        await { viewModel.cartErrorEvent.value != null }
        // The test waits on cartErrorEvent but reads the status code from errorEvent, so a failed
        // load must fill both. The failed first load leaves shared uninitialized.
        assertEquals(401, viewModel.errorEvent.value!!.peekContent().code)
        assertEquals(false, shared.isBagInitialized())
    }

    @Test
    fun checkoutSignedOutGoesToSignInFirst() {
        standIn.addToBag("2001", "M", 1)
        // The navigation carries AnonymousStatus even though the account stub answers
        // AuthenticatedStatus, and shared is marked as prepared for sign-in.
        viewModel.onCheckoutClicked()
        await { viewModel.bagNavigationLiveData.value != null }
        assertEquals(
            BagViewModel.BagNavigationEvent.GoToSignInScreen(AccountLoggedStatus.AnonymousStatus),
            viewModel.bagNavigationLiveData.value
        )
        assertTrue(shared.isSignInPrepared)
    }

    @Test
    fun theRowsOfAnOlderAnswerDoNotReplaceThoseOfANewerOne() {
        standIn.addToBag("2001", "M", 1)
        // The first answer's rows are held until the next answer's rows are out (a slow mapping, as under load).
        val newerRows = CompletableDeferred<Unit>()
        var mapped = 0
        // Replaces the mapper with one that counts its calls. The first call suspends until
        // newerRows completes, and each call returns a single header that shows the item count.
        shared.setCartMapper { composed ->
            if (mapped++ == 0) newerRows.await()
            MyBagUIContentsModel(listOf(MyBagUIModel.MyBagNorthStarHeaderItem("Bag (${composed.cartData.itemCount})")))
        }
        // The first contents value posted completes newerRows. Only the second refresh's rows can
        // be posted first, because the first mapping is still suspended.
        shared.myBagContentsLiveData.observeForever { newerRows.complete(Unit) }
        viewModel.refreshBag()
        // Waits until the first mapping has started and suspended, so the second add and refresh
        // run while it is blocked.
        await { mapped == 1 }
        standIn.addToBag("2001", "M", 1)
        viewModel.refreshBag()
        await { newerRows.isCompleted }
        // Lets the resumed first mapping finish and post whatever it would before the final check.
        shadowOf(Looper.getMainLooper()).idle()
        // Two units after the second add, so "Bag (1)" here would mean the older answer had
        // replaced the newer rows.
        assertEquals("Bag (2)", (shared.myBagContentsLiveData.value!!.myBagItems.single() as MyBagUIModel.MyBagNorthStarHeaderItem).header)
    }

    @Test
    fun aLineSavedForLaterShowsTheSavedBannerAndARemovedOneNavigates() {
        standIn.addToBag("2001", "M", 1)
        // Uses the real screen mapper so that the contents hold a product item to pick.
        viewModel.setCartMapper(MyBagScreenMapper(MyBagDependencies.myBagUiMapper(null),
            MyBagDependencies.myBagUiMapperTenderShiftOrderSummaryNorthStar, MyBagDependencies.myBagUiMapperTenderShiftRewardsNorthStar))
        viewModel.refreshBag()
        await { shared.myBagContentsLiveData.value?.myBagItems?.isNotEmpty() == true }
        val item = shared.myBagContentsLiveData.value!!.myBagItems.filterIsInstance<MyBagUIModel.NorthStarContentProducts>()
            .flatMap { it.items }.single() as MyBagUIModel.MyBagUIProductItem
        // Wraps the current cart as a Success answer and gives it straight to AddItemCollector,
        // with no new server call.
        val answer = Success(shared.cartDataLiveData.value!!)

        // With its first flag true the collector raises the saved banner and leaves the navigation
        // empty; with false (below) it navigates with ItemRemoved.
        runBlocking { AddItemCollector(viewModel, true, item, true).emit(answer) }
        assertEquals(BagViewModel.BagNavigationEvent.ItemSavedState(item, true), viewModel.bannerStateEvents.value)
        assertEquals(null, viewModel.bagNavigationState.value)

        runBlocking { AddItemCollector(viewModel, false, item, true).emit(answer) }
        assertEquals(BagViewModel.BagNavigationEvent.ItemRemoved(item), viewModel.bagNavigationState.value)
    }

    /**
     * Each round idles the main looper so posted results are delivered, then tests the condition
     * and sleeps 10 ms. After 10 seconds check throws "timed out".
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    /**
     * Builds a dynamic proxy of T, which must be an interface as Proxy requires. Any method
     * returning primitive boolean answers false, and every other method answers null.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as T
}
