package com.valvirex.bronga.presentation.home.buy.bag.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.core.MyBagDependencies
import com.valvirex.bronga.presentation.home.buy.bag.model.BagRecommendationUIModel
import environment.EnvironmentManager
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
import app.analytics2.AnalyticsTracker as Analytics2Tracker

// The empty bag's two recommendation carousels, built as the bag holder builds the view model,
// against the stand-in's recommendation engine.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyBagViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer
    private val pageViews = mutableListOf<String>()

    @Before
    fun setUp() {
        server = AppStubServer().start()
        AppLocator.setContextRef(app)
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
        runBlocking { AppDependencies.provideSessionServiceManager().startSession().first() }
    }

    @After
    fun tearDown() = server.stop()

    private fun viewModel() = EmptyBagViewModel(
        AppDependencies.provideFeatureFlagHelper(),
        HomeUseCaseProvider.featuredUseCase,
        HomeUseCaseProvider.favoritesUseCase,
        MyBagDependencies.favoritesDataMapper,
        HomeUseCaseProvider.accountUseCase,
        HomeUseCaseProvider.getRecommendationsUseCase,
        MyBagDependencies.emptyCartRecommendationsUIMapper,
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Analytics2Tracker::class.java)) { _, method, args ->
            if (method.name == "trackPageView") pageViews += args[1] as String
            null
        } as Analytics2Tracker,
        AppDependencies.provideSessionServiceManager(),
        AppLocator.accessor.provideOnboardingUseCaseProvider(),
        AppDependencies.provideProductRecommendationFeatureFlagHelper(),
    )

    @Test
    fun emptyBagShowsBestSellersAndSpecialProductsUnderTheirHeader() {
        val viewModel = viewModel()
        val prefix = AppLocator.handle.getBrandCode().lowercase()

        viewModel.loadEmptyBag(prefix)
        val until = System.currentTimeMillis() + 5000
        while (viewModel.recommendationsLiveData.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        viewModel.trackEmptyBagViewed(false, "")

        val model = viewModel.recommendationsLiveData.value!!
        val bestSellers = model.bestSellerRecommendationsUIModel!!.items
        val special = model.specialProductsRecommendationsUIModel!!.items
        assertTrue(bestSellers.isNotEmpty() && bestSellers.all { it is BagRecommendationUIModel.BagRecommendationContentsUIModel })
        assertTrue(special.first() is BagRecommendationUIModel.BagRecommendationHeaderUIModel)
        assertEquals(bestSellers.size + 1, special.size)
        assertEquals(listOf("Empty Bag"), pageViews)
    }
}
