/*
 * Supplies an ExecuteStateBag by reading the current ApplicationStateRepository and execute id
 * from their providers and passing both to SdkModule.Companion.provideExecuteStateBag. Nothing is
 * cached here, so each get() calls the module method again.
 */
package com.raltetia.roktsdk.di;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.ExecuteStateBag;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_Companion_ProvideExecuteStateBagFactory implements Factory<ExecuteStateBag> {
  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  /**
   * Read afresh on every get(), so a provider whose string changes yields bags with different ids.
   */
  private final Provider<String> executeIdProvider;

  @Override
  public ExecuteStateBag get() {
    // The repository provider is read before the id provider, in argument order.
    return provideExecuteStateBag(applicationStateRepositoryProvider.get(), executeIdProvider.get());
  }

  public SdkModule_Companion_ProvideExecuteStateBagFactory(
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<String> executeIdProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.executeIdProvider = executeIdProvider;
  }

  /**
   * Static entry point that the component wiring uses in place of the constructor.
   */
  public static SdkModule_Companion_ProvideExecuteStateBagFactory create(
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<String> executeIdProvider) {
    return new SdkModule_Companion_ProvideExecuteStateBagFactory(applicationStateRepositoryProvider, executeIdProvider);
  }

  /**
   * This is static so callers can build the bag from values they already have, without a factory
   * instance. The companion result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ExecuteStateBag provideExecuteStateBag(
      ApplicationStateRepository applicationStateRepository, String executeId) {
    return Preconditions.checkNotNullFromProvides(SdkModule.Companion.provideExecuteStateBag(applicationStateRepository, executeId));
  }
}
