package favorites.ui

import account.AccountUseCase
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.purchase.RecommendationApi
import app.AppStubServer
import app.ams.AmsRepository
import app.ams.AmsService
import app.core.AppDependencies
import app.core.AppLocator
import app.core.MapperLocator
import app.product.remote.RecommendationService
import app.recommendation.ProductRecommendationFlagGate
import app.recommendations2.ProductRecommendationsApi
import app.recommendations2.ProductRecommendationsRepositoryImpl
import app.session2.SessionServiceWrapper
import brand2.Brand
import com.valvirex.bronga.config.AppContainer
import com.valvirex.bronga.domain.home.profile.account.AccountRepository
import com.valvirex.bronga.domain.home.profile.account.model.Account
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequest
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoriteRequestModel
import com.valvirex.bronga.presentation.home.buy.bag.mapper.FavoritesRecommendationsUIMapper
import domain.UniqueIdentifierProvider
import environment.EnvironmentManager
import favorites.FavoritesService
import favorites.FavoritesUseCase
import favorites.PreferenceStore
import featured.FeaturedRepositoryImpl
import featured.FeaturedUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mapper.FavoritesDataMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import query.params.QueryParamParser
import recommendations.FavoritesRecommendationsUseCase
import recommendations.InternalRecommendationsDataSourceImpl

// The favourites screen's list: what the shopper's session saved on the stand-in, through the
// favourites use case, data source and mapper.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoritesViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        AppLocator.setContextRef(app)
        EnvironmentManager(app).setEnvironment("Test", server.baseUrl())
    }

    @After
    fun tearDown() = server.stop()

    /** A device with no stored account: the favourites go under the session id. */
    private val noAccount = object : AccountRepository {
        override suspend fun getAccount(): Account? = null
        override suspend fun saveAccount(account: Account) = Unit
        override suspend fun deleteAccount() = Unit
        override suspend fun getAccountStatus(): AccountLoggedStatus = AccountLoggedStatus.AnonymousStatus
    }

    @Test
    fun theFavouritesSavedForTheSessionAreListed() {
        val sessions = AppDependencies.provideSessionServiceManager()
        runBlocking { sessions.startSession().first() }
        val container = AppContainer.getInstance(app)
        val source = favorites.service.FavoritesRepository(container.retrofit().create(FavoritesService::class.java))
        source.addFavorite(FavoriteRequest(sessions.sessionId, "US", "SPECIALTY",
            listOf(FavoriteRequestModel("1001", listOf("GP"), "CUSTOMER_CHOICE"))), emptyMap())
        val device = object : UniqueIdentifierProvider { override fun getUniqueIdentifier() = "device-1" }
        val recommendations = ProductRecommendationsRepositoryImpl(
            ProductRecommendationsApi(container.recommendationRetrofit().create(RecommendationService::class.java), sessions, device, "gp"),
            InternalRecommendationsDataSourceImpl(container.retrofit().create(RecommendationApi::class.java), sessions),
            MapperLocator.productRecommendationsDataMapper
        )
        val flags = AppDependencies.provideFeatureFlagHelper()
        val lean = object : favorites.FavoritesRepository {
            override fun getFavorites(): List<String>? = null
            override fun remove(leanFavorites: List<String>, productIdToRemove: String?) = Unit
            override fun clear() = Unit
        }
        val viewModel = FavoritesViewModel(
            accountUseCase = AccountUseCase(noAccount, SessionServiceWrapper(sessions)),
            favoritesAnalytics = FavoritesEventsAnalyticsImpl(AppDependencies.provideAnalyticsService()),
            favoritesUseCase = FavoritesUseCase(lean, source, PreferenceStore(app)),
            favoritesUiMapper = FavoritesDataMapper(),
            currentBrand = Brand.GAP,
            featuredUseCase = FeaturedUseCase(FeaturedRepositoryImpl(AmsRepository(container.amsRetrofit().create(AmsService::class.java), "android", "gp", QueryParamParser()))),
            featureFlagHelper = flags,
            getFavoritesRecommendationsUseCase = FavoritesRecommendationsUseCase(recommendations),
            favoritesRecommendationsUIMapper = FavoritesRecommendationsUIMapper("gp"),
            leanFavoritesPreferenceUseCase = AppDependencies.providePersonalizationPreferences(),
            beltatoManager = null,
            sessionServiceManager = sessions,
            productRecommendationFeatureFlagHelper = ProductRecommendationFlagGate(flags, "gp")
        )

        viewModel.loadFavorites(refresh = true)
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.pagedFavorites.value?.isNotEmpty() == true) break
            Thread.sleep(20)
        }

        val name = server.catalog["products"].asJsonArray.map { it.asJsonObject }.first { it["id"].asString == "1001" }["name"].asString
        assertEquals(listOf(name), viewModel.pagedFavorites.value?.map { it.name })
        assertEquals(1, viewModel.favoritesCount.value)
        assertEquals(AnnounceState.NONE, viewModel.pagingState.value)
    }
}
