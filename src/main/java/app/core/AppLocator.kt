/*
 * Acts as a process-wide service locator: its companion keeps weak references to registered
 * contexts and lazily builds shared helpers such as the app container, brand manager, environment
 * manager and identifier provider, caching each one in a private field. A context must be
 * registered through setContextRef before reading context or any helper built from it, because
 * those getters force non-null values. Each delegated property checks its cache field on every
 * read and creates the instance only when that field is null, so clear() resets the helpers and
 * the next read rebuilds them. A separate identified context is registered and released by key,
 * apart from the main context.
 */
package app.core

import android.content.Context
import com.valvirex.bronga.config.AppContainer
import domain.UniqueIdentifierProvider
import environment.EnvironmentManager
import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import brandmanager.BrandManager
import utils.AndroidUniqueIdentifierProvider
import utils.Base64AndroidEncoder
import brand2.Brand

abstract class AppLocator {

    /**
     * Drops the cached helpers and the container reference but leaves both registered contexts in
     * place; those are released only through clearContextRef and clearIfKeyMatches.
     */
    open fun clear() {
        appContainerRef?.clear()
        appContainerRef = null
        _base64AndroidEncoder = null
        _brandManager = null
        _brand = null
        _environmentManager = null
        _uuidProvider = null
    }

    companion object Accessor {
        // - Accessors
        /** The companion itself, for callers written as AppLocator.accessor.x. */
        val accessor: Accessor get() = this

        fun getAppContainer2(): AppContainer = appContainer

        fun component(): AppContainer = appContainer

        // Cached instances are recreated on the next access after clear()
        val appContainer: AppContainer by ReadOnlyProperty<Any?, AppContainer> { _, _ ->
            appContainerRef?.get() ?: AppContainer.getInstance(context).also {
                // Only a weak reference is kept, so once the container is garbage collected the
                // next read calls AppContainer.getInstance again with the current context.
                appContainerRef = WeakReference(it)
            }
        }

        /**
         * Throws NullPointerException if no context was registered or the referenced context has
         * already been collected.
         */
        @JvmStatic
        val context: Context get() = contextRef!!.get()!!

        /** The application context of the registered context, so no screen is kept alive. */
        val applicationContext: Context get() = context.applicationContext

        @JvmStatic
        protected val identifiedContext: Context get() = identifiedContextRef!!.get()!!

        fun getIdentifiedApplicationContext(): Context = identifiedContext.applicationContext

        val contextKey: String? get() = identifiedContextKey

        @JvmStatic
        val handle: Brand get() = brandManager.getBrand()

        fun setContextRef(context: Context) {
            contextRef = WeakReference(context)
        }

        fun initializeIdentifiedContext(context: Context) {
            identifiedContextRef = WeakReference(context)
            // The key is the context's identity hash as text, which clearIfKeyMatches compares
            // against, so a different context instance normally gives a different key and is
            // ignored there.
            identifiedContextKey = System.identityHashCode(context).toString()
        }

        protected val base64AndroidEncoder: Base64AndroidEncoder by ReadOnlyProperty<Any?, Base64AndroidEncoder> { _, _ ->
            _base64AndroidEncoder ?: Base64AndroidEncoder().also {
                _base64AndroidEncoder = it
            }
        }

        val brandManagerDelegate: BrandManager get() = brandManager

        protected val brandManager: BrandManager by ReadOnlyProperty<Any?, BrandManager> { _, _ ->
            _brandManager ?: BrandManager.getInstance().also {
                _brandManager = it
            }
        }

        val lazyEnvironmentManager: EnvironmentManager get() = environmentManager

        protected val environmentManager: EnvironmentManager by ReadOnlyProperty<Any?, EnvironmentManager> { _, _ ->
            _environmentManager ?: EnvironmentManager(context).also {
                _environmentManager = it
            }
        }

        val lazyUuidProvider: UniqueIdentifierProvider get() = uuidProvider

        protected val uuidProvider: UniqueIdentifierProvider by ReadOnlyProperty<Any?, UniqueIdentifierProvider> { _, _ ->
            _uuidProvider ?: AndroidUniqueIdentifierProvider(context).also {
                _uuidProvider = it
            }
        }

        // - Cache
        private var appContainerRef: WeakReference<AppContainer>? = null
        private var contextRef: WeakReference<Context>? = null
        private var identifiedContextRef: WeakReference<Context>? = null
        private var identifiedContextKey: String? = null
        private var _base64AndroidEncoder: Base64AndroidEncoder? = null
        private var _brandManager: BrandManager? = null
        private var _brand: Brand? = null
        private var _environmentManager: EnvironmentManager? = null
        private var _uuidProvider: UniqueIdentifierProvider? = null

        // - Actions
        fun clearContextRef() {
            contextRef?.clear()
            contextRef = null
        }

        // Only clears when the given context is the one that was registered
        fun clearIfKeyMatches(context: Context) {
            if (System.identityHashCode(context).toString() == contextKey) {
                identifiedContextRef?.clear()
                identifiedContextRef = null
                identifiedContextKey = null
            }
        }

        /** Whether the shopper finished onboarding, kept in the welcome preferences. */
        fun provideOnboardingUseCaseProvider(): app.launch.OnboardingStateHelper =
            app.launch.OnboardingStateHelper(app.launch2.OnboardingStateRepository(app.prefs2.WelcomePreferences(applicationContext, false)))
    }
}
