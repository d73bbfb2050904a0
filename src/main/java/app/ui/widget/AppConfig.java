package app.ui.widget;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppDependencies;
import brand2.Brand;
import environment.EnvironmentManager;
import network.AppRetrofits;
import retrofit2.Retrofit;

/**
 * The app's brand configuration: which brand the app shows and where its API lives. One instance
 * for the process. The brand comes from the stored setting, else the system property
 * {@value #BRAND_PROPERTY} (a brand code such as "GP"), else {@link Brand#GAP}. Callers reach the
 * instance in several ways (getInstance, instance, config, brandConfig, get, create and the nested
 * holders); all give the same object.
 */
public final class AppConfig {
    public static final String BRAND_PROPERTY = "app.brand";
    private static final String PREFS_FILE_NAME = "APP_CONFIG_PREFS";
    private static final String KEY_BRAND_CODE = "BRAND_CODE";

    public static final AppConfig instance = new AppConfig();
    public static final AppConfig config = instance;
    public static final AppConfig brandConfig = instance;
    public static final AppConfig get = instance;

    private volatile Context context;
    private volatile Brand brand;
    private volatile AppRetrofits retrofits;

    private AppConfig() {
        brand = brandOf(System.getProperty(BRAND_PROPERTY), Brand.GAP);
    }

    public static AppConfig current() {
        return getInstance();
    }

    public static AppConfig getInstance() {
        return instance;
    }

    /** The instance, attached to the settings of the given context's application. */
    public static AppConfig getInstance(Context context) {
        return instance.attach(context);
    }

    public static AppConfig instance() {
        return instance;
    }

    public static AppConfig config() {
        return instance;
    }

    public static AppConfig brandConfig() {
        return instance;
    }

    public static AppConfig get() {
        return instance;
    }

    public static AppConfig getBrandConfig() {
        return instance;
    }

    public static AppConfig create(Context context) {
        return instance.attach(context);
    }

    /** The app's analytics service. */
    public analytics.AnalyticsService getAnalyticsService() {
        return AppDependencies.Companion.provideAnalyticsService();
    }

    public analytics.AnalyticsService getAnalyticsTracker() {
        return getAnalyticsService();
    }

    public Brand getBrand() {
        return brand;
    }

    public Brand brand() {
        return brand;
    }

    public Brand getCurrentBrand() {
        return brand;
    }

    public Brand currentBrand() {
        return brand;
    }

    public String getBrandCode() {
        return brand.getBrandCode();
    }

    public String brandCode() {
        return brand.getBrandCode();
    }

    public String getBrandName() {
        return brand.name();
    }

    /** The brand code in lower case, as used to prefix brand-specific keys. */
    public String getBrandPrefix() {
        return brand.getBrandCode().toLowerCase(java.util.Locale.ROOT);
    }

    /** Switches the brand; kept in the settings once a context is attached. */
    public void setBrand(Brand brand) {
        this.brand = brand;
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            preferences.edit().putString(KEY_BRAND_CODE, brand.getBrandCode()).apply();
        }
    }

    /** Base URL of the app's API, from the environment setting. */
    /** The string resource of the brand's display name. */
    public int brandNameRes() {
        return com.valvirex.bronga.R.string.app_name;
    }

    public String baseUrl() {
        Context current = context;
        if (current != null) {
            return new EnvironmentManager(current).baseUrl();
        }
        return System.getProperty(EnvironmentManager.BASE_URL_PROPERTY, EnvironmentManager.DEFAULT_BASE_URL);
    }

    /** The app's main Retrofit instance (see {@link AppRetrofits#retrofit()}); needs a context. */
    public Retrofit provideRetrofit() {
        AppRetrofits current = retrofits;
        if (current == null) {
            Context attached = context;
            if (attached == null) {
                throw new IllegalStateException("AppConfig.getInstance(context) must be called first");
            }
            synchronized (this) {
                if (retrofits == null) {
                    EnvironmentManager environmentManager = new EnvironmentManager(attached);
                    retrofits = new AppRetrofits(environmentManager, AppDependencies.provideCookieJar(attached),
                            AppDependencies.provideSessionInterceptors(attached, environmentManager), 60);
                }
                current = retrofits;
            }
        }
        return current.retrofit();
    }

    public Retrofit getRetrofit() {
        return provideRetrofit();
    }

    public Retrofit retrofit() {
        return provideRetrofit();
    }

    public Retrofit getNetworkClient() {
        return provideRetrofit();
    }

    public Retrofit networkClient() {
        return provideRetrofit();
    }

    public Retrofit getApiClient() {
        return provideRetrofit();
    }

    public Retrofit apiClient() {
        return provideRetrofit();
    }

    private synchronized AppConfig attach(Context context) {
        Context application = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (application != null && application != this.context) {
            this.context = application;
            retrofits = null;
            SharedPreferences preferences = preferences();
            if (preferences != null) {
                brand = brandOf(preferences.getString(KEY_BRAND_CODE, null), brand);
            }
        }
        return this;
    }

    /** Key of the brand's API client, from the stored setting; empty when none is set. */
    public String getApiKey() {
        return setting("API_KEY");
    }

    /** Key of the crash-reporting SDK, from the stored setting; empty when none is set. */
    public String getSdkKey() {
        return setting("SDK_KEY");
    }

    /** Key of the analytics SDK, from the stored setting; empty when none is set. */
    public String getTrackingKey() {
        return setting("TRACKING_KEY");
    }

    private String setting(String key) {
        SharedPreferences preferences = preferences();
        return preferences == null ? "" : preferences.getString(key, "");
    }

    private SharedPreferences preferences() {
        Context current = context;
        return current == null ? null : current.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    private static Brand brandOf(String code, Brand fallback) {
        if (code != null) {
            for (Brand candidate : Brand.values()) {
                if (candidate.getBrandCode().equalsIgnoreCase(code) || candidate.name().equalsIgnoreCase(code)) {
                    return candidate;
                }
            }
        }
        return fallback;
    }

    /** Holder under which some callers reach the instance. */
    public static final class BrandConfigCompanion {
        public static final AppConfig instance = AppConfig.instance;
        public static final AppConfig config = AppConfig.instance;

        private BrandConfigCompanion() {
        }

        public static AppConfig get() {
            return AppConfig.instance;
        }

        public static AppConfig current() {
        return getInstance();
    }

    public static AppConfig getInstance() {
            return AppConfig.instance;
        }

        public static AppConfig instance() {
            return AppConfig.instance;
        }
    }

    /** Holder under which some callers reach the instance. */
    public static final class BrandConfig {
        private BrandConfig() {
        }

        public static AppConfig current() {
        return getInstance();
    }

    public static AppConfig getInstance() {
            return AppConfig.instance;
        }
    }

    /** Holder under which some callers reach the instance. */
    public static final class Companion {
        private Companion() {
        }

        public static AppConfig current() {
        return getInstance();
    }

    public static AppConfig getInstance() {
            return AppConfig.instance;
        }

        public static AppConfig getInstance(Context context) {
            return AppConfig.getInstance(context);
        }
    }

    /** The fonts of the brand's choosers: a chosen row's and the other rows'. */
    public FontConfig getFontConfig() {
        return FontConfig.of(getBrand());
    }

    public static final class FontConfig {
        public final int selectedFont;
        public final int unselectedFont;

        private FontConfig(int selectedFont, int unselectedFont) {
            this.selectedFont = selectedFont;
            this.unselectedFont = unselectedFont;
        }

        static FontConfig of(Brand brand) {
            switch (brand) {
                case Athleta: return new FontConfig(com.valvirex.bronga.R.font.roboto_medium, com.valvirex.bronga.R.font.roboto_regular);
                case BananaRepublic: return new FontConfig(com.valvirex.bronga.R.font.ben_jerry_regular, com.valvirex.bronga.R.font.ben_jerry_regular);
                case OldNavy: return new FontConfig(com.valvirex.bronga.R.font.oswald_medium, com.valvirex.bronga.R.font.oswald_medium);
                default: return new FontConfig(com.valvirex.bronga.R.font.brand_font, com.valvirex.bronga.R.font.brand_font);
            }
        }

        public int getSelectedFont() { return selectedFont; }

        public int getUnselectedFont() { return unselectedFont; }
    }

    /** The site the app serves: its country is the device locale's, the US when the locale names none. */
    public SiteConfig siteConfig() {
        String country = java.util.Locale.getDefault().getCountry();
        return new SiteConfig(country.isEmpty() ? "US" : country);
    }

    public static final class SiteConfig {
        private final String countryCode;

        public SiteConfig(String countryCode) { this.countryCode = countryCode; }

        public String countryCode() { return countryCode; }
    }
    /** The instance, attached to the given activity's application. */
    public static AppConfig forActivity(android.app.Activity activity) {
        return getInstance(activity);
    }

    /** Saves values kept on the visitor profile across sessions (through the analytics service's persist). */
    public interface PersistentDataStore {
        void save(persistentdata.PersistentData data);
    }

    public PersistentDataStore persistentData() {
        return data -> getAnalyticsService().persist(data);
    }

    /** The account's current signed-in state, as the app's service container holds it. */
    public com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus accountStatus() {
        Context current = context;
        if (current == null) {
            return com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus.AnonymousStatus.INSTANCE;
        }
        return com.valvirex.bronga.config.AppConfig.Companion.create(current).getAccountStatusRepository().current();
    }

    /**
     * Attaches the instance to the given context's application and keeps the given account status; with
     * reload the API clients are built again on next use (e.g. after a brand switch).
     */
    public static AppConfig attach(Context context,
                                   com.valvirex.bronga.domain.home.shared.account.model.AccountLoggedStatus accountStatus,
                                   boolean reload) {
        AppConfig config = instance.attach(context);
        if (reload) {
            synchronized (config) {
                config.retrofits = null;
            }
        }
        Context current = config.context;
        if (current != null && accountStatus != null) {
            com.valvirex.bronga.config.AppConfig.Companion.create(current).getAccountStatusRepository().update(accountStatus);
        }
        return config;
    }

    /** The app's analytics service, as the checkout sheets ask for it. */
    public analytics.AnalyticsService analyticsService() {
        return getAnalyticsService();
    }

    /** The app's feature flags. */
    public featureflags.FeatureFlagHelper featureFlagHelper() {
        return AppDependencies.Companion.provideFeatureFlagHelper();
    }

    /** Builds the app's backend services (its Retrofit, following the base URL setting). */
    public Retrofit serviceFactory() {
        return getRetrofit();
    }

    /** The back end environments the debug back door switches between. */
    public analytics.EnvironmentSwitcher environmentSwitcher() {
        return new analytics.EnvironmentSwitcher(new environment.EnvironmentManager(context));
    }

    /** The unauthenticated (anonymous, recognized) token service. */
    public session.UnauthenticatedTokenServiceManager tokenServiceManager() {
        return services.AnonymousTokenServiceManager.Companion.getOrCreateInstance().getAnonymousTokenService();
    }

    /** The device's stored account. */
    public com.valvirex.bronga.domain.home.profile.account.AccountRepository accountDataSource() {
        return app.core.RepositoryRegistry.Companion.getAccountRepository();
    }

    /** The shopper's session as the debug back door handles it. */
    public session.SessionHelper sessionHelper() {
        return new session.SessionHelper(AppDependencies.Companion.provideSessionServiceManager(), tokenServiceManager(), accountDataSource());
    }

    /** The app's analytics service, as the prominence trackers ask for it. */
    public analytics.AnalyticsService analytics() {
        return getAnalyticsService();
    }

    /** Times screen loads (an interaction's start to its end) into New Relic. */
    public app.tracking.InteractionTracker interactionTracker() {
        return new app.tracking.LoadTimeInteractionTracker(AppDependencies.Companion.provideNewRelicClient());
    }

    /** The dispatcher background work runs on. */
    public dispatch.DispatcherProvider dispatcherProvider() {
        return new dispatch.DispatcherProvider();
    }
}
