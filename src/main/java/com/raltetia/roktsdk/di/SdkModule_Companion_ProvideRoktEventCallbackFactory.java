/*
 * Supplies a Rokt.RoktEventCallback by pulling an ExecuteStateBag from its provider on each get()
 * and handing it to SdkModule.Companion.provideRoktEventCallback. Unlike the state-bag factory,
 * the result is returned without a null check.
 */
package com.raltetia.roktsdk.di;

import com.raltetia.roktsdk.ExecuteStateBag;
import com.raltetia.roktsdk.Rokt;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SdkModule_Companion_ProvideRoktEventCallbackFactory implements Factory<Rokt.RoktEventCallback> {
  private final Provider<ExecuteStateBag> placementStateBagProvider;

  @Override
  public Rokt.RoktEventCallback get() {
    // Each call pulls a bag and builds a callback, with no caching here.
    return provideRoktEventCallback(placementStateBagProvider.get());
  }

  public SdkModule_Companion_ProvideRoktEventCallbackFactory(
      Provider<ExecuteStateBag> placementStateBagProvider) {
    this.placementStateBagProvider = placementStateBagProvider;
  }

  public static SdkModule_Companion_ProvideRoktEventCallbackFactory create(
      Provider<ExecuteStateBag> placementStateBagProvider) {
    return new SdkModule_Companion_ProvideRoktEventCallbackFactory(placementStateBagProvider);
  }

  /**
   * Static so a callback can be built from a bag the caller already holds; whatever the module
   * returns, null included, is passed on unchanged.
   */
  public static Rokt.RoktEventCallback provideRoktEventCallback(
      ExecuteStateBag placementStateBag) {
    return SdkModule.Companion.provideRoktEventCallback(placementStateBag);
  }
}
