/*
 * Builds the application-level object graph from a CommonProvider, a DataProvider and a listener
 * map. It exposes these values through ApplicationComponent getters and injects them into
 * RoktInternalImplementation. The factory null-checks the inputs, the component constructor stores
 * them, and initialize() wires the providers in dependency order. The listener map feeds
 * ApplicationStateRepository, which in turn feeds DeviceConfigurationProvider and
 * ActivityLifeCycleObserver, while the context, dispatcher, config and repository adapters feed
 * FontManager and then InitRequestHandler. Providers wrapped in DoubleCheck hand out one shared
 * instance per component, whereas parent values are read again from CommonProvider or DataProvider
 * on each call and null-checked each time.
 */
package com.raltetia.roktsdk.di.application;

import util.AssetUtil;
import util.AssetUtilFactory;
import util.TimeProvider;
import util.PreferenceUtil;
import util.PreferenceUtilModule;
import util.TimeProviderFactory;

import data.FontRepository;
import data.DataProvider;
import data.DiagnosticRepository;
import data.InitRepository;
import data.EventRepository;
import data.LayoutRepository;
import data.RoktSignalTimeOnSiteRepository;
import data.RoktSignalViewedRepository;
import data.TimingsRepository;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.raltetia.roktsdk.ActivityLifeCycleObserver;
import com.raltetia.roktsdk.ActivityLifeCycleObserver_Factory;
import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.ApplicationStateRepository_Factory;
import com.raltetia.roktsdk.DeviceConfigurationProvider;
import com.raltetia.roktsdk.DeviceConfigurationProvider_Factory;
import com.raltetia.roktsdk.FontManager;
import com.raltetia.roktsdk.FontManager_Factory;
import com.raltetia.roktsdk.InitRequestHandler;
import com.raltetia.roktsdk.InitRequestHandler_Factory;
import com.raltetia.roktsdk.RoktEventListener;
import com.raltetia.roktsdk.RoktInternalImplementation;
import com.raltetia.roktsdk.RoktInternalImplementation_MembersInjector;

import config.RoktSdkConfig;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

import rokt.core.di.CommonProvider;

import api.FontFamilyStore;
import api.AppLifeCycleObserver;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Holds no state, and only the nested Factory can build a component.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Each create() on the returned factory yields an independent component with its own set of
   * cached instances.
   */
  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  /**
   * All three inputs go through Preconditions.checkNotNull before the component is built. The listener map is kept as
   * the same object and is not copied.
   */
  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(CommonProvider commonProvider, DataProvider dataProvider,
        Map<String, RoktEventListener> roktEventListenerMap) {
      Preconditions.checkNotNull(commonProvider);
      Preconditions.checkNotNull(dataProvider);
      Preconditions.checkNotNull(roktEventListenerMap);
      // The map passed here becomes both the injected map binding and the value
      // getRoktEventListenerMap returns, so the two always refer to one object.
      return new ApplicationComponentImpl(commonProvider, dataProvider, roktEventListenerMap);
    }
  }

  /**
   * All provider fields are assigned once, during construction, before any getter or inject call
   * can run.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Cached per component and built from the same ApplicationStateRepository instance that
     * getApplicationStateRepository returns.
     */
    private Provider<DeviceConfigurationProvider> deviceConfigurationProvider;

    /**
     * A single repository instance, shared by DeviceConfigurationProvider,
     * ActivityLifeCycleObserver, the injected RoktInternalImplementation and
     * getApplicationStateRepository.
     */
    private Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

    private Provider<Map<String, RoktEventListener>> roktEventListenerMapProvider;

    private Provider<InitRepository> getInitRepositoryProvider;

    private Provider<DiagnosticRepository> getDiagnosticRepositoryProvider;

    private Provider<CoroutineDispatcher> getCoroutineIODispatcherProvider;

    private Provider<PreferenceUtil> preferenceUtilProvider;

    private Provider<Context> getContextProvider;

    private Provider<AssetUtil> assetUtilProvider;

    private Provider<TimeProvider> timeProvider;

    private Provider<RoktSdkConfig> getRoktSdkConfigProvider;

    private Provider<FontRepository> getFontRepositoryProvider;

    private Provider<FontFamilyStore> getFontFamilyStoreProvider;

    /**
     * One FontManager per component, and it is the instance InitRequestHandler receives.
     */
    private Provider<FontManager> fontManagerProvider;

    private Provider<InitRequestHandler> initRequestHandlerProvider;

    private Provider<ActivityLifeCycleObserver> activityLifeCycleObserverProvider;

    /**
     * Stored directly so that getRoktEventListenerMap can return it without going through a
     * provider.
     */
    private final Map<String, RoktEventListener> roktEventListenerMap;

    private final DataProvider dataProvider;

    private final CommonProvider commonProvider;

    /**
     * The three fields are assigned before initialize runs, but initialize itself uses the
     * parameters rather than the fields.
     */
    private ApplicationComponentImpl(CommonProvider commonProvider, DataProvider dataProvider,
        Map<String, RoktEventListener> roktEventListenerMapParam) {
      this.dataProvider = dataProvider;
      this.commonProvider = commonProvider;
      this.roktEventListenerMap = roktEventListenerMapParam;
      initialize(commonProvider, dataProvider, roktEventListenerMapParam);
    }

    private void initialize(final CommonProvider commonProvider, final DataProvider dataProvider,
        final Map<String, RoktEventListener> roktEventListenerMapParam) {
      // Wraps the given map as a constant provider. It must be set first because the repository
      // factory on the next line captures this field's current value.
      this.roktEventListenerMapProvider = InstanceFactory.create(roktEventListenerMapParam);
      // DoubleCheck caches the first repository it creates, so every dependent shares its state;
      // without it, each get() would build a separate repository.
      this.applicationStateRepositoryProvider = DoubleCheck.provider(ApplicationStateRepository_Factory.create(roktEventListenerMapProvider));
      // Must follow the repository assignment, since the factory captures that field as it is now;
      // reversing the two lines would hand it a null provider.
      this.deviceConfigurationProvider = DoubleCheck.provider(DeviceConfigurationProvider_Factory.create(applicationStateRepositoryProvider));
      // Adapter providers such as this one keep no cache, so each get() asks the DataProvider
      // again.
      this.getInitRepositoryProvider = new GetInitRepositoryProvider(dataProvider);
      this.getDiagnosticRepositoryProvider = new GetDiagnosticRepositoryProvider(dataProvider);
      this.getCoroutineIODispatcherProvider = new GetCoroutineIODispatcherProvider(commonProvider);
      this.getContextProvider = new GetContextProvider(commonProvider);
      // The context is read through the adapter only when PreferenceUtil is first built, not at
      // this point.
      this.preferenceUtilProvider = DoubleCheck.provider(PreferenceUtilModule.create(getContextProvider));
      this.assetUtilProvider = DoubleCheck.provider(AssetUtilFactory.create(getContextProvider));
      // TimeProvider has no inputs but is still cached, so FontManager and any later consumer
      // share one instance.
      this.timeProvider = DoubleCheck.provider(TimeProviderFactory.create());
      this.getRoktSdkConfigProvider = new GetRoktSdkConfigProvider(commonProvider);
      this.getFontRepositoryProvider = new GetFontRepositoryProvider(dataProvider);
      this.getFontFamilyStoreProvider = new GetFontFamilyStoreProvider(commonProvider);
      // Placed after all eight fields it reads have been assigned, because their current values
      // are captured here; the result is cached so only one FontManager exists.
      this.fontManagerProvider = DoubleCheck.provider(FontManager_Factory.create(getCoroutineIODispatcherProvider, preferenceUtilProvider, assetUtilProvider, timeProvider, getRoktSdkConfigProvider, getFontRepositoryProvider, getFontFamilyStoreProvider, getDiagnosticRepositoryProvider));
      // Receives the same diagnostic and config adapters as FontManager, together with the cached
      // FontManager, so the handler works with the component's single font manager.
      this.initRequestHandlerProvider = DoubleCheck.provider(InitRequestHandler_Factory.create(getInitRepositoryProvider, getDiagnosticRepositoryProvider, fontManagerProvider, getRoktSdkConfigProvider));
      // Shares the cached ApplicationStateRepository, so lifecycle updates land in the same
      // repository that DeviceConfigurationProvider reads.
      this.activityLifeCycleObserverProvider = DoubleCheck.provider(ActivityLifeCycleObserver_Factory.create(applicationStateRepositoryProvider));
    }

    /**
     * Sets twelve members in a fixed order. Cached providers supply the component's shared
     * instances, while parent values are fetched fresh. A null from any parent getter throws
     * part-way through, leaving the earlier members already set.
     */
    private RoktInternalImplementation injectRoktInternalImplementation(
        RoktInternalImplementation instance) {
      // Each parent value passes through Preconditions.checkNotNullFromComponent before injection, as in the getters below.
      RoktInternalImplementation_MembersInjector.injectRoktCoroutineApplicationScope(instance, Preconditions.checkNotNullFromComponent(dataProvider.getRoktCoroutineApplicationScope()));
      RoktInternalImplementation_MembersInjector.injectRoktLayoutRepository(instance, Preconditions.checkNotNullFromComponent(dataProvider.getLayoutRepository()));
      // The first get() here may build FontManager and InitRequestHandler, reading the context,
      // config and repositories from the parents at that moment.
      RoktInternalImplementation_MembersInjector.injectInitRequestHandler(instance, initRequestHandlerProvider.get());
      RoktInternalImplementation_MembersInjector.injectActivityLifeCycleObserver(instance, activityLifeCycleObserverProvider.get());
      // The same instance that DeviceConfigurationProvider and ActivityLifeCycleObserver were
      // given.
      RoktInternalImplementation_MembersInjector.injectApplicationStateRepository(instance, applicationStateRepositoryProvider.get());
      RoktInternalImplementation_MembersInjector.injectRoktEventRepository(instance, Preconditions.checkNotNullFromComponent(dataProvider.getEventRepository()));
      RoktInternalImplementation_MembersInjector.injectRoktDiagnosticRepository(instance, Preconditions.checkNotNullFromComponent(dataProvider.getDiagnosticRepository()));
      RoktInternalImplementation_MembersInjector.injectTimingsRepository(instance, Preconditions.checkNotNullFromComponent(dataProvider.getTimingsRepository()));
      RoktInternalImplementation_MembersInjector.injectMainDispatcher(instance, Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineMainDispatcher()));
      RoktInternalImplementation_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineIODispatcher()));
      RoktInternalImplementation_MembersInjector.injectRoktSdkConfig(instance, Preconditions.checkNotNullFromComponent(commonProvider.getRoktSdkConfig()));
      // The cached provider returns the instance built on first use, which also backs
      // getDeviceConfigurationProvider.
      RoktInternalImplementation_MembersInjector.injectDeviceConfigurationProvider(instance, deviceConfigurationProvider.get());
      return instance;
    }

    @Override
    public ApplicationStateRepository getApplicationStateRepository() {
      // Creates the repository on the first call from any path and returns that same object
      // afterwards.
      return applicationStateRepositoryProvider.get();
    }

    @Override
    public String getBaseUrl() {
      // Read from DataProvider on every call; a null base URL throws NullPointerException instead
      // of being returned.
      return Preconditions.checkNotNullFromComponent(dataProvider.getBaseUrl());
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getContext());
    }

    @Override
    public CoroutineDispatcher getCoroutineIODispatcher() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineIODispatcher());
    }

    @Override
    public CoroutineDispatcher getCoroutineMainDispatcher() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineMainDispatcher());
    }

    @Override
    public DeviceConfigurationProvider getDeviceConfigurationProvider() {
      // Returns the same cached instance that inject places into RoktInternalImplementation.
      return deviceConfigurationProvider.get();
    }

    @Override
    public DiagnosticRepository getDiagnosticRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getDiagnosticRepository());
    }

    @Override
    public CoroutineScope getDiagnosticScope() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getDiagnosticScope());
    }

    @Override
    public EventRepository getEventRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getEventRepository());
    }

    @Override
    public FontFamilyStore getFontFamilyStore() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getFontFamilyStore());
    }

    @Override
    public Map<String, String> getFontMap() {
      // Returned straight from CommonProvider; this code neither copies nor wraps it.
      return Preconditions.checkNotNullFromComponent(commonProvider.getFontMap());
    }

    @Override
    public FontRepository getFontRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getFontRepository());
    }

    @Override
    public String getHeader() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getHeader());
    }

    @Override
    public InitRepository getInitRepository() {
      // Goes to DataProvider directly rather than through getInitRepositoryProvider, but has the
      // same effect, since that adapter does not cache either.
      return Preconditions.checkNotNullFromComponent(dataProvider.getInitRepository());
    }

    @Override
    public LayoutRepository getLayoutRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getLayoutRepository());
    }

    @Override
    public Lifecycle getLifecycle() {
      // A null lifecycle from CommonProvider fails here at the call, not when the component is
      // built.
      return Preconditions.checkNotNullFromComponent(commonProvider.getLifecycle());
    }

    @Override
    public CoroutineScope getRoktCoroutineApplicationScope() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getRoktCoroutineApplicationScope());
    }

    /**
     * Returns the same map object that was passed to the factory. Unlike the other getters, it
     * does not pass through Preconditions.checkNotNullFromComponent.
     */
    @Override
    public Map<String, RoktEventListener> getRoktEventListenerMap() {
      return roktEventListenerMap;
    }

    @Override
    public AppLifeCycleObserver getRoktLifeCycleObserver() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getRoktLifeCycleObserver());
    }

    @Override
    public RoktSdkConfig getRoktSdkConfig() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getRoktSdkConfig());
    }

    @Override
    public RoktSignalTimeOnSiteRepository getRoktSignalTimeOnSiteRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getRoktSignalTimeOnSiteRepository());
    }

    @Override
    public RoktSignalViewedRepository getRoktSignalViewedRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getRoktSignalViewedRepository());
    }

    @Override
    public TimingsRepository getTimingsRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getTimingsRepository());
    }

    @Override
    public void inject(RoktInternalImplementation rokt) {
      // Returns nothing. Injecting the same instance again overwrites its members with the shared
      // cached instances and freshly read parent values.
      injectRoktInternalImplementation(rokt);
    }

    /**
     * Bridges a DataProvider getter to the Provider interface that factories accept, with a null
     * check on every get() and no caching.
     */
    private static final class GetInitRepositoryProvider implements Provider<InitRepository> {
      private final DataProvider dataProvider;

      GetInitRepositoryProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
      }

      @Override
      public InitRepository get() {
        return Preconditions.checkNotNullFromComponent(dataProvider.getInitRepository());
      }
    }

    /**
     * Used by both FontManager and InitRequestHandler, and each one reads through it separately.
     */
    private static final class GetDiagnosticRepositoryProvider implements Provider<DiagnosticRepository> {
      private final DataProvider dataProvider;

      GetDiagnosticRepositoryProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
      }

      @Override
      public DiagnosticRepository get() {
        return Preconditions.checkNotNullFromComponent(dataProvider.getDiagnosticRepository());
      }
    }

    /**
     * Gives FontManager its IO dispatcher, read from CommonProvider each time the adapter is
     * asked.
     */
    private static final class GetCoroutineIODispatcherProvider implements Provider<CoroutineDispatcher> {
      private final CommonProvider commonProvider;

      GetCoroutineIODispatcherProvider(CommonProvider commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineIODispatcher());
      }
    }

    /**
     * Feeds both PreferenceUtil and AssetUtil, whose cached providers read it only when they first
     * build their instance.
     */
    private static final class GetContextProvider implements Provider<Context> {
      private final CommonProvider commonProvider;

      GetContextProvider(CommonProvider commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getContext());
      }
    }

    /**
     * Shared by FontManager and InitRequestHandler, so both see whatever config CommonProvider
     * returns when each is built.
     */
    private static final class GetRoktSdkConfigProvider implements Provider<RoktSdkConfig> {
      private final CommonProvider commonProvider;

      GetRoktSdkConfigProvider(CommonProvider commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public RoktSdkConfig get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getRoktSdkConfig());
      }
    }

    /**
     * Consulted only when FontManager is first built, through its cached provider.
     */
    private static final class GetFontRepositoryProvider implements Provider<FontRepository> {
      private final DataProvider dataProvider;

      GetFontRepositoryProvider(DataProvider dataProvider) {
        this.dataProvider = dataProvider;
      }

      @Override
      public FontRepository get() {
        return Preconditions.checkNotNullFromComponent(dataProvider.getFontRepository());
      }
    }

    /**
     * Adapts CommonProvider's font family store for FontManager, null-checking it on each get().
     */
    private static final class GetFontFamilyStoreProvider implements Provider<FontFamilyStore> {
      private final CommonProvider commonProvider;

      GetFontFamilyStoreProvider(CommonProvider commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public FontFamilyStore get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getFontFamilyStore());
      }
    }
  }
}
