package com.raltetia.roktsdk.di;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.ExecuteStateBag;

import ps.a_2;

import zr.b_2;
import zr.d_2;

/**
 * Each get() call reads both providers afresh and builds the bag through the companion module. No
 * result is kept in this factory.
 */
public final class SdkModule_Companion_ProvideExecuteStateBagFactory implements b_2<ExecuteStateBag> {
  private final a_2<ApplicationStateRepository> applicationStateRepositoryProvider;

  private final a_2<String> executeIdProvider;

  @Override
  public ExecuteStateBag get() {
    return provideExecuteStateBag(applicationStateRepositoryProvider.get(), executeIdProvider.get());
  }

  public SdkModule_Companion_ProvideExecuteStateBagFactory(
      a_2<ApplicationStateRepository> applicationStateRepositoryProvider,
      a_2<String> executeIdProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.executeIdProvider = executeIdProvider;
  }

  public static SdkModule_Companion_ProvideExecuteStateBagFactory create(
      a_2<ApplicationStateRepository> applicationStateRepositoryProvider,
      a_2<String> executeIdProvider) {
    return new SdkModule_Companion_ProvideExecuteStateBagFactory(applicationStateRepositoryProvider, executeIdProvider);
  }

  /**
   * This is static so callers can build the bag from values they already have, without a factory
   * instance. The companion result passes through d_2.e before it is returned.
   */
  public static ExecuteStateBag provideExecuteStateBag(
      ApplicationStateRepository applicationStateRepository, String executeId) {
    return d_2.e(SdkModule.Companion.provideExecuteStateBag(applicationStateRepository, executeId));
  }
}
