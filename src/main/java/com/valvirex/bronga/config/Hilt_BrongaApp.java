/*
 * Application base class that initializes FS and runs one-time app initialization.
 * attachBaseContext calls FS.init before the superclass attaches the context. onCreate then calls
 * inject, which gets the component from the component manager, casts it to AppInitializer and
 * passes this app to initialize. The manager obtains that component from the supplier, which
 * builds it through AppConfigModule's builder.
 */
package com.valvirex.bronga.config;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.fullstory.FS;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BrongaApp extends MultiDexApplication { public Hilt_BrongaApp() {
  }private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {@Override public Object get(){return AppConfigModule.builder()
.setModule(new ApplicationContextModule(Hilt_BrongaApp.this))
.build();}});private boolean injected = false;

   public final ApplicationComponentManager getComponentManager(){return componentManager;}

  @Override
  public void attachBaseContext(Context base) {
    FS.init(this, base);
    super.attachBaseContext(base);
  }

   public final Object generatedComponent() { return getComponentManager().generatedComponent(); }

   // Injects into this application only on the first call.
   protected void inject() {
    if (!injected) {
      // The flag is set before initialize runs, so a nested call to inject during initialization
      // does nothing.
      injected = true;
      ((AppInitializer) generatedComponent()).initialize(((BrongaApp) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
