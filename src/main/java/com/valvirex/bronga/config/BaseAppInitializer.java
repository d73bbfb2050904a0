/*
 * Abstract AppInitializer base that adds no members; subclasses implement initialize.
 */
package com.valvirex.bronga.config;

public abstract class BaseAppInitializer implements AppInitializer {
}
