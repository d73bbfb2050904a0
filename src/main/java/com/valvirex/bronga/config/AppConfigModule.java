/*
 * Produces the app's initializer through a builder: setModule only rejects a null module and
 * returns the same builder, and build returns a new StartInitializer typed as BaseAppInitializer.
 */
package com.valvirex.bronga.config;

import dagger.internal.Preconditions;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public final class AppConfigModule {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {}

    @Deprecated
    public Builder setModule(ApplicationContextModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public BaseAppInitializer build() {
      return new StartInitializer();
    }
  }

  private static final class NoOpAppInitializer extends BaseAppInitializer {
    private final NoOpAppInitializer self = this;

    @Override public void initialize(BrongaApp app) { }
  }
}
