package com.valvirex.bronga.config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import telemetry.SdkConfig
import telemetry.SdkInitializer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppConfigTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun telemetryStartsFromTheStoredConfigOnly() {
        val config = AppConfig.create(app)
        assertSame(config, AppConfig.create(app.baseContext ?: app))
        val failure = runCatching { AppConfig.create(app).getTelemetryClient() }
        // The container is per process: another test may already have stored a config.
        if (failure.isFailure) assertTrue(failure.exceptionOrNull() is IllegalStateException)

        val sdkConfig = SdkConfig.Builder().setApiKey("key").setEnvironment(SdkConfig.Environment.STAGING)
            .setContext(app).build()
        config.setTelemetryConfig(sdkConfig)
        val client = config.getTelemetryClient()
        assertSame(sdkConfig, client.config)
        SdkInitializer.getInstance().init(client)
        assertTrue(SdkInitializer.getInstance().client!!.isStarted)
    }

    @Test
    fun eventBusKeepsPersistentDataAndHoldsVolatileDataUntilInitialized() {
        val bus = AppEventBus()
        val seen = mutableListOf<Pair<Any, Boolean>>()
        bus.post("session-key")
        bus.postVolatile(42)
        bus.addListener { data, persistent -> seen += data to persistent }
        assertEquals(listOf<Pair<Any, Boolean>>("session-key" to true), seen)

        bus.initialize(app, "production", listOf("home"))
        assertEquals("session-key" to true, seen[0])
        assertEquals(42 to false, seen[1])
        assertEquals("session-key", bus.getInitialState("home")["String"])

        bus.post("second-key")
        assertEquals("second-key", bus.latest(String::class.java))
    }

    @Test
    fun accountStatusFlowGivesTheLatestState() = runBlocking {
        val repository = AccountStatusRepository()
        assertEquals(AccountLoggedStatus.AnonymousStatus, repository.getAccountStatusFlow().first())
        repository.update(AccountLoggedStatus.AuthenticatedStatus)
        assertEquals("authenticated", repository.getAccountStatusFlow().first().getSessionRecognitionStatusAnalytics())
    }
}
