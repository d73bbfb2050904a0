/*
 * Single-method contract for initializing a BrongaApp instance.
 */
package com.valvirex.bronga.config;

public interface AppInitializer {

  void initialize(BrongaApp app);
}
