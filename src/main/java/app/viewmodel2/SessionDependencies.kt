/*
 * Base class for the view model factory holders that adds session-scoped objects on top of
 * MyBagDependencies. The Braze instance and the biometric manager are built on first read through
 * delegates that store them in private backing fields. clear() nulls both fields and then calls
 * the parent's clear, so the next read builds new ones. The remaining properties are getters that
 * go to AppLocator or AppDependencies on every read and cache nothing here. The delegates also
 * read the companion's gson and appContext.
 */
package app.viewmodel2

import android.content.Context
import app.core.AppDependencies
import app.core.AppLocator
import app.core.MyBagDependencies
import com.braze.Braze
import com.valvirex.bronga.framework.profile.account.ProfileFeatureFlagsHelper
import com.valvirex.bronga.presentation.session.profile.biometrics.BiometricCryptographyManager
import com.valvirex.bronga.presentation.session.profile.biometrics.BiometricCryptographyManagerImpl
import com.google.gson.Gson
import featureflags.FeatureFlagHelper
import featureflags.SharedFeatureFlagsHelper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import monitoring.NewRelicClient
import environment.EnvironmentManager

abstract class SessionDependencies : MyBagDependencies() {

    companion object {
        val gson: Gson
            get() = AppDependencies.provideGson()

        val appContext: Context
            get() = AppLocator.applicationContext
    }

    /**
     * Null until brazeInstance is first read, and null again after clear().
     */
    private var _brazeInstance: Braze? = null

    /**
     * The bound reference ties the delegate to this holder's own backing field.
     */
    val brazeInstance: Braze
        by BrazeInstanceDelegate(::_brazeInstance)

    val analyticsTracker: EnvironmentManager
        get() = AppLocator.lazyEnvironmentManager

    val profileApiService: ProfileFeatureFlagsHelper
        get() = AppDependencies.provideProfileFeatureFlags()

    private var _biometricCryptographyManager: BiometricCryptographyManager? = null

    val biometricCryptographyManager: BiometricCryptographyManager
        by BiometricManagerDelegate(::_biometricCryptographyManager)

    val brandCode: String
        get() = AppLocator.handle.getBrandCode()

    val sharedPreferences: SharedFeatureFlagsHelper
        get() = AppDependencies.provideSharedFeatureFlagsHelper()

    val featureFlagHelper: FeatureFlagHelper
        get() = AppDependencies.provideFeatureFlagHelper()

    val scannerApiV1: NewRelicClient
        get() = AppDependencies.provideNewRelicClient()

    /**
     * Dropping the cached objects before super.clear() means a read after clearing rebuilds them
     * instead of returning the old ones.
     */
    override fun clear() {
        _biometricCryptographyManager = null
        _brazeInstance = null
        super.clear()
    }

    /**
     * Keeps no state of its own. thisRef and property are ignored, and the cached value lives in
     * the backing property it was given.
     */
    class BiometricManagerDelegate(
        private val backing: KMutableProperty0<BiometricCryptographyManager?>,
    ) : ReadOnlyProperty<Any?, BiometricCryptographyManager> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): BiometricCryptographyManager {
            // Returns the cached value if there is one. Otherwise it builds a BiometricCryptographyManagerImpl from
            // appContext and gson and stores it as the manager.
            return backing.get()
                ?: BiometricCryptographyManagerImpl(appContext, gson).also {
                    backing.set(it)
                }
        }
    }

    /**
     * Same caching pattern as BiometricManagerDelegate, but the value comes from
     * Braze.getInstance.
     */
    class BrazeInstanceDelegate(
        private val backing: KMutableProperty0<Braze?>,
    ) : ReadOnlyProperty<Any?, Braze> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>,
        ): Braze {
            // The cached instance is returned when present. Otherwise Braze.getInstance is called
            // with appContext and the result is stored for later reads.
            return backing.get()
                ?: Braze.getInstance(appContext).also {
                    backing.set(it)
                }
        }
    }
}
